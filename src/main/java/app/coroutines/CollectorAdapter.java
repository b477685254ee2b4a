package app.coroutines;

import W8.H0_2;

import Y8.G_2;

import e8.S0_2;

@H0_2
public final class CollectorAdapter<T> implements b9.j_2<T> {

    @L9.l_2
    public final G_2<T> collector;

    public CollectorAdapter(@L9.l_2 G_2<? super T> channel) {
        this.collector = (G_2<T>) channel;
    }

    @Override
    @L9.m_2
    public Object a(T t, @L9.l_2 n8.d_2<? super S0_2> continuation) {
        Object result = this.collector.Q(t, continuation);
        // Passes the suspension marker through. Any other result from Q is replaced by S0_2.a.
        return result == p8.a_2.COROUTINE_SUSPENDED ? result : S0_2.a;
    }
}
