/*
 * Kotlin no-argument function; each invoke returns whatever ServiceClients.newDefaultClient()
 * produces, with no state held here.
 */
package com.fenriren.zyon.network;

import kotlin.jvm.functions.Function0;

public final class ServiceClientsSupplierJ implements Function0 {
    public ServiceClientsSupplierJ() {}

    @Override
    public final Object invoke() {
        return ServiceClients.newDefaultClient();
    }

    public ServiceClientsSupplierJ(int ignored) {}
}
