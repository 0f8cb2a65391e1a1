/*
 * A stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging),
 * because Firebase Cloud Messaging can't run here (see FirebaseMessaging). It keeps the class name
 * and the member the app overrides. As in FCM, a message arrives as an intent started on the
 * service (action com.google.firebase.MESSAGING_EVENT, or the c2dm RECEIVE action) whose extras
 * are the message; the service hands it to onMessageReceived and stops. Unlike FCM it does so on
 * the thread that starts the service, not on a worker thread, so a run sees it at once.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    private static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    /** Called for each message that arrives; the app overrides it. */
    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Other actions are ignored; the real service also hands a new token to onNewToken.
        if (intent != null && (ACTION_MESSAGING_EVENT.equals(intent.getAction())
                || ACTION_RECEIVE.equals(intent.getAction()))) {
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
