/*
 * Binds the main screen layout, whose root is a ConstraintLayout, to typed fields for a button, a
 * text input, a progress bar, three RecyclerViews, an image, a scroll view and five labels. The
 * inflate overloads create the layout and pass it to bind, which looks each child up by id in a
 * fixed order and stops at the first one not found. Once built, the object only hands out the
 * views it found and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriren.zyon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MainScreenBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * content refers to the same ConstraintLayout as root, not to a child found by id, so getRoot()
   * and content return one object.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final EditText input;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView list1;

  @NonNull
  public final RecyclerView list2;

  @NonNull
  public final RecyclerView list3;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  private MainScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageButton button, @NonNull EditText input, @NonNull ProgressBar progress,
      @NonNull RecyclerView list1, @NonNull RecyclerView list2, @NonNull RecyclerView list3,
      @NonNull ImageView image, @NonNull ScrollView scroll, @NonNull TextView label1,
      @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
      @NonNull TextView label5) {
    this.root = rootView;
    this.content = content;
    this.button = button;
    this.input = input;
    this.progress = progress;
    this.list1 = list1;
    this.list2 = list2;
    this.list3 = list3;
    this.image = image;
    this.scroll = scroll;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. The root is
    // added to the parent below when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.mainScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {

    int id;

    // Every lookup sets id first, so on a break id names the view that was missing. With mainList1
    // and mainList2 present but mainList3 absent, the message names mainList3, and later ids such
    // as mainImage are never looked up.
    missingId:
    {
      id = R.id.mainButton;

      // Each cast assumes the view with this id has the declared type. A view of another class
      // throws ClassCastException rather than taking the missing-view path.
      ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, id);

      if (button == null) {
        break missingId;
      }

      id = R.id.mainInput;

      EditText input = (EditText) ViewBindings.findChildViewById(rootView, id);

      if (input == null) {
        break missingId;
      }

      id = R.id.mainProgress;

      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);

      if (progress == null) {
        break missingId;
      }

      id = R.id.mainList1;

      RecyclerView list1 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);

      if (list1 == null) {
        break missingId;
      }

      id = R.id.mainList2;

      RecyclerView list2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);

      if (list2 == null) {
        break missingId;
      }

      id = R.id.mainList3;

      RecyclerView list3 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);

      if (list3 == null) {
        break missingId;
      }

      id = R.id.mainImage;

      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (image == null) {
        break missingId;
      }

      // No lookup is needed for content, since it is the root itself. This step cannot fail and
      // does not change id.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.mainScroll;

      ScrollView scroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);

      if (scroll == null) {
        break missingId;
      }

      id = R.id.mainLabel1;

      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label1 == null) {
        break missingId;
      }

      id = R.id.mainLabel2;

      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label2 == null) {
        break missingId;
      }

      id = R.id.mainLabel3;

      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label3 == null) {
        break missingId;
      }

      id = R.id.mainLabel4;

      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label4 == null) {
        break missingId;
      }

      id = R.id.mainLabel5;

      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label5 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as content.
      return new MainScreenBinding2((ConstraintLayout) rootView, content, button, input, progress,
        list1, list2, list3, image, scroll, label1, label2, label3, label4, label5);
    }

    // getResourceName turns the numeric id into its full resource name for the message, and the
    // throw leaves the caller with no binding.
    String name = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
