/*
 * Talks to a remote panel for this device: it picks a panel base URL, asks the panel for the
 * device's portals and settings keyed by an encoded MAC address, and stores what comes back. Every
 * network call goes through executeWithFallback, which walks the URLs from getPanelUrlCandidates
 * and saves the first one that yields a result as the active URL for the next 24 hours. A reply
 * may arrive in an encrypted envelope, which fetchPanelIndex unwraps before parsePanelJson reads
 * the portals. As side effects, parsing writes filters, branding text, theme, user agent and a
 * TMDB key into the tmdb_config preferences. The companion reads those same preferences without an
 * instance, and the downloaded logo and background live under filesDir in logos and backgrounds.
 */
package com.fenriren.zyon.services

import android.content.Context
import android.util.Base64
import android.util.Log
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.PanelResponse
import com.fenriren.zyon.models.Portal
import com.fenriren.zyon.navigation.BeaconOverlay
import com.fenriren.zyon.navigation.HorizonRegistry
import com.fenriren.zyon.navigation.OrbitTokenGate
import com.fenriren.zyon.network.ServiceClients
import com.fenriren.zyon.network.UserAgentConfig
import com.fenriren.zyon.network.downloadFile
import com.fenriren.zyon.network.fetchPanelIndex
import com.fenriren.zyon.network.registerWithData
import com.fenriren.zyon.network.setUserAgentProvider
import com.fenriren.zyon.utils.DeviceIdentity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import startup.ContextInitializer
import java.io.File
import java.net.URI
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Each instance method reads and writes the shared tmdb_config preferences through context and
 * portal rows through databaseHelper; the companion functions touch the same preferences, so keys
 * must stay in step between the two.
 */
