/*
 * Starts the app's messaging service with a MESSAGING_EVENT intent, as the platform delivers a
 * push. It then reads the posted notification from the shadow NotificationManager and checks its
 * channel, title, body and the activity its content intent opens. push is called once before and
 * once after the user is marked as logged in, each time with a different pair of extra keys.
 */
package com.aldetra.captaindokanjomla.data.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.aldetra.captaindokanjomla.R;
import com.aldetra.captaindokanjomla.features.login.view.LoginActivity;
import com.aldetra.captaindokanjomla.features.main.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An incoming push becomes a notification that opens the orders, or login when nobody is in. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {

    /** Delivers a message as FCM does and returns the screen its notification opens. */
    private static String push(String titleKey, String bodyKey) {
        Context app = ApplicationProvider.getApplicationContext();
        // Title and body go under the keys the caller names, so both plain and notification-style
        // message keys are covered.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra(titleKey, "New order").putExtra(bodyKey, "Order 1005 was sent");
        // create() and then startCommand deliver the intent to the service as the system would.
        Robolectric.buildService(FirebaseMessagingService.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Index 0 is the only notification, because each push clears the manager before returning.
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        // The notification must use the channel id taken from the app's string resource.
        assertEquals(app.getString(R.string.NOTIFICATION_CHANNEL_ID), shown.getChannelId());
        assertEquals("New order", shadowOf(shown).getContentTitle().toString());
        assertEquals("Order 1005 was sent", shadowOf(shown).getContentText().toString());
        // Cleared so the next push's notification is again the only one at index 0.
        manager.cancelAll();
        // The shadow keeps the intent wrapped by the PendingIntent, so its target class can be
        // read without launching it.
        return shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    @Test
    public void messageIsNotifiedAndOpensOrdersOrLogin() {
        // With no login flag stored, the notification opens LoginActivity.
        assertEquals(LoginActivity.class.getName(), push("title", "body"));
        ApplicationProvider.getApplicationContext().getSharedPreferences("Pref", Context.MODE_PRIVATE)
                .edit().putBoolean("Pref_Is_Login", true).apply();
        // After the login flag is set, and with notification-style keys, the same push opens
        // MainActivity.
        assertEquals(MainActivity.class.getName(), push("gcm.n.title", "gcm.n.body"));
    }
}
