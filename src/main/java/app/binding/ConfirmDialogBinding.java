/*
 * Holds typed references to the four required child views of the confirm_dialog layout, next to
 * its LinearLayout root. Both inflate overloads end in bind, which can also be called on a tree
 * inflated elsewhere. bind looks up each child by id in a fixed order and builds the instance only
 * when all four are found, so no field is ever null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.zyon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView footerText;

  private ConfirmDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull Button positiveButton, @NonNull Button negativeButton,
      @NonNull TextView messageText, @NonNull TextView footerText) {
    this.rootLayout = rootLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets a non-null parent supply layout params,
    // while the returned view stays the layout root that bind needs. The view is added to parent
    // by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.positive_button;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negative_button;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast expects the layout's top element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ConfirmDialogBinding((LinearLayout) rootView, positiveButton, negativeButton,
          messageText, footerText);
    }
    // Checks stop at the first gap, so with both negative_button and dialog_message absent the
    // message names negative_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
