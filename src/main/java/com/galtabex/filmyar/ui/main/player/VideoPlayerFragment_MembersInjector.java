/*
 * Fills three fields of VideoPlayerFragment: the shared preferences manager, the network speed
 * checker and the ads helper. Each value is pulled from its Provider on every injectMembers()
 * call. The static inject methods assign one field each and can be called on their own.
 */
package com.galtabex.filmyar.ui.main.player;

import com.galtabex.filmyar.data.preferences.SharedPreferencesManager;
import com.galtabex.filmyar.utils.network.NetworkSpeedChecker;

import ads.AdsHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VideoPlayerFragment_MembersInjector implements MembersInjector<VideoPlayerFragment> {
    private final Provider adsProvider;
    private final Provider networkSpeedCheckerProvider;
    private final Provider sharedPreferencesProvider;

    /**
     * Parameter order is preferences, speed checker, ads, matching the constructor; since the
     * Providers are untyped, a swapped pair fails only at the casts in injectMembers().
     */
    public static MembersInjector create(Provider sharedPreferencesProvider, Provider networkSpeedCheckerProvider, Provider adsProvider) {
        return new VideoPlayerFragment_MembersInjector(sharedPreferencesProvider, networkSpeedCheckerProvider, adsProvider);
    }

    @Override
    public void injectMembers(VideoPlayerFragment instance) {
        // Fields are set in a fixed order, preferences, then speed checker, then ads, each taken
        // from its Provider's get() at this call.
        injectSharedPreferences(instance, (SharedPreferencesManager) this.sharedPreferencesProvider.get());
        injectNetworkSpeedChecker(instance, (NetworkSpeedChecker) this.networkSpeedCheckerProvider.get());
        injectAds(instance, (AdsHelper) this.adsProvider.get());
    }

    public VideoPlayerFragment_MembersInjector(Provider sharedPreferencesProvider, Provider networkSpeedCheckerProvider, Provider adsProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.networkSpeedCheckerProvider = networkSpeedCheckerProvider;
        this.adsProvider = adsProvider;
    }

    public static void injectAds(VideoPlayerFragment instance, AdsHelper ads) {
        instance.ads = ads;
    }

    public static void injectNetworkSpeedChecker(VideoPlayerFragment instance, NetworkSpeedChecker networkSpeedChecker) {
        instance.networkSpeedChecker = networkSpeedChecker;
    }

    public static void injectSharedPreferences(VideoPlayerFragment instance, SharedPreferencesManager sharedPreferences) {
        instance.sharedPreferences = sharedPreferences;
    }
}
