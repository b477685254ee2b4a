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

import E5.b_2;
import E5.c_2;
import j.P_2;
import j.S_2;

/**
 * Binds the main screen under a ConstraintLayout root: a button, an input, a progress bar, three
 * lists, an image, a scroll view and five labels. All of them are required.
 */
public final class MainScreenBinding2 implements b_2 {
  @P_2
  private final ConstraintLayout root;

  /**
   * This is the same object as root, not a separate child. It is taken from rootView in bind and
   * never looked up.
   */
  @P_2
  public final ConstraintLayout content;

  @P_2
  public final ImageButton button;

  @P_2
  public final EditText input;

  @P_2
  public final ProgressBar progress;

  @P_2
  public final RecyclerView list1;

  @P_2
  public final RecyclerView list2;

  @P_2
  public final RecyclerView list3;

  @P_2
  public final ImageView image;

  @P_2
  public final ScrollView scroll;

  @P_2
  public final TextView label1;

  @P_2
  public final TextView label2;

  @P_2
  public final TextView label3;

  @P_2
  public final TextView label4;

  @P_2
  public final TextView label5;

  private MainScreenBinding2(@P_2 ConstraintLayout rootView, @P_2 ConstraintLayout content,
      @P_2 ImageButton button, @P_2 EditText input, @P_2 ProgressBar progress,
      @P_2 RecyclerView list1, @P_2 RecyclerView list2, @P_2 RecyclerView list3,
      @P_2 ImageView image, @P_2 ScrollView scroll, @P_2 TextView label1,
      @P_2 TextView label2, @P_2 TextView label3, @P_2 TextView label4,
      @P_2 TextView label5) {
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
  @P_2
  public ConstraintLayout getRoot() {
    return root;
  }

  @P_2
  public static MainScreenBinding2 inflate(@P_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @P_2
  public static MainScreenBinding2 inflate(@P_2 LayoutInflater inflater,
      @S_2 ViewGroup parent, boolean attachToParent) {
    // Inflation and attachment are split: the parent is used for layout params only, and the root
    // is added below if requested.
    View root = inflater.inflate(R.layout.mainScreen, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @P_2
  public static MainScreenBinding2 bind(@P_2 View rootView) {

    int id;

    // Any null lookup breaks out of this block to the throw after it. id always holds the ID of
    // the view that failed, because it is reassigned before every lookup.
    missingId:
    {
      // The checks run in this order. With several views absent, only the first one here is named
      // in the exception.
      id = R.id.mainButton;

      ImageButton button = (ImageButton) c_2.a(rootView, id);

      if (button == null) {
        break missingId;
      }

      id = R.id.mainInput;

      EditText input = (EditText) c_2.a(rootView, id);

      if (input == null) {
        break missingId;
      }

      id = R.id.mainProgress;

      ProgressBar progress = (ProgressBar) c_2.a(rootView, id);

      if (progress == null) {
        break missingId;
      }

      id = R.id.mainList1;

      RecyclerView list1 = (RecyclerView) c_2.a(rootView, id);

      if (list1 == null) {
        break missingId;
      }

      id = R.id.mainList2;

      RecyclerView list2 = (RecyclerView) c_2.a(rootView, id);

      if (list2 == null) {
        break missingId;
      }

      id = R.id.mainList3;

      RecyclerView list3 = (RecyclerView) c_2.a(rootView, id);

      if (list3 == null) {
        break missingId;
      }

      id = R.id.mainImage;

      ImageView image = (ImageView) c_2.a(rootView, id);

      if (image == null) {
        break missingId;
      }

      // content is the root cast again, so it needs no null check. It and root end up as the same
      // instance.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.mainScroll;

      ScrollView scroll = (ScrollView) c_2.a(rootView, id);

      if (scroll == null) {
        break missingId;
      }

      id = R.id.mainLabel1;

      TextView label1 = (TextView) c_2.a(rootView, id);

      if (label1 == null) {
        break missingId;
      }

      id = R.id.mainLabel2;

      TextView label2 = (TextView) c_2.a(rootView, id);

      if (label2 == null) {
        break missingId;
      }

      id = R.id.mainLabel3;

      TextView label3 = (TextView) c_2.a(rootView, id);

      if (label3 == null) {
        break missingId;
      }

      id = R.id.mainLabel4;

      TextView label4 = (TextView) c_2.a(rootView, id);

      if (label4 == null) {
        break missingId;
      }

      id = R.id.mainLabel5;

      TextView label5 = (TextView) c_2.a(rootView, id);

      if (label5 == null) {
        break missingId;
      }

      return new MainScreenBinding2((ConstraintLayout) rootView, content, button, input, progress,
        list1, list2, list3, image, scroll, label1, label2, label3, label4, label5);
    }

    // Reached only after a break, with id set to the missing view's ID.
    String name = rootView.getResources().getResourceName(id);

    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
