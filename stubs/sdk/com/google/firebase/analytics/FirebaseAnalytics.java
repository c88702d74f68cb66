// Stand-in for Google Analytics for Firebase (com.google.firebase:firebase-analytics is not
// served here): accepts the events and the user id and sends nothing; the app reads none back.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.d("FirebaseAnalytics", "event " + name + " " + params + " user " + userId);
    }

    public void setUserId(String id) { userId = id; }

    public void setUserProperty(String name, String value) {}

    public void setAnalyticsCollectionEnabled(boolean enabled) {}

    public void resetAnalyticsData() { userId = null; }
}
