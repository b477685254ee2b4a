/*
 * Builds and hands out the app's OkHttp clients and one Gson instance, each created lazily on
 * first access and then reused. Every client comes from buildClient and differs only in timeouts,
 * in whether it gets its own cookie jar and in whether it adds the X-API-KEY header. Requests pass
 * through interceptors that fill in default headers from native values and UserAgentConfig,
 * without replacing headers the caller already set. The native module must be loaded before the
 * eager properties are read, and the init block does this first.
 */
package com.fenriren.zyon.network

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.io.IOException
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit
import natives.ModuleInitializer
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Provedor central de clientes HTTP e do Gson compartilhado.
 *
 * O User-Agent padrao, o Accept-Language e o token da API do painel
 * vem de metodos nativos.
 */
object ServiceClients {

    private const val TAG = "ServiceClients"

    init {
        // Garante que o modulo nativo esteja pronto antes dos metodos external abaixo
        ModuleInitializer.ensureLoaded()
    }

    /**
     * Kotlin runs object initializers in declaration order, so these native calls happen after the
     * init block; moving them above it would call the external methods before the module is
     * loaded.
     */
    internal val defaultUserAgent: String = nativeDefaultUserAgent()
    private val acceptLanguage: String = nativeAcceptLanguage()

    /**
     * The token is read once, on the first request through a client that attaches it, and is then
     * reused.
     */
    private val apiKeyLazy = lazy { readPanelApiToken() }

    private val headersInterceptor: Interceptor = Interceptor { addDefaultHeaders(it) }
    private val httpsInterceptor: Interceptor = Interceptor { checkHttps(it) }
    private val apiKeyInterceptor: Interceptor = Interceptor { addApiKeyHeader(it) }

    private val sharedClientLazy = lazy { buildSharedClient() }

    /**
     * buildClient adds this interceptor only when it is non-null; createNoInterceptor returns
     * null, so no client gets an extra interceptor.
     */
    private val extraInterceptorLazy = lazy { createNoInterceptor() }

    /**
     * Each client is a separate instance, and each cookie-enabled client gets its own jar, so
     * cookies are not shared between the short-timeout, panel and cookie clients.
     */
    private val shortTimeoutClientLazy = lazy { createShortTimeoutClient() }
    private val panelClientLazy = lazy { createPanelClient() }
    private val defaultClientLazy = lazy { createDefaultClient() }
    private val cookieClientLazy = lazy { createCookieClient() }

    /**
     * If the native call throws, the token becomes blank, and addApiKeyHeader then sends requests
     * without the header.
     */
    @JvmStatic @JvmName("providePanelToken")
    fun readPanelApiToken(): String =
        runCatching { nativePanelApiToken() }
            .getOrDefault("")
            .trim()

    val shortTimeoutClient: OkHttpClient get() = shortTimeoutClientLazy.value
    val panelClient: OkHttpClient get() = panelClientLazy.value

    val defaultClient: OkHttpClient get() = defaultClientLazy.value
    val cookieClient: OkHttpClient get() = cookieClientLazy.value
    val sharedClient: Gson get() = sharedClientLazy.value

    private val extraInterceptor: Interceptor? get() = extraInterceptorLazy.value

    private val apiKey: String get() = apiKeyLazy.value

    @JvmStatic @JvmName("interceptDefaultHeaders")
    fun addDefaultHeaders(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Default headers are resolved on every request, so a User-Agent saved later through
        // UserAgentConfig applies to requests that follow.
        return chain.proceed(request.mergeHeaders(defaultHeaders()))
    }

    @JvmStatic @JvmName("interceptApiKey")
    fun addApiKeyHeader(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val apiKey = apiKey
        // A blank token leaves the request unchanged rather than sending an empty X-API-KEY.
        return if (apiKey.isBlank()) chain.proceed(request)
        else chain.proceed(request.newBuilder().header("X-API-KEY", apiKey).build())
    }

    @JvmStatic @JvmName("interceptHttpsOnly")
    fun checkHttps(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The IOException is thrown before any connection is made, and the failed call reports it
        // to the caller.
        if (!request.url.isHttps) throw IOException("Conexoes inseguras para o painel nao sao permitidas")
        return chain.proceed(request)
    }

