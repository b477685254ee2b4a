package app.coroutines;

import e9.Q_2;

public final class ResumeGuardChannel<T> extends Q_2<T> {

    public ResumeGuardChannel(@L9.l_2 n8.g_2 context, @L9.l_2 n8.d_2<? super T> continuation) {
        super(context, continuation);
    }

    @Override
    public boolean G0(@L9.l_2 Throwable th) {
        // ChildCancelledException is reported as handled without reaching A0. All other throwables
        // go through A0.
        if (th instanceof ChildCancelledException) {
            return true;
        }
        return A0(th);
    }

    public ResumeGuardChannel(n8.g_2 context, n8.d_2 continuation, int i) {
        super(context, continuation);
    }
}
