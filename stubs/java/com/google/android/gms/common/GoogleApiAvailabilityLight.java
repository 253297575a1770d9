// Stand-in for Google Play services' GoogleApiAvailabilityLight (play-services-basement, not
// served here): the client's required services version, which the stand-in always meets.
package com.google.android.gms.common;

public class GoogleApiAvailabilityLight {
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 1;
}
