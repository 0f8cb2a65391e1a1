package com.aldetra.captaindokanjomla.data.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;
import com.aldetra.captaindokanjomla.utils.AppSharedMethods;

import java.util.Map;

/**
 * Receives FCM messages and shows them as notifications.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    /* *************************************************************************************
     *
     * Static Variable and Blocks
     *************************************************************************************/
    private static final String TAG = FirebaseMessagingService.class.getSimpleName();

    /**
     * this method shows a notification that opens the main screen, or the login screen for guests.
     *
     * @param title data from {@link FirebaseMessagingService#onMessageReceived(RemoteMessage)}
     * @param message data from {@link FirebaseMessagingService#onMessageReceived(RemoteMessage)}
     */
    private void sendNotification(String title, String message) {

        // The target screen depends on login state at the moment the message arrives, not when it
        // is tapped.
        Intent intent ;
        // if user already login
        if (AppSharedMethods.isLogin()) {
            intent = new Intent(FirebaseMessagingService.this, MainActivity.class);
        } // if user guest
        else {
            intent = new Intent(FirebaseMessagingService.this, LoginActivity.class);
        }

        // These flags start a new task and clear the old one, so tapping the notification starts
        // the screen afresh without the previous back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pendingIntent;
        // From API 23 the mutability flag is set explicitly. Below that, FLAG_UPDATE_CURRENT
        // refreshes the extras of an existing intent.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 0 is shared by every notification, so all of them resolve to the same
            // PendingIntent slot.
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_MUTABLE);
        }
        else {
            pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Android O and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the channel for the notification
            NotificationChannel notificationChannel;
            notificationChannel = new NotificationChannel(
                    // The id of the channel.
                    this.getString(R.string.NOTIFICATION_CHANNEL_ID),
                    // The user-visible name of the channel.
                    this.getString(R.string.app_name),
                    // The importance of the channel.
                    NotificationManager.IMPORTANCE_HIGH);

            // Set the Notification Channel for the Notification Manager.
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

// play notification sound .
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The builder uses the same channel id string as the channel created above. If they
        // differ, nothing shows on API 26 and up.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, this.getString(R.string.NOTIFICATION_CHANNEL_ID))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // SDK >= 16 and SDK < 26
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
        }
        if (notificationManager != null) {
            // The time-based id gives each notification its own id, so new ones do not replace
            // older ones. The cast to int truncates the long, so the id can be negative.
            notificationManager.notify((int) System.currentTimeMillis() /* ID of notification */, notificationBuilder.build());
        }

    }
    /* *************************************************************************************
     *
     * Methods
     *************************************************************************************/

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) { // Called when message is received.
        Log.e(TAG, "RemoteMessage: " + remoteMessage.toString());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "remoteMessage Data Payload: " + remoteMessage.getData().toString());
            Map<String, String> data = remoteMessage.getData();

            String title = data.containsKey("title") ? data.get("title") : "";
            String body = data.containsKey("body") ? data.get("body") : "";
            // click_action is only logged. The tap target is always chosen by login state.
            String clickAction = data.containsKey("click_action") ? data.get("click_action") : "";

            Log.e(TAG, "title: " + title + " body: " +
                    body + " click_action: " + clickAction);

            sendNotification(title, body);
        } // Check if message contains a notification payload.
        else if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Notification Title: " + remoteMessage.getNotification().getTitle() +
                    " Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        }
    } // onMessageReceived.
}
