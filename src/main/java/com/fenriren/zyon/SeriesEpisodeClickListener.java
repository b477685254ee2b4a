/*
 * A view click listener. At construction it captures an activity, an episode, the episode list and
 * a position, display strings, a series id, a progress store and a dialog. On each click it passes
 * all of them, plus the clicked view, to SeriesInfoActivity.resumeFromDialog. The references are
 * fixed when the listener is built, but a list changed afterwards is still seen with its changes.
 */
package com.fenriren.zyon;

import android.view.View;

import com.fenriren.zyon.models.SeriesEpisode;
import com.fenriren.zyon.utils.EpisodeProgressManager.EpisodeProgress;

import java.util.List;
import androidx.appcompat.app.AlertDialog;

public final class SeriesEpisodeClickListener implements View.OnClickListener {

    public final SeriesInfoActivity activity;
    public final SeriesEpisode episode;
    /**
     * Raw List, passed through as it is; its element type is not checked here.
     */
    public final List episodes;
    public final int position;
    public final String title;
    public final String subtitle;
    public final String imageUrl;
    public final String seriesId;
    public final EpisodeProgress progressStore;
    public final AlertDialog dialog;

    public SeriesEpisodeClickListener(
            SeriesInfoActivity activity,
            SeriesEpisode episode,
            List episodes,
            int position,
            String title,
            String subtitle,
            String imageUrl,
            String seriesId,
            EpisodeProgress progressStore,
            AlertDialog dialog) {
        this.activity      = activity;
        this.episode       = episode;
        this.episodes      = episodes;
        this.position      = position;
        this.title         = title;
        this.subtitle      = subtitle;
        this.imageUrl      = imageUrl;
        this.seriesId      = seriesId;
        this.progressStore = progressStore;
        this.dialog        = dialog;
    }

    @Override
    public final void onClick(View view) {
        SeriesInfoActivity.resumeFromDialog(
                activity, episode, episodes, position, title, subtitle, imageUrl, seriesId, progressStore, dialog, view);
    }
}
