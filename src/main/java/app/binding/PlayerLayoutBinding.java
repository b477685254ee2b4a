/*
 * Binds the player_stylish_layout hierarchy to typed fields: inflate builds the views, bind
 * resolves each required child by id, and the private constructor stores them. Compared with
 * PlayerControlsBinding it has an adContainer but no menu or lock buttons. Its durationText field
 * is looked up under the totalTimeText id, so code that switches between the two bindings must not
 * assume the same field set or ids. Fields are final and assigned once, and an instance exists
 * only if every required view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.fenriren.zyon.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlayerLayoutBinding implements ViewBinding {
  /**
   * The cast in bind requires the layout's root element to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ImageButton previousButton;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton fastForwardButton;

  @NonNull
  public final ImageButton rewindButton;

  @NonNull
  public final ImageButton settingsButton;

  @NonNull
  public final ImageButton fullscreenButton;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  /**
   * Found only in this binding and required like the rest, so the stylish layout must declare a
   * view with the adContainer id.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  private PlayerLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ImageButton previousButton, @NonNull ImageButton playButton,
      @NonNull ImageButton nextButton, @NonNull ImageButton fastForwardButton,
      @NonNull ImageButton rewindButton, @NonNull ImageButton settingsButton,
      @NonNull ImageButton fullscreenButton, @NonNull LinearLayout controlsLayout,
      @NonNull ConstraintLayout overlayLayout, @NonNull FrameLayout adContainer,
      @NonNull PlayerView playerView, @NonNull SeekBar progressBar,
      @NonNull TextView currentTimeText, @NonNull TextView durationText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.previousButton = previousButton;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.fastForwardButton = fastForwardButton;
    this.rewindButton = rewindButton;
    this.settingsButton = settingsButton;
    this.fullscreenButton = fullscreenButton;
    this.controlsLayout = controlsLayout;
    this.overlayLayout = overlayLayout;
    this.adContainer = adContainer;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.titleText = titleText;
  }

  /**
   * Returns the FrameLayout root handed to bind.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent together with attachToParent true fails at addView with a NullPointerException.
   */
  @NonNull
  public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so attaching happens only in the addView below, and
    // only when requested.
    View root = inflater.inflate(R.layout.player_stylish_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.previousButton;
      ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.fastForwardButton;
      ImageButton fastForwardButton = ViewBindings.findChildViewById(rootView, id);
      if (fastForwardButton == null) {
        break missingId;
      }

      id = R.id.rewindButton;
      ImageButton rewindButton = ViewBindings.findChildViewById(rootView, id);
      if (rewindButton == null) {
        break missingId;
      }

      id = R.id.settingsButton;
      ImageButton settingsButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsButton == null) {
        break missingId;
      }

      id = R.id.fullscreenButton;
      ImageButton fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.controlsLayout;
      LinearLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      // Checked after overlayLayout and before playerView, so if both adContainer and playerView
      // are missing, the error names adContainer.
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.currentTimeText;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      // The layout id differs from the field name: the view with the totalTimeText id is stored in
      // durationText.
      id = R.id.totalTimeText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a missing child is reported before a wrong root type
      // could throw.
      return new PlayerLayoutBinding((FrameLayout) rootView, bottomBar, previousButton, playButton,
          nextButton, fastForwardButton, rewindButton, settingsButton, fullscreenButton,
          controlsLayout, overlayLayout, adContainer, playerView, progressBar, currentTimeText,
          durationText, titleText);
    }
    // getResourceName returns the name in package:type/entry form, and that is the text the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
