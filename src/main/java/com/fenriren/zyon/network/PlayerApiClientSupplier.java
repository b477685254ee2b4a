package com.fenriren.zyon.network;

public final class PlayerApiClientSupplier implements C8.a_2 {
    public PlayerApiClientSupplier() {}

    @Override
    public final Object o() {
        // Each call asks PlayerApiClient for the default user agents.
        return PlayerApiClient.getDefaultUserAgents();
    }

    public PlayerApiClientSupplier(int ignored) {}
}
