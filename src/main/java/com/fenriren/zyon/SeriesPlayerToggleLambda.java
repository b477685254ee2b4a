/*
 * A Function1 that casts its argument to Boolean and returns what
 * SeriesVideoPlayerActivity.noOpFlagChanged gives for it.
 */
package com.fenriren.zyon;

import kotlin.jvm.functions.Function1;

public final class SeriesPlayerToggleLambda implements Function1 {

    public SeriesPlayerToggleLambda() {
    }

    @Override
    public final Object invoke(Object value) {
        return SeriesVideoPlayerActivity.noOpFlagChanged((Boolean) value);
    }

    public SeriesPlayerToggleLambda(int i) {
    }
}
