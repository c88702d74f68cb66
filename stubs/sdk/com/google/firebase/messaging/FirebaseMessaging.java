// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging is not served
// here): no push server is reached. The device's registration token is made once per process and
// handed back until deleted; as on a device, a new token is handed to the app's messaging service
// (the one answering FirebaseMessagingService.ACTION) once the default FirebaseApp is set up.
// Topic subscriptions are kept in memory.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final Set<String> topics = new CopyOnWriteArraySet<>();
    private volatile String token;
    private volatile boolean autoInitEnabled = true;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            handToService(token);
        }
        return Tasks.forResult(token);
    }

    private static void handToService(String token) {
        Context context;
        try {
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notSetUp) {
            return;
        }
        context.startService(new Intent(FirebaseMessagingService.ACTION).setPackage(context.getPackageName()).putExtra("token", token));
    }

    public Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    public boolean isAutoInitEnabled() { return autoInitEnabled; }

    public void setAutoInitEnabled(boolean enabled) { autoInitEnabled = enabled; }
}
