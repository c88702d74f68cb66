// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics is not served here):
// accepts the reports and writes them to the log; nothing is uploaded.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private static final String TAG = "FirebaseCrashlytics";

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void setUserId(String id) {}

    public void setCustomKey(String key, String value) {}

    public void setCustomKey(String key, boolean value) {}

    public void setCustomKey(String key, long value) {}

    public void setCrashlyticsCollectionEnabled(boolean enabled) {}
}
