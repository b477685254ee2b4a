package app.coroutines;

import e8.S0_2;

public final class Continuations {

    /**
     * Shared zero-length array, so callers with no clauses need not allocate one.
     */
    @B8.f_2
    @L9.l_2
    public static final n8.d_2<S0_2>[] EMPTY_CLAUSES = new n8.d_2[0];
}
