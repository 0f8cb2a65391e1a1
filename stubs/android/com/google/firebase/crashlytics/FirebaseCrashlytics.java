/*
 * A stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (firebase-crashlytics),
 * because Crashlytics can't start here: there is no Firebase project (google-services config)
 * and no merged library manifest to initialise it. It keeps the class name and the one member the
 * app calls; a recorded exception is written to the log as a crash record instead of being sent.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Records a non-fatal exception: one error line with the throwable's stack trace. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "A null value was passed to recordException. Ignoring.");
            return;
        }
        Log.e(TAG, "Non-fatal exception recorded on thread " + Thread.currentThread().getName()
                + " at " + System.currentTimeMillis(), throwable);
    }
}
