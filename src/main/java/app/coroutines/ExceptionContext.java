package app.coroutines;

/**
 * Holds a Throwable next to a context. Every context operation forwards to delegate, so cause
 * never affects lookups, removal or folds.
 */
public final class ExceptionContext implements n8.g_2 {

    @B8.f_2
    @L9.l_2
    public final Throwable cause;
    public final n8.g_2 delegate;

    public ExceptionContext(@L9.l_2 Throwable cause, @L9.l_2 n8.g_2 delegate) {
        this.cause = (Throwable) cause;
        this.delegate = (n8.g_2) delegate;
    }

    @Override
    @L9.l_2
    public n8.g_2 C(@L9.l_2 n8.g_2 context) {
        return this.delegate.C(context);
    }

    @Override
    @L9.l_2
    public n8.g_2 a(@L9.l_2 n8.g_2.c_2<?> key) {
        return this.delegate.a(key);
    }

    @Override
    @L9.m_2
    public <E extends n8.g_2.b_2> E b(@L9.l_2 n8.g_2.c_2<E> key) {
        return this.delegate.b(key);
    }

    @Override
    public <R> R f(R initial, @L9.l_2 C8.p_2<? super R, ? super n8.g_2.b_2, ? extends R> operation) {
        return this.delegate.f(initial, operation);
    }
}
