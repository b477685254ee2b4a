package com.fenriren.zyon.network;

public final class ServiceClientsSupplierB implements C8.a_2 {
    public ServiceClientsSupplierB() {}

    @Override
    public final Object o() {
        // Each call delegates to ServiceClients.newSharedClient.
        return ServiceClients.newSharedClient();
    }

    public ServiceClientsSupplierB(int ignored) {}
}
