/*
 * Gives typed access to the main_screen layout, whose ConstraintLayout root contains several
 * children. These are top and bottom LinearLayouts, image buttons for play, pause, stop, next,
 * previous and menu, and a vertical Guideline. It also holds a logo, title, subtitle, loading and
 * duration text views, and a divider view. inflate creates the tree and passes its root to bind,
 * which resolves fifteen children by ID in a fixed order and builds the binding only when every
 * one is found. The root is exposed twice, through getRoot and through the public layoutMain
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearlayoutTopLayout;

  @NonNull
  public final LinearLayout linearlayoutBottomLayout;

  @NonNull
  public final ImageButton imagebuttonPlayButton;

  @NonNull
  public final ImageButton imagebuttonPauseButton;

  @NonNull
  public final ImageButton imagebuttonStopButton;

  @NonNull
  public final ImageButton imagebuttonNextButton;

  @NonNull
  public final ImageButton imagebuttonPrevButton;

  @NonNull
  public final ImageButton imagebuttonMenuButton;

  /**
   * The Guideline is looked up like any other child, so it must carry the guide_vertical ID or
   * bind fails.
   */
  @NonNull
  public final Guideline guidelineGuidevertical;

  @NonNull
  public final ImageView imageviewLogo;

  @NonNull
  public final TextView textviewTitleText;

  @NonNull
  public final TextView textviewSubtitleText;

  /**
   * Typed as plain View, so any view class with the divider ID satisfies the lookup.
   */
  @NonNull
  public final View viewDiviverView;

  /**
   * layoutMain is the root view itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final TextView textviewloadingtext;

  @NonNull
  public final TextView textviewdurationtext;

  /**
   * Stores views that bind has already checked; the constructor is private, so instances come only
   * from bind.
   */
  private MainScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearlayoutTopLayout,
      @NonNull LinearLayout linearlayoutBottomLayout,
      @NonNull ImageButton imagebuttonPlayButton,
      @NonNull ImageButton imagebuttonPauseButton,
      @NonNull ImageButton imagebuttonStopButton,
      @NonNull ImageButton imagebuttonNextButton,
      @NonNull ImageButton imagebuttonPrevButton,
      @NonNull ImageButton imagebuttonMenuButton, @NonNull Guideline guidelineGuidevertical,
      @NonNull ImageView imageviewLogo, @NonNull TextView textviewTitleText,
      @NonNull TextView textviewSubtitleText, @NonNull View viewDiviverView,
      @NonNull ConstraintLayout layoutMain, @NonNull TextView textviewloadingtext,
      @NonNull TextView textviewdurationtext) {
    this.rootView = rootView;
    this.linearlayoutTopLayout = linearlayoutTopLayout;
    this.linearlayoutBottomLayout = linearlayoutBottomLayout;
    this.imagebuttonPlayButton = imagebuttonPlayButton;
    this.imagebuttonPauseButton = imagebuttonPauseButton;
    this.imagebuttonStopButton = imagebuttonStopButton;
    this.imagebuttonNextButton = imagebuttonNextButton;
    this.imagebuttonPrevButton = imagebuttonPrevButton;
    this.imagebuttonMenuButton = imagebuttonMenuButton;
    this.guidelineGuidevertical = guidelineGuidevertical;
    this.imageviewLogo = imageviewLogo;
    this.textviewTitleText = textviewTitleText;
    this.textviewSubtitleText = textviewSubtitleText;
    this.viewDiviverView = viewDiviverView;
    this.layoutMain = layoutMain;
    this.textviewloadingtext = textviewloadingtext;
    this.textviewdurationtext = textviewdurationtext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attaching; no parent is then available to create layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // adding the view. Attaching happens only in the branch below, where a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup, so after a break it holds the ID that failed. For
    // example, a layout lacking pause_button stops the chain there, and the message names
    // pause_button even if later views are also missing.
    missingId: {
      id = R.id.top_layout;
      LinearLayout linearlayoutTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutTopLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout linearlayoutBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutBottomLayout == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageButton imagebuttonPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonPlayButton == null) {
        break missingId;
      }

      id = R.id.pause_button;
      ImageButton imagebuttonPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonPauseButton == null) {
        break missingId;
      }

      id = R.id.stop_button;
      ImageButton imagebuttonStopButton = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonStopButton == null) {
        break missingId;
      }

      // imagebuttonNextButton is filled from the view with ID button_skip.
      id = R.id.button_skip;
      ImageButton imagebuttonNextButton = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonNextButton == null) {
        break missingId;
      }

      id = R.id.prev_button;
      ImageButton imagebuttonPrevButton = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonPrevButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageButton imagebuttonMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonMenuButton == null) {
        break missingId;
      }

      id = R.id.guide_vertical;
      Guideline guidelineGuidevertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineGuidevertical == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView textviewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleText == null) {
        break missingId;
      }

      id = R.id.main_subtitle;
      TextView textviewSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View viewDiviverView = ViewBindings.findChildViewById(rootView, id);
      if (viewDiviverView == null) {
        break missingId;
      }

      // The root is cast here, before the last two lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even if loading_text or duration_text is missing.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.loading_text;
      TextView textviewloadingtext = ViewBindings.findChildViewById(rootView, id);
      if (textviewloadingtext == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView textviewdurationtext = ViewBindings.findChildViewById(rootView, id);
      if (textviewdurationtext == null) {
        break missingId;
      }

      // Only reached when all fifteen lookups found a view, which is why every field may be
      // annotated NonNull.
      return new MainScreenBinding((ConstraintLayout) rootView, linearlayoutTopLayout,
          linearlayoutBottomLayout, imagebuttonPlayButton, imagebuttonPauseButton,
          imagebuttonStopButton, imagebuttonNextButton, imagebuttonPrevButton,
          imagebuttonMenuButton, guidelineGuidevertical, imageviewLogo, textviewTitleText,
          textviewSubtitleText, viewDiviverView, layoutMain, textviewloadingtext,
          textviewdurationtext);
    }
    // getResourceName yields the package:type/entry form of the failing ID. The error is reported
    // as a NullPointerException instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
