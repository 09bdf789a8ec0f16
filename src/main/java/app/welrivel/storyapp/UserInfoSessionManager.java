/*
 * Stores five string settings in the private SharedPreferences file "userinfo" and reads them back
 * as a map keyed by the public key constants. One Editor, made in the constructor, is reused by
 * every write and clear.
 */
package app.welrivel.storyapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class UserInfoSessionManager {
    SharedPreferences pref;

    private SharedPreferences.Editor editor;       // Editor for Shared preferences

    private Context _context;                // Context


    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "userinfo";

    public static final String FS_Status="f_status";
    public static final String B_Status="b_status";
    public static final String FS_one="f_one";
    public static final String B_one="b_one";
    public static final String noti_count="count";
    public UserInfoSessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();

    }


    /**
     * Writes all five values at once with commit, which saves before returning; an exception is
     * printed and swallowed, and commit's result is not checked.
     */
    public void createuserinfoSession(String f_status,String b_status,String fs_one,String b_one,String noti_count1) {
        try {
            editor.putString(FS_Status, f_status);
            editor.putString(B_Status, b_status);
            editor.putString(FS_one, fs_one);
            editor.putString(B_one, b_one);
            editor.putString(noti_count,noti_count1);
            editor.commit();
        }catch (Exception e){e.printStackTrace();}
    }


    /**
     * Every key is present in the returned map, with null for any value never saved or removed by
     * ClearUserInfo.
     */
    public HashMap<String, String> getUserinfoDetails() {
        HashMap<String, String> user = new HashMap<String, String>();
        user.put(FS_Status, pref.getString(FS_Status,null));
        user.put(B_Status, pref.getString(B_Status,null));
        user.put(FS_one, pref.getString(FS_one,null));
        user.put(B_one, pref.getString(B_one,null));
        user.put(noti_count,pref.getString(noti_count,null));
        return user;
    }

    /**
     * Removes every key in the userinfo file, not just the five written here.
     */
    public void ClearUserInfo() {
        editor.clear();
        editor.commit();
    }

}
