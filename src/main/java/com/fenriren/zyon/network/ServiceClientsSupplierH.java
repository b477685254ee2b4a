/*
 * Kotlin no-argument function; each invoke returns whatever ServiceClients.newShortTimeoutClient()
 * produces, with no state held here.
 */
package com.fenriren.zyon.network;

import kotlin.jvm.functions.Function0;

public final class ServiceClientsSupplierH implements Function0 {
    public ServiceClientsSupplierH() {}

    @Override
    public final Object invoke() {
        return ServiceClients.newShortTimeoutClient();
    }

    public ServiceClientsSupplierH(int ignored) {}
}
