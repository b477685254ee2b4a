/*
 * A CoroutineContext that carries a Throwable next to another context. Every context operation
 * (plus, minusKey, get and fold) is forwarded to the delegate, so lookups behave as they do on the
 * delegate. The cause stays readable from this object itself.
 */
package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ExceptionContext implements CoroutineContext {

    @JvmField
    @NotNull
    public final Throwable cause;
    public final CoroutineContext delegate;

    public ExceptionContext(@NotNull Throwable cause, @NotNull CoroutineContext delegate) {
        this.cause = (Throwable) cause;
        this.delegate = (CoroutineContext) delegate;
    }

    @Override
    @NotNull
    public CoroutineContext plus(@NotNull CoroutineContext context) {
        // The result is the delegate's combined context, not a new ExceptionContext, so the cause
        // is not carried into it. minusKey behaves the same way.
        return this.delegate.plus(context);
    }

    @Override
    @NotNull
    public CoroutineContext minusKey(@NotNull CoroutineContext.Key<?> key) {
        return this.delegate.minusKey(key);
    }

    @Override
    @Nullable
    public <E extends CoroutineContext.Element> E get(@NotNull CoroutineContext.Key<E> key) {
        return this.delegate.get(key);
    }

    @Override
    public <R> R fold(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.delegate.fold(initial, operation);
    }
}
