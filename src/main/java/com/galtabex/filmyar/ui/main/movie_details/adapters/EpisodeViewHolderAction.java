package com.galtabex.filmyar.ui.main.movie_details.adapters;

import kotlin.jvm.functions.Function0;

/**
 * One class serves three drawable callbacks, chosen by kind, to avoid a class per lambda.
 */
public final class EpisodeViewHolderAction implements Function0 {
    // Selects which ViewHolder callback invoke() runs.
    public final int kind;
    public final EpisodeAdapter.ViewHolder viewHolder;

    public EpisodeViewHolderAction(EpisodeAdapter.ViewHolder viewHolder, int i) {
        this.kind = i;
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EpisodeAdapter.ViewHolder.resolveProgressDrawable$lambda$0$lambda$2(this.viewHolder);
            case 1:
                return EpisodeAdapter.ViewHolder.resolvePlayDrawable$lambda$0$lambda$3(this.viewHolder);
            // Any kind other than 0 or 1 falls through to the download drawable callback.
            default:
                return EpisodeAdapter.ViewHolder.resolveDownloadDrawable$lambda$0$lambda$4(this.viewHolder);
        }
    }
}
