/*
 * getData here returns every key, the gcm.notification ones included; Firebase's leaves out its
 * reserved google. and gcm. keys.
 */
package com.google.firebase.messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: the key/value data of a received
 * message. Its notification part is read from the "gcm.notification.title" and
 * "gcm.notification.body" keys.
 */
public class RemoteMessage {
    private final Map<String, String> data;

    private RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }

    /** The notification part, or null when the data holds no title and no body. */
    public Notification getNotification() {
        String title = data.get("gcm.notification.title");
        String body = data.get("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    /** Builds a RemoteMessage for the given recipient. */
    public static class Builder {
        private final Map<String, String> data = new HashMap<>();

        /**
         * The recipient is ignored here; Firebase's builder keeps it in the message.
         */
        public Builder(String to) {
        }

        public Builder addData(String key, String value) {
            data.put(key, value);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(new HashMap<>(data));
        }
    }

    /** The title and body shown for a message. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
