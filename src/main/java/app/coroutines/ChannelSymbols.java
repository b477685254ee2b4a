package app.coroutines;

import e9.V_2;

/**
 * Three distinct marker instances, created once when the class loads.
 */
public final class ChannelSymbols {

    @B8.f_2
    @L9.l_2
    public static final V_2 NULL_SYMBOL = new V_2("NULL");

    @B8.f_2
    @L9.l_2
    public static final V_2 UNINITIALIZED_SYMBOL = new V_2("UNINITIALIZED");

    @B8.f_2
    @L9.l_2
    public static final V_2 DONE_SYMBOL = new V_2("DONE");
}
