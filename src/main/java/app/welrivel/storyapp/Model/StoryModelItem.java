/*
 * Gson fills these two fields from the "name" and "description" keys; a key missing from the JSON
 * leaves its field null.
 */
package app.welrivel.storyapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A story's title and text.
 */
public class StoryModelItem {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("description")
    @Expose
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

}
