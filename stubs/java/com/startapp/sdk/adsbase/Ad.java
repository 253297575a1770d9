// Stand-in for the StartApp (Start.io) ad SDK (not served here): the ad its listeners receive.
package com.startapp.sdk.adsbase;

public class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
