/*
 * Logs a user in against one or more portal servers and keeps the local catalog cache in step
 * after login. authenticate gets server configs from the panel, the cached portals or a built-in
 * list, in that order. It tries every server at once through tryAuthenticate, which builds the URL
 * natively, fetches it with a timeout and checks the parsed account. synchronizeContentOnLogin
 * then picks a full sync, a sync for a stale cache or a category refresh. It bases that choice on
 * the cached category items and the newest cache timestamp. The screen helpers validateCredentials
 * and syncAccount repackage these results.
 */
package com.fenriren.zyon.services

import android.content.Context
import bootstrap.AppBootstrap
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.AuthResponse
import com.fenriren.zyon.navigation.OrbitTokenGate
import com.fenriren.zyon.network.PlayerApiClient
import com.fenriren.zyon.network.ServiceClients
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The context is optional, but authenticate throws without it and synchronizeContentOnLogin
 * returns a non-navigable result without it.
 */
class AuthService(
    private val context: Context? = null,
    databaseHelper: DatabaseHelper? = null
) {
    
    /**
     * When null, synchronizeContentOnLogin falls back to DatabaseHelper.getInstance(context).
     */
    private val database: DatabaseHelper? = databaseHelper

    /**
     * Kotlin runs this block before the panelService initializer below because it comes first in
     * the class, so AppBootstrap is initialized before any PanelService is built.
     */
    init {
        // Inicializa o AppBootstrap com o contexto, quando disponível
        if (context != null) {
            AppBootstrap.initialize(context)
        } else {
            AppBootstrap.initialize()
        }
    }
    
    /**
     * Only built when both context and databaseHelper are given; otherwise getServerConfigs skips
     * the panel and its cache and returns the default list.
     */
    private val panelService: PanelService? =
        if (context != null && databaseHelper != null) PanelService(context, databaseHelper) else null

    /**
     * Parses the authentication response body into AuthResponse in tryAuthenticate.
     */
    private val jsonClient = ServiceClients.sharedClient
    
    /**
     * On success it carries the parsed response and the server URL that was tried, and portalId is
     * filled in by authenticate. On failure only error is set.
     */
    data class AuthResult(
        val success: Boolean,
        val authResponse: AuthResponse? = null,
        val serverUrl: String? = null,
        val error: String? = null,
        val portalId: String? = null
    )
    
    /**
     * Configuração de servidor com metadados do provedor.
     * @param url A URL do servidor.
     * @param panelId Identificador do painel/portal.
     */
    data class ServerConfig(
        val url: String,
        val panelId: String? = null
    ) {
        fun getScheme() = when {
            url.startsWith("https://") -> "https"
            else -> "http"
        }
        fun getHostAndPath() = url.substringAfter("://")
        /** The server that a portal's link (…/get.php?username=…) names: its scheme, host and port. */
        fun getServer() = url.substringBefore(getHostAndPath()) + getHostAndPath().takeWhile { it !in "/?#" }
    }

    /**
     * reason is a user-facing status text for both success and failure. The category lists are
     * filled only by the category-refresh path, and performedFullSync marks the two syncContent
     * paths.
     */
    data class ContentSyncResult(
        val canNavigateToHome: Boolean,
        val reason: String,
        val hasCachedData: Boolean,
        val updatedCategories: List<String> = emptyList(),
        val addedCategoriesByType: Map<String, List<String>> = emptyMap(),
        val removedCategoriesByType: Map<String, List<String>> = emptyMap(),
        val performedFullSync: Boolean = false
    )
    
    /**
     * The order is a live panel response, then cached portals, then defaults. An exception, a null
     * response or an empty portal list at either step falls through to the next source.
     */
    private suspend fun getServerConfigs(): List<ServerConfig> = withContext(Dispatchers.IO) {
        try {
            if (panelService != null) {
                val response = panelService.checkMacCredentials()
                val portals = response?.portals
                if (portals != null && portals.isNotEmpty()) {
                    return@withContext portals.map { portal ->
                        ServerConfig(portal.url, portal.panelId)
                    }
                }
            }
        } catch (e: Exception) {
        }

        // Sem resposta válida do painel, usa os portais salvos em cache.
        try {
            if (panelService != null) {
                val cachedPortals = panelService.getCachedPortals()
                if (cachedPortals.isNotEmpty()) {
                    return@withContext cachedPortals.map { portal ->
                        ServerConfig(portal.url, portal.panelId)
                    }
                }
            }
        } catch (e: Exception) {
        }
        return@withContext defaultServerConfigs
    }
    
    /**
     * The gate check and requireContext run before any network work, so a missing context throws
     * IllegalStateException here.
     */
    suspend fun authenticate(username: String, password: String): AuthResult {
        OrbitTokenGate.enforce(requireContext(), OrbitTokenGate.Operation.LOGIN_EXEC)
        return withContext(Dispatchers.IO) {
            val serverConfigs = getServerConfigs()
            // Every server is tried concurrently with ignoreCallback = false, so no content sync
            // happens here. A success is tagged with the panelId of the config that produced it.
            val authJobs = serverConfigs.map { config ->
                async {
                    try {
                        val result = tryAuthenticate(config.getServer(), username, password, ignoreCallback = false)
                        if (result.success) result.copy(portalId = config.panelId) else result
                    } catch (e: Exception) {
                        AuthResult(false, error = e.message)
                    }
                }
            }

            // Results are awaited in list order, so the first success in list order wins even if a
            // later server answered sooner. The remaining jobs are then cancelled.
            for (index in authJobs.indices) {
                val result = authJobs[index].await()
                if (result.success) {
                    for (jobIndex in authJobs.indices) {
                        if (jobIndex != index && authJobs[jobIndex].isActive) {
                            authJobs[jobIndex].cancel()
                        }
                    }
                    return@withContext result
                }
            }

            // Reached when every server failed or the config list was empty.
            AuthResult(false, error = "Nao foi possivel autenticar em nenhum servidor. Verifique suas credenciais.")
        }
    }
    
    /**
     * Autentica em um servidor; quando [ignoreCallback] é verdadeiro, sincroniza o conteúdo após o login.
     */
    private suspend fun tryAuthenticate(
        serverUrl: String,
        username: String,
        password: String,
        ignoreCallback: Boolean = true
    ): AuthResult = withContext(Dispatchers.IO) {
        try {
            // nativeBuildAuthUrl is an external function implemented in native code through JNI.
            val authUrl = nativeBuildAuthUrl(serverUrl, username, password)
            
            // A null body, which includes the case where the 7-second timeout expires, is reported
            // as invalid credentials or timeout.
            val responseBody = withTimeoutOrNull(authTimeoutMillis) {
                PlayerApiClient.fetch(
                    "authentication",
                    authUrl,
                    PlayerApiClient.ClientKind.AUTH
                )
            }
            
            if (responseBody == null) {
                return@withContext AuthResult(false, error = "Credenciais invalidas ou timeout")
            }

            // A body that fails to parse is treated as invalid credentials rather than a
            // connection error.
            val authResponse = try {
                jsonClient.fromJson(responseBody, AuthResponse::class.java)
            } catch (e: Exception) {
                return@withContext AuthResult(false, error = "Credenciais invalidas")
            }
            
            val userInfo = authResponse?.userInfo
            val serverInfo = authResponse?.serverInfo
            
            if (userInfo == null || serverInfo == null) {
                return@withContext AuthResult(false, error = "Credenciais invalidas")
            }
            
            // Both checks must pass: auth must equal 1, and status must be "Active" ignoring case,
            // so "active" is accepted.
            if (userInfo.auth != 1 || !userInfo.status.equals("Active", ignoreCase = true)) {
                return@withContext AuthResult(false, error = "Credenciais invalidas")
            }
            
            val expDate = userInfo.expDate
            // expDate is compared as epoch seconds. A missing or non-numeric value skips the
            // check. Example: exp = 1000 with now = 2000 fails as expired.
            val exp = expDate?.toLongOrNull()
            val now = System.currentTimeMillis() / 1000
            if (exp != null && exp < now) {
                return@withContext AuthResult(false, error = "Usuario vencido")
            }

            // Only callers that leave ignoreCallback at its default of true trigger the content
            // sync. Every call in this class passes false.
            if (ignoreCallback) {
                synchronizeContentOnLogin(serverUrl, username, password)
            }
            
            AuthResult(true, authResponse, serverUrl)
        } catch (e: Exception) {
            AuthResult(false, error = "Erro de conexao: ${e.message}")
        }
    }
    
    /**
     * The outer timeout covers the whole tryAuthenticate call, including URL building and parsing.
     * When it expires the function returns null rather than a failed result.
     */
    suspend fun validateSavedAuth(username: String, password: String, serverUrl: String): AuthResult? = withContext(Dispatchers.IO) {
        try {
            withTimeoutOrNull(authTimeoutMillis) {
                tryAuthenticate(serverUrl, username, password, ignoreCallback = false)
            }
        } catch (e: Exception) {
            AuthResult(false, error = e.message)
        }
    }
    
    /**
     * What validateCredentials answers: the fields of [AuthResult], its AuthResponse as [response].
     */
    data class ValidationResult(
        val success: Boolean,
        val response: AuthResponse? = null,
        val serverUrl: String? = null,
        val error: String? = null,
        val portalId: String? = null
    )

    /** validateSavedAuth for the screens: a timeout answers a failed result instead of null. */
    suspend fun validateCredentials(username: String, password: String, serverUrl: String): ValidationResult {
        /**
         * A null from validateSavedAuth, meaning the outer timeout expired, becomes a failed
         * result here.
         */
        val result = validateSavedAuth(username, password, serverUrl)
            ?: AuthResult(false, error = "Credenciais invalidas ou timeout")
        return ValidationResult(result.success, result.authResponse, result.serverUrl, result.error, result.portalId)
    }

    /** synchronizeContentOnLogin for the screens: success when the user may go on to home. */
    suspend fun syncAccount(
        serverUrl: String,
        username: String,
        password: String,
        progressListener: (StreamState) -> Unit,
        forceFullRefresh: Boolean
    ): AuthResult {
        val sync = synchronizeContentOnLogin(serverUrl, username, password, progressListener, forceFullRefresh)
        // The sync reason goes into error even on success, and success mirrors canNavigateToHome
        // rather than whether a sync ran.
        return AuthResult(sync.canNavigateToHome, serverUrl = serverUrl, error = sync.reason)
    }

    @Deprecated("Use synchronizeContentOnLogin() para comportamento atualizado do cache")
    suspend fun synchronizeContent(serverUrl: String, username: String, password: String) {
        // Always forces a full refresh and discards the ContentSyncResult.
        synchronizeContentOnLogin(serverUrl, username, password, {}, true)
    }
    
    suspend fun synchronizeContentOnLogin(
        serverUrl: String, 
        username: String, 
        password: String,
        progressListener: (StreamState) -> Unit = {},
        forceFullRefresh: Boolean = false
    ): ContentSyncResult {
        val context = this.context
            ?: return ContentSyncResult(false, "Contexto indisponivel", false)
        OrbitTokenGate.enforce(context, OrbitTokenGate.Operation.CATALOG_ACCESS)
        return withContext(Dispatchers.IO) {
            try {
                val db = database ?: DatabaseHelper.getInstance(context)
                val contentService = ContentService(context)
                val trackedTypes = listOf("live", "vod", "series")
                // Cached data means at least one of live, vod or series has category items for
                // this user.
                val hasCachedData = trackedTypes.any { db.hasCategoryItems(username, it) }

                // A full sync runs when forced or when nothing is cached. On failure the user may
                // still go home only if cached data exists.
                if (forceFullRefresh || !hasCachedData) {
                    val syncResult = contentService.syncContent(
                        serverUrl,
                        username,
                        password,
                        progressListener
                    )
                    if (syncResult.success) {
                        val reason = if (hasCachedData) "Atualizado com sucesso" else "Sincronizacao inicial concluida com sucesso"
                        return@withContext ContentSyncResult(
                            canNavigateToHome = true,
                            reason = reason,
                            hasCachedData = hasCachedData,
                            updatedCategories = trackedTypes,
                            performedFullSync = true
                        )
                    }
                    val errorMessage = syncResult.errorMessage ?: if (hasCachedData) {
                        "erro desconhecido"
                    } else {
                        "Falha ao sincronizar dados iniciais"
                    }
                    return@withContext ContentSyncResult(
                        canNavigateToHome = hasCachedData,
                        reason = if (hasCachedData) "Falha ao atualizar: $errorMessage" else errorMessage,
                        hasCachedData = hasCachedData
                    )
                }

                // A result of 0 means no positive timestamp exists, so the cache counts as
                // expired. Example: a newest timestamp five hours old is below fourHoursAgo and
                // triggers a full sync.
                val lastUpdated = getLatestCacheTimestampExcludingRecentMovies(db, username)
                val fourHoursAgo = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(4)
                val cacheExpired = lastUpdated == 0L || lastUpdated < fourHoursAgo
                if (cacheExpired) {
                    val syncResult = contentService.syncContent(
                        serverUrl,
                        username,
                        password,
                        progressListener
                    )
                    // With an expired but existing cache, a failed sync still allows navigation,
                    // and the reason carries the error.
                    return@withContext if (syncResult.success) {
                        ContentSyncResult(
                            canNavigateToHome = true,
                            reason = "Atualizado com sucesso",
                            hasCachedData = true,
                            updatedCategories = trackedTypes,
                            performedFullSync = true
                        )
                    } else {
                        ContentSyncResult(
                            canNavigateToHome = true,
                            reason = "Falha ao atualizar: ${syncResult.errorMessage ?: "erro desconhecido"}",
                            hasCachedData = true
                        )
                    }
                }

                // Reached only for a fresh cache under four hours old. Only the categories are
                // refreshed, and the reason lists additions and removals per type.
                val refreshResult = contentService.refreshCategories(serverUrl, username, password, progressListener)
                
                // Constrói mensagem detalhada com categorias adicionadas e removidas
                val reason = if (refreshResult.updatedTypes.isEmpty()) {
                    "Cache valido (menos de 4 horas) e categorias inalteradas"
                } else {
                    // Types with empty name lists are dropped. If every list is empty but some
                    // types changed, the reason falls back to naming the updated types.
                    val detailsList = refreshResult.addedCategories.mapNotNull { (type, names) ->
                        if (names.isEmpty()) null else "$type adicionadas: ${names.joinToString(", ")}"
                    }
                    val removedDetails = refreshResult.removedCategories.mapNotNull { (type, names) ->
                        if (names.isEmpty()) null else "$type removidas: ${names.joinToString(", ")}"
                    }
                    val allDetails = detailsList + removedDetails
                    if (allDetails.isNotEmpty()) {
                        "Categorias atualizadas - ${allDetails.joinToString(" | ")}"
                    } else {
                        "Categorias atualizadas: ${refreshResult.updatedTypes.joinToString(", ")}"
                    }
                }
                
                ContentSyncResult(
                    canNavigateToHome = true,
                    reason = reason,
                    hasCachedData = true,
                    updatedCategories = refreshResult.updatedTypes,
                    addedCategoriesByType = refreshResult.addedCategories,
                    removedCategoriesByType = refreshResult.removedCategories,
                    performedFullSync = false
                )
            } catch (e: Exception) {
                // Any exception in the sync steps still yields a navigable result marked as having
                // cached data.
                ContentSyncResult(true, "Erro inesperado ao sincronizar conteudo: ${e.message}", true)
            }
        }
    }

    companion object {
        /**
         * Used both for the fetch in tryAuthenticate and for the whole call in validateSavedAuth.
         */
        private const val authTimeoutMillis = 7000L

        private val defaultServerConfigs = listOf(
            ServerConfig(""),
            ServerConfig(""),
            ServerConfig("")
        )
    }

    private external fun nativeBuildAuthUrl(serverUrl: String, username: String, password: String): String
    
    /**
     * Obtém o contexto de forma segura, garantindo que existe
     * @return O contexto da aplicação
     * @throws IllegalStateException se o contexto não estiver disponível
     */
    private fun requireContext(): Context = context
        ?: throw IllegalStateException("Contexto obrigatório para operações de autenticação segura")
    
    /**
     * Obtém o maior timestamp positivo entre os registros de cache de live, vod e series.
     * @param db O DatabaseHelper para acessar o banco
     * @param username O usuário
     * @return O timestamp mais recente, ou 0 se não houver nenhum
     */
    private fun getLatestCacheTimestampExcludingRecentMovies(
        db: DatabaseHelper,
        username: String
    ): Long {
        // Collects getLastUpdated for the three tracked types. Zero and negative values are
        // dropped before taking the maximum. Example: live 0, vod 100 and series -1 return 100.
        val timestamps = mutableListOf<Long>()
        
        for (type in listOf("live", "vod", "series")) {
            timestamps.add(db.getLastUpdated(username, type))
        }
        
        return timestamps.filter { it > 0 }.maxOrNull() ?: 0L
    }

}
