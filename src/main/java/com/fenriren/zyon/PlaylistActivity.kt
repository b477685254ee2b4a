/*
 * Shows the saved server logins as a four-column grid where the user can pick one or add a new
 * one, next to reload, payment and support buttons, the app version, a device id, a footer note
 * and a QR code. onCreate sets up the window and backgrounds, then runs initDatabase, bindViews,
 * bindClickListeners, setupRecycler and loadPlaylists in that order, because each step uses fields
 * the earlier ones fill. The adapter is built over the playlists list, which loadPlaylists refills
 * from the database. Background work goes through CoroutineGuards.launchGuarded with errorHandler,
 * and only database calls are moved to Dispatchers.IO. Choosing a playlist stores it in the
 * database and shared preferences, then relaunches the app's task.
 */
package com.fenriren.zyon

import kotlinx.coroutines.Dispatchers
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.adapters.PortalAdapter as PlaylistAdapter
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.Playlist
import com.fenriren.zyon.navigation.SignalTelemetryGuard
import com.fenriren.zyon.services.PanelAssetCache
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.utils.BackgroundManager
import com.fenriren.zyon.utils.CoroutineGuards
import com.fenriren.zyon.utils.CoverImageLoader
import com.fenriren.zyon.utils.DeviceIdResolver
import com.fenriren.zyon.utils.WindowHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity

class PlaylistActivity : AppCompatActivity() {
    /**
     * Passed as the error callback to every launchGuarded call here. It posts the toast through
     * runOnUiThread, so the toast is shown on the main thread whichever thread reports the error.
     */
    private val errorHandler: (Throwable) -> Unit = {
        runOnUiThread { showToast("Não foi possível concluir a ação. Tente novamente.") }
    }

    private lateinit var recyclerPlaylist: RecyclerView
    private lateinit var btnReload: androidx.appcompat.widget.AppCompatButton
    private lateinit var btnPagar: androidx.appcompat.widget.AppCompatButton
    private lateinit var btnSuporte: androidx.appcompat.widget.AppCompatButton
    private lateinit var txtVersion: TextView
    private lateinit var txtMacAddress: TextView
    private lateinit var txtZap: TextView
    private lateinit var txtStatus: TextView
    private lateinit var footerNoteText: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var qrImageView: ImageView
    private lateinit var databaseHelper: DatabaseHelper

    private lateinit var portalAdapter: PlaylistAdapter

    /**
     * This is the list handed to the adapter in setupRecycler. loadPlaylists clears and refills
     * this same object instead of assigning a new list, so the adapter keeps the reference it was
     * given.
     */
    private var playlists = mutableListOf<Playlist>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignalTelemetryGuard.verify(this)
        setupWindow()
        setContentView(R.layout.activityPlaylist)

        BackgroundManager.setActivityBackground(this)
        
        val appBackgroundView = findViewById<ImageView>(R.id.appBackground)
        BackgroundManager.setViewBackground(appBackgroundView, this)
        BackgroundManager.setImageBackground(appBackgroundView, this)
        
        // Falls back to the alternate background view when the layout lacks the first one
        val detailsBackgroundView = findViewById<ImageView?>(R.id.detailsBackground)
            ?: findViewById<ImageView>(R.id.detailsBackgroundFallback)
        CoverImageLoader.loadImage(detailsBackgroundView, this)

