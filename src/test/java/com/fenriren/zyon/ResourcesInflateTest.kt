/*
 * Inflates the app's layouts under AppTheme and checks that they contain the views their code
 * expects. Each generated binding's inflate is called, and that call throws if a bound view is
 * missing or has the wrong class. A few bindings are checked for fields that hold distinct,
 * correctly identified views. For layouts read by findViewById, check() inflates the layout and
 * asserts each listed id resolves to an instance of the given class. The last test covers the
 * dialog themes, one format string and the favourite icons' sizes.
 */
package com.fenriren.zyon

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Every layout inflates with the views, of the classes, that its binding or its code looks up. */
@RunWith(RobolectricTestRunner::class)
class ResourcesInflateTest {
    /**
     * Layouts are inflated through a ContextThemeWrapper carrying R.style.AppTheme, so theme
     * attributes they reference resolve against it.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyBindingBindsItsLayout() {
        // Each entry has the shape (LayoutInflater) -> ViewBinding. WebViewBinding2 is referenced
        // through c, which must fit that same shape.
        val inflates = listOf<(LayoutInflater) -> ViewBinding>(
            ConfirmDialogBinding::inflate, ContentBinding::inflate, DualImageProgressBinding::inflate,
            DualImageTextBinding::inflate, DualImageTextBinding2::inflate, ExtendedFormCardBinding::inflate,
            FormCardBinding::inflate, ImageCardBinding::inflate, ImageDividerTextBinding::inflate,
            ImageProgressTextBinding::inflate, ImageTextItemBinding::inflate, ImageTextPairBinding::inflate,
            ImageTwoTextBinding::inflate, InputDialogBinding::inflate, ItemListBinding::inflate, LayoutBinding::inflate,
            ListPanelBinding::inflate, LoginDialogBinding::inflate, MainScreenBinding::inflate,
            MainScreenBinding2::inflate, MainScreenBinding3::inflate, NamePairBinding::inflate, PlayerBinding::inflate,
            PlayerControlsBinding::inflate, PlayerLayoutBinding::inflate, PlayerPanelBinding::inflate,
            PlayerScreenBinding::inflate, ProgressPanelBinding::inflate, RadioSettingsBinding::inflate,
            RecyclerBinding::inflate, RecyclerCardBinding::inflate, SearchBinding::inflate, SearchScreenBinding::inflate,
            SecondListPanelBinding::inflate, SettingsPanelBinding::inflate, SettingsScreenBinding::inflate,
            SimpleCardBinding::inflate, ThreeTextBinding::inflate, ThreeTextPlainBinding::inflate,
            TitleSubtitleBinding::inflate, TwoImageTextBinding::inflate, WebPageBinding::inflate,
            WebPageBinding2::inflate, WebViewBinding::inflate, WebViewBinding2::c, WebViewBinding3::inflate
        )
        // inflate() throws on a missing view (NullPointerException) or a view of another class (ClassCastException)
        inflates.forEach { it(inflater) }
    }

    @Test
    fun eachBindingFieldHoldsItsOwnView() {
        // Identity comparison fails if secondIcon and thirdIcon are bound to one and the same
        // view.
        assertTrue(ListPanelBinding.inflate(inflater).run { secondIcon !== thirdIcon })
        assertTrue(SecondListPanelBinding.inflate(inflater).run { secondIcon !== thirdIcon })
        PlayerLayoutBinding.inflate(inflater).run {
            // Each button's id must be its own, which catches a field bound to a neighbouring id.
            assertEquals(listOf(R.id.rewindButton, R.id.settingsButton, R.id.fullscreenButton),
                listOf(rewindButton.id, settingsButton.id, fullscreenButton.id))
        }
    }

    /**
     * The FrameLayout parent supplies layout params for the root, while attachToRoot false keeps
     * the view detached.
     */
    private fun check(layout: Int, vararg views: Pair<Int, Class<out View>>) {
        val root = inflater.inflate(layout, FrameLayout(context), false)
        for ((id, type) in views) {
            // The failure message names the layout and id resources in getResourceName's
            // package:type/entry form.
            val name = context.resources.getResourceName(layout) + " " + context.resources.getResourceName(id)
            // isInstance is false for null, so a missing id fails just as a view of another class
            // does.
            assertTrue(name, type.isInstance(root.findViewById(id)))
        }
    }

