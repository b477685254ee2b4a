/*
 * Kotlin no-argument function; each invoke returns whatever ServiceClients.getNoInterceptor()
 * produces, with no state held here.
 */
package com.fenriren.zyon.network;

import kotlin.jvm.functions.Function0;

public final class ServiceClientsSupplierC implements Function0 {
    public ServiceClientsSupplierC() {}

    @Override
    public final Object invoke() {
        return ServiceClients.getNoInterceptor();
    }

    public ServiceClientsSupplierC(int ignored) {}
}
