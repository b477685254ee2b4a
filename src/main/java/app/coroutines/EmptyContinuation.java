/*
 * A do-nothing continuation singleton. resumeWith discards whatever it is given, and getContext
 * returns the empty coroutine context, so this can fill any place that needs a continuation when
 * resumption has no effect.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements Continuation<Object> {

	@NotNull
	public static final EmptyContinuation INSTANCE = new EmptyContinuation(0);

	@NotNull
	public static final CoroutineContext EMPTY_CONTEXT = EmptyCoroutineContext.INSTANCE;

	public EmptyContinuation() {
	}

	@Override
	public void resumeWith(@NotNull Object obj) {
	}

	@Override
	@NotNull
	public CoroutineContext getContext() {
		return EMPTY_CONTEXT;
	}

	public EmptyContinuation(int i) {
	}
}
