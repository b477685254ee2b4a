package com.fenriren.zyon;

public final class LiveActivityToggleLambda implements C8.l_2 {

    public LiveActivityToggleLambda() {
    }

    @Override
    public final Object g(Object value) {
        // Value must be a Boolean or null; other types throw ClassCastException.
        return LiveActivity.onFlagChanged((Boolean) value);
    }

    public LiveActivityToggleLambda(int i) {
    }
}
