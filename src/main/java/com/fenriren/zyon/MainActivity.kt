/*
 * Startup screen that first runs install and device checks, then opens the local database and
 * builds the auth and panel services from it. In the normal path it syncs panel credentials,
 * applies branding, picks the first saved account that validates, syncs its content and opens the
 * home screen. Failures lead to the login or playlist screen instead. In manual-sync mode it
 * refreshes the content of the selected account and finishes with a success or cancelled result.
 * One-shot flags read from the launch intent change this path and are cleared after use.
 * StreamState callbacks drive three step flags and a progress bar on the UI thread.
 */
package com.fenriren.zyon

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.navigation.SignalTelemetryGuard
import com.fenriren.zyon.services.AuthService
import com.fenriren.zyon.services.AuthStore
import com.fenriren.zyon.services.ContentService
import com.fenriren.zyon.services.PanelAssetCache
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.services.StreamState
import com.fenriren.zyon.utils.BackgroundManager
import com.fenriren.zyon.utils.CoverImageLoader
import com.fenriren.zyon.utils.WindowHelper
import com.fenriren.zyon.utils.launchGuarded
import integrity.StartupChecks
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.math.roundToInt

class MainActivity : AppCompatActivity() {

    companion object {
        /**
         * The EXTRA constants on this line and the next two and last three lines are read from the
         * launch intent in onCreate.
         */
        const val EXTRA_MANUAL_FULL_SYNC = "extra_manual_full_sync"
        const val EXTRA_FORCE_FULL_REFRESH = "extra_force_full_refresh"
        /**
         * This key and the next one are written into the result Intent, never read, so a caller of
         * a manual sync can show the outcome.
         */
        const val EXTRA_SYNC_SUCCESS = "extra_sync_success"
        const val EXTRA_SYNC_MESSAGE = "extra_sync_message"
        const val EXTRA_FORCE_PROGRESS_VISUAL = "extra_force_progress_visual"
        const val EXTRA_SKIP_AUTH_VALIDATION = "extra_skip_auth_validation"
        const val EXTRA_SKIP_CREDENTIAL_SYNC = "extra_skip_credential_sync"
    }

    /**
     * Assigned only in initDatabase, so any use before that completes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var authService: AuthService

    /**
     * Set together with authService in initDatabase; applyPanelBranding checks isInitialized
     * because the sequence can reach it without a database.
     */
    internal lateinit var panelService: PanelService
    private lateinit var progressSpinner: ProgressBar
    private lateinit var progressBar: ProgressBar
    private lateinit var progressContainer: View
    private lateinit var progressTitle: TextView
    private lateinit var progressIconLive: ImageView
    private lateinit var progressIconVod: ImageView
    private lateinit var progressIconSeries: ImageView
    private lateinit var progressStepLive: TextView
    private lateinit var progressStepVod: TextView
    private lateinit var progressStepSeries: TextView
    /**
     * Step flags counted by updateProgressBar; they are written only inside runOnUiThread blocks,
     * so reads and writes stay on the main thread.
     */
    private var liveDone = false
    private var vodDone = false
    private var seriesDone = false
    /**
     * These five flags default to false and are overwritten once in onCreate from the intent
     * extras.
     */
    private var manualFullSync = false
    private var forceFullRefresh = false
    private var forceProgressVisual = false
    private var skipAuthValidation = false
    private var skipCredentialSync = false

    /**
     * Lets only one syncPanelCredentials run at a time; a call that finds it already set returns
     * CACHE_FALLBACK without fetching.
     */
    private val syncRunning = AtomicBoolean(false)
    private val credentialsBusy = AtomicBoolean(false)

    /**
     * Passed as onError to launchGuarded, so an uncaught failure in the startup coroutine goes
     * through showToast and ends in the login screen or a cancelled result.
     */
    private val errorHandler: (Throwable) -> Unit = {
        showToast("Falha temporária ao preparar o aplicativo. Tente novamente.")
    }
    /**
     * ARGB hex: white at about half opacity, used for steps that have not run yet.
     */
    private val pendingColor = Color.parseColor("#80FFFFFF")
    private val doneColor = Color.WHITE
    /**
     * The JVM getter name differs from the explicit getActiveColor() below, which would otherwise
     * clash. The lazy value resolves the colour on first use, after the activity has a context.
     */
    @get:JvmName("activeColorValue")
    private val activeColor: Int by lazy { ContextCompat.getColor(this, R.color.progressActive) }

