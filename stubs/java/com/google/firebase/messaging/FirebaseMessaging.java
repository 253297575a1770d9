// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served
// here): the token request. The token is made locally, once per process; its Task is a real
// one (play-services-tasks, served), complete at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = "local-" + UUID.randomUUID();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        // Always succeeds at once; Firebase's task can fail.
        return Tasks.forResult(token);
    }
}
