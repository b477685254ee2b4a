/*
 * One shared zero-length Continuation<Unit> array that callers can reuse instead of allocating
 * empty arrays.
 */
package app.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class Continuations {

    @JvmField
    @NotNull
    public static final Continuation<Unit>[] EMPTY_CLAUSES = new Continuation[0];
}
