package com.galtabex.filmyar.ui.main.player;

import kotlin.jvm.functions.Function1;

public final class VideoPlayerVisibilityListener implements Function1 {
    public final VideoPlayerFragment fragment;

    public VideoPlayerVisibilityListener(VideoPlayerFragment videoPlayerFragment) {
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Argument must be a non-null Boolean, or the cast or unboxing throws.
        boolean zBooleanValue = ((Boolean) obj).booleanValue();
        return VideoPlayerFragment.onVisibilityChanged(this.fragment, zBooleanValue);
    }
}
