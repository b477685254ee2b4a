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
 * Binds a layout with two icons and two titles under a LinearLayout root. All four views are
 * required, and a partial binding is never returned.
 */
public final class DualImageTextBinding2 implements b_2 {
  @P_2
  private final LinearLayout root;

  @P_2
  public final ImageView icon1;

  @P_2
  public final ImageView icon2;

  @P_2
  public final TextView title1;

  @P_2
  public final TextView title2;

  private DualImageTextBinding2(@P_2 LinearLayout rootView, @P_2 ImageView icon1,
      @P_2 ImageView icon2, @P_2 TextView title1, @P_2 TextView title2) {
    this.root = rootView;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @P_2
  public LinearLayout getRoot() {
    return root;
  }

  @P_2
  public static DualImageTextBinding2 inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static DualImageTextBinding2 inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params fit the parent. Attaching is
    // then done by hand, only when attachToParent is set.
    View root = inflater.inflate(R.layout.dualImageTextItem, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static DualImageTextBinding2 bind(@P_2 View rootView) {

    int id;

    // Leaving this block means a lookup returned null. Because id was set just before that lookup,
    // the message names the first absent view in lookup order.
    missingId:
    {
      // The lookup order is icon1, icon2, title1, title2. Reordering these steps changes which
      // name is reported when several views are absent.
      id = R.id.dualIcon1;

      ImageView icon1 = (ImageView) c_2.a(rootView, id);

      if (icon1 == null) {
        break missingId;
      }

      id = R.id.dualIcon2;

      ImageView icon2 = (ImageView) c_2.a(rootView, id);

      if (icon2 == null) {
        break missingId;
      }

      id = R.id.dualTitle1;

      TextView title1 = (TextView) c_2.a(rootView, id);

      if (title1 == null) {
        break missingId;
      }

      id = R.id.dualTitle2;

      TextView title2 = (TextView) c_2.a(rootView, id);

      if (title2 == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new DualImageTextBinding2((LinearLayout) rootView, icon1, icon2, title1, title2);
    }

    // id is always assigned before any break, so it holds a real view ID here. The message carries
    // the full resource name of that ID.
    String name = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
