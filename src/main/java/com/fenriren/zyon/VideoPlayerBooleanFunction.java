package com.fenriren.zyon;

public final class VideoPlayerBooleanFunction implements C8.l_2 {
    public VideoPlayerBooleanFunction() {}

    @Override
    public final Object g(Object obj) {
        // Throws ClassCastException if the argument is not a Boolean; null passes the cast.
        return VideoPlayerActivity.noOpBooleanListener((Boolean) obj);
    }

    public VideoPlayerBooleanFunction(int ignored) {}
}
