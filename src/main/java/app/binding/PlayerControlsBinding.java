/*
 * Wraps the inflated player_layout hierarchy in typed fields. inflate builds the views, bind looks
 * up each required child by id and hands them all to the private constructor, and callers then
 * reach the views through the public final fields. Each field is set once in the constructor and
 * never reassigned, so a binding keeps referring to the views found at bind time. bind is the only
 * way to build an instance, and it fails as a whole if any one required view is absent, so a
 * half-filled binding cannot exist.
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

public final class PlayerControlsBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy. bind casts the view it receives to FrameLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is required: bind throws instead of storing null, so callers can use
   * these fields without null checks.
   */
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
  public final ImageButton menuButton;

  @NonNull
  public final ImageButton lockButton;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final ConstraintLayout overlayLayout;

  /**
   * This Media3 view is stored next to the custom control views and, like them, must exist in the
   * layout or bind throws.
   */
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

  private PlayerControlsBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull ImageButton previousButton, @NonNull ImageButton playButton,
      @NonNull ImageButton nextButton, @NonNull ImageButton fastForwardButton,
      @NonNull ImageButton rewindButton, @NonNull ImageButton settingsButton,
      @NonNull ImageButton fullscreenButton, @NonNull ImageButton menuButton,
      @NonNull ImageButton lockButton, @NonNull LinearLayout controlsLayout,
      @NonNull ConstraintLayout overlayLayout, @NonNull PlayerView playerView,
      @NonNull SeekBar progressBar, @NonNull TextView currentTimeText,
      @NonNull TextView durationText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.previousButton = previousButton;
    this.playButton = playButton;
    this.nextButton = nextButton;
    this.fastForwardButton = fastForwardButton;
    this.rewindButton = rewindButton;
    this.settingsButton = settingsButton;
    this.fullscreenButton = fullscreenButton;
    this.menuButton = menuButton;
    this.lockButton = lockButton;
    this.controlsLayout = controlsLayout;
    this.overlayLayout = overlayLayout;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.currentTimeText = currentTimeText;
    this.durationText = durationText;
    this.titleText = titleText;
  }

  /**
   * Returns the exact view bind received, which is the parent of all the bound children.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent without
    // attaching the root; the explicit addView below attaches only when asked.
    View root = inflater.inflate(R.layout.player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Looks up the views in field order and stops at the first missing one. For example, if
   * bottomBar exists but previousButton does not, id holds R.id.previousButton when the block is
   * left, and that name goes into the message.
   */
  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomBar;
      // Each lookup searches within rootView by id and yields null when nothing has that id; the
      // view type is inferred from the local variable it is assigned to.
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

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.lockButton;
      ImageButton lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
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

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout, and it runs only
      // after all seventeen lookups have succeeded.
      return new PlayerControlsBinding((FrameLayout) rootView, bottomBar, previousButton, playButton,
          nextButton, fastForwardButton, rewindButton, settingsButton, fullscreenButton, menuButton,
          lockButton, controlsLayout, overlayLayout, playerView, progressBar, currentTimeText,
          durationText, titleText);
    }
    // Reached only through a break, so id always names the failed lookup; the resource name is
    // used instead of the raw integer so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a complete binding or an
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
