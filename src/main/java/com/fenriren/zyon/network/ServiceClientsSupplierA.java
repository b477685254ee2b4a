package com.fenriren.zyon.network;

public final class ServiceClientsSupplierA implements C8.a_2 {
    public ServiceClientsSupplierA() {}

    @Override
    public final Object o() {
        // Each call delegates to ServiceClients.newCookieClient.
        return ServiceClients.newCookieClient();
    }

    public ServiceClientsSupplierA(int ignored) {}
}
