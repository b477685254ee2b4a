/*
 * Gives typed access to the recycler_card layout: a ConstraintLayout root holding a button, a
 * CardView, a LinearLayout content area, a RecyclerView and a text view. inflate builds the tree
 * and passes the root to bind. bind looks up five children by ID and builds the binding only when
 * all are present; otherwise it throws with the name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class RecyclerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSub;

  @NonNull
  public final CardView cardviewContainer;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Only the RecyclerView reference is held; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclervieworiginRecycler;

  @NonNull
  public final TextView textviewTextin;

  private RecyclerCardBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSub,
      @NonNull CardView cardviewContainer, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView recyclervieworiginRecycler, @NonNull TextView textviewTextin) {
    this.rootView = rootView;
    this.buttonSub = buttonSub;
    this.cardviewContainer = cardviewContainer;
    this.layoutContent = layoutContent;
    this.recyclervieworiginRecycler = recyclervieworiginRecycler;
    this.textviewTextin = textviewTextin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only. When attachToParent is true it must be
    // non-null, since the view is then added with addView.
    View root = inflater.inflate(R.layout.recycler_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order button_sub, card_container, layout_content, recycler_view,
    // recycler_text. id tracks the current one, so a break reports the first absent view.
    missingId: {
      id = R.id.button_sub;
      Button buttonSub = ViewBindings.findChildViewById(rootView, id);
      if (buttonSub == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardviewContainer == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclervieworiginRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recyclervieworiginRecycler == null) {
        break missingId;
      }

      // textviewTextin is filled from the ID recycler_text.
      id = R.id.recycler_text;
      TextView textviewTextin = ViewBindings.findChildViewById(rootView, id);
      if (textviewTextin == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new RecyclerCardBinding((ConstraintLayout) rootView, buttonSub, cardviewContainer,
          layoutContent, recyclervieworiginRecycler, textviewTextin);
    }
    // getResourceName gives the full name of the failed ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
