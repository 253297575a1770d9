package com.galtabex.filmyar.ui.main.player;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import kotlin.Unit;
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
        this.fragment.setMaximize(zBooleanValue);
        this.fragment.getBinding().playerView.setResizeMode(zBooleanValue ? AspectRatioFrameLayout.RESIZE_MODE_FILL : AspectRatioFrameLayout.RESIZE_MODE_FIT);
        return Unit.INSTANCE;
    }
}
