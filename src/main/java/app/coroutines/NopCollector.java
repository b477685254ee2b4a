/*
 * A singleton FlowCollector that ignores every emitted value and returns Unit at once, so
 * collecting into it drains a flow without ever suspending in emit.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NopCollector implements FlowCollector<Object> {

    @NotNull
    public static final NopCollector INSTANCE = new NopCollector(0);

    public NopCollector() {
    }

    @Override
    @Nullable
    public Object emit(@Nullable Object obj, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }

    public NopCollector(int i) {
    }
}
