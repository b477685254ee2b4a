/*
 * Gives typed access to the radio_settings layout. Its LinearLayout root holds save and cancel
 * buttons, a RadioGroup with two RadioButtons, and a title and a subtitle text view. inflate
 * creates the tree and hands the root to bind. bind finds seven children by ID in order and
 * throws, naming the first one absent, rather than return an incomplete binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class RadioSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSaveEdit;

  @NonNull
  public final Button buttonCancel;

  /**
   * The group and both radio buttons are separate fields. bind looks each one up independently
   * under the root, so the buttons are found even when nested inside the group.
   */
  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RadioButton radio1;

  @NonNull
  public final RadioButton radio2;

  @NonNull
  public final TextView textviewText;

  @NonNull
  public final TextView textviewSubtitleText;

  private RadioSettingsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSaveEdit,
      @NonNull Button buttonCancel, @NonNull RadioGroup group, @NonNull RadioButton radio1,
      @NonNull RadioButton radio2, @NonNull TextView textviewText,
      @NonNull TextView textviewSubtitleText) {
    this.rootView = rootView;
    this.buttonSaveEdit = buttonSaveEdit;
    this.buttonCancel = buttonCancel;
    this.group = group;
    this.radio1 = radio1;
    this.radio2 = radio2;
    this.textviewText = textviewText;
    this.textviewSubtitleText = textviewSubtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a given parent only provides layout parameters; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.radio_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioSettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set just before each search, so a break leaves it on the first missing ID. For
    // example, it is radio_second when only that button is absent.
    missingId: {
      id = R.id.button_save;
      Button buttonSaveEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveEdit == null) {
        break missingId;
      }

      // Unlike InputDialogBinding, cancel here uses the ID button_cancel.
      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.radio_first;
      RadioButton radio1 = ViewBindings.findChildViewById(rootView, id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio_second;
      RadioButton radio2 = ViewBindings.findChildViewById(rootView, id);
      if (radio2 == null) {
        break missingId;
      }

      // textviewText is read from radio_title and textviewSubtitleText from radio_subtitle.
      id = R.id.radio_title;
      TextView textviewText = ViewBindings.findChildViewById(rootView, id);
      if (textviewText == null) {
        break missingId;
      }

      id = R.id.radio_subtitle;
      TextView textviewSubtitleText = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitleText == null) {
        break missingId;
      }

      // Reached only when all seven views exist. The cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new RadioSettingsBinding((LinearLayout) rootView, buttonSaveEdit, buttonCancel, group,
          radio1, radio2, textviewText, textviewSubtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
