/*
 * Shows a TV-style settings screen: a grid of action tiles whose taps are routed through
 * performAction to history clearing, a parental password dialog, or a sort order dialog for
 * channels, movies or series. History clearing runs on Dispatchers.IO through CoroutineGuards and
 * switches back to the main thread only to show a toast. The tile list is rebuilt by
 * refreshActions from SettingsPreferences, so the order tiles show the saved sort mode; this runs
 * on creation, on every resume and after an order is saved. The adapter must exist before the
 * first refresh, which fixes the call order in onCreate.
 */
package com.fenriren.zyon

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenriren.zyon.adapters.ActionAdapter
import com.fenriren.zyon.database.DatabaseHelper
import com.fenriren.zyon.navigation.SignalTelemetryGuard
import com.fenriren.zyon.utils.BackgroundManager
import com.fenriren.zyon.utils.CacheManager
import com.fenriren.zyon.utils.CoroutineGuards
import com.fenriren.zyon.utils.CoverImageLoader
import com.fenriren.zyon.utils.EpisodeProgressManager
import com.fenriren.zyon.utils.SettingsPreferences
import com.fenriren.zyon.utils.VodProgressManager
import com.fenriren.zyon.utils.WatchHistoryManager
import com.fenriren.zyon.utils.WindowHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.appcompat.app.AppCompatActivity

class SettingsActivity : AppCompatActivity() {

    private lateinit var recyclerActions: RecyclerView
    /**
     * Assigned in setupRecyclerView; refreshActions uses it, so calling refreshActions before
     * setupRecyclerView would throw UninitializedPropertyAccessException.
     */
    private lateinit var actionsAdapter: ActionAdapter
    private lateinit var backButton: ImageButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignalTelemetryGuard.verify(this)
        setupWindow()
        setContentView(R.layout.activity_settings)

        BackgroundManager.setActivityBackground(this)

        val dashboardBackground = findViewById<ImageView>(R.id.dashboardBackground)
        CoverImageLoader.loadImage(dashboardBackground, this)

        // Order matters: recyclerActions must be found before it is configured, and actionsAdapter
        // must be created before refreshActions hands it the item list.
        initRecyclerView()
        setupRecyclerView()
        refreshActions()

