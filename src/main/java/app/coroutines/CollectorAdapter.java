/*
 * Adapts a SendChannel into a FlowCollector. Each emitted value goes straight to the channel's
 * send, so a flow collected into this adapter pushes its elements into the channel and suspends
 * whenever send suspends.
 */
package app.coroutines;

import kotlinx.coroutines.InternalCoroutinesApi;

import kotlinx.coroutines.channels.SendChannel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@InternalCoroutinesApi
public final class CollectorAdapter<T> implements FlowCollector<T> {

    @NotNull
    public final SendChannel<T> collector;

    public CollectorAdapter(@NotNull SendChannel<? super T> channel) {
        // The unchecked cast narrows the contravariant channel type so send accepts T. Only T
        // values are ever sent, and T always fits a channel of any supertype of T.
        this.collector = (SendChannel<T>) channel;
    }

    @Override
    @Nullable
    public Object emit(T t, @NotNull Continuation<? super Unit> continuation) {
        Object result = this.collector.send(t, continuation);
        // Passes the suspension marker through. Any other result from send is replaced by Unit.INSTANCE.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
