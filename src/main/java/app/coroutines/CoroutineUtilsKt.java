package app.coroutines;

import e8.b0_2;

public final class CoroutineUtilsKt {

    @b0_2
    public static final int checkIndex(int i) {
        // Zero passes. Any negative index is treated as overflow and throws.
        if (i >= 0) {
            return i;
        }
        throw new ArithmeticException("Index overflow has happened");
    }

    public static final void checkOwner(@L9.l_2 AbortFlowException exception, @L9.l_2 b9.j_2<?> collector) {
        // Compared by identity: exceptions owned by another collector are rethrown.
        if (exception.owner != collector) {
            throw exception;
        }
    }
}
