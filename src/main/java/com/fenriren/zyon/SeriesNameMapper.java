package com.fenriren.zyon;

import com.fenriren.zyon.models.SeriesEpisode;

public final class SeriesNameMapper implements C8.l_2 {

    public SeriesNameMapper() {
    }

    @Override
    public final Object g(Object episode) {
        // Maps each episode to episodeNumberKey. Input must be a SeriesEpisode or null.
        return SeriesInfoActivity.episodeNumberKey((SeriesEpisode) episode);
    }

    public SeriesNameMapper(int i) {
    }
}