    // Native helpers that split a portal URL into its credentials and base server URL.
    private external fun nativeExtractCredentials(url: String): Array<String>?
    private external fun nativeGetBaseServerUrl(url: String): String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When a check fails, the method returns before the layout is set. showToast then opens
        // the login screen, because manualFullSync is still false and progressBar is not yet
        // initialized.
        if (!checkIntegrity()) return
        setupWindow()
        setContentView(R.layout.activityMain)
        com.fenriren.zyon.utils.BackgroundManager.setActivityBackground(this)
        com.fenriren.zyon.utils.CoverImageLoader.loadImage(findViewById<ImageView>(R.id.coverImage), this)
        launchBackgroundJob()
        // bindViews calls resetProgressUi before the extras below are read, so forceProgressVisual
        // is still false at this point. It takes effect only in the reset that runInitialSequence
        // does later.
        bindViews()

        // A missing intent or extra yields false for each flag.
        manualFullSync = intent?.getBooleanExtra(EXTRA_MANUAL_FULL_SYNC, false) ?: false
        forceFullRefresh = intent?.getBooleanExtra(EXTRA_FORCE_FULL_REFRESH, false) ?: false
        forceProgressVisual = intent?.getBooleanExtra(EXTRA_FORCE_PROGRESS_VISUAL, false) ?: false
        skipAuthValidation = intent?.getBooleanExtra(EXTRA_SKIP_AUTH_VALIDATION, false) ?: false
        skipCredentialSync = intent?.getBooleanExtra(EXTRA_SKIP_CREDENTIAL_SYNC, false) ?: false
        // All further startup work runs in this guarded coroutine on lifecycleScope.
        launchSafely { onCreateCoroutine() }
    }

    /**
     * Marks the database as closed so closeDatabase does its work at most once.
     */
    @Volatile private var closed = false

    override fun onDestroy() {
        super.onDestroy()
        // Coroutines are cancelled before the database is closed.
        cancelCoroutines("destroy")
        closeDatabase("onDestroy")
    }

    private fun setupWindow() {
        WindowHelper.hideSystemBars(window)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun launchBackgroundJob() {
        // The preload runs off the main thread and is bound to the activity lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            BackgroundManager.preload(this@MainActivity)
        }
    }

    private fun checkIntegrity(): Boolean {
        // runCatching catches every Throwable from the three checks, so any failure becomes a
        // toast and a false result.
        return runCatching {
            StartupChecks.verifyInstall(this)
            StartupChecks.verifyDevice(this)
            SignalTelemetryGuard.verify(this)
            true
        }.getOrElse {
            showToast("Erro interno ao iniciar o aplicativo.")
            false
        }
    }

    /**
     * Returns the first two entries of the native result only when both are non-empty. For
     * example, ["", "pw"] or a one-element array gives null. Any Throwable, including a failure of
     * the native call itself, also gives null.
     */
    private fun parseCredentials(url: String): Pair<String, String>? {
        return try {
            val creds = nativeExtractCredentials(url) ?: return null
            if (creds.size >= 2 && creds[0].isNotEmpty() && creds[1].isNotEmpty()) {
                Pair(creds[0], creds[1])
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Falls back to the unchanged input URL if the native call throws.
     */
    private fun normalizeServerUrl(url: String): String {
        return try {
            nativeGetBaseServerUrl(url)
        } catch (e: Throwable) {
            url
        }
    }

    private fun getActiveColor(): Int = activeColor

    private fun bindViews() {
        progressSpinner = findViewById(R.id.progressSpinner)
        progressBar = findViewById(R.id.progressBar)
        progressContainer = findViewById(R.id.progressContainer)
        progressTitle = findViewById(R.id.progressTitle)
        progressIconLive = findViewById(R.id.progressIconLive)
        progressIconVod = findViewById(R.id.progressIconVod)
        progressIconSeries = findViewById(R.id.progressIconSeries)
        progressStepLive = findViewById(R.id.progressStepLive)
        progressStepVod = findViewById(R.id.progressStepVod)
        progressStepSeries = findViewById(R.id.progressStepSeries)
        resetProgressUi()
    }

    internal lateinit var databaseHelper: DatabaseHelper

    /**
     * The database is obtained on IO, then the field and both services are built from it. A
     * failure shows a toast, which leads to login or a cancelled result, and returns false.
     */
    private suspend fun initDatabase(): Boolean = try {
        val db = withContext(Dispatchers.IO) { DatabaseHelper.getInstance(this@MainActivity) }
        databaseHelper = db
        panelService = PanelService(this, db)
        authService = AuthService(this, db)
        true
    } catch (_: Throwable) {
        showToast("Não foi possível acessar os dados locais. Verifique o armazenamento e tente novamente.")
        false
    }

    /**
     * Shows the spinner, hides the step container and bar, and clears all three step flags.
     * updateProgressBar therefore sets the bar to 0. forceProgressVisual shows the container at
     * once and is cleared, so it applies to a single reset.
     */
    internal fun resetProgressUi() {
        runOnUiThread {
            progressSpinner.visibility = View.VISIBLE
            progressContainer.visibility = View.GONE
            progressBar.visibility = View.GONE
            progressBar.isIndeterminate = false
            progressBar.progress = 0
            progressTitle.visibility = View.VISIBLE
            liveDone = false
            vodDone = false
            seriesDone = false
            setStepPending(progressIconLive, progressStepLive, getString(R.string.stepLive))
            setStepPending(progressIconVod, progressStepVod, getString(R.string.stepVod))
            setStepPending(progressIconSeries, progressStepSeries, getString(R.string.stepSeries))
            updateProgressBar()
            if (forceProgressVisual) {
                showProgressContainer()
                forceProgressVisual = false
            }
        }
    }

    /**
     * Marks all steps as finished and hides the bar and spinner. The step container keeps whatever
     * visibility it had.
     */
    private fun completeProgressUi() {
        runOnUiThread {
            liveDone = true
            vodDone = true
            seriesDone = true
            setStepActive(progressIconLive, progressStepLive, getString(R.string.stepLive))
            setStepActive(progressIconVod, progressStepVod, getString(R.string.stepVod))
            setStepActive(progressIconSeries, progressStepSeries, getString(R.string.stepSeries))
            progressBar.progress = progressBar.max
            progressBar.visibility = View.GONE
            progressSpinner.visibility = View.GONE
        }
    }

    private fun clearLegacyState() {}

    private fun clearPendingState() {}

    /**
     * Only the label changes here. The icon keeps its previous tint.
     */
    private fun setStepActive(icon: android.widget.ImageView, view: TextView, baseText: String) {
        view.text = baseText
        view.setTextColor(getActiveColor())
    }

    private fun setStepDone(icon: ImageView, view: TextView, baseText: String) {
        view.text = baseText
        view.setTextColor(doneColor)
        tintIcon(icon, doneColor)
    }

    private fun setStepPending(icon: ImageView, view: TextView, baseText: String) {
        view.text = baseText
        view.setTextColor(pendingColor)
        tintIcon(icon, pendingColor)
    }

    private fun tintIcon(icon: ImageView, color: Int) {
        icon.imageTintList = ColorStateList.valueOf(color)
        icon.setColorFilter(color)
    }

    /**
     * The bar shows the share of finished steps. For example, with two flags true and max 100, the
     * value is 2/3 × 100 = 66.67, rounded to 67.
     */
    private fun updateProgressBar() {
        val completed = listOf(
            liveDone, vodDone, seriesDone
        ).count { it }
        val ratio = completed / 3f
        progressBar.progress = (ratio * progressBar.max).roundToInt()
    }

    /**
     * Called from the sync services' step callback, possibly off the main thread, so all view and
     * flag changes are posted to the UI thread.
     */
    private fun postStepUpdate(step: StreamState) {
        runOnUiThread {
            var started = false
            when (step) {
                is StreamState.LiveState -> started = step.isStarted
                is StreamState.VodState -> started = step.isStarted
                is StreamState.SeriesState -> started = step.isStarted
            }
            // The first step that reports isStarted swaps the spinner for the step container.
            // Later updates leave visibility alone.
            if (started && progressContainer.visibility != View.VISIBLE) {
                showProgressContainer()
            }

            // A state with isStarted false sets its flag and gets the setStepActive styling. A
            // state with isStarted true clears its flag and gets the setStepDone styling. The bar
            // is then recounted.
            when (step) {
                is StreamState.LiveState -> if (!step.isStarted) {
                    liveDone = true
                    setStepActive(progressIconLive, progressStepLive, getString(R.string.stepLive))
                } else {
                    liveDone = false
                    setStepDone(progressIconLive, progressStepLive, getString(R.string.stepLive))
                }
                is StreamState.VodState -> if (!step.isStarted) {
                    vodDone = true
                    setStepActive(progressIconVod, progressStepVod, getString(R.string.stepVod))
                } else {
                    vodDone = false
                    setStepDone(progressIconVod, progressStepVod, getString(R.string.stepVod))
                }
                is StreamState.SeriesState -> if (!step.isStarted) {
                    seriesDone = true
                    setStepActive(progressIconSeries, progressStepSeries, getString(R.string.stepSeries))
                } else {
                    seriesDone = false
                    setStepDone(progressIconSeries, progressStepSeries, getString(R.string.stepSeries))
                }
            }
            updateProgressBar()
        }
    }

    /**
     * Touches views directly, so it must run on the UI thread; both callers do so inside
     * runOnUiThread.
     */
    private fun showProgressContainer() {
        progressSpinner.visibility = View.GONE
        progressContainer.visibility = View.VISIBLE
        progressBar.visibility = View.VISIBLE
    }

    private fun showErrorDialog(message: String) {
        runOnUiThread {
            // No dialog is built for an activity that is already finishing.
            if (isFinishing) return@runOnUiThread
            // The dialog cannot be dismissed; its OK button finishes the activity.
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.errorDialogTitle))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    finish()
                }
                .show()
        }
    }

    /**
     * Serves as the common failure exit. In manual-sync mode it returns RESULT_CANCELED with the
     * message and finishes. Otherwise it completes the progress UI and opens the login screen.
     */
    private fun showToast(message: String) {
        runOnUiThread {
            if (isFinishing) return@runOnUiThread
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            if (manualFullSync) {
                val result = Intent().apply {
                    putExtra(EXTRA_SYNC_SUCCESS, false)
                    putExtra(EXTRA_SYNC_MESSAGE, message)
                }
                setResult(RESULT_CANCELED, result)
                finish()
                return@runOnUiThread
            }
            // The guard is needed because checkIntegrity can call this before bindViews has run.
            if (::progressBar.isInitialized) completeProgressUi()
            openLogin()
        }
    }

    private fun cancelCoroutines(origin: String) {
        try {
            // Cancels every job in lifecycleScope with a named cause. Any exception from the
            // cancel is swallowed.
            lifecycleScope.coroutineContext.cancel(CancellationException("MainActivity-$origin"))
        } catch (_: Exception) {
        }
    }

    private fun closeDatabase(origin: String) {
        // Nothing happens if the database was never opened or was already closed.
        if (closed) return
        if (!::databaseHelper.isInitialized) return
        try {
            databaseHelper.closeQuietly()
            databaseHelper.close()
            // The flag is set only after both close calls succeed, so a failed close can be
            // retried on a later call.
            closed = true
        } catch (_: Exception) {
        }
    }

    private fun launchSafely(block: suspend CoroutineScope.() -> Unit): Job =
        launchGuarded("MainActivity", onError = errorHandler, block = block)

    /**
     * The steps run in this order: reset the UI, handle credentials, apply branding, preload
     * assets, resolve the account, then open home on success. Other outcomes navigate inside
     * resolveAuth or showToast. CancellationException is rethrown so cancellation propagates; any
     * other exception leaves the screen as it is.
     */
    private suspend fun runInitialSequence() {
        withContext(Dispatchers.Main) { resetProgressUi() }
        try {
            // The flag is cleared before use. In this mode no panel fetch is done; the code only
            // checks that a selected account exists.
            if (skipCredentialSync) {
                skipCredentialSync = false
                val saved = withContext(Dispatchers.IO) { databaseHelper.getLastSelectedAuth() }
                if (saved == null) {
                    withContext(Dispatchers.Main) { openLogin() }
                    return
                }
            } else {
                val syncResult = syncPanelCredentials()
                // SUCCESS and CACHE_FALLBACK both continue with the saved accounts.
                if (syncResult == CredentialSyncResult.NO_CREDENTIALS) {
                    withContext(Dispatchers.Main) { openLogin() }
                    return
                }
            }
            applyPanelBranding()
            preloadPanelAssets()
            val authResult = resolveAuth()
            if (authResult != null && authResult.success) {
                withContext(Dispatchers.Main) { openHome() }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }

    // Fetches the panel portals and stores the credentials found in their URLs.
    private suspend fun syncPanelCredentials(): CredentialSyncResult {
        try {
            if (!syncRunning.compareAndSet(false, true)) {
                return CredentialSyncResult.CACHE_FALLBACK
            }
            try {
                // The panel ids of the locally stored portals are sent with the fetch. The first
                // component of the response pair is ignored.
                val panelCodes = withContext(Dispatchers.IO) { databaseHelper.loadPortals().map { it.panelId } }
                val (_, response) = coroutineScope { panelService.fetchPanelResponse(panelCodes) }
                // Without a response, the result depends only on whether any saved accounts exist.
                if (response == null) {
                    val cached = withContext(Dispatchers.IO) { databaseHelper.loadSavedAuths() }
                    return if (cached.isNotEmpty()) {
                        CredentialSyncResult.CACHE_FALLBACK
                    } else {
                        CredentialSyncResult.NO_CREDENTIALS
                    }
                }
                val credentials = ArrayList<PanelService.PanelCredential>()
                for (portal in response.portals) {
                    // A portal whose URL yields no username and password is skipped.
                    val creds = parseCredentials(portal.url)
                    if (creds != null && creds.first.isNotEmpty() && creds.second.isNotEmpty()) {
                        credentials.add(
                            PanelService.PanelCredential(
                                creds.first, creds.second, normalizeServerUrl(portal.url),
                                portal.panelId, "Credencial do painel web", "active", "N/A"
                            )
                        )
                    }
                }
                // An empty list is not saved, so the accounts that the user added stay.
                if (credentials.isEmpty()) {
                    val cached = withContext(Dispatchers.IO) { databaseHelper.loadSavedAuths() }
                    return if (cached.isNotEmpty()) CredentialSyncResult.CACHE_FALLBACK else CredentialSyncResult.NO_CREDENTIALS
                }
                // Saved on IO only when at least one credential was parsed.
                withContext(Dispatchers.IO) { panelService.saveCredentials(credentials) }
                return CredentialSyncResult.SUCCESS
            } catch (_: Exception) {
            }
            val cached = withContext(Dispatchers.IO) { databaseHelper.loadSavedAuths() }
            return if (cached.isEmpty()) {
                CredentialSyncResult.NO_CREDENTIALS
            } else {
                CredentialSyncResult.CACHE_FALLBACK
            }
        } finally {
            syncRunning.set(false)
        }
    }

    /**
     * Branding is skipped when initDatabase has not built the panel service.
     */
    private suspend fun applyPanelBranding() {
        if (!::panelService.isInitialized) return
        try {
            // The logo and background are fetched here and then applied on the main thread.
            val (logo, background) = refreshHomeAssetsCoroutine()
            withContext(Dispatchers.Main) {
                applyHomeAssets(logo, background)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (_: Exception) {
        }
    }

    private suspend fun preloadPanelAssets() {
        try {
            // A preload failure is ignored; startup continues without the assets.
            PanelAssetCache.preload(this)
        } catch (_: Exception) {
        }
    }

    // Picks the first saved credential that validates, stores it and syncs its content.
    private suspend fun resolveAuth(): AuthService.AuthResult? {
        try {
            val current = withContext(Dispatchers.IO) { databaseHelper.getLastSelectedAuth() }
            // AuthStore gets the stored selection, possibly null, before any validation. It is
            // replaced further down once an account is chosen.
            AuthStore.setAuth(current)
            // The candidates are the current account first, then every other saved account without
            // duplicating its id. The list is only checked for emptiness.
            val candidates = ArrayList<SavedAuth>()
            if (current != null) {
                candidates.add(current)
            }
            var others = withContext(Dispatchers.IO) { databaseHelper.loadSavedAuths() }
            if (current != null) {
                others = others.filter { it.id != current.id }
            }
            candidates.addAll(others)
            if (candidates.isEmpty()) {
                withContext(Dispatchers.Main) { openLogin() }
                return null
            }
            var selectedAuth: SavedAuth? = null
            var validation: AuthService.ValidationResult? = null
            val fallbacks = ArrayList<SavedAuth>()
            // With no selection, every saved account is tried. With skipAuthValidation set, the
            // current account is accepted without a network check and the flag is cleared.
            // Otherwise the current account is validated, and the others are tried only if that
            // fails.
            if (current == null) {
                fallbacks.addAll(others)
            } else if (skipAuthValidation) {
                selectedAuth = current
                validation = AuthService.ValidationResult(
                    true, serverUrl = current.serverUrl, portalId = current.portalId
                )
                skipAuthValidation = false
            } else {
                val result = authService.validateCredentials(current.username, current.password, current.serverUrl)
                if (result.success) {
                    selectedAuth = current
                    validation = result
                } else {
                    fallbacks.addAll(others)
                }
            }
            if (selectedAuth == null) {
                if (fallbacks.isEmpty()) {
                    Log.w("MainActivity", "Nenhuma credencial adicional para testar apos falha inicial")
                } else if (fallbacks.size == 1) {
                    val candidate = fallbacks.first()
                    val result = authService.validateCredentials(candidate.username, candidate.password, candidate.serverUrl)
                    if (result.success) {
                        selectedAuth = candidate
                        validation = result
                    } else {
                        Log.d("MainActivity", "Credencial " + candidate.username + " falhou")
                    }
                } else {
                    // Several fallbacks are validated in parallel, and all results are awaited.
                    // The first success in list order wins, not the fastest response.
                    val found = coroutineScope {
                        fallbacks.map { candidate ->
                            async {
                                candidate to authService.validateCredentials(
                                    candidate.username, candidate.password, candidate.serverUrl
                                )
                            }
                        }.awaitAll().firstOrNull { it.second.success }
                    }
                    if (found != null) {
                        selectedAuth = found.first
                        validation = found.second
                    }
                }
            }
            val auth = selectedAuth
            val authValidation = validation
            // When no account validates, the playlist screen opens instead of login.
            if (auth == null || authValidation == null) {
                withContext(Dispatchers.Main) { openPlaylist() }
                return null
            }
            // Values from the server response replace the saved ones field by field. For example,
            // a null status in userInfo keeps auth.status. The server URL comes from the
            // validation result when it is present.
            val userInfo = authValidation.response?.userInfo
            val username = userInfo?.username ?: auth.username
            val password = userInfo?.password ?: auth.password
            val message = userInfo?.message ?: auth.message
            val status = userInfo?.status ?: auth.status
            val expDate = userInfo?.expDate ?: auth.expDate
            val serverUrl = authValidation.serverUrl ?: auth.serverUrl
            // The account row is updated and marked as selected before the content sync starts.
            withContext(Dispatchers.IO) {
                databaseHelper.updateSavedAuth(auth.id, username, password, serverUrl, message, status, expDate)
                databaseHelper.setSelectedAuth(auth.id)
            }
            // The copy stored in AuthStore is always marked as the selected account.
            AuthStore.setAuth(
                auth.copy(
                    username = username, password = password, serverUrl = serverUrl,
                    message = message, status = status, expDate = expDate, isLastSelected = true
                )
            )
            val result = try {
                // Step updates stream to postStepUpdate. forceFullRefresh is passed through from
                // the intent.
                authService.syncAccount(serverUrl, username, password, { postStepUpdate(it) }, forceFullRefresh)
            } catch (e: Exception) {
                // An exception from the sync becomes a toast, which opens the login screen.
                withContext(Dispatchers.Main) { showToast(e.localizedMessage ?: e.toString()) }
                return null
            }
            if (result.success) {
                // Only this path returns a non-null result; runInitialSequence then opens home.
                withContext(Dispatchers.Main) { completeProgressUi() }
                return result
            }
            withContext(Dispatchers.Main) { showToast(result.error ?: "Falha ao sincronizar conteúdos") }
            return null
        } catch (_: Exception) {
            // Any other failure in this method sends the user to login.
            withContext(Dispatchers.Main) { openLogin() }
            return null
        }
    }

    /**
     * Manual-sync path: every outcome sets a result and finishes the activity.
     */
    private suspend fun syncContent(forceFull: Boolean) {
        val saved = withContext(Dispatchers.IO) { databaseHelper.getLastSelectedAuth() }
        AuthStore.setAuth(saved)
        val serverUrl = saved?.serverUrl
        // isNullOrBlank covers a missing account as well as an account without a server URL.
        if (saved == null || serverUrl.isNullOrBlank()) {
            val result = Intent().apply {
                putExtra(EXTRA_SYNC_SUCCESS, false)
                putExtra(EXTRA_SYNC_MESSAGE, "Nenhuma conta ativa para atualizar")
            }
            completeProgressUi(); setResult(RESULT_CANCELED, result); finish(); return
        }
        try {
            // A fresh ContentService syncs the selected account's content, reporting steps through
            // postStepUpdate.
            val content = ContentService(this).syncContent(serverUrl, saved.username, saved.password, { postStepUpdate(it) }, forceFull)
            // The result is set before finish so the calling activity receives it.
            runOnUiThread {
                val succeeded = content.success
                completeProgressUi()
                val result = Intent().apply {
                    if (succeeded) {
                        putExtra(EXTRA_SYNC_SUCCESS, true); putExtra(EXTRA_SYNC_MESSAGE, "Atualizado com sucesso"); setResult(RESULT_OK, this)
                    } else {
                        putExtra(EXTRA_SYNC_SUCCESS, false); putExtra(EXTRA_SYNC_MESSAGE, content.errorMessage ?: "Falha ao atualizar"); setResult(RESULT_CANCELED, this)
                    }
                }
                finish()
            }
        } catch (e: Exception) {
            // A thrown exception also ends with a cancelled result whose message carries the
            // exception text.
            runOnUiThread {
                completeProgressUi()
                val result = Intent().apply {
                    putExtra(EXTRA_SYNC_SUCCESS, false); putExtra(EXTRA_SYNC_MESSAGE, "Erro ao atualizar cache: ${e.message}"); setResult(RESULT_CANCELED, this)
                }
                finish()
            }
        }
    }

    /**
     * Each navigation method finishes this activity after starting the next screen.
     */
    internal fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java)); finish()
    }

    internal fun openLogin() {
        startActivity(Intent(this, LoginActivity::class.java)); finish()
    }

    private fun openPlaylist() {
        startActivity(Intent(this, PlaylistActivity::class.java)); finish()
    }

    /**
     * True only once all three step flags are set.
     */
    private fun areAllStepsDone(): Boolean = liveDone && vodDone && seriesDone

    // The members that the coroutine bodies in this package (AuthCheckStepContinuation, OnCreateCoroutine, ...) call.
    internal fun runCompleteProgress() = completeProgressUi()
    internal fun completeProgress() = completeProgressUi()
    internal fun runOpenLogin() = openLogin()
    internal fun runOpenPlaylist() = openPlaylist()
    internal fun runShowToast(message: String) = showToast(message)
    internal fun getAuthService(): AuthService = authService
    /**
     * Throws if called before initDatabase has assigned the helper.
     */
    fun getDatabaseHelper(): DatabaseHelper = databaseHelper
    internal fun getManualFullSync() = manualFullSync
    internal fun getForceFullRefresh() = forceFullRefresh
    internal suspend fun runInitDatabase() = initDatabase()
    /**
     * Starts initDatabase with a caller-supplied continuation. It returns the Boolean when no
     * suspension happens, or COROUTINE_SUSPENDED and resumes the continuation later.
     */
    fun runInitDatabase(continuation: Continuation<Any?>): Any? = ::initDatabase.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Entry point for the manual-sync coroutine; forceFull picks a full rather than a normal
     * content sync.
     */
    internal suspend fun runManualFullSync(forceFull: Boolean) = syncContent(forceFull)
    /**
     * Runs the normal startup path through runInitialSequence.
     */
    internal suspend fun syncCredentialsAndAuthenticate() = runInitialSequence()
}