    @JvmStatic @JvmName("newSharedClient")
    fun buildSharedClient(): Gson = GsonBuilder()
        .setLenient()
        .disableHtmlEscaping()
        .create()

    @JvmStatic @JvmName("getNoInterceptor")
    fun createNoInterceptor(): Interceptor? = null

    @JvmStatic @JvmName("newShortTimeoutClient")
    fun createShortTimeoutClient(): OkHttpClient = buildClient(
        connectTimeout = 5L, readTimeout = 7L, writeTimeout = 7L,
        useCookies = true
    )

    @JvmStatic @JvmName("newDefaultClient")
    fun createDefaultClient(): OkHttpClient = buildClient(
        connectTimeout = 12L, readTimeout = 35L, writeTimeout = 20L,
        useCookies = false
    )

    @JvmStatic @JvmName("newCookieClient")
    fun createCookieClient(): OkHttpClient = buildClient(
        connectTimeout = 12L, readTimeout = 35L, writeTimeout = 20L,
        useCookies = true
    )

    @JvmStatic @JvmName("providePanelClient")
    fun createPanelClient(): OkHttpClient = buildClient(
        connectTimeout = 15L, readTimeout = 35L, writeTimeout = 35L,
        useCookies = true, attachPanelTokenHeader = true, enforceHttps = false
    )

    private fun buildClient(
        connectTimeout: Long,
        readTimeout: Long,
        writeTimeout: Long,
        useCookies: Boolean,
        attachPanelTokenHeader: Boolean = false,
        enforceHttps: Boolean = false,
        certificatePinner: CertificatePinner? = null
    ): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(connectTimeout, TimeUnit.SECONDS)
        .readTimeout(readTimeout, TimeUnit.SECONDS)
        .writeTimeout(writeTimeout, TimeUnit.SECONDS)
        .apply {
            // Application interceptors run in the order they are added, so the API key is set
            // first and the default headers are merged after it.
            if (attachPanelTokenHeader) addInterceptor(apiKeyInterceptor)
            if (enforceHttps) addInterceptor(httpsInterceptor)
            addInterceptor(headersInterceptor)
            extraInterceptor?.let { addInterceptor(it) }
            // Each call creates a new in-memory CookieManager that accepts all cookies, so a
            // client keeps its cookies only while it lives.
            if (useCookies) cookieJar(createCookieJar())
            certificatePinner?.let { certificatePinner(it) }
        }
        .build()

    private fun logRequest(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val startTime = System.nanoTime()
        Log.d(TAG, "Iniciando requisicao: ${request.method} ${request.url}")
        return try {
            val response = chain.proceed(request)
            val endTime = System.nanoTime()
            Log.d(TAG, "Requisicao concluida: ${request.method} ${request.url} (${(endTime - startTime) / 1_000_000}ms) -> ${response.code}")
            response
        } catch (e: Exception) {
            Log.e(TAG, "Requisicao falhou: ${request.method} ${request.url} - ${e.message}")
            throw e
        }
    }

    private fun createCookieJar(): JavaNetCookieJar = JavaNetCookieJar(CookieManager().apply {
        setCookiePolicy(CookiePolicy.ACCEPT_ALL)
    })

    private fun Request.mergeHeaders(headers: Map<String, String>): Request {
        val builder = newBuilder()
        headers.forEach { (name, value) ->
            if (value.isNotBlank() && (header(name).isNullOrBlank())) {
                builder.header(name, value)
            }
        }
        return builder.build()
    }

    private fun defaultHeaders(): Map<String, String> = mapOf(
        "User-Agent" to UserAgentConfig.getUserAgent(defaultUserAgent),
        "Accept" to "application/json, text/plain, */*",
        "Accept-Language" to acceptLanguage,
        "Connection" to "keep-alive"
    )

    /**
     * These are bound in the native module loaded by the init block.
     */
    private external fun nativeAcceptLanguage(): String

    private external fun nativeDefaultUserAgent(): String

    private external fun nativePanelApiToken(): String
}
