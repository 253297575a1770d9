// Stand-in for the StartApp (Start.io) ad SDK (not served here): told when a rewarded video
// has been watched to the end.
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
