/*
 * Binds the player_screen layout to typed fields, including a nested MainScreenBinding built from
 * the main_screen subtree. inflate and inflateWithParent inflate R.layout.player_screen and pass
 * its root to bind. bind resolves twenty-nine child views by ID in a fixed order and reuses the
 * root itself as contentLayout. Only when every lookup succeeds does bind call the private
 * constructor, so a returned binding holds no null field; otherwise the first missing ID is
 * reported in a NullPointerException. Several fields are filled from IDs whose names differ from
 * the field names, so the ID constants in bind are the reference when editing the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriren.zyon.R;
import com.fenriren.zyon.views.FocusTrapFrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerScreenBinding implements ViewBinding {
    /**
     * The same object as contentLayout, since bind passes the root for both.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton primaryButton;

    @NonNull
    public final AppCompatButton secondaryButton;

    /**
     * Typed as plain View, like overlayView, controlBar, controlsOverlay, progressOverlay,
     * dividerTop and dividerBottom, so bind stores whatever view carries the ID without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final EditText searchInput;

    /**
     * bind casts the view at R.id.focus_trap_layout to FocusTrapFrameLayout, so the layout must
     * use that class there.
     */
    @NonNull
    public final FocusTrapFrameLayout focusTrapLayout;

    /**
     * Not looked up: it is the root view itself, so it and getRoot() return the same object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View overlayView;

    /**
     * A binding, not a view: MainScreenBinding.bind builds it from the view found at
     * R.id.main_screen.
     */
    @NonNull
    public final MainScreenBinding mainScreen;

    @NonNull
    public final View controlBar;

    @NonNull
    public final View controlsOverlay;

    @NonNull
    public final View progressOverlay;

    /**
     * startGuideline, endGuideline, topGuideline and bottomGuideline are each cast to Guideline in
     * bind.
     */
    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    /**
     * Filled from R.id.icon_image, so a missing view is reported under that ID.
     */
    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final ImageView pauseIcon;

    /**
     * Filled from R.id.logo_image.
     */
    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final PlayerView playerView;

    @NonNull
    public final RecyclerView episodeList;

    @NonNull
    public final RecyclerView seasonList;

    @NonNull
    public final RecyclerView castList;

    /**
     * Filled from R.id.player_title; subtitleText likewise comes from R.id.player_subtitle.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView ratingText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final Guideline topGuideline;

    @NonNull
    public final Guideline bottomGuideline;
    
    /**
     * Private, and bind is its only caller. bind passes the root twice, as rootLayout and as
     * contentLayout. Many adjacent parameters share a type (View, TextView, RecyclerView,
     * Guideline), so bind's call must keep exactly this order, since a swap would still compile.
     */
    private PlayerScreenBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull final AppCompatButton primaryButton,
            @NonNull final AppCompatButton secondaryButton,
            @NonNull final View divider,
            @NonNull final EditText searchInput,
            @NonNull final FocusTrapFrameLayout focusTrapLayout,
            @NonNull final ConstraintLayout contentLayout,
            @NonNull final View overlayView,
            @NonNull final MainScreenBinding mainScreen,
            @NonNull final View controlBar,
            @NonNull final View controlsOverlay,
            @NonNull final View progressOverlay,
            @NonNull final Guideline startGuideline,
            @NonNull final Guideline endGuideline,
            @NonNull final ImageView playIcon,
            @NonNull final ImageView pauseIcon,
            @NonNull final ImageView thumbnailImage,
            @NonNull final ConstraintLayout infoLayout,
            @NonNull final PlayerView playerView,
            @NonNull final RecyclerView episodeList,
            @NonNull final RecyclerView seasonList,
            @NonNull final RecyclerView castList,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final TextView durationText,
            @NonNull final TextView ratingText,
            @NonNull final TextView descriptionText,
            @NonNull final View dividerTop,
            @NonNull final View dividerBottom,
            @NonNull final Guideline topGuideline,
            @NonNull final Guideline bottomGuideline) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.searchInput = searchInput;
        this.focusTrapLayout = focusTrapLayout;
        this.contentLayout = contentLayout;
        this.overlayView = overlayView;
        this.mainScreen = mainScreen;
        this.controlBar = controlBar;
        this.controlsOverlay = controlsOverlay;
        this.progressOverlay = progressOverlay;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.playIcon = playIcon;
        this.pauseIcon = pauseIcon;
        this.thumbnailImage = thumbnailImage;
        this.infoLayout = infoLayout;
        this.playerView = playerView;
        this.episodeList = episodeList;
        this.seasonList = seasonList;
        this.castList = castList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.ratingText = ratingText;
        this.descriptionText = descriptionText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.topGuideline = topGuideline;
        this.bottomGuideline = bottomGuideline;
    }

    /**
     * Returns the root passed to bind, the same instance as contentLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the caller adds getRoot() to a container.
     */
    @NonNull
    public static PlayerScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToRoot is always false, so the inflater returns the layout root, while a non-null
     * parent still supplies layout params. When windowAttached is true the root is added by hand,
     * which requires a non-null parent.
     */
    @NonNull
    public static PlayerScreenBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean windowAttached) {
        View root = inflater.inflate(R.layout.player_screen, parent, false);
        if (windowAttached) {
            parent.addView(root);
        }
        // bind runs after addView, so a failure in bind leaves the root already added to parent.
        return bind(root);
    }

    /**
     * Each lookup is nested inside the success of the previous one, and viewId is set just before
     * each lookup. When a lookup returns null, control falls through the whole nest to the throw,
     * with viewId naming that ID.
     */
    @NonNull
    public static PlayerScreenBinding bind(@NonNull View root) {
        int viewId = R.id.primary_button;
        // A view found under this ID but of another class fails with ClassCastException, not the
        // missing-view message; the same holds for each cast lookup below.
        AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
        if (primaryButton != null) {
            viewId = R.id.secondary_button;
            AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
            if (secondaryButton != null) {
                viewId = R.id.divider;
                // No cast here, so any view class is accepted for R.id.divider.
                View divider = ViewBindings.findChildViewById(root, viewId);
                if (divider != null) {
                    viewId = R.id.search_input;
                    EditText searchInput = (EditText) ViewBindings.findChildViewById(root, viewId);
                    if (searchInput != null) {
                        viewId = R.id.focus_trap_layout;
                        // Cast to the app's FocusTrapFrameLayout, so the layout must use that
                        // class for this ID.
                        FocusTrapFrameLayout focusTrapLayout = (FocusTrapFrameLayout) ViewBindings.findChildViewById(root, viewId);
                        if (focusTrapLayout != null) {
                            // The root view also serves as the content layout.
                            ConstraintLayout contentLayout = (ConstraintLayout) root;
                            // viewId was not changed for contentLayout. The root cast just above
                            // runs before the remaining lookups, so a root that is not a
                            // ConstraintLayout fails there with ClassCastException before any
                            // later missing ID can be reported.
                            viewId = R.id.overlay_view;
                            View overlayView = ViewBindings.findChildViewById(root, viewId);
                            if (overlayView != null) {
                                viewId = R.id.main_screen;
                                // main_screen is first found like any other view, so its absence
                                // produces the usual missing-ID message.
                                View mainScreenRoot = ViewBindings.findChildViewById(root, viewId);
                                if (mainScreenRoot != null) {
                                    // Runs while viewId still holds R.id.main_screen. Nothing here
                                    // catches what MainScreenBinding.bind throws, so any exception
                                    // from it leaves this bind as is, and the lookups below never
                                    // run.
                                    MainScreenBinding mainScreen = MainScreenBinding.bind(mainScreenRoot);
                                    viewId = R.id.control_bar;
                                    View controlBar = ViewBindings.findChildViewById(root, viewId);
                                    if (controlBar != null) {
                                        viewId = R.id.controls_overlay;
                                        View controlsOverlay = ViewBindings.findChildViewById(root, viewId);
                                        if (controlsOverlay != null) {
                                            viewId = R.id.progress_overlay;
                                            View progressOverlay = ViewBindings.findChildViewById(root, viewId);
                                            if (progressOverlay != null) {
                                                viewId = R.id.start_guideline;
                                                // Guideline cast; endGuideline, topGuideline and
                                                // bottomGuideline follow the same pattern.
                                                Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(root, viewId);
                                                if (startGuideline != null) {
                                                    viewId = R.id.end_guideline;
                                                    Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(root, viewId);
                                                    if (endGuideline != null) {
                                                        viewId = R.id.icon_image;
                                                        // playIcon comes from R.id.icon_image, so a missing
                                                        // view here is reported as icon_image.
                                                        ImageView playIcon = (ImageView) ViewBindings.findChildViewById(root, viewId);
                                                        if (playIcon != null) {
                                                            viewId = R.id.pause_icon;
                                                            ImageView pauseIcon = (ImageView) ViewBindings.findChildViewById(root, viewId);
                                                            if (pauseIcon != null) {
                                                                viewId = R.id.logo_image;
                                                                // thumbnailImage is resolved from R.id.logo_image.
                                                                ImageView thumbnailImage = (ImageView) ViewBindings.findChildViewById(root, viewId);
                                                                if (thumbnailImage != null) {
                                                                    viewId = R.id.info_layout;
                                                                    ConstraintLayout infoLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
                                                                    if (infoLayout != null) {
                                                                        viewId = R.id.player_view;
                                                                        // Cast to the media3 PlayerView, so the layout must
                                                                        // place that class under R.id.player_view.
                                                                        PlayerView playerView = (PlayerView) ViewBindings.findChildViewById(root, viewId);
                                                                        if (playerView != null) {
                                                                            viewId = R.id.episode_list;
                                                                            // The three RecyclerView lookups run in the order
                                                                            // episode_list, season_list, cast_list, so if
                                                                            // several are missing, only the first of them is
                                                                            // named.
                                                                            RecyclerView episodeList = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                                                                            if (episodeList != null) {
                                                                                viewId = R.id.season_list;
                                                                                RecyclerView seasonList = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                                                                                if (seasonList != null) {
                                                                                    viewId = R.id.cast_list;
                                                                                    RecyclerView castList = (RecyclerView) ViewBindings.findChildViewById(root, viewId);
                                                                                    if (castList != null) {
                                                                                        viewId = R.id.player_title;
                                                                                        // titleText is resolved from R.id.player_title, and
                                                                                        // subtitleText below from R.id.player_subtitle.
                                                                                        TextView titleText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                        if (titleText != null) {
                                                                                            viewId = R.id.player_subtitle;
                                                                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                            if (subtitleText != null) {
                                                                                                viewId = R.id.duration_text;
                                                                                                TextView durationText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                if (durationText != null) {
                                                                                                    viewId = R.id.rating_text;
                                                                                                    TextView ratingText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                    if (ratingText != null) {
                                                                                                        viewId = R.id.description_text;
                                                                                                        TextView descriptionText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                                                                        if (descriptionText != null) {
                                                                                                            viewId = R.id.divider_top;
                                                                                                            // Plain View, like divider_bottom below, so no type
                                                                                                            // check applies to these two.
                                                                                                            View dividerTop = ViewBindings.findChildViewById(root, viewId);
                                                                                                            if (dividerTop != null) {
                                                                                                                viewId = R.id.divider_bottom;
                                                                                                                View dividerBottom = ViewBindings.findChildViewById(root, viewId);
                                                                                                                if (dividerBottom != null) {
                                                                                                                    viewId = R.id.top_guideline;
                                                                                                                    Guideline topGuideline = (Guideline) ViewBindings.findChildViewById(root, viewId);
                                                                                                                    if (topGuideline != null) {
                                                                                                                        viewId = R.id.bottom_guideline;
                                                                                                                        Guideline bottomGuideline = (Guideline) ViewBindings.findChildViewById(root, viewId);
                                                                                                                        if (bottomGuideline != null) {
                                                                                                                            // Reached only after all twenty-nine lookups and the
                                                                                                                            // nested MainScreenBinding.bind succeed. root is
                                                                                                                            // passed both as rootLayout and as contentLayout.
                                                                                                                            return new PlayerScreenBinding((ConstraintLayout) root, primaryButton, secondaryButton, divider, searchInput, focusTrapLayout, contentLayout, overlayView, mainScreen, controlBar, controlsOverlay, progressOverlay, startGuideline, endGuideline, playIcon, pauseIcon, thumbnailImage, infoLayout, playerView, episodeList, seasonList, castList, titleText, subtitleText, durationText, ratingText, descriptionText, dividerTop, dividerBottom, topGuideline, bottomGuideline);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId names the lookup that returned null, in package:type/entry form. For example, if
        // season_list is missing, the lookups before it succeed, viewId is R.id.season_list, and
        // the message ends in id/season_list.
        String missingId = root.getResources().getResourceName(viewId);
        // Thrown instead of returning null, so callers never receive a PlayerScreenBinding with an
        // unfilled field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
