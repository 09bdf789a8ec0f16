/*
 * Drives the list and story screens through Robolectric against the server ServerTestBase starts,
 * treating a closed progress dialog as the sign that an answer has arrived. The tests cover the
 * full path from category to story, a destroy while requests hang, list order, a false status,
 * HTTP and connection failures, and the offline dialog's Try Again. Some tests repoint the
 * base-URL property or stop the server; RestClass reads the property as each screen is built, so a
 * change reaches only screens created afterwards, and ServerTestBase resets it before each test.
 */
package app.welrivel.storyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.startapp.android.publish.ads.banner.bannerstandard.BannerStandard;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The category, new/random and story screens against the story server stand-in. */
public class ScreensTest extends ServerTestBase {

    /**
     * Builds the intent a list tap would send: an id under one caller-chosen key and a header name
     * under another.
     */
    static Intent intent(Class<?> screen, String key, String value, String nameKey, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value).putExtra(nameKey, name);
    }

    @Test
    public void categoryListOpensTheStoryUnderItsHeader() throws Exception {
        final SubCategoryActivity list = Robolectric.buildActivity(SubCategoryActivity.class,
                intent(SubCategoryActivity.class, "CatID", "1", "CatName", "Fables")).setup().get();
        // The dialog closes on any answer, so this waits for the reply without assuming how it
        // turned out.
        await(() -> !list.progressDialog.isShowing());
        assertEquals(Arrays.asList("The Patient Heron", "The Two Goats"), texts(list.recyclerView));
        assertTrue(list.findViewById(R.id.startadd) instanceof BannerStandard);
        assertTrue(list.findViewById(R.id.startadd).isShown());

        // Child 1 is the second row, "The Two Goats"; the texts call above laid the list out, so
        // its row views exist.
        list.recyclerView.getChildAt(1).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        final StoryActivity story = Robolectric.buildActivity(StoryActivity.class, opened).setup().get();
        await(() -> !story.progressDialog.isShowing());
        // The header joins the category name that the list screen above left in
        // SubCategoryActivity's static str_cat_name to the story name.
        assertEquals(Arrays.asList("Fables > The Two Goats", "The Two Goats",
                        "Two goats met on a narrow bridge; neither would step back, and both fell into the stream."),
                texts(story.getWindow().getDecorView()));
    }

    @Test
    public void closingWhileLoadingClosesTheDialogAndDropsTheAnswer() throws Exception {
        // This socket listens but never accepts: connections wait in its backlog of 50, so both
        // requests hang until it closes.
        ServerSocket slow = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        System.setProperty("storyapp.base_url", "http://127.0.0.1:" + slow.getLocalPort() + "/");
        ActivityController<SubCategoryActivity> list = Robolectric.buildActivity(SubCategoryActivity.class,
                intent(SubCategoryActivity.class, "CatID", "1", "CatName", "Fables")).setup();
        ActivityController<StoryActivity> story = Robolectric.buildActivity(StoryActivity.class,
                intent(StoryActivity.class, "SubCat", "2", "SubName", "The Two Goats")).setup();
        // Destroying the screens while their calls hang must close both dialogs.
        list.pause().stop().destroy();
        story.pause().stop().destroy();
        assertFalse(list.get().progressDialog.isShowing());
        assertFalse(story.get().progressDialog.isShowing());

        // Closing the socket ends the queued connections, and the sleep and idle let any late
        // callback run; a toast count of zero shows that no answer reached a destroyed screen.
        slow.close();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void newListIsNewestFirst() throws Exception {
        final RandomNewActivity list = Robolectric.buildActivity(RandomNewActivity.class,
                intent(RandomNewActivity.class, "Type", "new", "CatName", "New Stories")).setup().get();
        await(() -> !list.progressDialog.isShowing());
        // All five stories, in the server's newest-first order for the "new" list.
        assertEquals(Arrays.asList("The Lost Slipper", "The Two Goats", "The Last Train", "The Sleepy Moon",
                "The Patient Heron"), texts(list.recyclerView));
    }

    @Test
    public void statusFalseShowsNoRecordAndTheServersMessage() throws Exception {
        // Clears the category name left by earlier tests, so the header is just the story name.
        SubCategoryActivity.str_cat_name = null;
        final StoryActivity story = Robolectric.buildActivity(StoryActivity.class,
                intent(StoryActivity.class, "SubCat", "99", "SubName", "Gone")).setup().get();
        await(() -> !story.progressDialog.isShowing());
        assertEquals("Gone", story.textView.getText().toString());
        assertEquals(View.VISIBLE, story.tv_norecord.getVisibility());
        // For a false status, the toast carries the server's own message.
        assertEquals("No Story Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpErrorAndNoServerAskToTryAgain() throws Exception {
        // Points requests under an "old/" prefix, which this test expects to be answered with an
        // HTTP error status.
        System.setProperty("storyapp.base_url", server.url() + "old/");
        final SubCategoryActivity list = Robolectric.buildActivity(SubCategoryActivity.class,
                intent(SubCategoryActivity.class, "CatID", "1", "CatName", "Fables")).setup().get();
        await(() -> !list.progressDialog.isShowing());
        assertEquals("Please Try Again!!!", ShadowToast.getTextOfLatestToast());

        // The property still points at the stopped server, so the next request fails to connect
        // and takes the onFailure path.
        server.stop();
        ShadowToast.reset();
        final RandomNewActivity random = Robolectric.buildActivity(RandomNewActivity.class,
                intent(RandomNewActivity.class, "Type", "random", "CatName", "Random Stories")).setup().get();
        await(() -> !random.progressDialog.isShowing());
        assertEquals("Please Try Again!!!", ShadowToast.getTextOfLatestToast());
        // Unlike a false status, these failures leave the empty-list text hidden.
        assertFalse(random.tv_norecord.isShown());
    }

    @Test
    public void offlineAsksToCheckTheConnectionAndTryAgainRebuilds() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // A null active network makes Connection_Detector report offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        ActivityController<SubCategoryActivity> controller = Robolectric.buildActivity(SubCategoryActivity.class,
                intent(SubCategoryActivity.class, "CatID", "3", "CatName", "Travel")).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please Check Your Internet Connection!!!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        shadowOf(manager).setActiveNetworkInfo(network);
        // With the network restored, Try Again rebuilds the screen, which then sends the request.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> controller.get().recyclerView.getAdapter() != null);
        // Category "3", Travel, holds a single story.
        assertEquals(Arrays.asList("The Last Train"), texts(controller.get().recyclerView));
        assertFalse(controller.get().progressDialog.isShowing());
    }
}
