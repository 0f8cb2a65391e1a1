/*
 * A stand-in for com.google.firebase.messaging.FirebaseMessaging (firebase-messaging), because
 * Firebase Cloud Messaging can't start here: no Firebase project (google-services config), no
 * merged library manifest and no Google Play services to register with. It keeps the class name
 * and the members the app calls: the registration token is issued once per install (a random id
 * in FCM's "<installation id>:APA91b..." shape), kept in the app's private preferences and handed
 * out as a completed Play services Task, as the real getToken() does once a token exists.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.security.SecureRandom;

public class FirebaseMessaging {

    private static final String PREFS = "com.google.firebase.messaging";
    private static final String KEY_TOKEN = "token";

    private static FirebaseMessaging instance;

    private final Context context;

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /**
     * The instance of the running application (the real one is bound to the default FirebaseApp,
     * which Firebase's init provider creates from the application context at start-up).
     */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging(currentApplication());
        }
        return instance;
    }

    /** The install's registration token, issued on the first call and the same ever after. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        try {
            source.setResult(storedOrNewToken());
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.getTask();
    }

    private synchronized String storedOrNewToken() {
        SharedPreferences preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        // Issued once and never replaced; the real token can be rotated and then reported to
        // onNewToken.
        if (token == null) {
            SecureRandom random = new SecureRandom();
            byte[] installationId = new byte[16];
            random.nextBytes(installationId);
            byte[] registration = new byte[105];
            random.nextBytes(registration);
            int flags = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
            token = Base64.encodeToString(installationId, flags) + ":APA91b"
                    + Base64.encodeToString(registration, flags);
            preferences.edit().putString(KEY_TOKEN, token).commit();
        }
        return token;
    }

    private static Context currentApplication() {
        try {
            Object application = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (application == null) {
                throw new IllegalStateException("FirebaseMessaging used before the application was created");
            }
            return (Context) application;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application to keep the token in", e);
        }
    }
}
