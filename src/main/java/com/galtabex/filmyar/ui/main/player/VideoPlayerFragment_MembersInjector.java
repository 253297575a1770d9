package com.galtabex.filmyar.ui.main.player;

import com.galtabex.filmyar.data.preferences.SharedPreferencesManager;
import com.galtabex.filmyar.utils.network.NetworkSpeedChecker;

import ads.AdsHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets the fragment's injected fields from providers on each injectMembers call.
 */
public final class VideoPlayerFragment_MembersInjector implements MembersInjector<VideoPlayerFragment> {
    private final Provider adsProvider;
    private final Provider networkSpeedCheckerProvider;
    private final Provider sharedPreferencesProvider;

    public static MembersInjector create(Provider provider, Provider provider2, Provider provider3) {
        return new VideoPlayerFragment_MembersInjector(provider, provider2, provider3);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(VideoPlayerFragment videoPlayerFragment) {
        // Each provider is queried per injection, so scoping decides whether instances are shared.
        injectSharedPreferences(videoPlayerFragment, (SharedPreferencesManager) this.sharedPreferencesProvider.get());
        injectNetworkSpeedChecker(videoPlayerFragment, (NetworkSpeedChecker) this.networkSpeedCheckerProvider.get());
        injectAds(videoPlayerFragment, (AdsHelper) this.adsProvider.get());
    }

    /**
     * Provider order is shared preferences, network speed checker, then ads.
     */
    public VideoPlayerFragment_MembersInjector(Provider provider, Provider provider2, Provider provider3) {
        this.sharedPreferencesProvider = provider;
        this.networkSpeedCheckerProvider = provider2;
        this.adsProvider = provider3;
    }

    public static void injectAds(VideoPlayerFragment videoPlayerFragment, AdsHelper adsHelper) {
        videoPlayerFragment.ads = adsHelper;
    }

    public static void injectNetworkSpeedChecker(VideoPlayerFragment videoPlayerFragment, NetworkSpeedChecker networkSpeedChecker) {
        videoPlayerFragment.networkSpeedChecker = networkSpeedChecker;
    }

    public static void injectSharedPreferences(VideoPlayerFragment videoPlayerFragment, SharedPreferencesManager sharedPreferencesManager) {
        videoPlayerFragment.sharedPreferences = sharedPreferencesManager;
    }
}
