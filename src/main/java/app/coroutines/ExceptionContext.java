package app.coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.JvmField;
import kotlin.jvm.functions.Function2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds a Throwable next to a context. Every context operation forwards to delegate, so cause
 * never affects lookups, removal or folds.
 */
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
    public CoroutineContext C(@NotNull CoroutineContext context) {
        return this.delegate.C(context);
    }

    @Override
    @NotNull
    public CoroutineContext a(@NotNull CoroutineContext.Key<?> key) {
        return this.delegate.a(key);
    }

    @Override
    @Nullable
    public <E extends CoroutineContext.Element> E b(@NotNull CoroutineContext.Key<E> key) {
        return this.delegate.b(key);
    }

    @Override
    public <R> R f(R initial, @NotNull Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return this.delegate.f(initial, operation);
    }
}
