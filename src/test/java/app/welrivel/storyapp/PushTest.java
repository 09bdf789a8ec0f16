/*
 * Delivers two messages to MyFirebaseMessagingService, one with its title and body in the data map
 * and one as a notification payload. For each, it checks the posted notification's title and text,
 * the app's raw airhorn sound, and a content intent that opens MainActivity. Robolectric's shadow
 * NotificationManager records the posts, and the loop expects them under ids 1 and 2 in the order
 * they arrived.
 */
package app.welrivel.storyapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void dataAndNotificationPayloadsPostTheirNotification() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Map<String, String> data = new HashMap<>();
        data.put("title", "New story");
        data.put("body", "The Lost Slipper is here");
        service.onMessageReceived(new RemoteMessage("sender", data, null));
        // An empty data map with a notification payload covers the second way a push can carry its
        // text.
        service.onMessageReceived(new RemoteMessage("sender", Collections.<String, String>emptyMap(),
                new RemoteMessage.Notification("Bedtime", "Two new stories")));

        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        String[][] expected = {{"New story", "The Lost Slipper is here"}, {"Bedtime", "Two new stories"}};
        // The id also indexes expected, offset by one: id 1 checks row 0.
        for (int id = 1; id <= 2; id++) {
            Notification posted = shadowOf(manager).getNotification(id);
            assertEquals(expected[id - 1][0], posted.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(expected[id - 1][1], posted.extras.getString(Notification.EXTRA_TEXT));
            assertEquals(Uri.parse("android.resource://app.welrivel.storyapp/" + R.raw.airhorn_2), posted.sound);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        }
    }
}
