/*
 * Binds the item_list layout: a LinearLayout root holding a button, a RecyclerView and a TextView,
 * each exposed as a final field. Both inflate overloads funnel into bind, which fetches the three
 * children by id in order and throws if one is missing, so a built instance never holds a null
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenriren.zyon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView emptyText;

  private ItemListBinding(@NonNull LinearLayout rootLayout, @NonNull Button actionButton,
      @NonNull RecyclerView itemList, @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.emptyText = emptyText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the inflater has no container to take layout
    // params from, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.item_list;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // emptyText is looked up under info_text, the same id name ConfirmDialogBinding uses for
      // footerText; each lookup searches only below its own rootView.
      id = R.id.info_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new ItemListBinding((LinearLayout) rootView, actionButton, itemList, emptyText);
    }
    // getResourceName expands the int id into its full resource name for the message; an id
    // unknown to these resources throws Resources.NotFoundException instead of the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
