/*
 * A scope coroutine whose childCancelled filters the cancellations that come from children. A
 * ChildCancelledException is absorbed, and any other failure cancels this coroutine through
 * cancelImpl. Both constructors pass the context and continuation straight to ScopeCoroutine, and
 * the second ignores its int argument.
 */
package app.coroutines;

import kotlinx.coroutines.flow.internal.ChildCancelledException;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class ResumeGuardChannel<T> extends ScopeCoroutine<T> {

    public ResumeGuardChannel(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public boolean childCancelled(@NotNull Throwable th) {
        // ChildCancelledException is reported as handled without reaching cancelImpl. All other throwables
        // go through cancelImpl.
        if (th instanceof ChildCancelledException) {
            return true;
        }
        return cancelImpl$kotlinx_coroutines_core(th);
    }

    public ResumeGuardChannel(CoroutineContext context, Continuation continuation, int i) {
        super(context, continuation);
    }
}
