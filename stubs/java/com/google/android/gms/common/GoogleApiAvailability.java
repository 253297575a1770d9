// Stand-in for Google Play services' GoogleApiAvailability (play-services-base, not served
// here), on the real GoogleApiAvailabilityLight and ConnectionResult (play-services-basement,
// served): the services always count as available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
