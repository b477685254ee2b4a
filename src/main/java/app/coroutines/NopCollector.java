package app.coroutines;

import e8.S0_2;

public final class NopCollector implements b9.j_2<Object> {

    @L9.l_2
    public static final NopCollector INSTANCE = new NopCollector(0);

    public NopCollector() {
    }

    /**
     * Discards every value and returns immediately, without suspending.
     */
    @Override
    @L9.m_2
    public Object a(@L9.m_2 Object obj, @L9.l_2 n8.d_2<? super S0_2> continuation) {
        return S0_2.a;
    }

    public NopCollector(int i) {
    }
}
