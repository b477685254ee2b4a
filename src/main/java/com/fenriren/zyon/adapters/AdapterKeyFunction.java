/*
 * Kotlin one-argument function that casts its input to String and returns
 * CategoryAdapter.defaultChannelCount's result; other types throw ClassCastException.
 */
package com.fenriren.zyon.adapters;

import kotlin.jvm.functions.Function1;

public final class AdapterKeyFunction implements Function1 {
    public AdapterKeyFunction() {}

    @Override
    public final Object invoke(Object obj) {
        return CategoryAdapter.defaultChannelCount((String) obj);
    }

    public AdapterKeyFunction(int ignored) {}
}
