/*
 * Holds three shared Symbol constants, NULL, UNINITIALIZED and DONE, published as plain static
 * fields so callers compare against the same instances.
 */
package app.coroutines;

import kotlinx.coroutines.internal.Symbol;
import kotlin.jvm.JvmField;
import org.jetbrains.annotations.NotNull;

public final class ChannelSymbols {

    @JvmField
    @NotNull
    public static final Symbol NULL_SYMBOL = new Symbol("NULL");

    @JvmField
    @NotNull
    public static final Symbol UNINITIALIZED_SYMBOL = new Symbol("UNINITIALIZED");

    @JvmField
    @NotNull
    public static final Symbol DONE_SYMBOL = new Symbol("DONE");
}
