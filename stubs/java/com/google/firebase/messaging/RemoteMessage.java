// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served here): made from a Bundle
// of strings. Keys "gcm.notification.title", "gcm.notification.body" and
// "gcm.notification.image" make the notification part; every other key is data.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

/**
 * Splits a Bundle into a data map and, when a title, body or image is set, a notification; unlike
 * Firebase, whose getData also drops reserved keys such as "from" or other "gcm." and "google."
 * ones, this stub keeps those.
 */
public final class RemoteMessage {
    private static final String NOTIFICATION = "gcm.notification.";

    private final Map<String, String> data = new HashMap<>();
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            if (!key.startsWith(NOTIFICATION)) data.put(key, bundle.getString(key));
        }
        String title = bundle.getString(NOTIFICATION + "title");
        String body = bundle.getString(NOTIFICATION + "body");
        String image = bundle.getString(NOTIFICATION + "image");
        notification = title == null && body == null && image == null
                ? null
                : new Notification(title, body, image == null ? null : Uri.parse(image));
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static final class Notification {
        private final String title;
        private final String body;
        private final Uri imageUrl;

        Notification(String title, String body, Uri imageUrl) {
            this.title = title;
            this.body = body;
            this.imageUrl = imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
