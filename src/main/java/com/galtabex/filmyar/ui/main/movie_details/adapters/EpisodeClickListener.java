package com.galtabex.filmyar.ui.main.movie_details.adapters;

import android.view.View;

import com.galtabex.filmyar.data.model.general.ViewEpisode;
import com.galtabex.filmyar.ui.main.movie_details.MovieDetailsFragment;

/**
 * One listener class covers play and download clicks, chosen by kind.
 */
public final class EpisodeClickListener implements View.OnClickListener {
    // Selects which click handler onClick() runs.
    public final int kind;
    public final EpisodeAdapter adapter;
    public final ViewEpisode episode;
    public final int position;

    /**
     * Argument order differs from field order: i is the position, i2 is the kind.
     */
    public EpisodeClickListener(EpisodeAdapter episodeAdapter, int i, ViewEpisode viewEpisode, int i2) {
        this.kind = i2;
        this.adapter = episodeAdapter;
        this.position = i;
        this.episode = viewEpisode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ViewEpisode viewEpisode = this.episode;
                EpisodeAdapter episodeAdapter = this.adapter;
                episodeAdapter.setActionStatus(this.position, MovieDetailsFragment.EpisodeClickAction.Play);
                if (episodeAdapter.onItemPlayClickListener != null) episodeAdapter.onItemPlayClickListener.invoke(viewEpisode, this.position);
                return;
            // Every kind other than 0 is treated as a download click.
            default:
                ViewEpisode viewEpisode2 = this.episode;
                EpisodeAdapter episodeAdapter2 = this.adapter;
                episodeAdapter2.setActionStatus(this.position, MovieDetailsFragment.EpisodeClickAction.Download);
                if (episodeAdapter2.onItemDownloadClickListener != null) episodeAdapter2.onItemDownloadClickListener.invoke(viewEpisode2, this.position);
                return;
        }
    }
}
