/*
 * Kotlin no-argument function; each invoke returns whatever ServiceClients.newCookieClient()
 * produces, with no state held here.
 */
package com.fenriren.zyon.network;

import kotlin.jvm.functions.Function0;

public final class ServiceClientsSupplierA implements Function0 {
    public ServiceClientsSupplierA() {}

    @Override
    public final Object invoke() {
        return ServiceClients.newCookieClient();
    }

    public ServiceClientsSupplierA(int ignored) {}
}
