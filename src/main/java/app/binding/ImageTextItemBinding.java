/*
 * Gives typed access to an icon and a title inside an inflated LinearLayout item; the inflate
 * overloads create that item and bind checks it. The one-argument inflate has no parent, so the
 * root gets no layout params from a parent and is not attached. bind looks up the icon before the
 * title and stops at the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.zyon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ImageTextItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.root = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {

    int id;

    missingId:
    {
      id = R.id.imageTextIcon;

      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon == null) {
        break missingId;
      }

      id = R.id.imageTextTitle;

      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view's root is not a LinearLayout, even
      // when both children were found.
      return new ImageTextItemBinding((LinearLayout) rootView, icon, title);
    }

    // Reached only through a break, when id names the view that was missing. Turning it into its
    // resource name makes the NullPointerException message readable, and no binding is returned.
    String name = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
