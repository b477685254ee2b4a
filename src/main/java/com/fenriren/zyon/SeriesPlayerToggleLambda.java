package com.fenriren.zyon;

public final class SeriesPlayerToggleLambda implements C8.l_2 {

    public SeriesPlayerToggleLambda() {
    }

    @Override
    public final Object g(Object value) {
        // Value must be a Boolean or null; other types throw ClassCastException.
        return SeriesVideoPlayerActivity.noOpFlagChanged((Boolean) value);
    }

    public SeriesPlayerToggleLambda(int i) {
    }
}
