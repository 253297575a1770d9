/*
 * Routes a click on a quality row to one of the adapter's two download callbacks, passing the
 * row's DownloadableVideo; nothing happens if the chosen callback is null.
 */
package com.galtabex.filmyar.ui.main.movie_details.adapters;

import android.view.View;

import com.galtabex.filmyar.data.model.myapp.view.DownloadableVideo;

public final class QualityClickListener implements View.OnClickListener {
    // Selects which click handler onClick() runs.
    public final int kind;
    public final DownloadableVideo video;
    public final QualityAdapter adapter;

    public QualityClickListener(QualityAdapter adapter, DownloadableVideo video, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 picks the default download callback; every other value picks the ADM one.
        switch (this.kind) {
            case 0:
                // The callback field is read at click time, so one assigned to the adapter after
                // this listener was made is still used.
                if (this.adapter.onItemDownloadDefaultClickListener != null) this.adapter.onItemDownloadDefaultClickListener.invoke(this.video);
                return;
            default:
                if (this.adapter.onItemDownloadADMClickListener != null) this.adapter.onItemDownloadADMClickListener.invoke(this.video);
                return;
        }
    }
}
