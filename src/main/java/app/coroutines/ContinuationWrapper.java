/*
 * Wraps a continuation with a replacement CoroutineContext. Resumption is forwarded unchanged to
 * the delegate, while getContext reports the supplied context instead of the delegate's. As a
 * coroutine stack frame it adds no trace element of its own and links to the delegate, so stack
 * walks pass through it to the real caller.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContinuationWrapper<T> implements Continuation<T>, CoroutineStackFrame {

    @NotNull
    public final Continuation<T> delegate;

    @NotNull
    public final CoroutineContext context;

    public ContinuationWrapper(@NotNull Continuation<? super T> delegate, @NotNull CoroutineContext context) {
        this.delegate = (Continuation<T>) delegate;
        this.context = context;
    }

    @Override
    public void resumeWith(@NotNull Object obj) {
        this.delegate.resumeWith(obj);
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return this.context;
    }

    @Override
    @Nullable
    public StackTraceElement getStackTraceElement() {
        // Null means this frame has no source position of its own.
        return null;
    }

    @Override
    @Nullable
    public CoroutineStackFrame getCallerFrame() {
        // Exposes delegate as the caller frame only when it implements CoroutineStackFrame. Otherwise this
        // returns null.
        Continuation<T> current = this.delegate;
        return (CoroutineStackFrame) (!(current instanceof CoroutineStackFrame) ? null : current);
    }
}
