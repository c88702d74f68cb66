// Stand-in for Firebase Cloud Messaging's service (see FirebaseMessaging): as on a device, the
// messaging events reach the app's subclass as intents with the action
// "com.google.firebase.MESSAGING_EVENT": one with a "token" extra is a new token (onNewToken), any
// other carries a message as extras ("google.message_id", "gcm.notification.title" and
// "gcm.notification.body", the rest being its data) for onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {
    public static final String ACTION = "com.google.firebase.MESSAGING_EVENT";

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    public void onDeletedMessages() {}

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            if (extras.containsKey("token")) {
                onNewToken(extras.getString("token"));
            } else {
                Map<String, String> data = new HashMap<>();
                for (String key : extras.keySet()) {
                    if (!key.startsWith("google.") && !key.startsWith("gcm.")) data.put(key, String.valueOf(extras.get(key)));
                }
                String title = extras.getString("gcm.notification.title");
                String body = extras.getString("gcm.notification.body");
                RemoteMessage.Notification notification = title == null && body == null ? null : new RemoteMessage.Notification(title, body, null);
                onMessageReceived(new RemoteMessage(extras.getString("google.message_id"), data, notification));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
