package com.galtabex.filmyar.ui.main.movie_details.adapters;

import android.view.View;

import com.galtabex.filmyar.data.model.myapp.view.DownloadableVideo;

/**
 * One listener class covers default and ADM download clicks, chosen by kind.
 */
public final class QualityClickListener implements View.OnClickListener {
    // Selects which click handler onClick() runs.
    public final int kind;
    public final DownloadableVideo video;
    public final QualityAdapter adapter;

    public QualityClickListener(QualityAdapter qualityAdapter, DownloadableVideo downloadableVideo, int i) {
        this.kind = i;
        this.adapter = qualityAdapter;
        this.video = downloadableVideo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadableVideo downloadableVideo = this.video;
                QualityAdapter qualityAdapter = this.adapter;
                if (qualityAdapter.onItemDownloadDefaultClickListener != null) qualityAdapter.onItemDownloadDefaultClickListener.invoke(downloadableVideo);
                return;
            // Every kind other than 0 is treated as an ADM download click.
            default:
                DownloadableVideo downloadableVideo2 = this.video;
                QualityAdapter qualityAdapter2 = this.adapter;
                if (qualityAdapter2.onItemDownloadADMClickListener != null) qualityAdapter2.onItemDownloadADMClickListener.invoke(downloadableVideo2);
                return;
        }
    }
}
