// Stand-in for the Adivery ad SDK (not served here): the public callback classes the app and
// the network adapters use. Every method is a no-op that a subclass overrides.
package com.adivery.sdk

import android.view.View

/** Full-screen ad events, handed to Adivery.addGlobalListener / addPlacementListener. */
open class AdiveryListener {
    open fun onAppOpenAdLoaded(placementId: String) {}
    open fun onAppOpenAdShown(placementId: String) {}
    open fun onAppOpenAdClicked(placementId: String) {}
    open fun onAppOpenAdClosed(placementId: String) {}
    open fun onInterstitialAdLoaded(placementId: String) {}
    open fun onInterstitialAdShown(placementId: String) {}
    open fun onInterstitialAdClicked(placementId: String) {}
    open fun onInterstitialAdClosed(placementId: String) {}
    open fun onRewardedAdLoaded(placementId: String) {}
    open fun onRewardedAdShown(placementId: String) {}
    open fun onRewardedAdClicked(placementId: String) {}
    open fun onRewardedAdClosed(placementId: String, isRewarded: Boolean) {}
    open fun onError(placementId: String, reason: String) {}
}

/** Base of the per-request callbacks. */
open class AdiveryCallback {
    open fun onAdLoadFailed(reason: String) {}
}

/** Native ad events (AdiveryNativeAdView.setListener, Adivery.requestNativeAd). */
open class AdiveryNativeCallback : AdiveryCallback() {
    open fun onAdLoaded(ad: AdiveryNativeAd) {}
    open fun onAdShown() {}
    open fun onAdClicked() {}
}

open class AdiveryBannerCallback : AdiveryCallback() {
    open fun onAdLoaded(adView: View) {}
}

/** A loaded native ad; AdiveryNativeAdView binds it. */
abstract class AdiveryNativeAd {
    var extraAds: List<AdiveryNativeAd>? = null

    abstract fun getHeadline(): String
    abstract fun getDescription(): String
    abstract fun getAdvertiser(): String
    abstract fun getCallToAction(): String
    abstract fun getIcon(): android.graphics.drawable.Drawable?
    abstract fun getImage(): android.graphics.drawable.Drawable?
    abstract fun getIconUrl(): String?
    abstract fun getImageUrl(): String?
    abstract fun recordImpression()
    abstract fun recordClick()
}