        initDatabase()
        bindViews()
        bindClickListeners()
        setupRecycler()
        loadPlaylists()
    }

    private fun extractHost(serverUrl: String): String {
        return try {
            java.net.URL(serverUrl).host ?: serverUrl
        } catch (e: Exception) {
            serverUrl
        }
    }

    /**
     * Returns "1.0" both when versionName is null and when the lookup throws, so bindViews shows
     * "v1.0" in either case.
     */
    private fun getAppVersion(): String {
        return try {
            packageManager.getPackageInfo(packageName, 0).versionName ?: "1.0"
        } catch (e: Exception) {
            "1.0"
        }
    }

    /**
     * This must run before any method that reads the lateinit views. It also fills the static
     * texts and starts the QR load, which may launch a coroutine.
     */
    private fun bindViews() {
        recyclerPlaylist = findViewById(R.id.recyclerPlaylist)
        btnReload = findViewById(R.id.btnReload)
        btnPagar = findViewById(R.id.btnPagar)
        btnSuporte = findViewById(R.id.btnSuporte)
        txtVersion = findViewById(R.id.txtVersion)
        txtMacAddress = findViewById(R.id.txtMacAddress)
        txtStatus = findViewById(R.id.txtStatus)
        footerNoteText = findViewById(R.id.footerNoteText)
        txtZap = findViewById(R.id.txtZap)
        progressBar = findViewById(R.id.progressBar)
        qrImageView = findViewById(R.id.qrImageView)

        txtVersion.text = "v${getAppVersion()}"
        loadFooterNote()
        loadZapText()

        txtMacAddress.text = DeviceIdResolver.getDeviceId(this)

        loadQrCodeImage()
    }

    private fun initDatabase() {
        databaseHelper = DatabaseHelper.getInstance(this)
    }

    private fun launchTask(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineGuards.launchGuarded(this, "PlaylistActivity", Dispatchers.IO, errorHandler, block)

    /**
     * No dispatcher is given, so launchGuarded's default applies. The blocks in this class update
     * views directly and wrap only database calls in withContext(Dispatchers.IO).
     */
    private fun launchTaskDefault(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineGuards.launchGuarded(this, "PlaylistActivity", onError = errorHandler, block = block)

    private fun loadPlaylists() {
        launchTaskDefault {
            try {
                setProgressVisible(true)

                // Database reads run on the Dispatchers.IO context. Only the plain list is handed back,
                // so the adapter is always changed outside that context.
                val result = withContext(Dispatchers.IO) {
                    val savedAuths = databaseHelper.loadSavedAuths()
                    val selected = databaseHelper.getLastSelectedAuth()

                    val items = savedAuths.map { auth ->
                        val portalName = if (!auth.portalId.isNullOrEmpty()) {
                            val portal = databaseHelper.loadPortal(auth.portalId)
                            if (portal != null && portal.name.length > 0) {
                                portal.name
                            } else {
                                extractHost(auth.serverUrl)
                            }
                        } else {
                            extractHost(auth.serverUrl)
                        }

                        // isDefault is true only for the auth whose id matches the last selected
                        // one. When nothing has been selected, selected is null and no item is
                        // marked.
                        Playlist(
                            id = auth.id,
                            name = portalName,
                            url = auth.serverUrl,
                            username = auth.username,
                            password = auth.password,
                            isDefault = selected?.id == auth.id
                        )
                    }

                    // The selected id travels with the items, so the adapter can be told the
                    // current playlist after leaving the IO context.
                    Pair(items, selected?.id)
                }

                // The list is refilled in place, then the adapter is told the whole data set
                // changed, because the contents are fully replaced.
                playlists.clear()
                playlists.addAll(result.first)
                portalAdapter.updateCurrentPlaylist(result.second)
                portalAdapter.notifyDataSetChanged()

                setProgressVisible(false)

                if (playlists.isEmpty()) {
                    showToast("Nenhuma lista encontrada. Clique em 'Adicionar' para criar uma nova.")
                }

            } catch (e: Exception) {
                // Any failure while loading hides the spinner, so it does not stay on screen, and
                // shows the exception message.
                setProgressVisible(false)
                showToast("Erro ao carregar listas: ${e.message}")
            }
        }
    }

    private fun loadQrCodeImage() {
        // A cached bitmap is shown at once and the method returns early. Otherwise the image is
        // hidden until refreshPlaylistQr returns a bitmap, and a null result leads to a toast
        // instead.
        PanelAssetCache.getPlaylistQrBitmap()?.let {
            qrImageView.setImageBitmap(it)
            qrImageView.visibility = View.VISIBLE
            return
        }

        qrImageView.setImageDrawable(null)
        qrImageView.visibility = View.GONE

        launchTaskDefault {
            PanelAssetCache.refreshPlaylistQr(this@PlaylistActivity)?.let {
                qrImageView.setImageBitmap(it)
                qrImageView.visibility = View.VISIBLE
            } ?: showToast("QR code indisponível no momento.")
        }
    }

    private fun openLink(link: String?, fallbackMessage: String) {
        val remoteLink = link?.trim().orEmpty()
        if (remoteLink.isEmpty()) {
            showToast(fallbackMessage)
            return
        }

        val finalUrl = when {
            remoteLink.startsWith("http://", ignoreCase = true) -> remoteLink
            remoteLink.startsWith("https://", ignoreCase = true) -> remoteLink
            else -> "https://$remoteLink"
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            showToast("Nenhum navegador encontrado para abrir o link")
        } catch (e: Exception) {
            showToast("Erro ao abrir link: ${e.message}")
        }
    }

    private fun restartApp() {
        try {
            showToast("Reiniciando aplicativo...")
            restartTask()
        } catch (e: Exception) {
            showToast("Erro ao reiniciar: ${e.message}")
        }
    }

    /**
     * Starts the launcher intent with CLEAR_TOP and NEW_TASK, then finishAffinity closes this
     * activity and the ones below it in the task. If there is no launch intent, nothing happens.
     * If starting it throws, only this activity is finished.
     */
    private fun restartTask() {
        try {
            val intent = packageManager.getLaunchIntentForPackage(packageName)
            intent?.let {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(it)
                finishAffinity()
            }
        } catch (e: Exception) {
            finish()
        }
    }

    /**
     * The database write runs on IO before the preference keys are written. The keys store the
     * playlist id, its name and the current time, and apply() saves them asynchronously.
     * restartTask then relaunches the app.
     */
    private fun selectPlaylist(playlist: Playlist) {
        launchTaskDefault {
            try {
                withContext(Dispatchers.IO) {
                    databaseHelper.setSelectedAuth(playlist.id)
                }

                getSharedPreferences("app_settings", MODE_PRIVATE)
                    .edit()
                    .putLong("last_used_playlist_id", playlist.id)
                    .putString("last_used_playlist_name", playlist.name)
                    .putLong("last_used_time", System.currentTimeMillis())
                    .apply()

                showToast("Lista '${playlist.name}' selecionada!")
                restartTask()
            } catch (e: Exception) {
                showToast("Erro ao selecionar lista: ${e.message}")
            }
        }
    }

    private fun setupWindow() {
        WindowHelper.hideSystemBars(window)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun bindClickListeners() {
        btnReload.setOnClickListener { restartApp() }
        btnPagar.setOnClickListener { openLink(PanelService.getPaymentLink(this), "Link de pagamento indisponível") }
        btnSuporte.setOnClickListener { openLink(PanelService.getSupportLink(this), "Link de suporte indisponível") }
    }

    private fun setupRecycler() {
        // The grid has four columns.
        val layoutManager = GridLayoutManager(this, 4)
        recyclerPlaylist.layoutManager = layoutManager

        // The callback's flag decides the action. When isNewPlaylist is true, the login screen
        // opens and the playlist argument is ignored. Otherwise a non-null playlist is selected,
        // and a null one does nothing.
        portalAdapter = PlaylistAdapter(
            playlists
        ) { playlist, isNewPlaylist ->
            if (isNewPlaylist) {
                openLogin()
            } else {
                playlist?.let { selectPlaylist(it) }
            }
        }

        recyclerPlaylist.adapter = portalAdapter
    }

    private fun openLogin() {
        startActivity(Intent(this, LoginActivity::class.java))
    }

    private fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Cancels every coroutine in lifecycleScope with the message "PlaylistActivity-" plus origin.
     * Any exception thrown here is swallowed, so onDestroy carries on to closeDatabase.
     */
    private fun cancelScope(origin: String) {
        try {
            lifecycleScope
                .coroutineContext.cancel(CancellationException(
                    "PlaylistActivity-$origin"
                ))
        } catch (_: Exception) {
        }
    }

    private fun closeDatabase() {
        try {
            // The isInitialized check covers an onDestroy that runs before initDatabase assigned
            // the field. Both closeQuietly and close are called, and errors from either are
            // ignored.
            if (this::databaseHelper.isInitialized) {
                databaseHelper.closeQuietly().also { databaseHelper.close() }
            }
        } catch (_: Exception) {
        }
    }

    @Deprecated("Deprecated in the framework; kept for compatibility with existing navigation flow")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelScope("destroy")
        closeDatabase()
    }

    private fun loadFooterNote() {
        // A null or blank note from PanelService falls back to DEFAULT_FOOTER_NOTE.
        val customNote = PanelService.getFooterNote(this)?.takeIf { it.isNotBlank() }

        footerNoteText.text = customNote ?: DEFAULT_FOOTER_NOTE
    }

    private fun loadZapText() {
        // The text view is shown only when a non-blank text exists. Otherwise it is hidden and
        // keeps whatever text it had.
        val customZap = PanelService.getZapText(this)?.takeIf { it.isNotBlank() }
        customZap?.let { txtZap.text = it }
        txtZap.visibility = if (customZap != null) View.VISIBLE else View.GONE
    }

    companion object {
        private const val DEFAULT_FOOTER_NOTE = "O Aurora Play leva ate voce Entretenimento com Qualidade"
    }

}