@Suppress("UNUSED_PARAMETER", "unused")
class PanelService(
    internal val context: Context,
    private val databaseHelper: DatabaseHelper
) {

    /**
     * Static helpers need only a Context, so callers can read the stored panel settings without
     * building a PanelService.
     */
    companion object {
        private const val TAG = "PanelService"
        /**
         * Every key below lives in this single preferences file: panel URL state, keyword filters,
         * branding values and the TMDB key.
         */
        private const val PREFS_FILE = "tmdb_config"
        private const val KEY_TMDB_API_KEY = "tmdb_api_key"
        /**
         * Each *_TIMESTAMP key is written in the same edit as its value, in epoch milliseconds.
         */
        private const val KEY_TMDB_KEY_TIMESTAMP = "tmdb_key_timestamp"
        private const val KEY_SPORTS_FILTER = "sports_filter"
        private const val KEY_SPORTS_FILTER_TIMESTAMP = "sports_filter_timestamp"
        private const val KEY_NOVELAS_FILTER = "novelas_filter"
        private const val KEY_NOVELAS_FILTER_TIMESTAMP = "novelas_filter_timestamp"
        private const val KEY_KIDS_FILTER = "kids_filter"
        private const val KEY_KIDS_FILTER_TIMESTAMP = "kids_filter_timestamp"
        private const val KEY_SUPPORT_LINK = "panel_support_link"
        private const val KEY_PAYMENT_LINK = "panel_payment_link"
        private const val KEY_FOOTER_NOTE = "panel_footer_note"
        private const val KEY_LOGIN_MESSAGE = "panel_login_message"
        private const val KEY_HOME_LOGO_NAME = "panel_home_logo_name"
        private const val KEY_HOME_THEME = "panel_home_theme"
        private const val KEY_HOME_BACKGROUND_NAME = "panel_home_background_name"
        private const val KEY_ZAP_CONTACT = "panel_zap_contact"
        /**
         * KEY_ACTIVE_BASE_URL and PANEL_URL_LAST_SUCCESS_KEY are written together in
         * saveActiveBaseUrl and removed together in clearPanelCache.
         */
        private const val KEY_ACTIVE_BASE_URL = "panel_active_base_url"
        private const val KEY_QR_PORTAL_ID = "panel_qr_portal_id"
        private const val PANEL_URL_LAST_SUCCESS_KEY = "panel_url_last_success"
        private const val VERSION_TAG = "ZYON_10"
        /**
         * Default keyword lists, comma separated, used when the panel has sent no filter;
         * splitKeywords trims each entry and drops empty ones.
         */
        private const val KIDS_DEFAULT_KEYWORDS = "anim, desenho, kid, carto, crian, infan, Anim"
        private const val SPORTS_DEFAULT_KEYWORDS = "premiere,premier,dazn,jogo,futebol,sport,conmebol,espn,caze,goat,ufc,combate,apple,fox sports,esportes,bandsports,libertadores,estadu,sulamericana,copa,nba,paramount,max,prime,disney+,pay per,pay-per"
        private const val NOVELAS_DEFAULT_KEYWORDS = "novela, dorama, turca"
        /**
         * Panel id given to the built-in fallback portal and sent as portalId at registration.
         */
        private const val EMBEDDED_PORTAL_ID = "embedded_playmatrix"
        private const val DEFAULT_PORTAL_NAME = "Portal padrão"

        fun getActiveBaseUrl(context: Context): String {
            val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            val stored = prefs.getString(KEY_ACTIVE_BASE_URL, null)
            // A stored URL is reused only while its last success is under 24 hours old:
            // 24*60*60*1000 = 86,400,000 ms, so a URL saved at 10:00 is dropped after 10:00 the
            // next day. After that, the registry's panel URL is returned, or the default portal
            // URL when that is blank.
            val lastSuccess = prefs.getLong(PANEL_URL_LAST_SUCCESS_KEY, 0)
            val oneDayAgo = System.currentTimeMillis() - (24 * 60 * 60 * 1000)
            if (!stored.isNullOrBlank() && lastSuccess > oneDayAgo) return stored
            val panelBase = HorizonRegistry.getPanelBaseUrl(context)
            return if (panelBase.isNotBlank()) panelBase else { HorizonRegistry.getDefaultPortalBaseUrl(context) }
        }

        fun saveActiveBaseUrl(context: Context, url: String) {
            try {
                val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
                // Stamps the time with the URL so getActiveBaseUrl's 24-hour window restarts on
                // every success; failures writing preferences are ignored.
                prefs.edit().putString(KEY_ACTIVE_BASE_URL, url).putLong(PANEL_URL_LAST_SUCCESS_KEY, System.currentTimeMillis()).apply()
            } catch (e: Exception) { }
        }

        fun getPanelUrlCandidates(context: Context): List<String> {
            val active = getActiveBaseUrl(context)
            // Active URL first, then the registry's panel URLs; toSet keeps first-seen order, so
            // with active B and registry [A, B, C] the list is [B, A, C].
            return (listOf(active) + (HorizonRegistry.getAllPanelUrls(context).filter { it != active }))
                .toSet().toList()
        }

        fun getDefaultPanelUrl(context: Context): String = HorizonRegistry.getPanelBaseUrl(context)

        /**
         * Comparison ignores case, so passing the active URL in different case still returns the
         * next candidate; null when only one candidate exists.
         */
        fun getAlternateUrl(context: Context, currentUrl: String): String? =
            getPanelUrlCandidates(context).firstOrNull { !it.equals(currentUrl, ignoreCase = true) }

        fun clearPanelCache(context: Context) {
            try {
                // Removing both keys makes the next getActiveBaseUrl fall back to the registry
                // URLs.
                context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit()
                    .remove(KEY_ACTIVE_BASE_URL).remove(PANEL_URL_LAST_SUCCESS_KEY).apply()
            } catch (e: Exception) { }
        }

        /**
         * Splits on commas and semicolons: "a, b;;c" gives [a, b, c].
         */
        private fun splitKeywords(value: String): List<String> =
            value.split(',', ';').map { it.trim() }.filter { it.isNotEmpty() }

        fun getTmdbApiKey(context: Context): String? {
            // Returns the stored key without the timestamp check that the instance getTmdbApiKey
            // applies.
            return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_TMDB_API_KEY, null)
        }

        fun getSportsFilter(context: Context): String? {
            return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_SPORTS_FILTER, null)
        }

        fun getSportsKeywords(context: Context): List<String> {
            val filter = getSportsFilter(context)
            // A blank stored filter counts as missing, so the built-in list is used instead.
            val resolved = if (filter.isNullOrBlank()) SPORTS_DEFAULT_KEYWORDS else filter
            return splitKeywords(resolved)
        }

        fun getNovelasFilter(context: Context): String? {
            return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_NOVELAS_FILTER, null)
        }

        fun getNovelasKeywords(context: Context): List<String> {
            val filter = getNovelasFilter(context)
            val resolved = if (filter.isNullOrBlank()) NOVELAS_DEFAULT_KEYWORDS else filter
            return splitKeywords(resolved)
        }

        fun getKidsFilter(context: Context): String? {
            return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_KIDS_FILTER, null)
        }

        fun getKidsKeywords(context: Context): List<String> {
            val filter = getKidsFilter(context)
            val resolved = if (filter.isNullOrBlank()) KIDS_DEFAULT_KEYWORDS else filter
            return splitKeywords(resolved)
        }

        fun getSupportLink(context: Context): String? {
            return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_SUPPORT_LINK, null)
        }

        fun getZapText(context: Context): String? {
            return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_ZAP_CONTACT, null)
        }

        fun getPaymentLink(context: Context): String? {
            return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_PAYMENT_LINK, null)
        }

        fun getFooterNote(context: Context): String? {
            return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_FOOTER_NOTE, null)
        }

        fun getLoginMessage(context: Context): String? {
            return context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_LOGIN_MESSAGE, null)
        }

        fun getLogoFile(context: Context): File? {
            val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            val stored = prefs.getString(KEY_HOME_LOGO_NAME, null) ?: return null
            // The name comes from preferences and the file from filesDir/logos; null when no name
            // is stored or the file is no longer on disk.
            val file = File(File(context.filesDir, "logos"), stored)
            return if (file.exists()) file else null
        }

        fun getBackgroundFile(context: Context): File? {
            val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            val stored = prefs.getString(KEY_HOME_BACKGROUND_NAME, null) ?: return null
            // Same lookup as getLogoFile, in filesDir/backgrounds.
            val file = File(File(context.filesDir, "backgrounds"), stored)
            return if (file.exists()) file else null
        }

        fun getProfileType(context: Context): Int {
            val themeValue = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getInt(KEY_HOME_THEME, 1)
            // Accepts 1 to 8, the same range storeHomeTheme enforces; anything else maps to 1,
            // which is also the value when nothing is stored.
            return if (themeValue in 1..8) themeValue else 1
        }

        /**
         * The portal ids to try for the QR images: the one that last worked, the saved portals',
         * then the embedded portal's.
         */
        fun portalIds(context: Context): List<String> {
            val remembered = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_QR_PORTAL_ID, null)
            // A failing database read becomes an empty list, so the embedded id still comes back.
            val saved = runCatching { DatabaseHelper.getInstance(context).loadPortals().map { it.panelId } }.getOrDefault(emptyList())
            // distinct keeps first occurrences, so the remembered id stays first even if a saved
            // portal shares it; blank ids are dropped.
            return (listOfNotNull(remembered) + saved + EMBEDDED_PORTAL_ID).filter { it.isNotBlank() }.distinct()
        }

        fun rememberPortal(context: Context, portalId: String) {
            // The saved id becomes the first entry that portalIds returns.
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(KEY_QR_PORTAL_ID, portalId).apply()
        }
    }

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this call
        // happens before apiClient below is assigned.
        ContextInitializer.initialize(context)
    }

    internal val apiClient = ServiceClients.panelClient
    /**
     * Guards syncPortalsWithPanel so only one sync runs at a time across coroutines on this
     * instance.
     */
    private val syncInProgress = AtomicBoolean(false)

    suspend fun authenticateByMac(): PanelResponse? {
        return withContext(Dispatchers.IO) {
            // The gate check runs on the IO dispatcher before any URL is tried; the reply is
            // fetched and parsed the same way as in checkMacCredentials.
            OrbitTokenGate.enforce(context, OrbitTokenGate.Operation.CREDENTIALS_CHECK)
            executeWithFallback("authenticateByMac") { url -> authenticateWithSingleUrl(url) }
        }
    }

    suspend fun syncPortalsWithPanel(): Boolean {
        OrbitTokenGate.enforce(context, OrbitTokenGate.Operation.PORTAL_SYNC)
        // The gate runs before the in-progress check; a call that finds a sync already running
        // returns true at once, without waiting for that sync or syncing itself.
        if (!syncInProgress.compareAndSet(false, true)) return true
        // The finally block clears the flag on success, failure or cancellation, so a later sync
        // can start.
        return withContext(Dispatchers.IO) {
            try {
                delay(100)
                val panelResponse = checkMacCredentials()
                // If no URL gives a reply, the result is false and stored portals are left
                // untouched; an empty portal list still goes to the database.
                val panelPortals = panelResponse?.portals ?: return@withContext false
                replacePortalsInDatabase(panelPortals, databaseHelper.loadPortals())
            } catch (e: Exception) { false } finally { syncInProgress.set(false) }
        }
    }

    /**
     * The DatabaseHelper is the shared instance that other services still use, so it stays open.
     */
    fun close() {}

    /**
     * The panel's reply for this device, with the panel URL that gave it. The codes saved from
     * earlier replies are not sent: the panel answers by the MAC.
     */
    suspend fun fetchPanelResponse(panelCodes: List<String>): Pair<String?, PanelResponse?> {
        val response = checkMacCredentials()
        // executeWithFallback has just saved the answering URL with a fresh timestamp, so
        // getActiveBaseUrl reads that URL back; the URL is null when no URL answered.
        return Pair(if (response != null) getActiveBaseUrl(context) else null, response)
    }

    fun saveCredentials(credentials: List<PanelCredential>) {
        // Replaces whatever credentials the database held with this list.
        databaseHelper.replacePanelCredentials(credentials)
    }

    /** The home background and logo, each refreshed from the panel when it answers. */
    suspend fun loadBrandingFiles(): Pair<File?, File?> = Pair(fetchBackgroundFile(), fetchLogoFile())

    suspend fun fetchPortalsFromIndex(): List<Portal> {
        return withContext(Dispatchers.IO) {
            OrbitTokenGate.enforce(context, OrbitTokenGate.Operation.PORTAL_FETCH)
            // When every URL fails, the result is the cached portals, else the embedded default
            // portal, else an empty list.
            executeWithFallback("fetchPortalsFromIndex") { url -> fetchPortalsWithSingleUrl(url) } ?: resolvePortalsOrDefault("Falha ao obter portais de todas as URLs")
        }
    }

    fun getCachedPortals(): List<Portal> {
        // Any database error reads as no cached portals.
        return try { databaseHelper.loadPortals() } catch (e: Exception) { emptyList() }
    }

    fun getTmdbApiKey(): String? {
        return try {
            val prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            val apiKey = prefs.getString(KEY_TMDB_API_KEY, null)
            val timestamp = prefs.getLong(KEY_TMDB_KEY_TIMESTAMP, 0)
            // A key counts only if its save time was stored too, which storeTmdbApiKey writes in
            // the same edit.
            if (apiKey != null && timestamp > 0) { Date(timestamp); apiKey } else null
        } catch (e: Exception) { null }
    }

    fun isDatabaseReady(): Boolean {
        // True only when the database reports saved portals; errors read as false.
        return try { databaseHelper.hasSavedPortals() } catch (e: Exception) { false }
    }

    fun hasTmdbApiKey(): Boolean { val key = getTmdbApiKey(); return key != null && key.isNotEmpty() }

    suspend fun fetchBackgroundFile(): File? {
        return withContext(Dispatchers.IO) {
            val storedName = readHomeBackgroundName()
            val targetDir = File(context.filesDir, "backgrounds")
            // The file already on disk is the fallback whenever no URL yields a download or the
            // attempt throws.
            val existing = if (storedName != null) File(targetDir, storedName).let { if (it.exists()) it else null } else null
            try {
                // A successful download also updates the stored name and deletes the other files
                // in backgrounds.
                executeWithFallback("refreshHomeBackground") { baseUrl -> downloadHomeBackgroundWithSingleUrl(baseUrl, targetDir, storedName) } ?: existing
            } catch (e: Exception) { existing }
        }
    }

    suspend fun fetchLogoFile(): File? {
        return withContext(Dispatchers.IO) {
            val currentName = readHomeLogoName()
            val logoDir = File(context.filesDir, "logos")
            // Same fallback as fetchBackgroundFile, for the logos directory.
            val existing = if (currentName != null) File(logoDir, currentName).let { if (it.exists()) it else null } else null
            try {
                executeWithFallback("refreshHomeLogo") { baseUrl -> downloadHomeLogoWithSingleUrl(baseUrl, logoDir, currentName) } ?: existing
            } catch (e: Exception) { existing }
        }
    }

    suspend fun checkMacCredentials(): PanelResponse? {
        return withContext(Dispatchers.IO) {
            // Same request as authenticateByMac; syncPortalsWithPanel and fetchPanelResponse both
            // rely on it.
            OrbitTokenGate.enforce(context, OrbitTokenGate.Operation.CREDENTIALS_CHECK)
            executeWithFallback("checkMacCredentials") { url -> checkCredentialsWithSingleUrl(url) }
        }
    }

    suspend fun registerUserInPanel(username: String, password: String, macAddress: String): Boolean {
        return withContext(Dispatchers.IO) {
            OrbitTokenGate.enforce(context, OrbitTokenGate.Operation.PORTAL_SYNC)
            // takeIf turns a false registration into null so the next URL is tried; false from
            // every URL, or no URL at all, ends as false.
            executeWithFallback("registerUserInPanel") { url -> registerUserWithSingleUrl(url, username, password, macAddress).takeIf { it } } ?: false
        }
    }

    // Tries each panel URL in turn; the first non-null result marks that URL as the active one.
    private suspend fun <T> executeWithFallback(
        operationName: String,
        operation: suspend (String) -> T?
    ): T? {
        // Candidates are read once per call, so a URL saved by another call midway does not
        // reorder this loop.
        val urlCandidates = getPanelUrlCandidates(context)
        var lastException: Exception? = null
        for ((index, baseUrl) in urlCandidates.withIndex()) {
            try {
                val result = operation(baseUrl)
                // A null result moves straight to the next URL; only a thrown exception adds the
                // 200 ms pause, and never after the last candidate.
                if (result != null) {
                    saveActiveBaseUrl(context, baseUrl)
                    return result
                }
                Log.w(TAG, "$operationName: Resultado nulo com URL: $baseUrl")
            } catch (e: Exception) {
                lastException = e
                if (index < urlCandidates.size - 1) { delay(200) }
            }
        }
        // Every candidate failed or returned null; callers supply their own fallback.
        return null
    }

    private fun looksLikeJsonPayload(payload: String): Boolean {
        if (payload.isBlank()) return false
        val trimmed = payload.trim()
        val looksLikeJson = trimmed.startsWith("{") || trimmed.startsWith("[")
        // Rejects payloads that start with '<' or contain "<html" or "imunify" anywhere, ignoring
        // case, even if they begin with '{'. So {"a":1} passes and "{ <html>" fails.
        val looksLikeHtml = trimmed.startsWith("<") ||
            trimmed.lowercase().contains("<html") ||
            trimmed.lowercase().contains("imunify")
        return looksLikeJson && !looksLikeHtml
    }

    internal fun parseLegacyPanelResponse(jsonData: String): PanelResponse? {
        return try {
            val payload = jsonData.trim()
            if (!looksLikeJsonPayload(payload)) return null
            val jsonObject = JSONObject(payload)
            // Filters, branding and user agent are stored before portals are read, so they stick
            // even if a portal entry later makes parsing fail.
            extractSportsFilter(jsonObject)
            extractNovelasFilter(jsonObject)
            extractKidsFilter(jsonObject)
            applyBrandingSettings(jsonObject)
            applyUserAgentFromJson(jsonObject)
            // The account flag comes from an "accounts" count above zero, unlike parsePanelJson,
            // which derives it from the portal list.
            val acc = jsonObject.optInt("accounts", 0)
            // "portals" wins over "urls" when both are present; if neither is present, the list is
            // empty.
            val arr = when {
                jsonObject.has("portals") -> jsonObject.optJSONArray("portals")
                jsonObject.has("urls") -> jsonObject.optJSONArray("urls")
                else -> null
            } ?: JSONArray()
            val list = mutableListOf<Portal>()
            for (i in 0 until arr.length()) {
                // optString leaves a missing id, name or url as an empty string instead of
                // failing; a non-object array element still throws and ends in null.
                val item = arr.getJSONObject(i)
                // Per-portal user agents are passed to UserAgentConfig after the top-level one, in
                // array order.
                val ua = item.optString("user-agent", item.optString("user_agent", ""))
                if (ua.isNotBlank()) UserAgentConfig.setUserAgent(ua, context)
                list.add(Portal(panelId = item.optString("id"), name = item.optString("name"), url = item.optString("url")))
            }
            PanelResponse(list, acc > 0)
        } catch (e: Exception) { null }
    }

    internal fun parsePanelJson(jsonData: String): PanelResponse? {
        return try {
            val payload = jsonData.trim()
            if (payload.isBlank()) return null
            if (!looksLikeJsonPayload(payload)) return null
            val jsonObject = JSONObject(payload)
            val keys = jsonObject.keys().asSequence().toList()
            // A non-empty tmdb_key is stored with its timestamp; this is the only place in the
            // class that writes it.
            if (jsonObject.has("tmdb_key")) {
                val apiKey = jsonObject.getString("tmdb_key")
                if (apiKey.isNotEmpty()) { storeTmdbApiKey(apiKey) }
            }
            extractSportsFilter(jsonObject)
            extractNovelasFilter(jsonObject)
            extractKidsFilter(jsonObject)
            applyBrandingSettings(jsonObject)
            applyUserAgentFromJson(jsonObject)
            val portals = mutableListOf<Portal>()
            // Only "urls" is read here; a reply carrying just "portals" yields no portals and
            // hasAccount false.
            if (jsonObject.has("urls")) {
                val urlsArray = jsonObject.getJSONArray("urls")
                urlsArray.length()
                for (i in 0 until urlsArray.length()) {
                    val portalObject = urlsArray.getJSONObject(i)
                    val ua = portalObject.optString("user-agent", portalObject.optString("user_agent", ""))
                    if (ua.isNotBlank()) UserAgentConfig.setUserAgent(ua, context)
                    // getString makes id, name and url required: one missing field makes the whole
                    // parse return null, after the settings above were already stored.
                    val portal = Portal(
                        panelId = portalObject.getString("id"),
                        name = portalObject.getString("name"),
                        url = portalObject.getString("url")
                    )
                    portals.add(portal)
                }
            }
            // hasAccount is simply whether any portal was listed.
            val hasAccount = portals.isNotEmpty()
            portals.size
            PanelResponse(portals, hasAccount)
        } catch (e: Exception) { null }
    }

    private fun authenticateWithSingleUrl(baseUrl: String): PanelResponse? {
        val macAddress = readMacAddress()
        val encodedMac = encodeMacAddress(macAddress)
        val indexUrl = buildIndexUrl(baseUrl, encodedMac) ?: return null
        val mhsoUrl = buildMhsoUrl(baseUrl) ?: return null
        // Any failure returns null rather than throwing, so executeWithFallback moves on without
        // its 200 ms pause.
        val responseBody = try {
            fetchPanelIndex(indexUrl, mhsoUrl)
        } catch (e: Exception) { return null }
        return parsePanelJson(responseBody)
    }

    /**
     * Same steps as authenticateWithSingleUrl.
     */
    private fun checkCredentialsWithSingleUrl(baseUrl: String): PanelResponse? {
        val macAddress = readMacAddress()
        val encodedMac = encodeMacAddress(macAddress)
        val indexUrl = buildIndexUrl(baseUrl, encodedMac) ?: return null
        val mhsoUrl = buildMhsoUrl(baseUrl) ?: return null
        val responseBody = try {
            fetchPanelIndex(indexUrl, mhsoUrl)
        } catch (e: Exception) { return null }
        return parsePanelJson(responseBody)
    }

    private fun fetchPortalsWithSingleUrl(baseUrl: String): List<Portal>? {
        // An empty portal list is non-null, so it counts as success and stops the URL loop.
        return checkCredentialsWithSingleUrl(baseUrl)?.portals
    }

    private fun downloadHomeBackgroundWithSingleUrl(baseUrl: String, targetDir: File, currentName: String?): File? {
        val endpoint = BeaconOverlay.buildHomeBackgroundEndpoint(context)
        val downloaded = apiClient.downloadFile(joinBaseAndEndpoint(baseUrl, endpoint), targetDir) ?: return null
        // The name is rewritten only when it changed; stale files are then removed, leaving just
        // the downloaded one in the backgrounds directory.
        if (downloaded.name != currentName) { storeHomeBackgroundName(downloaded.name) }
        deleteStaleBackgrounds(downloaded.name)
        return downloaded
    }

    private fun downloadHomeLogoWithSingleUrl(baseUrl: String, logoDir: File, currentName: String?): File? {
        val endpoint = BeaconOverlay.buildHomeLogoEndpoint(context)
        // Mirrors the background download, for the logos directory.
        val downloaded = apiClient.downloadFile(joinBaseAndEndpoint(baseUrl, endpoint), logoDir) ?: return null
        if (downloaded.name != currentName) { storeHomeLogoName(downloaded.name) }
        deleteStaleLogos(downloaded.name)
        return downloaded
    }

    private fun registerUserWithSingleUrl(baseUrl: String, username: String, password: String, macAddress: String): Boolean {
        return try {
            // The payload is built in native code with the embedded portal id, whichever portal
            // the user is on.
            val registrationData = nativeBuildPanelRegistrationData(
                portalId = EMBEDDED_PORTAL_ID,
                username = username,
                password = password,
                macAddress = macAddress
            )
            // Hands the client a function that reads UserAgentConfig, so the agent reflects values
            // set from panel replies.
            apiClient.setUserAgentProvider(::readCurrentUserAgent)
            val endpoint = BeaconOverlay.buildRegisterEndpoint(context)
            val fullUrl = joinBaseAndEndpoint(baseUrl, endpoint)
            val responseBody = apiClient.registerWithData(registrationData, fullUrl)
            // Any non-empty body counts as a successful registration; the body is not parsed.
            responseBody.isNotEmpty()
        } catch (e: Exception) { false }
    }

    private fun fetchPanelIndex(indexUrl: String, mhsoUrl: String): String {
        val body = apiClient.fetchPanelIndex(indexUrl, mhsoUrl)
        // The panel answers in its encrypted envelope {"data": ...}; the parsers read the plain JSON.
        val encrypted = runCatching { JSONObject(body.trim()).has("data") }.getOrDefault(false)
        return if (encrypted) decryptEncryptedPayload(body, VERSION_TAG) else body
    }

    internal fun encodeMacAddress(macAddress: String): String {
        // Falls back to plain Base64 of the UTF-8 text when DeviceIdentity throws: "AB" becomes
        // "QUI=".
        return runCatching { DeviceIdentity.encodeMacAddress(macAddress) }.getOrElse {
            Base64.encodeToString(macAddress.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        }
    }

    /**
     * A fixed value replaces the MAC when the lookup throws, so requests still carry an id.
     */
    internal fun readMacAddress(): String = runCatching { DeviceIdentity.getDeviceMac(context) }.getOrElse { "0000FFFF" }

    internal fun buildIndexUrl(baseUrl: String, encodedMac: String): String? {
        // A blank base or one without a scheme, such as a bare host name, gives null so the caller
        // skips that URL.
        if (baseUrl.isBlank() || !baseUrl.contains("://")) { return null }
        return try { BeaconOverlay.buildIndexUrl(context, baseUrl, encodedMac) } catch (e: Exception) { null }
    }

    internal fun buildMhsoUrl(baseUrl: String): String? {
        if (baseUrl.isBlank() || !baseUrl.contains("://")) { return null }
        return try { BeaconOverlay.buildMhsoUrl(context, baseUrl) } catch (e: Exception) { null }
    }

    /**
     * Saves the key and the time together so the instance getTmdbApiKey accepts it.
     */
    private fun storeTmdbApiKey(apiKey: String) {
        try {
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY_TMDB_API_KEY, apiKey).putLong(KEY_TMDB_KEY_TIMESTAMP, System.currentTimeMillis()).apply()
        } catch (e: Exception) { }
    }

    /**
     * Stored as the raw panel string; the companion's keyword getters split it.
     */
    private fun storeSportsFilter(filter: String) {
        try {
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY_SPORTS_FILTER, filter).putLong(KEY_SPORTS_FILTER_TIMESTAMP, System.currentTimeMillis()).apply()
        } catch (e: Exception) { }
    }

    private fun storeNovelasFilter(filter: String) {
        try {
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY_NOVELAS_FILTER, filter).putLong(KEY_NOVELAS_FILTER_TIMESTAMP, System.currentTimeMillis()).apply()
        } catch (e: Exception) { }
    }

    private fun storeKidsFilter(filter: String) {
        try {
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit()
                .putString(KEY_KIDS_FILTER, filter).putLong(KEY_KIDS_FILTER_TIMESTAMP, System.currentTimeMillis()).apply()
        } catch (e: Exception) { }
    }

    private fun storeSupportLink(link: String) {
        // Trims and ignores empty values, so a blank field never clears an earlier link.
        try { val trimmed = link.trim(); if (trimmed.isEmpty()) return; context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(KEY_SUPPORT_LINK, trimmed).apply() } catch (e: Exception) { }
    }

    private fun storeZapContact(zap: String) {
        try { val trimmed = zap.trim(); if (trimmed.isEmpty()) return; context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(KEY_ZAP_CONTACT, trimmed).apply() } catch (e: Exception) { }
    }

    private fun storePaymentLink(link: String) {
        try { val trimmed = link.trim(); if (trimmed.isEmpty()) return; context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(KEY_PAYMENT_LINK, trimmed).apply() } catch (e: Exception) { }
    }

    private fun storeFooterNote(note: String) {
        try { val trimmed = note.trim(); if (trimmed.isEmpty()) return; context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(KEY_FOOTER_NOTE, trimmed).apply() } catch (e: Exception) { }
    }

    private fun storeLoginMessage(message: String) {
        try { val trimmed = message.trim(); if (trimmed.isEmpty()) return; context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(KEY_LOGIN_MESSAGE, trimmed).apply() } catch (e: Exception) { }
    }

    internal fun storeHomeLogoName(fileName: String) {
        // Not wrapped in try, so a preferences failure here reaches executeWithFallback, which
        // moves on to the next URL.
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(KEY_HOME_LOGO_NAME, fileName).apply()
    }

    internal fun storeHomeBackgroundName(fileName: String) {
        context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putString(KEY_HOME_BACKGROUND_NAME, fileName).apply()
    }

    private fun storeHomeTheme(themeValue: Int) {
        // Out-of-range values are dropped, keeping the stored theme within what getProfileType
        // accepts.
        if (themeValue !in 1..8) return
        try { context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).edit().putInt(KEY_HOME_THEME, themeValue).apply() } catch (e: Exception) { }
    }

    private fun readHomeLogoName(): String? = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_HOME_LOGO_NAME, null)

    private fun readHomeBackgroundName(): String? = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE).getString(KEY_HOME_BACKGROUND_NAME, null)

    private fun replacePortalsInDatabase(panelPortals: List<Portal>, localPortals: List<Portal>): Boolean {
        return try {
            // True unless syncPortals throws.
            val result = databaseHelper.syncPortals(panelPortals)
            result.updated; result.added; result.removed; true
        } catch (e: Exception) { false }
    }

    private fun applyBrandingSettings(jsonObject: JSONObject) {
        // Keys match ignoring case, so "link_suporte" also counts; a missing or blank field leaves
        // the earlier value in place.
        applyMatchingValue(jsonObject, "Link_Suporte") { storeSupportLink(it); }
        applyMatchingValue(jsonObject, "Link_Pagamento") { storePaymentLink(it); }
        applyMatchingValue(jsonObject, "Nota_Rodape") { storeFooterNote(it); }
        applyMatchingValue(jsonObject, "Texto_Login") { storeLoginMessage(it); }
        // Tema must parse as an integer: "3" is stored, while "9" or "x" is ignored.
        applyMatchingValue(jsonObject, "Tema") {
            val themeValue = it.toIntOrNull()
            if (themeValue != null) { storeHomeTheme(themeValue) }
        }
        applyMatchingValue(jsonObject, "Zap") { storeZapContact(it); }
    }

    private fun applyUserAgentFromJson(jsonObject: JSONObject) {
        // "user-agent" wins over "user_agent" when both exist; a blank value means setUserAgent is
        // not called.
        val ua = jsonObject.optString("user-agent", jsonObject.optString("user_agent", ""))
        if (ua.isNotBlank()) { UserAgentConfig.setUserAgent(ua, context) }
    }

    private fun applyMatchingValue(jsonObject: JSONObject, fieldName: String, onValidValue: (String) -> Unit) {
        // When several keys differ only by case, the first one the JSONObject iterates is used.
        val matchingKey = jsonObject.keys().asSequence().firstOrNull { it.equals(fieldName, ignoreCase = true) } ?: return
        val value = jsonObject.optString(matchingKey)
        if (value.isNotBlank()) { onValidValue(value) }
    }

    private fun extractSportsFilter(jsonObject: JSONObject) {
        // Same case-insensitive lookup as applyMatchingValue, storing the value with a timestamp.
        val matchingKey = jsonObject.keys().asSequence().firstOrNull { it.equals("Canais_Esporte", ignoreCase = true) } ?: return
        val sportsFilter = jsonObject.optString(matchingKey)
        if (sportsFilter.isNotBlank()) { storeSportsFilter(sportsFilter); }
    }

    private fun extractNovelasFilter(jsonObject: JSONObject) {
        val matchingKey = jsonObject.keys().asSequence().firstOrNull { it.equals("Series_Novela", ignoreCase = true) } ?: return
        val novelasFilter = jsonObject.optString(matchingKey)
        if (novelasFilter.isNotBlank()) { storeNovelasFilter(novelasFilter); }
    }

    private fun extractKidsFilter(jsonObject: JSONObject) {
        val matchingKey = jsonObject.keys().asSequence().firstOrNull { it.equals("Conteudo_Kids", ignoreCase = true) } ?: return
        val kidsFilter = jsonObject.optString(matchingKey)
        if (kidsFilter.isNotBlank()) { storeKidsFilter(kidsFilter); }
    }

    private fun resolvePortalsOrDefault(reason: String): List<Portal> {
        val cached = getCachedPortals()
        // Order: cached portals, then the built-in default portal, then nothing.
        if (cached.isNotEmpty()) { cached.size; return cached }
        val defaultPortal = buildDefaultPortal()
        if (defaultPortal != null) { defaultPortal.name; defaultPortal.url; return listOf(defaultPortal) }
        return emptyList()
    }

    private fun extractOrigin(url: String): String {
        return try {
            val uri = URI(url); val scheme = uri.scheme; val host = uri.host; val port = uri.port
            "$scheme://$host${if (port != -1) ":$port" else ""}"
        } catch (e: Exception) { "" }
    }

    private fun readCurrentUserAgent(): String = UserAgentConfig.getUserAgent(context)

    internal fun applyUserAgentFromRaw(rawPayload: String?) {
        if (rawPayload.isNullOrBlank()) return
        // Matches "user-agent", "user_agent" or "useragent" in any case and takes the first quoted
        // value, for raw text that may not parse as JSON.
        val regex = Regex("\"user[-_]?agent\"\\s*:\\s*\"([^\"]+)\"", RegexOption.IGNORE_CASE)
        val agent = regex.find(rawPayload)?.groupValues?.getOrNull(1)?.trim()
        if (!agent.isNullOrBlank()) { UserAgentConfig.setUserAgent(agent, context); }
    }

    private fun buildDefaultPortal(): Portal? {
        return try {
            var baseUrl = HorizonRegistry.getDefaultPortalBaseUrl(context).trim()
            if (baseUrl.isBlank()) return null
            // A trailing slash is added so endpoint paths can be appended directly; the portal
            // gets EMBEDDED_PORTAL_ID, which portalIds also lists last.
            if (!baseUrl.endsWith("/")) baseUrl = "$baseUrl/"
            val name = HorizonRegistry.getDefaultPortalName(context).takeIf { it.isNotBlank() } ?: DEFAULT_PORTAL_NAME
            Portal(panelId = EMBEDDED_PORTAL_ID, name = name, url = baseUrl)
        } catch (e: Exception) { null }
    }

    /**
     * Resolves against the active URL at call time, so it follows whichever URL
     * executeWithFallback last saved.
     */
    private fun buildEndpointUrl(endpoint: String): String = joinBaseAndEndpoint(getPanelBaseUrl(), endpoint)

    /**
     * Compares only name and url; panelId is not compared.
     */
    private fun portalsDiffer(panelPortal: Portal, localPortal: Portal): Boolean = panelPortal.name != localPortal.name || panelPortal.url != localPortal.url

    internal fun deleteStaleLogos(currentName: String) {
        val logoDir = File(context.filesDir, "logos")
        if (!logoDir.exists()) return
        // Deletes every file except currentName, so call it only after the new logo is on disk
        // under that name.
        logoDir.listFiles()?.forEach { it -> if (it.name != currentName) { it.delete() } }
    }

    internal fun deleteStaleBackgrounds(currentName: String) {
        val backgroundDir = File(context.filesDir, "backgrounds")
        if (!backgroundDir.exists()) return
        // Same rule as deleteStaleLogos, for the backgrounds directory.
        backgroundDir.listFiles()?.forEach { it -> if (it.name != currentName) { it.delete() } }
    }

    internal fun joinBaseAndEndpoint(baseUrl: String, endpoint: String): String {
        val baseWithSlash = if (!baseUrl.endsWith("/")) "$baseUrl/" else baseUrl
        return baseWithSlash + endpoint
    }

    private fun getPanelBaseUrl(): String {
        val active = getActiveBaseUrl(context)
        // Same slash rule as joinBaseAndEndpoint, applied to the active URL.
        return if (!active.endsWith("/")) "$active/" else active
    }

    private fun parseCredentialsFromUrl(url: String): Pair<String, String>? {
        return try {
            val query = URI(url).query ?: return null
            // limit = 2 keeps '=' inside a value, so "password=a=b" gives "a=b"; a bare "flag"
            // maps to "", and for repeated names associate keeps the last.
            val params = query.split("&").associate { param -> val pair = param.split("=", limit = 2); if (pair.size == 2) pair[0] to pair[1] else pair[0] to "" }
            val username = params["username"] ?: return null
            val password = params["password"] ?: return null
            // Both values must be non-empty, or the result is null.
            if (username.isNotEmpty() && password.isNotEmpty()) Pair(username, password) else null
        } catch (e: Exception) { null }
    }

    internal fun decryptEncryptedPayload(encryptedData: String, key: String): String {
        return try {
            encryptedData.take(100)
            val jsonObject = JSONObject(encryptedData)
            // The reply must be a JSON object whose "data" is Base64; any parse or decode error
            // ends in the catch and returns "".
            val base64Data = jsonObject.getString("data")
            base64Data.take(50)
            val decodedData = String(Base64.decode(base64Data, Base64.DEFAULT), Charsets.UTF_8)
            // Decoded payload is "<ciphertext>!<split position>"; each half is decrypted with its own key
            val parts = decodedData.split("!")
            // Exactly one '!' is required; none or several give "".
            if (parts.size != 2) { parts.size; return "" }
            // An unreadable split position becomes 0, so all of the ciphertext goes to the second
            // key.
            val encryptedContent = parts[0]; val splitPosition = parts[1].toIntOrNull() ?: 0
            encryptedContent.length
            val key1 = HorizonRegistry.getDecryptKey1(context)
            val key2 = HorizonRegistry.getDecryptKey2(context)
            // Position 24 with 64 characters sends characters 0-23 to key1 and 24-63 to key2; a
            // position past the end throws and returns "".
            val part1 = encryptedContent.substring(0, splitPosition); val part2 = encryptedContent.substring(splitPosition)
            part1.length; part2.length
            val decrypted1 = decryptAes(part1, key1); val decrypted2 = decryptAes(part2, key2)
            decrypted1.length; decrypted2.length
            // The two plain texts are joined in order to rebuild the JSON the parsers read.
            val finalResult = decrypted1 + decrypted2
            finalResult.length
            finalResult.take(100)
            finalResult.isBlank()
            finalResult
        } catch (e: Exception) { e.message; "" }
    }

    private fun decryptAes(encryptedData: String, key: String): String {
        return try {
            encryptedData.substring(0, minOf(20, encryptedData.length))
            // ECB with PKCS5 padding; the key's UTF-8 bytes must be 16, 24 or 32 long, or init
            // throws and "" comes back.
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
            cipher.init(Cipher.DECRYPT_MODE, secretKey)
            val encrypted = Base64.decode(encryptedData, Base64.DEFAULT)
            encrypted.joinToString("") { "%02x".format(it) }
            // Ciphertext must be whole 16-byte blocks: 32 bytes pass, while 20 or 0 return ""
            // without decrypting.
            if (encrypted.size < 16 || encrypted.size % 16 != 0) { return "" }
            val decryptedBytes = cipher.doFinal(encrypted)
            val decryptedText = String(decryptedBytes, Charsets.UTF_8)
            // NUL characters are stripped and the text is trimmed before returning.
            val cleanedText = decryptedText.replace("\u0000", "")
            val result = cleanedText.trim()
            decryptedText.replace("\u0000", "[NULL]")
            result.take(50)
            result.length
            return result
        } catch (e: Exception) { e.message; "" }
    }

    /**
     * Rows saved through saveCredentials; message, status and expDate default to "", "active" and
     * "N/A" when not given.
     */
    data class PanelCredential(
        val username: String,
        val password: String,
        val serverUrl: String,
        val portalId: String,
        val message: String = "",
        val status: String = "active",
        val expDate: String = "N/A"
    )

    /**
     * Implemented in native code through JNI; its string is posted unchanged by registerWithData.
     */
    external fun nativeBuildPanelRegistrationData(portalId: String, username: String, password: String, macAddress: String): String

}
