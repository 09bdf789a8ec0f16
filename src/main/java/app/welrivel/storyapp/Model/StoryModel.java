/*
 * Holds the reply for a single story: a status flag, the server's message, and one "data" object
 * with the story's title and text, all mapped by Gson.
 */
package app.welrivel.storyapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson response for get_story.php: one story.
 */
public class StoryModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private StoryModelItem data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public StoryModelItem getData() {
        return data;
    }

}
