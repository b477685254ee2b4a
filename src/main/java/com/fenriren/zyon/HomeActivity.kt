/*
 * Builds the home menu screen. onCreate reads a profile type that picks the layout and decides
 * whether an ad web view is kept. It then wires each menu tile to open another screen or run a
 * manual refresh. The user name and expiration come from an in-memory AuthStore and are then
 * confirmed against the database on a background coroutine, on each create and resume and after a
 * successful sync. A manual refresh starts MainActivity for a result, and onSyncResult restores
 * the busy UI and reloads the session. Coroutine errors from the guarded launches all end in one
 * generic toast.
 */
package com.fenriren.zyon

import kotlinx.coroutines.Dispatchers
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.navigation.HorizonRegistry
import com.fenriren.zyon.navigation.SignalTelemetryGuard
import com.fenriren.zyon.security.NativeFilters
import com.fenriren.zyon.services.AuthStore
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.utils.BackgroundManager
import com.fenriren.zyon.utils.CoroutineGuards
import com.fenriren.zyon.utils.CoverImageLoader
import com.fenriren.zyon.utils.DeviceIdResolver
import com.fenriren.zyon.utils.IntegrationGuard
import com.fenriren.zyon.utils.WindowHelper
import com.fenriren.zyon.webview.FallbackWebViewClient
import androidx.activity.OnBackPressedCallback
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

class HomeActivity : AppCompatActivity() {

    private lateinit var databaseHelper: DatabaseHelper
    private lateinit var panelService: PanelService

    /**
     * Stays 0 until onCreate reads it from PanelService, so isAdsAllowed and the layout choice are
     * only meaningful after that read.
     */
    private var profileType: Int = 0

    private lateinit var txtUser: TextView
    private lateinit var txtExpiration: TextView
    private lateinit var txtMacAddress: TextView
    private lateinit var txtVersion: TextView
    private lateinit var progressBar: ProgressBar

    private lateinit var liveLayout: ConstraintLayout
    private lateinit var sportsLayout: ConstraintLayout
    private lateinit var movieLayout: ConstraintLayout
    private lateinit var seriesLayout: ConstraintLayout
    private lateinit var novelasLayout: ConstraintLayout
    private lateinit var kidsLayout: ConstraintLayout
    private lateinit var updateLayout: ConstraintLayout
    private lateinit var exitLayout: ConstraintLayout
    private lateinit var agendaLayout: ConstraintLayout
    private lateinit var changeLayout: ConstraintLayout
    private lateinit var settingsLayout: ConstraintLayout
    private lateinit var searchLayout: ConstraintLayout

    /**
     * Null when the profile disallows ads or WebView setup failed, which makes the onPause and
     * onResume forwarding no-ops.
     */
    private var webView: WebView? = null
    private lateinit var logoImageView: ImageView

