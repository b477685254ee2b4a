package com.fenriren.zyon.network;

public final class ServiceClientsSupplierF implements C8.a_2 {
    public ServiceClientsSupplierF() {}

    @Override
    public final Object o() {
        // Each call delegates to ServiceClients.providePanelClient.
        return ServiceClients.providePanelClient();
    }

    public ServiceClientsSupplierF(int ignored) {}
}
