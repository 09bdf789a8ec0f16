/*
 * Holds the app's custom messaging permission name as a string constant.
 */
package app.welrivel.storyapp;

public final class Manifest
{

    public static final class permission
    {
        public static final String C2D_MESSAGE = "app.welrivel.storyapp.permission.C2D_MESSAGE";
    }
}
