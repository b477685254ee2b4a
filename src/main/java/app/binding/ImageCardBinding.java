/*
 * Gives typed access to the views of the image_card layout. Its root is a LinearLayout holding
 * delete, edit and move buttons, an image and two text views. Both inflate overloads build the
 * view tree and pass its root to bind, which also accepts a root that is already inflated. bind
 * looks up each child by ID and calls the private constructor only after all are found, so every
 * public field refers to a live view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDelete;

  @NonNull
  public final Button buttonEdit;

  @NonNull
  public final Button buttonMove;

  @NonNull
  public final ImageView imageviewImage;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewText;

  private ImageCardBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDelete,
      @NonNull Button buttonEdit, @NonNull Button buttonMove, @NonNull ImageView imageviewImage,
      @NonNull TextView textviewName, @NonNull TextView textviewText) {
    this.rootView = rootView;
    this.buttonDelete = buttonDelete;
    this.buttonEdit = buttonEdit;
    this.buttonMove = buttonMove;
    this.imageviewImage = imageviewImage;
    this.textviewName = textviewName;
    this.textviewText = textviewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so the parent only supplies layout parameters.
    // Attaching is done by hand below, which means parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. A break out of this block therefore leaves
    // id naming the first view that was not found. The lookups run in field order and stop at the
    // first miss.
    missingId: {
      id = R.id.button_delete;
      Button buttonDelete = ViewBindings.findChildViewById(rootView, id);
      if (buttonDelete == null) {
        break missingId;
      }

      id = R.id.button_edit;
      Button buttonEdit = ViewBindings.findChildViewById(rootView, id);
      if (buttonEdit == null) {
        break missingId;
      }

      id = R.id.button_move;
      Button buttonMove = ViewBindings.findChildViewById(rootView, id);
      if (buttonMove == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageviewImage = ViewBindings.findChildViewById(rootView, id);
      if (imageviewImage == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textviewName = ViewBindings.findChildViewById(rootView, id);
      if (textviewName == null) {
        break missingId;
      }

      // textviewText is taken from the view with ID text_title.
      id = R.id.text_title;
      TextView textviewText = ViewBindings.findChildViewById(rootView, id);
      if (textviewText == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ImageCardBinding((LinearLayout) rootView, buttonDelete, buttonEdit, buttonMove,
          imageviewImage, textviewName, textviewText);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
