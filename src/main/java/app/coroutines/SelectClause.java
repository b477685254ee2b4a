/*
 * Abstract base with two operations on a value: offer returns a boolean, and getClauses returns a
 * continuation array.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public abstract class SelectClause<F> {

    public SelectClause() {
    }

    public abstract boolean offer(F obj);

    @NotNull
    public abstract Continuation<Unit>[] getClauses(F obj);

    public SelectClause(int i) {
    }
}
