/*
 * Handles a click on one episode row: depending on kind, it marks that row's action as Play or
 * Download through the adapter. It then passes the episode and its position to the adapter's
 * matching callback when one is set.
 */
package com.galtabex.filmyar.ui.main.movie_details.adapters;

import android.view.View;

import com.galtabex.filmyar.data.model.general.ViewEpisode;
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment;

public final class EpisodeClickListener implements View.OnClickListener {
    // Selects which click handler onClick() runs.
    public final int kind;
    public final EpisodeAdapter adapter;
    public final ViewEpisode episode;
    public final int position;

    /**
     * Argument order differs from field order: position comes before the episode, kind last.
     */
    public EpisodeClickListener(EpisodeAdapter adapter, int position, ViewEpisode episode, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
        this.episode = episode;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 means play; every other kind value, not just 1, falls through to the download
        // branch.
        switch (this.kind) {
            case 0:
                this.adapter.setActionStatus(this.position, MovieDetailsFragment.EpisodeClickAction.Play);
                // The action status is set before the null check, so it changes even when no play
                // listener is attached.
                if (this.adapter.onItemPlayClickListener != null) this.adapter.onItemPlayClickListener.invoke(this.episode, this.position);
                return;
            default:
                this.adapter.setActionStatus(this.position, MovieDetailsFragment.EpisodeClickAction.Download);
                if (this.adapter.onItemDownloadClickListener != null) this.adapter.onItemDownloadClickListener.invoke(this.episode, this.position);
                return;
        }
    }
}
