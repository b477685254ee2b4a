package app.coroutines;

import e8.S0_2;

public abstract class SelectClause<F> {

    public SelectClause() {
    }

    public abstract boolean offer(F obj);

    @L9.l_2
    public abstract n8.d_2<S0_2>[] getClauses(F obj);

    /**
     * The int parameter is ignored; it only gives a distinct constructor signature.
     */
    public SelectClause(int i) {
    }
}
