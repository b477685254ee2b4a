/*
 * Gives typed access to the player_panel layout: a LinearLayout root with previous, play, stop and
 * next buttons plus title and subtitle text views. inflate builds the tree and passes its root to
 * bind. bind resolves six children by ID, stops at the first missing one, and otherwise creates
 * the binding through the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class PlayerPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonPrev;

  @NonNull
  public final Button buttonPlay;

  @NonNull
  public final Button buttonStop;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextView textviewTitleText;

  @NonNull
  public final TextView textviewSubtitleText;

  private PlayerPanelBinding(@NonNull LinearLayout rootView, @NonNull Button buttonPrev,
      @NonNull Button buttonPlay, @NonNull Button buttonStop, @NonNull Button buttonNext,
      @NonNull TextView textviewTitleText, @NonNull TextView textviewSubtitleText) {
    this.rootView = rootView;
    this.buttonPrev = buttonPrev;
    this.buttonPlay = buttonPlay;
    this.buttonStop = buttonStop;
    this.buttonNext = buttonNext;
    this.textviewTitleText = textviewTitleText;
    this.textviewSubtitleText = textviewSubtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and the parent, if given, only shapes layout parameters. It
    // must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.player_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPanelBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching, so after a break the exception names
    // exactly the first absent view.
    missingId: {
      // buttonPrev is taken from the view with ID button_skip, while buttonNext comes from
      // button_next below.
      id = R.id.button_skip;
      Button buttonPrev = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrev == null) {
        break missingId;
      }

      id = R.id.button_play;
      Button buttonPlay = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.button_stop;
      Button buttonStop = ViewBindings.findChildViewById(rootView, id);
      if (buttonStop == null) {
        break missingId;
      }

      id = R.id.button_next;
      Button buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textviewTitleText = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitleText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textviewSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitleText == null) {
        break missingId;
      }

      // Only reached after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new PlayerPanelBinding((LinearLayout) rootView, buttonPrev, buttonPlay, buttonStop,
          buttonNext, textviewTitleText, textviewSubtitleText);
    }
    // The failed ID is turned into its full resource name, so the NullPointerException message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
