package app.coroutines;

/**
 * Forwards results to delegate but reports its own context instead of the delegate's.
 */
public final class ContinuationWrapper<T> implements n8.d_2<T>, q8.e_2 {

    @L9.l_2
    public final n8.d_2<T> delegate;

    @L9.l_2
    public final n8.g_2 context;

    public ContinuationWrapper(@L9.l_2 n8.d_2<? super T> delegate, @L9.l_2 n8.g_2 context) {
        this.delegate = (n8.d_2<T>) delegate;
        this.context = context;
    }

    @Override
    public void G(@L9.l_2 Object obj) {
        this.delegate.G(obj);
    }

    @Override
    @L9.l_2
    public n8.g_2 e() {
        return this.context;
    }

    @Override
    @L9.m_2
    public StackTraceElement L() {
        return null;
    }

    @Override
    @L9.m_2
    public q8.e_2 p() {
        // Exposes delegate as the caller frame only when it implements q8.e_2. Otherwise this
        // returns null.
        n8.d_2<T> current = this.delegate;
        return (q8.e_2) (!(current instanceof q8.e_2) ? null : current);
    }
}
