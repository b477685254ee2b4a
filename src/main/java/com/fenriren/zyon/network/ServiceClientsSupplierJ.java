package com.fenriren.zyon.network;

public final class ServiceClientsSupplierJ implements C8.a_2 {
    public ServiceClientsSupplierJ() {}

    @Override
    public final Object o() {
        // Each call delegates to ServiceClients.newDefaultClient.
        return ServiceClients.newDefaultClient();
    }

    public ServiceClientsSupplierJ(int ignored) {}
}
