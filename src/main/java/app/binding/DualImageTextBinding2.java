/*
 * Wraps an inflated LinearLayout that holds two image views and two text views, so callers reach
 * each child through a final field instead of repeated lookups. Both inflate overloads end in
 * bind, and a view that is already inflated can go straight to bind. bind resolves the children by
 * id in a fixed order, builds the object once all are found, and throws for the first id it cannot
 * find.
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

public final class DualImageTextBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private DualImageTextBinding2(@NonNull LinearLayout rootView, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull TextView title1, @NonNull TextView title2) {
    this.root = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DualImageTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root with the parent's layout params
    // without adding it. Attaching happens just below and only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dualImageTextItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualImageTextBinding2 bind(@NonNull View rootView) {

    int id;

    // id always holds the last id looked up, so a break leaves it on the first missing view. For
    // example, with both icons present but dualTitle1 absent, the message names dualTitle1.
    missingId:
    {
      id = R.id.dualIcon1;

      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon1 == null) {
        break missingId;
      }

      id = R.id.dualIcon2;

      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon2 == null) {
        break missingId;
      }

      id = R.id.dualTitle1;

      TextView title1 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (title1 == null) {
        break missingId;
      }

      id = R.id.dualTitle2;

      TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (title2 == null) {
        break missingId;
      }

      return new DualImageTextBinding2((LinearLayout) rootView, icon1, icon2, title1, title2);
    }

    String name = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
