// Stand-in for the StartApp (Start.io) ad SDK (not served here): a full-page or rewarded-video
// ad. loadAd reports onReceiveAd at once; showAd reports adDisplayed, then, on a later turn of the main
// loop, (rewarded video) the video listener's onVideoCompleted, then adHidden.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd extends Ad {
    public enum AdMode { FULLPAGE, REWARDED_VIDEO }

    private AdMode mode;
    private boolean ready;
    private VideoListener videoListener;

    public StartAppAd(Context context) {}

    public void loadAd(AdMode mode, AdPreferences preferences, AdEventListener listener) {
        this.mode = mode;
        ready = true;
        // Called before loadAd returns and never fails; the SDK answers after a network load.
        listener.onReceiveAd(this);
    }

    public boolean isReady() {
        return ready;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            errorMessage = "No ad is loaded";
            listener.adNotDisplayed(this);
            return false;
        }
        ready = false;
        listener.adDisplayed(this);
        // The person watches the ad and closes it on a later turn of the main loop.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mode == AdMode.REWARDED_VIDEO && videoListener != null) {
                videoListener.onVideoCompleted();
            }
            listener.adHidden(this);
        });
        return true;
    }
}
