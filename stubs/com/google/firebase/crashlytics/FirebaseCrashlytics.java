/*
 * Stand-in replacement for Firebase Crashlytics (com.google.firebase:firebase-crashlytics needs the
 * maker's Firebase project configuration, which cannot be had). Recorded exceptions go to the log
 * with their stack traces, under the tag "FirebaseCrashlytics".
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics instance;

    private FirebaseCrashlytics() {
    }

    /**
     * Needs no FirebaseApp here; the real getInstance throws IllegalStateException without one.
     */
    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    /** Logs a non-fatal exception. */
    public void recordException(Throwable throwable) {
        Log.e(TAG, "Recorded non-fatal exception", throwable);
    }
}
