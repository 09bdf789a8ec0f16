package app.welrivel.storyapp.Model;

/**
 * Gson response for get_cat.php: the same shape as a story list, each category an id and a name.
 */
public class GetCategory extends SubCatModel {

}
