// Stand-in for the AppsFlyer SDK (com.appsflyer:af-android-sdk is not served here): no
// attribution server is reached. It keeps the dev key, the customer user id and the uninstall
// token it is given, counts the sessions it would log, and hands back a device id made once per
// install (kept in the app's preferences), which the app reads back.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();
    private String devKey;
    private String customerUserId;
    private String uninstallToken;
    private boolean waitForCustomerUserId;
    private boolean started;
    private int sessions;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void setDebugLog(boolean enabled) {}

    public void waitForCustomerUserId(boolean wait) {
        waitForCustomerUserId = wait;
    }

    // Sessions are only counted once a customer user id is known, if start was told to wait.
    public synchronized void start(Context context) {
        started = true;
        if (!waitForCustomerUserId || customerUserId != null) sessions++;
    }

    public synchronized void setCustomerIdAndLogSession(String id, Context context) {
        customerUserId = id;
        if (started && id != null) sessions++;
    }

    public void updateServerUninstallToken(Context context, String token) {
        uninstallToken = token;
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-stand-in", Context.MODE_PRIVATE);
        String id = prefs.getString("uid", null);
        if (id == null) {
            id = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
            prefs.edit().putString("uid", id).apply();
        }
        return id;
    }

    public String getCustomerUserId() { return customerUserId; }

    public String getUninstallToken() { return uninstallToken; }

    public int getSessionCount() { return sessions; }
}
