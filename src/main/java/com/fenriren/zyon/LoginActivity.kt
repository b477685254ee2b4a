/*
 * Signs a user in and makes that account the selected one. onCreate builds the form and starts
 * loadPortals. loadPortals saves the panel's portals, fills the picker, refreshes the message and
 * loads the QR image. attemptLogin checks the fields, registers the user with the panel and
 * authenticates. It then saves the account as selected and restarts MainActivity with extras that
 * skip its auth check and credential sync, then closes. Every background task goes through
 * launchTask, whose errorHandler enables the form again and shows a generic message.
 */
package com.fenriren.zyon

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.binding.LoginDialogBinding
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.models.Portal
import com.fenriren.zyon.models.SavedAuth
import com.fenriren.zyon.navigation.SignalTelemetryGuard
import com.fenriren.zyon.services.AuthService
import com.fenriren.zyon.services.PanelAssetCache
import com.fenriren.zyon.services.PanelService
import com.fenriren.zyon.utils.CoroutineGuards
import com.fenriren.zyon.utils.DeviceIdResolver
import com.fenriren.zyon.utils.WindowHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The login form: a user and password that the panel's portals accept become the selected saved
 * account, and the program starts again from MainActivity with it.
 */
class LoginActivity : AppCompatActivity() {
    private lateinit var binding: LoginDialogBinding
    private lateinit var portalPicker: Spinner
    private lateinit var databaseHelper: DatabaseHelper
    private lateinit var panelService: PanelService
    private lateinit var authService: AuthService

    /**
     * Empty until loadPortals finishes; a login before then has no picked portal.
     */
    private var portals: List<Portal> = emptyList()

    /**
     * Failures may arrive off the main thread, so the form is restored inside runOnUiThread.
     */
    private val errorHandler: (Throwable) -> Unit = {
        runOnUiThread { setBusy(false); showMessage("Não foi possível concluir a ação. Tente novamente.") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignalTelemetryGuard.verify(this)
        WindowHelper.hideSystemBars(window)
        binding = LoginDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        portalPicker = findViewById(R.id.portal_picker)

        databaseHelper = DatabaseHelper.getInstance(this)
        panelService = PanelService(this, databaseHelper)
        authService = AuthService(this, databaseHelper)

        binding.titleText.text = "Adicionar lista"
        // Shows the panel text saved earlier, or the default, until loadPortals replaces it.
        showLoginMessage()
        binding.confirmButton.setOnClickListener { attemptLogin() }
        binding.cancelButton.setOnClickListener { finish() }
        binding.usernameInput.requestFocus()
        loadPortals()
    }

    private fun launchTask(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineGuards.launchGuarded(this, "LoginActivity", onError = errorHandler, block = block)

    /** The panel's portals are saved first, so the picker and the QR image find them. */
    private fun loadPortals() {
        // Remembered so that a message set by a login attempt while the portals load is not
        // overwritten.
        val shownMessage = binding.messageText.text.toString()
        launchTask {
            portals = withContext(Dispatchers.IO) {
                // A failed sync is ignored; the portals saved earlier are still loaded.
                runCatching { panelService.syncPortalsWithPanel() }
                databaseHelper.loadPortals()
            }
            // With no portals, the picker stays hidden.
            if (portals.isNotEmpty()) {
                portalPicker.adapter = ArrayAdapter(this@LoginActivity,
                    android.R.layout.simple_spinner_dropdown_item, portals.map { portalLabel(it) })
                portalPicker.visibility = View.VISIBLE
            }
            // The panel's text, fetched with the portals, replaces the first one unless a login has said something since.
            if (binding.messageText.text.toString() == shownMessage) showLoginMessage()
            PanelAssetCache.refreshLoginQr(this@LoginActivity)?.let { binding.iconImage.setImageBitmap(it) }
        }
    }

    private fun attemptLogin() {
        // Both fields are trimmed, so input made only of spaces counts as empty.
        val username = binding.usernameInput.text.toString().trim()
        val password = binding.passwordInput.text.toString().trim()
        if (username.isEmpty() || password.isEmpty()) {
            showMessage(getString(R.string.login_fields_required))
            return
        }
        setBusy(true)
        binding.messageText.text = "Autenticando..."
        // Read before the coroutine starts; it fills portalId only when the authentication result
        // names none.
        val picked = portals.getOrNull(portalPicker.selectedItemPosition)
        launchTask {
            // The panel lists this device's portals once the account is registered for its MAC.
            runCatching { panelService.registerUserInPanel(username, password, DeviceIdResolver.getMacAddress(this@LoginActivity)) }
            // A failed registration above does not stop this step; only this result decides
            // success.
            val result = authService.authenticate(username, password)
            if (!result.success) {
                setBusy(false)
                // Shows the server's error, or a generic text when it sends none.
                showMessage(result.error ?: "Credenciais invalidas")
                return@launchTask
            }
            val info = result.authResponse?.userInfo
            // Fields missing from the response are saved as empty strings.
            val auth = SavedAuth(
                username = username, password = password, serverUrl = result.serverUrl.orEmpty(),
                message = info?.message.orEmpty(), status = info?.status.orEmpty(), expDate = info?.expDate.orEmpty(),
                isLastSelected = true, portalId = result.portalId ?: picked?.panelId
            )
            // The value saveAuth returns is what becomes the selected account.
            withContext(Dispatchers.IO) { databaseHelper.setSelectedAuth(databaseHelper.saveAuth(auth)) }
            // With CLEAR_TOP, any screens above an existing MainActivity are removed; the extras
            // tell it the account was just checked.
            startActivity(Intent(this@LoginActivity, MainActivity::class.java)
                .putExtra(MainActivity.EXTRA_SKIP_AUTH_VALIDATION, true)
                .putExtra(MainActivity.EXTRA_SKIP_CREDENTIAL_SYNC, true)
                .putExtra(MainActivity.EXTRA_FORCE_PROGRESS_VISUAL, true)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        }
    }

    private fun showLoginMessage() {
        // A blank panel text counts as none and gives the default.
        binding.messageText.text = PanelService.getLoginMessage(this)?.takeIf { it.isNotBlank() } ?: DEFAULT_MESSAGE
    }

    private fun setBusy(busy: Boolean) {
        // The cancel button stays enabled, so the user can leave during a request.
        binding.confirmButton.isEnabled = !busy
        binding.usernameInput.isEnabled = !busy
        binding.passwordInput.isEnabled = !busy
    }

    private fun showMessage(message: String) {
        binding.messageText.text = message
        // The text also stays in the form after the toast has gone.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val DEFAULT_MESSAGE = "Digite o usuário e a senha da sua lista"

        /** A portal's label in the picker: its name, or its address when it has none. */
        @JvmStatic
        fun portalLabel(portal: Portal?): String = portal?.name?.takeIf { it.isNotBlank() } ?: portal?.url.orEmpty()
    }
}