    /**
     * Created enabled, so Back never finishes the activity directly; it always goes through the
     * confirmation dialog.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    /**
     * Shared by both guarded launch helpers, so every failed coroutine ends in the same generic
     * toast and the throwable itself is not shown.
     */
    private val errorHandler: (Throwable) -> Unit = { throwable ->
        onError(throwable)
    }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; triggerManualRefresh launches through it.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onSyncResult(result)
    }

    /**
     * Shared by the cached and database paths of loadSessionData, so both format the expiration
     * the same way.
     */
    private fun bindSavedAuth(auth: SavedAuth) {
        txtUser.text = auth.username
        txtExpiration.text = formatExpiration(auth.expDate)
    }

    /**
     * Cancels the whole lifecycleScope context with a tagged CancellationException, stopping any
     * guarded jobs still running; failures while cancelling are swallowed.
     */
    private fun cancelScope(origin: String) {
        try {
            lifecycleScope.coroutineContext.cancel(
                CancellationException("HomeActivity-$origin")
            )
        } catch (e: Exception) {
            // Ignore
        }
    }

    /**
     * These placeholders match the ones formatExpiration returns for a blank date, so cleared and
     * unknown look alike.
     */
    private fun clearUserInfo() {
        txtUser.text = "--"
        txtExpiration.text = "--/--/----"
    }

    /**
     * Checks initialization first because onDestroy can run even if onCreate never reached
     * DatabaseHelper.getInstance.
     */
    private fun closeDatabase() {
        try {
            if (::databaseHelper.isInitialized) {
                databaseHelper.closeQuietly()
                databaseHelper.close()
            }
        } catch (e: Exception) {
            // Ignore
        }
    }

    private fun showExitDialog() {
        // Avoids showing a dialog on a window that is already going away.
        if (isFinishing) return
        val message = "Deseja realmente sair do aplicativo?"
        // Inflated with no parent because AlertDialog.setView attaches the view itself.
        val view = layoutInflater.inflate(R.layout.dialog_exit, null)
        view.findViewById<TextView>(R.id.dialog_message)?.text = message
        val dialog = AlertDialog.Builder(this, R.style.dialog_theme)
            .setView(view)
            .setCancelable(true)
            .create()
        // Each button is looked up with a safe call, so a dialog layout missing one of them still
        // shows, just without that action.
        view.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            dialog.dismiss()
        }
        view.findViewById<Button>(R.id.btn_exit)?.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    /**
     * Posted to the UI thread because the error handler may be called from the IO dispatcher used
     * by launchSafe.
     */
    private fun onError(throwable: Throwable) {
        runOnUiThread {
            val message = "Não foi possível concluir a ação. Tente novamente."
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Writes "v" plus versionName into txtVersion, and the view ends up GONE whether the package
     * lookup succeeds or throws.
     */
    private fun showAppVersion() {
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = packageInfo.versionName
            txtVersion.text = "v$version"
            txtVersion.visibility = View.GONE
        } catch (e: Exception) {
            txtVersion.visibility = View.GONE
        }
    }

    /**
     * A blank result from DeviceIdResolver is replaced by a dashed placeholder of MAC shape.
     */
    private fun showMacAddress() {
        val value = DeviceIdResolver.getMacAddress(this)
        txtMacAddress.text = if (value.isBlank()) {
            "--:--:--:--:--:--"
        } else {
            value
        }
    }

    /**
     * Treats raw as Unix seconds when it parses to a positive Long. For example, "1700000000"
     * becomes 1700000000000 ms and is printed as dd/MM/yyyy in the default locale. Text that is
     * not numeric, as well as "0" or negative numbers, is returned unchanged, and null or blank
     * gives the dashed placeholder.
     */
    private fun formatExpiration(raw: String?): String {
        if (raw.isNullOrBlank()) {
            return "--/--/----"
        }
        var formatted = raw
        val value = raw.toLongOrNull()
        if (value != null && value > 0L) {
            val milliseconds = value * 1000
            val date = Date(milliseconds)
            formatted = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
        }
        return formatted
    }

    private fun bindViews() {
        txtUser = findViewById(R.id.txt_user)
        txtExpiration = findViewById(R.id.txt_expiration)
        txtMacAddress = findViewById(R.id.txt_mac_address)
        txtVersion = findViewById(R.id.txt_version)
        progressBar = findViewById(R.id.progress_bar)
        liveLayout = findViewById(R.id.live_layout)
        sportsLayout = findViewById(R.id.sports_layout)
        movieLayout = findViewById(R.id.movie_layout)
        seriesLayout = findViewById(R.id.series_layout)
        novelasLayout = findViewById(R.id.novelas_layout)
        kidsLayout = findViewById(R.id.kids_layout)
        updateLayout = findViewById(R.id.update_layout)
        exitLayout = findViewById(R.id.exit_layout)
        agendaLayout = findViewById(R.id.agenda_layout)
        changeLayout = findViewById(R.id.change_layout)
        settingsLayout = findViewById(R.id.settings_layout)
        searchLayout = findViewById(R.id.search_layout)

        // Relies on profileType already being set in onCreate. When ads are not allowed, the view
        // is hidden rather than removed, and the field stays null.
        webView = if (isAdsAllowed()) {
            findViewById(R.id.web_view_ads)
        } else {
            val hiddenWebView = findViewById<View>(R.id.web_view_ads)
            hiddenWebView?.visibility = View.GONE
            null
        }

        logoImageView = findViewById(R.id.logo_image_view)

        // setupWebView may itself reset the field to null if configuring the view fails.
        if (webView != null) {
            setupWebView()
        }

        loadLogo()
    }

    /**
     * Runs the block with the Dispatchers.IO context and reports errors through onError;
     * launchWithErrorHandler uses the guard's default context instead.
     */
    private fun launchSafe(block: suspend CoroutineScope.() -> Unit): Job {
        return CoroutineGuards.launchGuarded(this, "HomeActivity", Dispatchers.IO, errorHandler, block)
    }

    private fun launchWithErrorHandler(block: suspend CoroutineScope.() -> Unit): Job {
        return CoroutineGuards.launchGuarded(this, "HomeActivity", onError = errorHandler, block = block)
    }

    /**
     * The default argument is evaluated on each call, so calling loadLogo() re-reads the logo file
     * from PanelService. The guard lets it run before bindViews without crashing.
     */
    private fun loadLogo(file: File? = PanelService.getLogoFile(this)) {
        if (!::logoImageView.isInitialized) return
        val imageView = logoImageView
        CoverImageLoader.loadImage(imageView, this, file)
    }

    /**
     * Shows the cached AuthStore entry at once so the header is not empty, then reads the last
     * selected auth from the database on IO. When a row is found, it refreshes both AuthStore and
     * the views on the main thread.
     */
    private fun loadSessionData() {
        val cachedAuth = AuthStore.getAuth()
        if (cachedAuth != null) {
            bindSavedAuth(cachedAuth)
        }
        launchWithErrorHandler {
            val savedAuth = withContext(Dispatchers.IO) {
                databaseHelper.getLastSelectedAuth()
            }
            if (savedAuth != null) {
                AuthStore.setAuth(savedAuth)
                bindSavedAuth(savedAuth)
            } else {
                // Only clears the header when neither the database nor the cache has an auth, so a
                // cached value is not wiped by an empty query.
                if (AuthStore.getAuth() == null) {
                    clearUserInfo()
                }
            }
        }
    }

    private fun openKids() {
        val intent = Intent(this, KidsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Only a boolean extra is passed; the keyword list is checked here just to decide whether
     * filtering is possible at all.
     */
    private fun openLive(filterSports: Boolean) {
        val intent = Intent(this, LiveActivity::class.java)
        if (filterSports) {
            val tokens = NativeFilters.normalizeTokens(PanelService.getSportsKeywords(this))
            // If no keywords survive normalization, the toast explains it and the full unfiltered
            // channel list opens instead.
            if (tokens.isEmpty()) {
                val message = "Filtro de esportes indisponível. Exibindo todos os canais."
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                startActivity(intent)
                return
            }
            intent.putExtra("extra_filter_sports", true)
        }
        startActivity(intent)
    }

    /**
     * Same fallback as the sports filter. Without usable novela keywords, SeriesActivity opens
     * unfiltered.
     */
    private fun openNovelas() {
        val intent = Intent(this, SeriesActivity::class.java)
        val options = NativeFilters.normalizeTokens(PanelService.getNovelasKeywords(this))
        if (options.isEmpty()) {
            val message = "Filtro de novelas indisponível. Exibindo todas as séries."
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            startActivity(intent)
            return
        }
        intent.putExtra("extra_filter_novelas", true)
        startActivity(intent)
    }

    private fun openSport() {
        val intent = Intent(this, SportActivity::class.java)
        startActivity(intent)
    }

    /**
     * Does all WebView configuration inside runCatching, so any exception from IntegrationGuard or
     * the WebView itself leads to the onFailure branch instead of crashing the screen.
     */
    private fun setupWebView() {
        val webView = webView
        if (webView == null) return
        runCatching {
            IntegrationGuard.run {
                webView.setBackgroundColor(0)
                val webSettings = webView.settings
                webSettings.javaScriptEnabled = true
                webSettings.domStorageEnabled = true
                webSettings.loadWithOverviewMode = true
                webSettings.useWideViewPort = true
                webSettings.cacheMode = -1
                webSettings.setSupportZoom(false)
                webSettings.builtInZoomControls = false
                webSettings.displayZoomControls = false
                webView.isHorizontalScrollBarEnabled = false
                webView.isVerticalScrollBarEnabled = false
                val allAdsEndpoint = HorizonRegistry.getAllAdsEndpoint(this)
                // The client gets the ads endpoint from HorizonRegistry and adds a page-finished
                // hook on top of FallbackWebViewClient's own handling.
                webView.webViewClient = object : FallbackWebViewClient(this, allAdsEndpoint) {
                    override fun onPageFinished(webView: WebView?, url: String?) {
                        super.onPageFinished(webView, url)
                        // After each page load, the script adds a non-scalable device-width
                        // viewport and strips body margin, padding and scrolling, so the page fits
                        // the ad area without scrollbars or zoom.
                        val js = "(function() {\n" +
                                "    var meta = document.createElement('meta');\n" +
                                "    meta.name = 'viewport';\n" +
                                "    meta.content = 'width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no';\n" +
                                "    document.getElementsByTagName('head')[0].appendChild(meta);\n" +
                                "    document.body.style.margin = '0';\n" +
                                "    document.body.style.padding = '0';\n" +
                                "    document.body.style.overflow = 'hidden';\n" +
                                "})();"
                        webView?.evaluateJavascript(js, null)
                    }
                }
                // The cast matches the anonymous FallbackWebViewClient assigned just above.
                val client = webView.webViewClient as FallbackWebViewClient
                client.attach(webView)
                webView
            }
        }.onFailure {
            // Hides the view and clears the field so lifecycle forwarding stops touching a WebView
            // that failed to configure.
            webView.visibility = View.GONE
            this.webView = null
            val message = "Anúncios desativados neste dispositivo"
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupWindow() {
        WindowHelper.hideSystemBars(window)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Sports and live share LiveActivity and differ only by the filter flag. Agenda opens
     * SportActivity instead.
     */
    private fun bindClickListeners() {
        liveLayout.setOnClickListener { openLive(false) }
        sportsLayout.setOnClickListener { openLive(true) }
        movieLayout.setOnClickListener {
            val intent = Intent(this, VodActivity::class.java)
            startActivity(intent)
        }
        seriesLayout.setOnClickListener {
            val intent = Intent(this, SeriesActivity::class.java)
            startActivity(intent)
        }
        novelasLayout.setOnClickListener { openNovelas() }
        kidsLayout.setOnClickListener { openKids() }
        updateLayout.setOnClickListener { triggerManualRefresh() }
        exitLayout.setOnClickListener { showExitDialog() }
        agendaLayout.setOnClickListener { openSport() }
        changeLayout.setOnClickListener {
            val intent = Intent(this, PlaylistActivity::class.java)
            startActivity(intent)
        }
        settingsLayout.setOnClickListener {
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
        }
        searchLayout.setOnClickListener {
            val intent = Intent(this, GlobalSearchActivity::class.java)
            startActivity(intent)
        }
    }

    // Profile types 3 and 8 show no ad web view
    private fun isAdsAllowed(): Boolean {
        val current = profileType
        return current != 3 && current != 8
    }

    /**
     * Disables the update tile and shows the progress bar before the async lookup, so repeated
     * taps cannot start a second sync. The tile is re-enabled either in the no-account branch or
     * in onSyncResult.
     */
    private fun triggerManualRefresh() {
        if (!::databaseHelper.isInitialized) return
        updateLayout.isEnabled = false
        progressBar.visibility = View.VISIBLE
        launchWithErrorHandler {
            val activeAuth = withContext(Dispatchers.IO) {
                databaseHelper.getLastSelectedAuth()
            }
            // No account means MainActivity is never launched, so the busy state must be undone
            // here.
            if (activeAuth == null) {
                progressBar.visibility = View.GONE
                updateLayout.isEnabled = true
                val message = "Nenhuma conta ativa para atualizar"
                Toast.makeText(this@HomeActivity, message, Toast.LENGTH_SHORT).show()
            } else {
                val intent = Intent(this@HomeActivity, MainActivity::class.java)
                intent.putExtra("extra_manual_full_sync", true)
                intent.putExtra("extra_force_full_refresh", true)
                // Requests both a manual full sync and a forced full refresh. The outcome returns
                // through resultLauncher to onSyncResult.
                resultLauncher.launch(intent)
            }
        }
    }

    /**
     * Always restores the idle UI first, whatever the outcome, since a cancelled sync also lands
     * here.
     */
    private fun onSyncResult(result: ActivityResult) {
        progressBar.visibility = View.GONE
        updateLayout.isEnabled = true
        val data = result.data
        val resultCode = result.resultCode
        // Success needs both RESULT_OK and a true extra_sync_success. For example, Back from
        // MainActivity gives RESULT_CANCELED with no data, so isSuccess is false and the toast
        // reads "Falha ao atualizar". A returned extra_sync_message always overrides the default
        // text.
        val isSuccess = resultCode == Activity.RESULT_OK && data?.getBooleanExtra("extra_sync_success", false) == true
        var message = data?.getStringExtra("extra_sync_message")
        if (message == null) {
            message = if (isSuccess) {
                "Atualizado com sucesso"
            } else {
                "Falha ao atualizar"
            }
        }
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        if (isSuccess) {
            loadSessionData()
        }
    }

    /**
     * The order matters: profileType must be read before setContentView and bindViews, and
     * databaseHelper must be assigned before loadSessionData or triggerManualRefresh query it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignalTelemetryGuard.verify(this)
        setupWindow()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        profileType = PanelService.getProfileType(this)
        // Types 1 to 7 have dedicated layouts; 0, 8 and any other value fall back to the default
        // layout.
        val layoutResId = when (profileType) {
            1 -> R.layout.activity_home_1
            2 -> R.layout.activity_home_2
            3 -> R.layout.activity_home_3
            4 -> R.layout.activity_home_4
            5 -> R.layout.activity_home_5
            6 -> R.layout.activity_home_6
            7 -> R.layout.activity_home_7
            else -> R.layout.activity_home_default
        }
        setContentView(layoutResId)
        BackgroundManager.setActivityBackground(this)
        // PanelService is built on the same DatabaseHelper instance that closeDatabase later
        // closes.
        val dbHelper = DatabaseHelper.getInstance(this)
        databaseHelper = dbHelper
        panelService = PanelService(this, databaseHelper)
        // Tied to this activity's lifecycle, so the callback is removed automatically when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressCallback)
        bindViews()
        bindClickListeners()
        showMacAddress()
        showAppVersion()
        loadSessionData()
    }

    /**
     * Jobs are cancelled before the database is closed, so a guarded coroutine is stopped before
     * its database is closed under it.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelScope("destroy")
        closeDatabase()
    }

    /**
     * Pauses the WebView before the activity's own pause.
     */
    override fun onPause() {
        val wv = webView
        wv?.onPause()
        super.onPause()
    }

    /**
     * Reloads session data on every resume, so account changes made in other screens show up here.
     * On first launch this runs right after the load in onCreate.
     */
    override fun onResume() {
        super.onResume()
        val wv = webView
        wv?.onResume()
        loadSessionData()
    }
}
