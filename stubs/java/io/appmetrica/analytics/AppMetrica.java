// Stand-in for AppMetrica analytics (io.appmetrica.analytics:analytics, not served here):
// activation is only logged; nothing is tracked or sent.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class AppMetrica {
    private AppMetrica() {}

    public static void activate(Context context, AppMetricaConfig config) {
        Log.i("AppMetrica", "activated (stand-in) for app version " + config.appVersion);
    }

    public static void enableActivityAutoTracking(Application application) {}
}
