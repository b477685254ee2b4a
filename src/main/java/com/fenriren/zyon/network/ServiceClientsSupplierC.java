package com.fenriren.zyon.network;

public final class ServiceClientsSupplierC implements C8.a_2 {
    public ServiceClientsSupplierC() {}

    @Override
    public final Object o() {
        // Each call delegates to ServiceClients.getNoInterceptor.
        return ServiceClients.getNoInterceptor();
    }

    public ServiceClientsSupplierC(int ignored) {}
}