        backButton = findViewById(R.id.backButton)
        backButton.setOnClickListener { finish() }
    }

    /**
     * Inside with(window) the receiver is the Window, so addFlags keeps the screen on only while
     * this activity's window is shown.
     */
    private fun setupWindow() = with(window) {
        WindowHelper.hideSystemBars(this)
        addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun initRecyclerView() {
        recyclerActions = findViewById(R.id.recycler_actions)
    }

    private fun setupRecyclerView() {
        actionsAdapter = ActionAdapter { action ->
            performAction(action)
        }

        // The column count is read once here: landscape gives 4 columns, and portrait or an
        // undefined orientation gives 3.
        val spanCount = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 4 else 3
        recyclerActions.layoutManager = GridLayoutManager(this, spanCount)
        recyclerActions.adapter = actionsAdapter
        // The adapter's content changes never resize the RecyclerView itself, so layout can skip
        // measuring it again when items are replaced.
        recyclerActions.setHasFixedSize(true)

        // The guard stops a second decoration from being added if this setup runs again on the
        // same view; each extra decoration would add its offsets on top of the first.
        if (recyclerActions.itemDecorationCount == 0) {
            // The spacing is applied to all four sides of every tile, so two neighbouring tiles
            // end up 2 × spacing apart.
            val spacing = recyclerActions.resources.getDimensionPixelSize(R.dimen.movie_card_spacing)
            recyclerActions.addItemDecoration(SpacingItemDecoration(spacing))
        }
    }

    /**
     * All three ORDER_* actions open the same dialog, which gets the action itself so it knows
     * which list's order to show and save.
     */
    private fun performAction(actionType: SettingsAction) {
        when (actionType) {
            SettingsAction.CLEAR_CHANNEL_HISTORY -> clearChannelHistory()
            SettingsAction.CLEAR_MOVIE_HISTORY -> clearMovieHistory()
            SettingsAction.CLEAR_SERIES_HISTORY -> clearSeriesHistory()
            SettingsAction.CHANGE_PARENTAL_PASSWORD -> showChangePasswordDialog()
            SettingsAction.ORDER_CHANNELS,
            SettingsAction.ORDER_MOVIES,
            SettingsAction.ORDER_SERIES -> showOrderDialog(actionType)
        }
    }

    /**
     * Unlike the movie and series variants, this does not look up a saved username. It clears two
     * stores for the current profile: the whole per-profile file and one key in the shared
     * "recent_channels" file. For profile id "abc" that is the file "recent_channels_abc" and the
     * key "recent_channel_ids_abc".
     */
    private fun clearChannelHistory() {
        CoroutineGuards.launchGuarded(this, "SettingsActivity", Dispatchers.IO) {
            val profileScope = resolveProfileId()
            // clear() drops every key in the per-profile file, and apply() commits in memory at
            // once while writing to disk in the background.
            getSharedPreferences("recent_channels_$profileScope", MODE_PRIVATE)
                .edit()
                .clear()
                .apply()

            val legacyKey = "recent_channel_ids_$profileScope"
            getSharedPreferences("recent_channels", MODE_PRIVATE)
                .edit()
                .remove(legacyKey)
                .apply()

            // Toasts must be shown from the main thread, so the IO coroutine switches context just
            // for this call.
            withContext(Dispatchers.Main) { showToast(getString(R.string.settings_toast_history_cleared)) }
        }
    }

    /**
     * A username from the database is required before anything is removed. Progress and watch
     * history are cleared by username, while the recent lists are cleared by the profile id from
     * CacheManager, which is a separate key.
     */
    private fun clearMovieHistory() {
        CoroutineGuards.launchGuarded(this, "SettingsActivity", Dispatchers.IO) {
            val username = loadSavedUsername()
            // A null or empty username clears nothing and shows the no-user toast instead.
            if (!username.isNullOrEmpty()) {
                VodProgressManager.getInstance(this@SettingsActivity).clearForUser(username)
                WatchHistoryManager.getInstance(this@SettingsActivity).removeForUser(username)

                val profileScope = resolveProfileId()
                getSharedPreferences("recent_movies_$profileScope", MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply()

                val legacyKey = "recent_movie_ids_$profileScope"
                getSharedPreferences("recent_movies", MODE_PRIVATE)
                    .edit()
                    .remove(legacyKey)
                    .apply()

                withContext(Dispatchers.Main) { showToast(getString(R.string.settings_toast_history_cleared)) }
            } else {
                withContext(Dispatchers.Main) { showToast(getString(R.string.settings_toast_no_user)) }
            }
        }
    }

    /**
     * Only episode progress, keyed by username, and the per-profile "recent_series_<profile>" file
     * are cleared here; no key is removed from a shared recent file.
     */
    private fun clearSeriesHistory() {
        CoroutineGuards.launchGuarded(this, "SettingsActivity", Dispatchers.IO) {
            val username = loadSavedUsername()
            if (!username.isNullOrEmpty()) {
                EpisodeProgressManager.from(this@SettingsActivity).clearUser(username)

                val profileScope = resolveProfileId()
                getSharedPreferences("recent_series_$profileScope", MODE_PRIVATE)
                    .edit()
                    .clear()
                    .apply()

                withContext(Dispatchers.Main) { showToast(getString(R.string.settings_toast_history_cleared)) }
            } else {
                withContext(Dispatchers.Main) { showToast(getString(R.string.settings_toast_no_user)) }
            }
        }
    }

    /**
     * Confirm checks the current password against the stored one, which is "0000" when none has
     * been saved, and then checks that the new one is not blank. Only when both pass is the new
     * value saved and the dialog dismissed. On any failure the dialog stays open so the user can
     * retry.
     */
    private fun showChangePasswordDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_change_parental_password, null)
        val currentPasswordInput = dialogView.findViewById<EditText>(R.id.current_password_input)
        val newPasswordInput = dialogView.findViewById<EditText>(R.id.new_password_input)
        val buttonCancel = dialogView.findViewById<Button>(R.id.button_cancel)
        val buttonConfirm = dialogView.findViewById<Button>(R.id.button_confirm)

        val dialog = androidx.appcompat.app.AlertDialog.Builder(
            this,
            R.style.ThemedAlertDialog
        )
            .setView(dialogView)
            .create()

        // This one instance is captured by both key listeners to query and toggle the soft
        // keyboard.
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        buttonCancel.setOnClickListener { dialog.dismiss() }

        buttonConfirm.setOnClickListener {
            val providedCurrent = currentPasswordInput.text.toString()
            val provided = newPasswordInput.text.toString()
            val stored = getParentalPassword()

            // The current password is checked first, so a wrong current password is reported even
            // if the new one is also blank.
            when {
                providedCurrent != stored -> {
                    showToast(getString(R.string.settings_toast_password_incorrect))
                }

                // isBlank rejects whitespace-only input, but the value is not trimmed: " 12 " is
                // saved with its spaces.
                provided.isBlank() -> {
                    showToast(getString(R.string.settings_toast_password_empty))
                }

                else -> {
                    getSharedPreferences("parental_control", MODE_PRIVATE)
                        .edit()
                        .putString("password", provided)
                        .apply()
                    showToast(getString(R.string.settings_toast_password_updated))
                    dialog.dismiss()
                }
            }
        }

        // D-pad navigation: center/enter toggles the keyboard, down/tab moves on to the next input
        currentPasswordInput.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back is checked before the ACTION_DOWN filter. A Back press while the keyboard
                // is up only hides the keyboard and consumes the event. Otherwise false is
                // returned and the dialog handles Back itself.
                if (event.action == KeyEvent.ACTION_DOWN && isAnyInputActive(
                        inputMethodManager,
                        currentPasswordInput,
                        newPasswordInput
                    )
                ) {
                    hideKeyboard(inputMethodManager, dialogView)
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            // Only key-down events act, so each press toggles or moves focus once instead of
            // twice.
            if (event.action != KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener false
            }

            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> {
                    // The check covers both fields, so the press hides the keyboard if it is
                    // attached to either input. If it is attached to neither, this field takes
                    // focus and the keyboard opens.
                    if (isAnyInputActive(
                            inputMethodManager,
                            currentPasswordInput,
                            newPasswordInput
                        )
                    ) {
                        hideKeyboard(inputMethodManager, dialogView)
                        true
                    } else {
                        showKeyboard(inputMethodManager, view)
                        true
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_TAB -> {
                    if (isAnyInputActive(
                            inputMethodManager,
                            currentPasswordInput,
                            newPasswordInput
                        )
                    ) {
                        hideKeyboard(inputMethodManager, dialogView)
                    }
                    // Focus moves whether or not the keyboard was up, and returning true stops the
                    // default focus search from choosing another view.
                    newPasswordInput.requestFocus()
                    true
                }

                else -> false
            }
        }

        // D-pad navigation: up returns to the current password, down/tab moves to the confirm button
        newPasswordInput.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN && isAnyInputActive(
                        inputMethodManager,
                        currentPasswordInput,
                        newPasswordInput
                    )
                ) {
                    hideKeyboard(inputMethodManager, dialogView)
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }

            if (event.action != KeyEvent.ACTION_DOWN) {
                return@setOnKeyListener false
            }

            // This listener mirrors the first one, plus an Up key that leads back to the current
            // password field.
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_ENTER -> {
                    if (isAnyInputActive(
                            inputMethodManager,
                            currentPasswordInput,
                            newPasswordInput
                        )
                    ) {
                        hideKeyboard(inputMethodManager, dialogView)
                        true
                    } else {
                        showKeyboard(inputMethodManager, view)
                        true
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (isAnyInputActive(
                            inputMethodManager,
                            currentPasswordInput,
                            newPasswordInput
                        )
                    ) {
                        hideKeyboard(inputMethodManager, dialogView)
                    }
                    currentPasswordInput.requestFocus()
                    true
                }

                KeyEvent.KEYCODE_DPAD_DOWN,
                KeyEvent.KEYCODE_TAB -> {
                    if (isAnyInputActive(
                            inputMethodManager,
                            currentPasswordInput,
                            newPasswordInput
                        )
                    ) {
                        hideKeyboard(inputMethodManager, dialogView)
                    }
                    // Down or Tab goes straight to the confirm button, so a D-pad user can submit
                    // right after typing.
                    buttonConfirm.requestFocus()
                    true
                }

                else -> false
            }
        }

        // The dialog is shown only after every listener has been attached, so no early key or
        // click goes unhandled.
        dialog.show()
    }

    private fun showOrderDialog(type: SettingsAction) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_order_mode, null)
        val title = dialogView.findViewById<TextView>(R.id.order_title)
        val defaultOption = dialogView.findViewById<RadioButton>(R.id.option_default_order)
        val alphabeticalOption = dialogView.findViewById<RadioButton>(R.id.option_alphabetical_order)
        val cancelButton = dialogView.findViewById<Button>(R.id.button_cancel)
        val confirmButton = dialogView.findViewById<Button>(R.id.button_confirm)

        // The generic title is used only for actions outside the three ORDER_* values, which
        // performAction never passes here.
        title.text = getString(
            when (type) {
                SettingsAction.ORDER_CHANNELS -> R.string.settings_order_dialog_title_channels
                SettingsAction.ORDER_MOVIES -> R.string.settings_order_dialog_title_movies
                SettingsAction.ORDER_SERIES -> R.string.settings_order_dialog_title_series
                else -> R.string.settings_order_dialog_title_content
            }
        )

        // The radio button matching the saved order is checked before the dialog opens, so the
        // dialog reflects the current setting.
        when (loadOrder(type)) {
            SettingsPreferences.SortOrder.ALPHABETICAL -> alphabeticalOption.isChecked = true
            SettingsPreferences.SortOrder.DEFAULT -> defaultOption.isChecked = true
        }

        val dialog = androidx.appcompat.app.AlertDialog.Builder(
            this,
            R.style.ThemedAlertDialog
        )
            .setView(dialogView)
            .create()

        cancelButton.setOnClickListener { dialog.dismiss() }

        confirmButton.setOnClickListener {
            // Any state other than the alphabetical option being checked is saved as DEFAULT.
            val order = if (alphabeticalOption.isChecked) {
                SettingsPreferences.SortOrder.ALPHABETICAL
            } else {
                SettingsPreferences.SortOrder.DEFAULT
            }
            saveOrder(type, order)
            // The grid is rebuilt so the order tile's subtitle shows the newly saved mode before
            // the dialog closes.
            refreshActions()
            showToast(getString(R.string.settings_toast_order_saved))
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Builds all seven tiles from scratch. Only the three order tiles get a third argument, the
     * label of their saved sort mode. On first start both onCreate and onResume call this, so the
     * list is built twice.
     */
    private fun refreshActions() {
        val items = listOf(
            SettingsItem(
                SettingsAction.CLEAR_CHANNEL_HISTORY,
                getString(R.string.settings_action_clear_channel_history)
            ),
            SettingsItem(
                SettingsAction.CLEAR_MOVIE_HISTORY,
                getString(R.string.settings_action_clear_movie_history)
            ),
            SettingsItem(
                SettingsAction.CLEAR_SERIES_HISTORY,
                getString(R.string.settings_action_clear_series_history)
            ),
            SettingsItem(
                SettingsAction.CHANGE_PARENTAL_PASSWORD,
                getString(R.string.settings_action_change_parental_password)
            ),
            SettingsItem(
                SettingsAction.ORDER_CHANNELS,
                getString(R.string.settings_action_order_channels),
                orderLabel(SettingsPreferences.getChannelOrder(this))
            ),
            SettingsItem(
                SettingsAction.ORDER_MOVIES,
                getString(R.string.settings_action_order_movies),
                orderLabel(SettingsPreferences.getMovieOrder(this))
            ),
            SettingsItem(
                SettingsAction.ORDER_SERIES,
                getString(R.string.settings_action_order_series),
                orderLabel(SettingsPreferences.getSeriesOrder(this))
            )
        )
        // The adapter receives the complete list on every call, never a partial update.
        actionsAdapter.replaceActions(items)
    }

    /**
     * Actions that are not ORDER_* are ignored, so a stray call saves nothing.
     */
    private fun saveOrder(type: SettingsAction, order: SettingsPreferences.SortOrder) {
        when (type) {
            SettingsAction.ORDER_CHANNELS -> SettingsPreferences.setChannelOrder(this, order)
            SettingsAction.ORDER_MOVIES -> SettingsPreferences.setMovieOrder(this, order)
            SettingsAction.ORDER_SERIES -> SettingsPreferences.setSeriesOrder(this, order)
            else -> Unit
        }
    }

    private fun orderLabel(order: SettingsPreferences.SortOrder): String {
        return when (order) {
            SettingsPreferences.SortOrder.ALPHABETICAL -> getString(R.string.settings_order_mode_alphabetical)
            SettingsPreferences.SortOrder.DEFAULT -> getString(R.string.settings_order_mode_default)
        }
    }

    /**
     * Mirrors saveOrder's mapping, so a read after a save of the same type returns the saved
     * value; other actions report DEFAULT.
     */
    private fun loadOrder(type: SettingsAction): SettingsPreferences.SortOrder {
        return when (type) {
            SettingsAction.ORDER_CHANNELS -> SettingsPreferences.getChannelOrder(this)
            SettingsAction.ORDER_MOVIES -> SettingsPreferences.getMovieOrder(this)
            SettingsAction.ORDER_SERIES -> SettingsPreferences.getSeriesOrder(this)
            else -> SettingsPreferences.SortOrder.DEFAULT
        }
    }

    /**
     * Returns null when there is no last selected login or when the database call throws; callers
     * treat null the same as an empty name.
     */
    private fun loadSavedUsername(): String? {
        return try {
            val db = DatabaseHelper.getInstance(this)
            val lastAuth = db.getLastSelectedAuth()
            lastAuth?.username
        } catch (_: Exception) {
            null
        }
    }

    private fun getParentalPassword(): String {
        val sharedPrefs = getSharedPreferences("parental_control", MODE_PRIVATE)
        // "0000" is returned both when the key is missing and when getString yields null.
        return sharedPrefs.getString("password", "0000") ?: "0000"
    }

    private fun resolveProfileId(): String {
        // Without a credential key every profile-scoped name falls back to "default", for example
        // "recent_movies_default".
        return CacheManager.getCredentialKey(this) ?: "default"
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The result is true if the input method is active for at least one given field; with no
     * fields it is false.
     */
    private fun isAnyInputActive(
        imm: InputMethodManager,
        vararg inputs: EditText
    ): Boolean = inputs.any { imm.isActive(it) }

    /**
     * Focus is requested first because the soft keyboard attaches to the focused view;
     * SHOW_IMPLICIT asks for the keyboard without forcing it.
     */
    private fun showKeyboard(imm: InputMethodManager, fallbackTarget: View) {
        fallbackTarget.requestFocus()
        imm.showSoftInput(fallbackTarget, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Any view in the dialog works here, because only its window token is used to close the
     * keyboard for that window.
     */
    private fun hideKeyboard(imm: InputMethodManager, fallbackTarget: View) {
        imm.hideSoftInputFromWindow(fallbackTarget.windowToken, 0)
    }

    /**
     * Refreshing here picks up sort orders that may have changed while another screen was in
     * front.
     */
    override fun onResume() {
        super.onResume()
        refreshActions()
    }

    /**
     * Insets every tile by the same spacing on all four sides, whatever its position in the grid.
     */
    class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.set(spacing, spacing, spacing, spacing)
        }
    }
}