    @Test
    fun layoutsHoldTheViewsTheirCodeLooksUp() {
        val home = listOf(R.layout.activity_home_1, R.layout.activity_home_2, R.layout.activity_home_3,
            R.layout.activity_home_4, R.layout.activity_home_5, R.layout.activity_home_6, R.layout.activity_home_7,
            R.layout.activity_home_default)
        // The twelve tile ids are each paired with ConstraintLayout, then spread into every home
        // layout's check.
        val tiles = listOf(R.id.live_layout, R.id.sports_layout, R.id.movie_layout, R.id.series_layout,
            R.id.novelas_layout, R.id.kids_layout, R.id.update_layout, R.id.exit_layout, R.id.agenda_layout,
            R.id.change_layout, R.id.settings_layout, R.id.search_layout).map { it to ConstraintLayout::class.java }
        // All eight home variants must hold the same texts, progress bar, ads WebView, logo and
        // every tile.
        home.forEach {
            check(it, R.id.txt_user to TextView::class.java, R.id.txt_expiration to TextView::class.java,
                R.id.txt_mac_address to TextView::class.java, R.id.txt_version to TextView::class.java,
                R.id.progress_bar to ProgressBar::class.java, R.id.web_view_ads to WebView::class.java,
                R.id.logo_image_view to ImageView::class.java, *tiles.toTypedArray())
        }
        // Entries typed View, such as progressContainer, only require the id to be present,
        // whatever the view's class.
        check(R.layout.activityMain, R.id.coverImage to ImageView::class.java, R.id.homeLogo to ImageView::class.java,
            R.id.progressSpinner to ProgressBar::class.java, R.id.progressContainer to View::class.java,
            R.id.progressTitle to TextView::class.java, R.id.progressBar to ProgressBar::class.java,
            R.id.progressIconLive to ImageView::class.java, R.id.progressStepLive to TextView::class.java,
            R.id.progressIconVod to ImageView::class.java, R.id.progressStepVod to TextView::class.java,
            R.id.progressIconSeries to ImageView::class.java, R.id.progressStepSeries to TextView::class.java)
        check(R.layout.activityPlaylist, R.id.appBackground to ImageView::class.java,
            R.id.detailsBackground to ImageView::class.java, R.id.txtVersion to TextView::class.java,
            R.id.txtMacAddress to TextView::class.java, R.id.txtZap to TextView::class.java,
            R.id.txtStatus to TextView::class.java, R.id.progressBar to ProgressBar::class.java,
            R.id.recyclerPlaylist to RecyclerView::class.java, R.id.btnReload to AppCompatButton::class.java,
            R.id.btnPagar to AppCompatButton::class.java, R.id.btnSuporte to AppCompatButton::class.java,
            R.id.qrImageView to ImageView::class.java, R.id.footerNoteText to TextView::class.java)
        check(R.layout.activity_global_search, R.id.backgroundImage to ImageView::class.java,
            R.id.backButton to ImageButton::class.java, R.id.searchEditText to EditText::class.java,
            R.id.subtitleText to TextView::class.java, R.id.searchProgress to ProgressBar::class.java,
            R.id.liveRecycler to RecyclerView::class.java, R.id.vodRecycler to RecyclerView::class.java,
            R.id.seriesRecycler to RecyclerView::class.java)
        // btn_back is expected to be a TextView here, while other screens use an ImageButton for
        // backButton.
        check(R.layout.activity_series_info, R.id.img_header to ImageView::class.java,
            R.id.img_backdrop to ImageView::class.java, R.id.gradient_overlay to View::class.java,
            R.id.gradient_bottom_overlay to View::class.java, R.id.btn_back to TextView::class.java,
            R.id.txt_series_name to TextView::class.java, R.id.btn_fav_series to AppCompatButton::class.java,
            R.id.btn_continue_watching to AppCompatButton::class.java,
            R.id.recycler_seasons to RecyclerView::class.java, R.id.progress_loading to ProgressBar::class.java,
            R.id.txt_loading to TextView::class.java, R.id.recycler_episodes to RecyclerView::class.java)
        check(R.layout.activity_settings, R.id.dashboardBackground to ImageView::class.java,
            R.id.backButton to ImageButton::class.java, R.id.recycler_actions to RecyclerView::class.java)
        check(R.layout.activity_sport, R.id.sport_web_view to WebView::class.java)
        check(R.layout.dialog_change_parental_password, R.id.current_password_input to EditText::class.java,
            R.id.new_password_input to EditText::class.java, R.id.button_cancel to Button::class.java,
            R.id.button_confirm to Button::class.java)
        check(R.layout.dialog_exit, R.id.dialog_message to TextView::class.java,
            R.id.btn_cancel to Button::class.java, R.id.btn_exit to Button::class.java)
        check(R.layout.dialog_order_mode, R.id.order_title to TextView::class.java,
            R.id.option_default_order to RadioButton::class.java,
            R.id.option_alphabetical_order to RadioButton::class.java, R.id.button_cancel to Button::class.java,
            R.id.button_confirm to Button::class.java)
        check(R.layout.dialog_resume_playback, R.id.txt_resume_title to TextView::class.java,
            R.id.txt_resume_message to TextView::class.java, R.id.btn_resume to Button::class.java,
            R.id.btn_restart to Button::class.java, R.id.btn_cancel to Button::class.java)
        check(R.layout.epgItem, R.id.epgTime to TextView::class.java, R.id.epgTitle to TextView::class.java,
            R.id.epgDescription to TextView::class.java)
        check(R.layout.episodeItem, R.id.episodeCover to ImageView::class.java,
            R.id.episodeCode to TextView::class.java, R.id.episodeTitle to TextView::class.java,
            R.id.episodeInfo to TextView::class.java, R.id.episodeOverview to TextView::class.java,
            R.id.episodeProgress to ProgressBar::class.java)
        // btnClose must be a Button in both the EPG overlay and the player controls layouts.
        check(R.layout.fragmentEpgOverlay, R.id.txtTitle to TextView::class.java, R.id.btnClose to Button::class.java,
            R.id.recyclerEpg to RecyclerView::class.java)
        check(R.layout.fragmentPlayerControls, R.id.btnClose to Button::class.java)
        check(R.layout.itemKidsContent, R.id.kidsPoster to ImageView::class.java,
            R.id.kidsTitle to TextView::class.java, R.id.kidsMeta to TextView::class.java,
            R.id.kidsType to TextView::class.java, R.id.kidsProgressContainer to View::class.java,
            R.id.kidsProgressBar to View::class.java)
        check(R.layout.itemPortal, R.id.portalIcon to ImageView::class.java, R.id.portalName to TextView::class.java,
            R.id.portalCurrentIndicator to ImageView::class.java)
        check(R.layout.itemPortalAdd, R.id.addIcon to ImageView::class.java, R.id.addLabel to TextView::class.java)
        check(R.layout.itemVod, R.id.vodIcon to ImageView::class.java, R.id.vodProgress to ProgressBar::class.java,
            R.id.vodTitle to TextView::class.java, R.id.vodRating to TextView::class.java,
            R.id.vodYear to TextView::class.java, R.id.favoriteIcon to ImageView::class.java)
        check(R.layout.item_action, R.id.txtActionTitle to TextView::class.java,
            R.id.txtActionSubtitle to TextView::class.java)
        check(R.layout.item_category, R.id.category_icon to ImageView::class.java,
            R.id.category_text to TextView::class.java, R.id.category_count to TextView::class.java)
        // favorite_icon is shared by the channel and series item layouts, and each must hold it as
        // an ImageView.
        check(R.layout.item_channel, R.id.channel_icon to ImageView::class.java,
            R.id.channel_name to TextView::class.java, R.id.favorite_icon to ImageView::class.java)
        check(R.layout.item_epg, R.id.epg_time to TextView::class.java, R.id.epg_title to TextView::class.java,
            R.id.epg_status to TextView::class.java)
        check(R.layout.item_search_result, R.id.imgSearchResult to ImageView::class.java,
            R.id.txtSearchResultTitle to TextView::class.java, R.id.txtSearchResultSubtitle to TextView::class.java)
        check(R.layout.item_season, R.id.txtSeasonName to TextView::class.java,
            R.id.txtSeasonEpisodes to TextView::class.java)
        check(R.layout.item_series, R.id.series_cover to ImageView::class.java,
            R.id.series_title to TextView::class.java, R.id.series_rating to TextView::class.java,
            R.id.series_year to TextView::class.java, R.id.favorite_icon to ImageView::class.java)
        // vodTitle also appears in itemVod; each layout is inflated on its own, so each must
        // contain it.
        check(R.layout.vodOptionsDialog, R.id.vodTitle to TextView::class.java,
            R.id.progressInfo to TextView::class.java, R.id.favoriteButton to Button::class.java,
            R.id.playFromBeginningButton to Button::class.java, R.id.resumeButton to Button::class.java,
            R.id.restartButton to Button::class.java)
    }

    @Test
    fun dialogThemesAndFormatsWork() {
        // androidx AlertDialog needs a Theme.AppCompat descendant
        for (theme in listOf(R.style.ThemedAlertDialog, R.style.dialog_theme)) {
            // Building and showing a dialog with dialog_exit as its view runs its inflation under
            // each dialog theme.
            AlertDialog.Builder(context, theme).setView(R.layout.dialog_exit).create().show()
        }
        // The result shows the format takes a string and then a number and adds a literal percent
        // sign.
        assertEquals("12:34 (50%)", context.getString(R.string.resumeProgress, "12:34", 50))
        // the favourite icons are compound drawables of a button: without a size they would not show
        for (icon in listOf(R.drawable.ic_favorite_filled, R.drawable.ic_favorite_border)) {
            // getIntrinsicWidth returns -1 for a drawable with no intrinsic size, so a positive
            // width requires a declared one.
            assertTrue(context.getDrawable(icon)!!.intrinsicWidth > 0)
        }
    }
}
