/*
 * Gives typed access to the input_dialog layout: a LinearLayout root with a save button, a cancel
 * button and a text field. inflate builds the tree and hands its root to bind. bind finds each
 * child by ID in turn and throws, naming the first one that is absent, so a returned instance
 * always has all three fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class InputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSaveEdit;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final EditText editTextText;

  private InputDialogBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSaveEdit,
      @NonNull Button buttonCancel, @NonNull EditText editTextText) {
    this.rootView = rootView;
    this.buttonSaveEdit = buttonSaveEdit;
    this.buttonCancel = buttonCancel;
    this.editTextText = editTextText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only lends layout parameters. With attachToParent
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button_save;
      Button buttonSaveEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSaveEdit == null) {
        break missingId;
      }

      // buttonCancel comes from the ID input_cancel, and buttonSaveEdit above comes from
      // button_save.
      id = R.id.input_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editTextText = ViewBindings.findChildViewById(rootView, id);
      if (editTextText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new InputDialogBinding((LinearLayout) rootView, buttonSaveEdit, buttonCancel,
          editTextText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
