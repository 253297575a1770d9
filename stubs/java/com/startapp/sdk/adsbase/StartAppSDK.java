// Stand-in for the StartApp (Start.io) ad SDK (com.startapp:inapp-sdk, not served here): its
// entry point. Nothing to set up: the stand-in's ads are placeholders.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    private StartAppSDK() {}

    /**
     * Empty: appId is neither checked nor used.
     */
    public static void init(Context context, String appId) {}

    /** Return ads (shown when the user comes back to the app) are never shown here. */
    public static void enableReturnAds(boolean enabled) {}
}
