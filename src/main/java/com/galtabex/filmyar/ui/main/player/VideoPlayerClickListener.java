package com.galtabex.filmyar.ui.main.player;

import android.view.View;

/**
 * One listener class covers control and view clicks, chosen by kind.
 */
public final class VideoPlayerClickListener implements View.OnClickListener {
    // Selects which click handler onClick() runs.
    public final int kind;
    public final VideoPlayerFragment fragment;

    public VideoPlayerClickListener(VideoPlayerFragment videoPlayerFragment, int i) {
        this.kind = i;
        this.fragment = videoPlayerFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                VideoPlayerFragment$initPlayer$1$1.onControlClick(this.fragment, view);
                return;
            // Every kind other than 0 is routed to the general view click handler.
            default:
                VideoPlayerFragment.onViewClick(this.fragment, view);
                return;
        }
    }
}
