/*
 * A stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), because
 * Firebase Cloud Messaging can't run here (see FirebaseMessaging). It keeps the class name, its
 * Bundle constructor and the members the app calls. A message is the extras of the delivered
 * intent, as in FCM: "gcm.n.*" / "gcm.notification.*" keys carry the notification payload,
 * "google.*" and "gcm.*" keys and "from", "message_type", "collapse_key" are FCM's own, and
 * every other key is data.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** The data payload: every key that is not FCM's own, with its value as a string. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value == null || key.startsWith("google.") || key.startsWith("gcm.")
                        || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) {
                    continue;
                }
                // Non-string values are kept as text here; the real getData keeps string values
                // only.
                map.put(key, String.valueOf(value));
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification payload, or null when the message carries none. */
    public Notification getNotification() {
        if (notification == null) {
            String title = notificationValue("title");
            String body = notificationValue("body");
            if ("1".equals(notificationValue("e")) || title != null || body != null) {
                notification = new Notification(title, body);
            }
        }
        return notification;
    }

    private String notificationValue(String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    /** The notification part of a message. */
    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
