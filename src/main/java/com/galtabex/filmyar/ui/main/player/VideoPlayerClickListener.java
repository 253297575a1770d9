/*
 * Handles two player buttons: kind 0 asks the fragment to change playback speed, and any other
 * kind switches the activity between portrait and landscape.
 */
package com.galtabex.filmyar.ui.main.player;

import android.content.pm.ActivityInfo;
import android.view.View;

public final class VideoPlayerClickListener implements View.OnClickListener {
    // Selects which click handler onClick() runs.
    public final int kind;
    public final VideoPlayerFragment fragment;

    public VideoPlayerClickListener(VideoPlayerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.fragment.changeSpeed();
                return;
            default:
                // A maximized player requests portrait and a normal one requests landscape, so
                // each click flips the orientation.
                this.fragment.requireActivity().setRequestedOrientation(this.fragment.isMaximize() ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                return;
        }
    }
}
