// Stand-in for Firebase Cloud Messaging's message (see FirebaseMessaging): its data map, id and
// notification part.
package com.google.firebase.messaging;

import android.net.Uri;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String messageId;
    private final Map<String, String> data;
    private final Notification notification;

    /**
     * Built from an id, a data map and a notification, where the library's public constructor
     * takes the message Bundle.
     */
    public RemoteMessage(String messageId, Map<String, String> data, Notification notification) {
        this.messageId = messageId;
        this.data = new HashMap<>(data);
        this.notification = notification;
    }

    public String getMessageId() { return messageId; }
    public Map<String, String> getData() { return data; }
    public Notification getNotification() { return notification; }

    public static class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        public Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() { return title; }
        public String getBody() { return body; }
        public Uri getImageUrl() { return imageUrl; }
    }
}
