/*
 * Wraps the login_dialog layout, exposing its two buttons, an icon, username and password fields
 * and two text views as final fields next to the LinearLayout root. inflate builds the view tree
 * and passes it to bind, and bind can also take a tree inflated elsewhere. bind resolves seven ids
 * in a fixed order and constructs the instance only after every one is found, so callers can use
 * all fields without null checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.zyon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final EditText usernameInput;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private LoginDialogBinding(@NonNull LinearLayout rootLayout, @NonNull Button confirmButton,
      @NonNull Button cancelButton, @NonNull ImageView iconImage,
      @NonNull EditText usernameInput, @NonNull EditText passwordInput,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.iconImage = iconImage;
    this.usernameInput = usernameInput;
    this.passwordInput = passwordInput;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout root itself rather than
    // parent; when attachToParent is true the root is added afterwards, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order of these seven lookups decides which id is reported when several are missing: a
      // tree lacking both icon_image and password_input fails on icon_image, since id is
      // overwritten only just before each lookup.
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.username_input;
      // findChildViewById returns a generic type that is narrowed by this assignment; a view that
      // exists under password-free id username_input but is not an EditText throws
      // ClassCastException here rather than the missing-view exception.
      EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.password_input;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The private constructor runs only from here, after all seven lookups succeeded; rootView
      // itself must also be a LinearLayout or this cast fails.
      return new LoginDialogBinding((LinearLayout) rootView, confirmButton, cancelButton,
          iconImage, usernameInput, passwordInput, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
