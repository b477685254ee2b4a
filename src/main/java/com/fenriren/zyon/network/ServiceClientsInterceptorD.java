/*
 * OkHttp interceptor that hands the whole chain to ServiceClients.interceptDefaultHeaders and
 * returns its Response; an IOException from that call propagates to OkHttp.
 */
package com.fenriren.zyon.network;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Interceptor;

public final class ServiceClientsInterceptorD implements Interceptor {
    public ServiceClientsInterceptorD() {}

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return ServiceClients.interceptDefaultHeaders(chain);
    }

    public ServiceClientsInterceptorD(int ignored) {}
}
