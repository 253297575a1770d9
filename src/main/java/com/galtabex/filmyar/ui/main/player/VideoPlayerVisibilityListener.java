/*
 * Reacts to the player's maximize state: it records the flag on the fragment and sets the player
 * view to fill the frame when maximized, or to fit inside it otherwise.
 */
package com.galtabex.filmyar.ui.main.player;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class VideoPlayerVisibilityListener implements Function1 {
    public final VideoPlayerFragment fragment;

    public VideoPlayerVisibilityListener(VideoPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Boolean; a null or other type throws here.
        boolean isMaximize = ((Boolean) obj).booleanValue();
        this.fragment.setMaximize(isMaximize);
        this.fragment.getBinding().playerView.setResizeMode(isMaximize ? AspectRatioFrameLayout.RESIZE_MODE_FILL : AspectRatioFrameLayout.RESIZE_MODE_FIT);
        return Unit.INSTANCE;
    }
}
