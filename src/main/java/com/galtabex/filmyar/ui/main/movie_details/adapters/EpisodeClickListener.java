package com.galtabex.filmyar.ui.main.movie_details.adapters;

import android.view.View;

import com.galtabex.filmyar.data.model.general.ViewEpisode;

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
                EpisodeAdapter.ViewHolder.onPlayClick(episodeAdapter, this.position, viewEpisode, view);
                return;
            // Every kind other than 0 is treated as a download click.
            default:
                ViewEpisode viewEpisode2 = this.episode;
                EpisodeAdapter episodeAdapter2 = this.adapter;
                EpisodeAdapter.ViewHolder.onDownloadClick(episodeAdapter2, this.position, viewEpisode2, view);
                return;
        }
    }
}
