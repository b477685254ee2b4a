/*
 * A Function1 that casts its argument to SeriesEpisode and returns what
 * SeriesInfoActivity.seasonNumberKey gives for that episode.
 */
package com.fenriren.zyon;

import com.fenriren.zyon.models.SeriesEpisode;
import kotlin.jvm.functions.Function1;

public final class SeriesTitleMapper implements Function1 {

    public SeriesTitleMapper() {
    }

    @Override
    public final Object invoke(Object episode) {
        return SeriesInfoActivity.seasonNumberKey((SeriesEpisode) episode);
    }

    public SeriesTitleMapper(int i) {
    }
}
