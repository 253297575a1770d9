// Stand-in for Google Play services' GoogleApiAvailability, on the real GoogleApiAvailabilityLight
// and ConnectionResult (play-services-basement). Its own library, play-services-base, resolves,
// but its check asks the device for Google's signed Play services app, which the host here
// (Robolectric) has not; this answers for that device: the services always count as available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        // Ignores minApkVersion; the real check can report SERVICE_MISSING.
        return ConnectionResult.SUCCESS;
    }
}
