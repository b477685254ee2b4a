package com.fenriren.zyon.network;

import java.io.IOException;

import s9.I_2;
import s9.x_2;

public final class ServiceClientsInterceptorI implements x_2 {
    public ServiceClientsInterceptorI() {}

    @Override
    public final I_2 a(x_2.a_2 chain) throws IOException {
        // Forwards the whole chain; any IOException from ServiceClients propagates to the caller.
        return ServiceClients.interceptHttpsOnly(chain);
    }

    public ServiceClientsInterceptorI(int ignored) {}
}
