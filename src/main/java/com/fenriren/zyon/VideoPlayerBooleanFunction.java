/*
 * Kotlin one-argument function that casts its input to Boolean and returns what
 * VideoPlayerActivity.noOpBooleanListener gives; non-Boolean input throws ClassCastException.
 */
package com.fenriren.zyon;

import kotlin.jvm.functions.Function1;

public final class VideoPlayerBooleanFunction implements Function1 {
    public VideoPlayerBooleanFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return VideoPlayerActivity.noOpBooleanListener((Boolean) obj);
    }

    public VideoPlayerBooleanFunction(int ignored) {}
}
