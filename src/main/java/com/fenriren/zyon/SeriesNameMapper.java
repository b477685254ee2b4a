/*
 * A Function1 that casts its argument to SeriesEpisode and returns what
 * SeriesInfoActivity.episodeNumberKey gives for that episode.
 */
package com.fenriren.zyon;

import com.fenriren.zyon.models.SeriesEpisode;
import kotlin.jvm.functions.Function1;

public final class SeriesNameMapper implements Function1 {

    public SeriesNameMapper() {
    }

    @Override
    public final Object invoke(Object episode) {
        return SeriesInfoActivity.episodeNumberKey((SeriesEpisode) episode);
    }

    public SeriesNameMapper(int i) {
    }
}
