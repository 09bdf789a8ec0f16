package app.welrivel.storyapp.Model;

/**
 * An entry of addcredit.php's "data" list; nothing in the app reads one yet.
 */
public class TopOfferModelItem {

}
