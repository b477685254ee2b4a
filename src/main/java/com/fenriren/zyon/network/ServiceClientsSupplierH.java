package com.fenriren.zyon.network;

public final class ServiceClientsSupplierH implements C8.a_2 {
    public ServiceClientsSupplierH() {}

    @Override
    public final Object o() {
        // Each call delegates to ServiceClients.newShortTimeoutClient.
        return ServiceClients.newShortTimeoutClient();
    }

    public ServiceClientsSupplierH(int ignored) {}
}
