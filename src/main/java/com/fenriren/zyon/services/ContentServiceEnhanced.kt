package com.fenriren.zyon.services

import android.content.Context
import android.util.Log
import android.widget.Toast
import com.fenriren.zyon.database.DatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ContentServiceEnhanced(private val context: Context) {

    companion object {
        private const val TAG = "ContentServiceEnhanced"
    }

    private val contentService: ContentService
    private val database: DatabaseHelper

    init {
        // ModuleInitializer runs first, so it has already run when ContentService and the
        // DatabaseHelper instance are created.
        ModuleInitializer.initialize(context)
        contentService = ContentService(context)
        database = DatabaseHelper.getInstance(context)
    }

    /**
     * Sincroniza com cache inteligente.
     *
     * 1. Verifica se o cache ainda é válido (evita requisições desnecessárias)
     * 2. Repete a sincronização em caso de falha, aguardando 2 segundos entre tentativas
     * 3. Mostra uma mensagem ao usuário quando todas as tentativas falham
     *
     * @param serverUrl URL base do servidor
     * @param username Nome do usuário
     * @param password Senha do usuário
     * @param forceRefresh Se true, ignora a validação de cache e força atualização
     * @param maxRetries Número máximo de novas tentativas em caso de falha
     * @return ContentResult com status da operação
     */
    suspend fun syncWithSmartCache(
        serverUrl: String,
        username: String,
        password: String,
        forceRefresh: Boolean = false,
        maxRetries: Int = 2
    ): ContentService.ContentResult = withContext(Dispatchers.IO) {
        // Verifica se podemos usar o cache primeiro (muito mais leve que tentar sincronizar)
        if (!forceRefresh) {
            val cacheValidation = checkCacheValidity(username)
            if (cacheValidation.isValid) {
                // A valid cache skips the network entirely. The result carries no error message
                // and reports success even though nothing was fetched.
                return@withContext ContentService.ContentResult(true)
            }
        }

        // Tenta sincronizar com o servidor, usando o ContentService como base
        var attempts = 0
        var lastError: String? = null

        // With the default maxRetries of 2, the loop makes up to 3 fetch calls in total: the first
        // try plus two retries.
        while (attempts <= maxRetries) {
            try {
                val result = contentService.syncContent(serverUrl, username, password)
                if (result.success) {
                    return@withContext result
                }
                lastError = result.errorMessage
            } catch (e: Exception) {
                // lastError keeps only the most recent failure. It can be null if the exception
                // has no message, and then "null" appears in the texts below.
                lastError = e.message
            }

            // Incrementa tentativas e aguarda 2 segundos antes da próxima
            attempts++
            if (attempts <= maxRetries) {
                // The wait only happens when another attempt follows, so the last failure returns
                // without a 2-second delay. Two retries add up to 4 seconds of waiting.
                delay(2000)
            }
        }

        // Se chegou aqui, todas as tentativas falharam
        withContext(Dispatchers.Main) {
            // The Toast is shown from Dispatchers.Main because it must be created on a thread with
            // a Looper. The IO dispatcher's threads have none.
            Toast.makeText(
                context,
                "Erro após ${maxRetries + 1} tentativas: $lastError",
                Toast.LENGTH_LONG
            ).show()
        }

        ContentService.ContentResult(false,
            "Falha após ${maxRetries + 1} tentativas: $lastError")
    }

    /**
     * Verifica se o cache atual ainda é válido
     */
    private fun checkCacheValidity(username: String): CacheValidationResult {
        // Verifica se temos dados em cache para todas as categorias
        val hasLiveCategories = database.hasCategoryItems(username, "live")
        val hasMovies = database.hasCategoryItems(username, "vod")
        val hasSeries = database.hasCategoryItems(username, "series")

        // With no cached rows in any of the three categories, the check stops here and never asks
        // for update times.
        if (!hasLiveCategories && !hasMovies && !hasSeries) {
            return CacheValidationResult(false, "Sem dados em cache")
        }

        // Verifica o timestamp de atualização (categorias sem cache entram como 0)
        val oldestUpdateTime = nativeSelectOldestTimestamp(
            if (hasLiveCategories) database.getLastUpdated(username, "live") else 0L,
            if (hasMovies) database.getLastUpdated(username, "vod") else 0L,
            if (hasSeries) database.getLastUpdated(username, "series") else 0L
        )

        // Verifica se o cache expirou
        if (CacheConfig.isCacheExpired(oldestUpdateTime)) {
            return CacheValidationResult(false, "Cache expirado", oldestUpdateTime)
        }

        // Se chegou aqui, o cache é válido
        val timeRemaining = CacheConfig.getTimeUntilExpiration(oldestUpdateTime)
        return CacheValidationResult(
            true,
            "Cache válido",
            oldestUpdateTime,
            timeRemaining,
            CacheConfig.formatRemainingTime(timeRemaining)
        )
    }

    /**
     * Resultado da verificação de validade do cache
     */
    data class CacheValidationResult(
        val isValid: Boolean,
        val reason: String,
        val lastUpdateTimestamp: Long = 0,
        val timeRemaining: Long = 0,
        val timeRemainingFormatted: String = ""
    )

    /**
     * Limpa todo o cache para um usuário específico
     */
    suspend fun clearCache(username: String) {
        withContext(Dispatchers.IO) {
            // All of this user's data is removed, so the next syncWithSmartCache call finds no
            // cache and always fetches.
            database.clearUserData(username)
            Log.d(TAG, "Cache limpo para $username")
        }
    }

    /**
     * Obtém informações sobre o estado atual do cache
     */
    fun getCacheInfo(username: String): CacheInfo {
        // Verifica se temos dados para cada categoria
        val hasLiveCache = database.hasCategoryItems(username, "live")
        val hasVodCache = database.hasCategoryItems(username, "vod")
        val hasSeriesCache = database.hasCategoryItems(username, "series")

        // Pega o timestamp mais antigo
        val oldestUpdateTime = nativeSelectOldestTimestamp(
            if (hasLiveCache) database.getLastUpdated(username, "live") else 0L,
            if (hasVodCache) database.getLastUpdated(username, "vod") else 0L,
            if (hasSeriesCache) database.getLastUpdated(username, "series") else 0L
        )

        val isExpired = CacheConfig.isCacheExpired(oldestUpdateTime)
        // An expired cache reports 0 remaining, so the formatted text describes zero time left.
        val timeRemaining = if (!isExpired) CacheConfig.getTimeUntilExpiration(oldestUpdateTime) else 0L

        return CacheInfo(
            hasLiveCache,
            hasVodCache,
            hasSeriesCache,
            oldestUpdateTime,
            isExpired,
            timeRemaining,
            CacheConfig.formatRemainingTime(timeRemaining)
        )
    }

    /**
     * This needs its native implementation loaded before the first call. Otherwise the JVM throws
     * UnsatisfiedLinkError.
     */
    private external fun nativeSelectOldestTimestamp(liveTimestamp: Long, vodTimestamp: Long, seriesTimestamp: Long): Long

    /**
     * Informações sobre o estado do cache
     */
    data class CacheInfo(
        val hasLiveCache: Boolean,
        val hasVodCache: Boolean,
        val hasSeriesCache: Boolean,
        val lastUpdateTimestamp: Long,
        val isCacheExpired: Boolean,
        val timeRemaining: Long,
        val timeRemainingFormatted: String
    )
}
