package com.fenriren.zyon.network

import android.content.Context

/**
 * Configuração global de User-Agent, salva nas SharedPreferences.
 */
object UserAgentConfig {

    private const val TAG = "UserAgentConfig"
    private const val PREFS_NAME = "tmdb_config"
    private const val PREF_KEY_USER_AGENT = "panel_user_agent"

    @Volatile
    private var cachedUserAgent: String? = null

    private fun loadUserAgent(): String? {
        cachedUserAgent?.let { return it }

        // Obtém a Application por reflexão, sem depender de um Context recebido
        val clazz = try {
            // Tries ActivityThread.currentApplication first and falls back to
            // AppGlobals.getInitialApplication; any reflection failure ends in null.
            Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                .invoke(null, *arrayOfNulls<Any>(0)) as? Context
        } catch (e1: Exception) {
            try {
                Class.forName("android.app.AppGlobals").getMethod("getInitialApplication")
                    .invoke(null, *arrayOfNulls<Any>(0)) as? Context
            } catch (e2: Exception) {
                null
            }
        }
        // Without an Application context nothing is cached, so a later call retries the lookup.
        val context = clazz?.applicationContext ?: return null

        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A blank saved value counts as absent, so the caller falls back to the default agent.
        val saved = prefs.getString(PREF_KEY_USER_AGENT, null)?.takeIf { it.isNotBlank() }
        // A missing value is cached as null, so the preferences are read again on the next call.
        cachedUserAgent = saved
        return saved
    }

    /**
     * Retorna o User-Agent a ser usado.
     * Prioridade: valor salvo nas SharedPreferences > [defaultAgent]
     */
    fun getUserAgent(defaultAgent: String): String {
        return cachedUserAgent ?: loadUserAgent() ?: defaultAgent
    }

    /**
     * The saved User-Agent read through [context], else the default one of [ServiceClients].
     */
    fun getUserAgent(context: Context): String = cachedUserAgent
        ?: context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(PREF_KEY_USER_AGENT, null)?.takeIf { it.isNotBlank() }
        ?: ServiceClients.defaultUserAgent

    fun setUserAgent(userAgent: String?, context: Context? = null) {
        // Blank or null input clears the override; trimming means " " behaves like null.
        val normalized = userAgent?.trim()?.takeIf { it.isNotEmpty() }
        cachedUserAgent = normalized

        // Without a context only the in-memory cache changes and the value is lost on restart;
        // putString with null removes the stored key.
        context?.applicationContext
            ?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ?.edit()
            ?.putString(PREF_KEY_USER_AGENT, normalized)
            ?.apply()
    }

    /**
     * Mescla a lista de defaults com o UA salvo, sem duplicatas.
     */
    fun mergeDefaultAgents(defaults: List<String>): List<String> {
        val current = cachedUserAgent ?: loadUserAgent() ?: return defaults
        if (current.isBlank()) return defaults
        // The saved agent goes first and exact matches are dropped from defaults, e.g. saved "A"
        // with ["B","A"] gives ["A","B"].
        return (listOf(current) + defaults.filterNot { it.equals(current, ignoreCase = false) })
    }
}
