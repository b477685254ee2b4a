/*
 * A Function1 that casts its argument to Boolean and returns what LiveActivity.onFlagChanged gives
 * for it.
 */
package com.fenriren.zyon;

import kotlin.jvm.functions.Function1;

public final class LiveActivityToggleLambda implements Function1 {

    public LiveActivityToggleLambda() {
    }

    @Override
    public final Object invoke(Object value) {
        return LiveActivity.onFlagChanged((Boolean) value);
    }

    public LiveActivityToggleLambda(int i) {
    }
}
