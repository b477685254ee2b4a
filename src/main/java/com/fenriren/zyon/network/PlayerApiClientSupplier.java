/*
 * Kotlin no-argument function; each invoke returns whatever PlayerApiClient.getDefaultUserAgents()
 * produces, and both constructors do nothing.
 */
package com.fenriren.zyon.network;

import kotlin.jvm.functions.Function0;

public final class PlayerApiClientSupplier implements Function0 {
    public PlayerApiClientSupplier() {}

    @Override
    public final Object invoke() {
        return PlayerApiClient.getDefaultUserAgents();
    }

    public PlayerApiClientSupplier(int ignored) {}
}
