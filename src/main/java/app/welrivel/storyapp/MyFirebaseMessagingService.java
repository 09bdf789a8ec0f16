/*
 * Turns each incoming push message into a system notification that opens MainActivity when tapped.
 * onMessageReceived picks a title and body and stores them in the str_title and message fields. It
 * then calls sendNotification, which reads the title from the field and the body from its
 * argument. Each notification takes a fresh id from the notificationId counter, so a new one does
 * not replace the one before it.
 */
package app.welrivel.storyapp;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "FirebaseMessageService";
    /**
     * Set by onMessageReceived just before each sendNotification call, which uses it as the
     * notification title; it is null when the payload carries no title.
     */
    String str_title;
    String message;
    String str_tag;
    /**
     * Incremented before each use, so the first notification posted by this service instance gets
     * id 1, the next gets 2, and so on.
     */
    int notificationId=0;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // The data payload wins: when it has any entries the notification part is ignored, and a
        // missing "title" or "body" key leaves that text null. A message with neither part posts
        // nothing.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            str_title=remoteMessage.getData().get("title");
            message=remoteMessage.getData().get("body");
            sendNotification(message);

        } else if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            // Data is empty on this branch, so the title comes from the notification.
            str_title=remoteMessage.getNotification().getTitle();
            message=remoteMessage.getNotification().getBody();
            sendNotification(message);

        }

    }

    private void sendNotification(String messageBody) {

        Uri sound = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.airhorn_2);
        Intent intent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent, which is updated in place rather than duplicated.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.launchericon)
                .setContentTitle(str_title)
                .setContentText(messageBody)
                .setSound(sound,AudioManager.STREAM_NOTIFICATION)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder.build().flags = NotificationCompat.FLAG_AUTO_CANCEL;
        notificationManager.notify((++notificationId), notificationBuilder.build());


    }



}
