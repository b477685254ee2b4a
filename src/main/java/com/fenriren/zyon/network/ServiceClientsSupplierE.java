package com.fenriren.zyon.network;

public final class ServiceClientsSupplierE implements C8.a_2 {
    public ServiceClientsSupplierE() {}

    @Override
    public final Object o() {
        // Each call asks ServiceClients for the panel token.
        return ServiceClients.providePanelToken();
    }

    public ServiceClientsSupplierE(int ignored) {}
}
