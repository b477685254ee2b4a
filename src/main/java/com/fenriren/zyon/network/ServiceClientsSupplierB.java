/*
 * Kotlin no-argument function; each invoke returns whatever ServiceClients.newSharedClient()
 * produces, with no state held here.
 */
package com.fenriren.zyon.network;

import kotlin.jvm.functions.Function0;

public final class ServiceClientsSupplierB implements Function0 {
    public ServiceClientsSupplierB() {}

    @Override
    public final Object invoke() {
        return ServiceClients.newSharedClient();
    }

    public ServiceClientsSupplierB(int ignored) {}
}
