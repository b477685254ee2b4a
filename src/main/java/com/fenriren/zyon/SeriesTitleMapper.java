package com.fenriren.zyon;

import com.fenriren.zyon.models.SeriesEpisode;

public final class SeriesTitleMapper implements C8.l_2 {

    public SeriesTitleMapper() {
    }

    @Override
    public final Object g(Object episode) {
        // Maps each episode to seasonNumberKey. Input must be a SeriesEpisode or null.
        return SeriesInfoActivity.seasonNumberKey((SeriesEpisode) episode);
    }

    public SeriesTitleMapper(int i) {
    }
}
