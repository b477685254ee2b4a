package app.coroutines;

import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class ResumeGuardChannel<T> extends ScopeCoroutine<T> {

    public ResumeGuardChannel(@NotNull CoroutineContext context, @NotNull Continuation<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public boolean G0(@NotNull Throwable th) {
        // ChildCancelledException is reported as handled without reaching A0. All other throwables
        // go through A0.
        if (th instanceof ChildCancelledException) {
            return true;
        }
        return A0(th);
    }

    public ResumeGuardChannel(CoroutineContext context, Continuation continuation, int i) {
        super(context, continuation);
    }
}
