package app.coroutines;

/**
 * Ignores every result it receives and always reports EMPTY_CONTEXT.
 */
public final class EmptyContinuation implements n8.d_2<Object> {

	@L9.l_2
	public static final EmptyContinuation INSTANCE = new EmptyContinuation(0);

	@L9.l_2
	public static final n8.g_2 EMPTY_CONTEXT = n8.i_2.X;

	public EmptyContinuation() {
	}

	@Override
	public void G(@L9.l_2 Object obj) {
	}

	@Override
	@L9.l_2
	public n8.g_2 e() {
		return EMPTY_CONTEXT;
	}

	public EmptyContinuation(int i) {
	}
}
