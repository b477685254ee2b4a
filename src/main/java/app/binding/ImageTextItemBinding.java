package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenriren.zyon.R;

import E5.b_2;
import E5.c_2;
import j.P_2;
import j.S_2;

/**
 * Binds an item layout with a LinearLayout root and one icon and one title, all required. Fields
 * are final and set once in bind.
 */
public final class ImageTextItemBinding implements b_2 {
  @P_2
  private final LinearLayout root;

  @P_2
  public final ImageView icon;

  @P_2
  public final TextView title;

  private ImageTextItemBinding(@P_2 LinearLayout rootView, @P_2 ImageView icon,
      @P_2 TextView title) {
    this.root = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @P_2
  public LinearLayout getRoot() {
    return root;
  }

  @P_2
  public static ImageTextItemBinding inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static ImageTextItemBinding inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets layout params that match it. The false flag keeps the
    // inflater from attaching, so attaching happens below only when asked.
    View root = inflater.inflate(R.layout.imageTextItem, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static ImageTextItemBinding bind(@P_2 View rootView) {

    int id;

    // The labeled block is the single failure path. Each lookup stores its ID in id first, so a
    // break reports the view that was missing.
    missingId:
    {
      id = R.id.imageTextIcon;

      ImageView icon = (ImageView) c_2.a(rootView, id);

      if (icon == null) {
        break missingId;
      }

      id = R.id.imageTextTitle;

      TextView title = (TextView) c_2.a(rootView, id);

      if (title == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayout, this cast throws ClassCastException instead of
      // the missing-view error.
      return new ImageTextItemBinding((LinearLayout) rootView, icon, title);
    }

    String name = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
