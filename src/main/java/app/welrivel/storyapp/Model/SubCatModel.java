/*
 * Maps a list reply: a status flag, a message, and a "data" array whose entries each become an
 * id-and-name row. GetCategory reuses this same shape for categories.
 */
package app.welrivel.storyapp.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson response for get_slist.php and get_rnlist.php: a list of stories.
 */
public class SubCatModel {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<SubCategoryModelItem> data;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * This is null when the reply has no "data" key.
     */
    public List<SubCategoryModelItem> getData() {
        return data;
    }

}
