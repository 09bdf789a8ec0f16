/*
 * Checks the launch path and the stored user settings. The first test launches whichever activity
 * the package's launch intent names, using a fixed Android id, and waits for it to finish. It then
 * checks the values saved through UserInfoSessionManager and the static ad app id, and that the
 * opened MainActivity lists three categories. The second test taps a category and the Random
 * button and checks the intents they start; the third stores settings and clears them.
 */
package app.welrivel.storyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start, as a phone's home screen does it; the README's start command runs it. */
public class StartTest extends ServerTestBase {

    @Test
    public void launcherRegistersThenMainScreenListsCategories() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Fixes the device id that goes into the registration body.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "phone-1");
        // The activity class is taken from the launch intent, the way the home screen picks it,
        // rather than named in the test.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Online, the splash finishes only through openMain, so this waits until registration has
        // been answered.
        await(splash::isFinishing);

        HashMap<String, String> info = new UserInfoSessionManager(context).getUserinfoDetails();
        // The five values in the order createuserinfoSession receives them; the last is the "0"
        // that the splash always passes.
        assertEquals(Arrays.asList("true", "false", "full-unit-1", "banner-unit-1", "0"), Arrays.asList(
                info.get(UserInfoSessionManager.FS_Status), info.get(UserInfoSessionManager.B_Status),
                info.get(UserInfoSessionManager.FS_one), info.get(UserInfoSessionManager.B_one),
                info.get(UserInfoSessionManager.noti_count)));
        // The static app id must equal the value the server returned at registration.
        assertEquals("201234567", SplashActivity.Adsapptext);

        Intent opened = shadowOf(splash).getNextStartedActivity();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
        await(() -> !main.progressDialog.isShowing());
        // Prints every text on the main screen for whoever reads the test output; only the list is
        // asserted.
        System.out.println("Main screen: " + texts(main.getWindow().getDecorView()));
        assertEquals(Arrays.asList("Fables", "Bedtime", "Travel"), texts(main.recyclerView));
    }

    @Test
    public void categoryAndRandomOpenTheirLists() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> !main.progressDialog.isShowing());
        // Laying out the list creates its row views, so getChildAt can find them.
        texts(main.recyclerView);

        // Row 1 is the second category, "Bedtime", with id "2".
        main.recyclerView.getChildAt(1).performClick();
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(SubCategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("CatID"));
        assertEquals("Bedtime", category.getStringExtra("CatName"));

        main.findViewById(R.id.btn_random).performClick();
        Intent random = shadowOf(main).getNextStartedActivity();
        assertEquals(RandomNewActivity.class.getName(), random.getComponent().getClassName());
        assertEquals("random", random.getStringExtra("Type"));
    }

    @Test
    public void userInfoIsStoredAndCleared() {
        UserInfoSessionManager manager = new UserInfoSessionManager(RuntimeEnvironment.getApplication());
        manager.createuserinfoSession("true", "false", "f1", "b1", "3");
        assertEquals("b1", manager.getUserinfoDetails().get(UserInfoSessionManager.B_one));
        assertEquals("3", manager.getUserinfoDetails().get(UserInfoSessionManager.noti_count));
        manager.ClearUserInfo();
        // After clearing, each key in the details map reads as null.
        for (String value : manager.getUserinfoDetails().values()) {
            assertNull(value);
        }
    }
}
