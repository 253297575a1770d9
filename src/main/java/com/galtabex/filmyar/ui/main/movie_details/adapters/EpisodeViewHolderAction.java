/*
 * Wraps one of three drawable lookups for an episode row as a no-argument function, each resolved
 * from the row's itemView context at the moment invoke() runs.
 */
package com.galtabex.filmyar.ui.main.movie_details.adapters;

import androidx.appcompat.content.res.AppCompatResources;
import com.galtabex.filmyar.R;
import kotlin.jvm.functions.Function0;
import views.ViewUtils;

public final class EpisodeViewHolderAction implements Function0 {
    // Selects which ViewHolder callback invoke() runs.
    public final int kind;
    public final EpisodeAdapter.ViewHolder viewHolder;

    public EpisodeViewHolderAction(EpisodeAdapter.ViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke() {
        // Kind 0 yields a progress drawable, 1 the play icon, and any other value the download
        // icon.
        switch (this.kind) {
            case 0:
                return ViewUtils.INSTANCE.createProgressDrawable(this.viewHolder.itemView.getContext());
            case 1:
                return AppCompatResources.getDrawable(this.viewHolder.itemView.getContext(), R.drawable.ic_play);
            default:
                return AppCompatResources.getDrawable(this.viewHolder.itemView.getContext(), R.drawable.ic_download);
        }
    }
}
