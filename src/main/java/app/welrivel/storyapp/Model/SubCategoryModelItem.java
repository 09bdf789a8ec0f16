package app.welrivel.storyapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of a list: a story, or on the main screen a category.
 */
public class SubCategoryModelItem {

    /**
     * Kept as text and passed on unchanged in the CatID or SubCat extra.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
