// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common, not served here):
// one default app per process, made on the first initializeApp.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp defaultApp;
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null, unlike Firebase without its options resources.
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return defaultApp;
    }
}
