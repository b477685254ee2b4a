/*
 * Kotlin no-argument function; each invoke returns whatever ServiceClients.providePanelClient()
 * produces, and both constructors do nothing.
 */
package com.fenriren.zyon.network;

import kotlin.jvm.functions.Function0;

public final class ServiceClientsSupplierF implements Function0 {
    public ServiceClientsSupplierF() {}

    @Override
    public final Object invoke() {
        return ServiceClients.providePanelClient();
    }

    public ServiceClientsSupplierF(int ignored) {}
}
