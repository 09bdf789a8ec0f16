package app.welrivel.storyapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import storyserver.StoryServer;

/** Runs the story server stand-in for each test, with RestClass pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    StoryServer server;

    @Before
    public void startServer() throws Exception {
        server = new StoryServer();
        // Set before each test, which undoes any base_url an earlier test changed.
        System.setProperty("storyapp.base_url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds, as the answers arrive from OkHttp's thread. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s, before failing.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs the callbacks RestClass's executor posted to the main looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Lays the view out on a phone-sized screen and lists the texts it shows, in order. */
    static List<String> texts(View view) {
        // Without a measure and layout, RecyclerView creates no children, and getChildAt returns
        // null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view and all its children are skipped, so the hidden no-record text is left
        // out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are skipped.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
