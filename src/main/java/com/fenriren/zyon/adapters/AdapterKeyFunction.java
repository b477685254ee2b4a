package com.fenriren.zyon.adapters;

public final class AdapterKeyFunction implements C8.l_2 {
    public AdapterKeyFunction() {}

    @Override
    public final Object g(Object obj) {
        // The argument must be a String or null, otherwise the cast throws.
        return CategoryAdapter.defaultChannelCount((String) obj);
    }

    public AdapterKeyFunction(int ignored) {}
}
