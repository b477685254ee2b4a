/*
 * Kotlin no-argument function; each invoke returns whatever ServiceClients.providePanelToken()
 * produces, with no state held here.
 */
package com.fenriren.zyon.network;

import kotlin.jvm.functions.Function0;

public final class ServiceClientsSupplierE implements Function0 {
    public ServiceClientsSupplierE() {}

    @Override
    public final Object invoke() {
        return ServiceClients.providePanelToken();
    }

    public ServiceClientsSupplierE(int ignored) {}
}
