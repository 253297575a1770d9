package com.galtabex.filmyar.ui.main.player;

import kotlin.jvm.functions.Function0;

/**
 * One class serves three fragment callbacks, chosen by kind.
 */
public final class VideoPlayerFragmentInvoker implements Function0 {
    // Selects which fragment callback invoke() runs.
    public final int kind;
    public final VideoPlayerFragment fragment;

    public VideoPlayerFragmentInvoker(VideoPlayerFragment videoPlayerFragment, int i) {
        this.kind = i;
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return VideoPlayerFragment.onPlayerEvent(this.fragment);
            case 1:
                return VideoPlayerFragment$preparePlayer$1$1.onPreparePrimary(this.fragment);
            // Any kind other than 0 or 1 runs the secondary prepare callback.
            default:
                return VideoPlayerFragment$preparePlayer$1$1.onPrepareSecondary(this.fragment);
        }
    }
}
