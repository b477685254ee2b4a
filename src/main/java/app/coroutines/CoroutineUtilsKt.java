/*
 * Two small guards: one rejects a negative index as overflow, and the other rethrows an abort
 * exception unless its owner is the given collector.
 */
package app.coroutines;

import kotlin.PublishedApi;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.AbortFlowException;
import org.jetbrains.annotations.NotNull;

public final class CoroutineUtilsKt {

    @PublishedApi
    public static final int checkIndex(int i) {
        // A counter that wrapped past Integer.MAX_VALUE turns negative. For example, MAX_VALUE + 1
        // gives -2147483648, which throws here.
        if (i >= 0) {
            return i;
        }
        throw new ArithmeticException("Index overflow has happened");
    }

    public static final void checkOwner(@NotNull AbortFlowException exception, @NotNull FlowCollector<?> collector) {
        if (exception.owner != collector) {
            throw exception;
        }
    }
}
