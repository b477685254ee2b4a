/*
 * Binds the web page layout to one final field per child view. The root is a ConstraintLayout that
 * holds a WebView, header and footer layouts, seven icons, thirteen row layouts, fifteen labels, a
 * badge, a progress bar and a panel. Callers create the layout through an inflate overload or hand
 * an existing view to bind. bind looks the children up by id one by one, in the order webView,
 * header, footer, icons, rows, then labels mixed with the badge, progress bar and panel. It
 * returns a fully filled object, throws for the first id it misses, and keeps no state beyond
 * those references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriren.zyon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The constructor is private and only bind calls it, after every lookup has passed its null check,
 * so no field of a built object is null.
 */
public final class WebPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The WebView is the first child bind checks, so a layout without it fails before any other
   * lookup.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ConstraintLayout footer;

  /**
   * The seven icons are checked in numeric order, right after the footer.
   */
  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ConstraintLayout row1;

  @NonNull
  public final ConstraintLayout row2;

  @NonNull
  public final ConstraintLayout row3;

  @NonNull
  public final ConstraintLayout row4;

  @NonNull
  public final ConstraintLayout row5;

  @NonNull
  public final ConstraintLayout row6;

  @NonNull
  public final ConstraintLayout row7;

  @NonNull
  public final ConstraintLayout row8;

  @NonNull
  public final ConstraintLayout row9;

  @NonNull
  public final ConstraintLayout row10;

  @NonNull
  public final ConstraintLayout row11;

  @NonNull
  public final ConstraintLayout row12;

  @NonNull
  public final ConstraintLayout row13;

  /**
   * label1 and label2 are looked up right after the rows and before badge and progress. The field
   * order here follows the lookup order in bind, not the label numbering alone.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label9;

  @NonNull
  public final TextView label10;

  @NonNull
  public final TextView label11;

  @NonNull
  public final TextView label12;

  @NonNull
  public final TextView label13;

  @NonNull
  public final TextView label14;

  /**
   * panel is looked up between label14 and label15, so a missing panel stops bind before label15
   * is checked.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final TextView label15;

  /**
   * Takes the views in the same order that bind finds them. Many parameters share a type, so
   * swapping two arguments of the same type would still compile, and the call in bind must keep
   * this order.
   */
  private WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull WebView webView,
      @NonNull ConstraintLayout header, @NonNull ConstraintLayout footer, @NonNull ImageView icon1,
      @NonNull ImageView icon2, @NonNull ImageView icon3, @NonNull ImageView icon4,
      @NonNull ImageView icon5, @NonNull ImageView icon6, @NonNull ImageView icon7,
      @NonNull ConstraintLayout row1, @NonNull ConstraintLayout row2,
      @NonNull ConstraintLayout row3, @NonNull ConstraintLayout row4,
      @NonNull ConstraintLayout row5, @NonNull ConstraintLayout row6,
      @NonNull ConstraintLayout row7, @NonNull ConstraintLayout row8,
      @NonNull ConstraintLayout row9, @NonNull ConstraintLayout row10,
      @NonNull ConstraintLayout row11, @NonNull ConstraintLayout row12,
      @NonNull ConstraintLayout row13, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull ImageView badge, @NonNull ProgressBar progress, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull TextView label7, @NonNull TextView label8, @NonNull TextView label9,
      @NonNull TextView label10, @NonNull TextView label11, @NonNull TextView label12,
      @NonNull TextView label13, @NonNull TextView label14, @NonNull ConstraintLayout panel,
      @NonNull TextView label15) {
    this.root = rootView;
    this.webView = webView;
    this.header = header;
    this.footer = footer;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row5 = row5;
    this.row6 = row6;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.row10 = row10;
    this.row11 = row11;
    this.row12 = row12;
    this.row13 = row13;
    this.label1 = label1;
    this.label2 = label2;
    this.badge = badge;
    this.progress = progress;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.label9 = label9;
    this.label10 = label10;
    this.label11 = label11;
    this.label12 = label12;
    this.label13 = label13;
    this.label14 = label14;
    this.panel = panel;
    this.label15 = label15;
  }

  /**
   * Returns the same object bind received as rootView, after its cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used only for layout params here. The false keeps the inflater from attaching, and
    // the addView below attaches only when asked, which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {

    // id is declared outside the labeled block so it is still in scope after a break, where it
    // names the view that was not found.
    int id;

    // Breaking out of missingId skips the return and falls through to the throw below, while a
    // full pass through the block always returns.
    missingId:
    {
      id = R.id.webView;

      // findChildViewById searches the views under rootView and yields null when none has this id.
      // Each check below turns that null into a break.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);

      if (webView == null) {
        break missingId;
      }

      id = R.id.webHeader;

      ConstraintLayout header = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (header == null) {
        break missingId;
      }

      id = R.id.webFooter;

      ConstraintLayout footer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (footer == null) {
        break missingId;
      }

      id = R.id.webIcon1;

      ImageView icon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon1 == null) {
        break missingId;
      }

      id = R.id.webIcon2;

      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon2 == null) {
        break missingId;
      }

      id = R.id.webIcon3;

      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon3 == null) {
        break missingId;
      }

      id = R.id.webIcon4;

      ImageView icon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon4 == null) {
        break missingId;
      }

      id = R.id.webIcon5;

      ImageView icon5 = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon5 == null) {
        break missingId;
      }

      id = R.id.webIcon6;

      ImageView icon6 = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon6 == null) {
        break missingId;
      }

      id = R.id.webIcon7;

      ImageView icon7 = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (icon7 == null) {
        break missingId;
      }

      // Thirteen row layouts follow, each checked the same way. If row5 is missing, for instance,
      // id is left at webRow5, and rows 6 to 13 and all later views are not looked up.
      id = R.id.webRow1;

      ConstraintLayout row1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row1 == null) {
        break missingId;
      }

      id = R.id.webRow2;

      ConstraintLayout row2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row2 == null) {
        break missingId;
      }

      id = R.id.webRow3;

      ConstraintLayout row3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row3 == null) {
        break missingId;
      }

      id = R.id.webRow4;

      ConstraintLayout row4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row4 == null) {
        break missingId;
      }

      id = R.id.webRow5;

      ConstraintLayout row5 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row5 == null) {
        break missingId;
      }

      id = R.id.webRow6;

      ConstraintLayout row6 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row6 == null) {
        break missingId;
      }

      id = R.id.webRow7;

      ConstraintLayout row7 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row7 == null) {
        break missingId;
      }

      id = R.id.webRow8;

      ConstraintLayout row8 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row8 == null) {
        break missingId;
      }

      id = R.id.webRow9;

      ConstraintLayout row9 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row9 == null) {
        break missingId;
      }

      id = R.id.webRow10;

      ConstraintLayout row10 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row10 == null) {
        break missingId;
      }

      id = R.id.webRow11;

      ConstraintLayout row11 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row11 == null) {
        break missingId;
      }

      id = R.id.webRow12;

      ConstraintLayout row12 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row12 == null) {
        break missingId;
      }

      id = R.id.webRow13;

      ConstraintLayout row13 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (row13 == null) {
        break missingId;
      }

      id = R.id.webLabel1;

      TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label1 == null) {
        break missingId;
      }

      id = R.id.webLabel2;

      TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label2 == null) {
        break missingId;
      }

      // badge and progress sit between the label2 and label3 checks, so their absence is reported
      // before any of labels 3 to 15 are tried.
      id = R.id.webBadge;

      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id);

      if (badge == null) {
        break missingId;
      }

      id = R.id.webProgress;

      // The cast to ProgressBar assumes that type for webProgress. A view of another class here
      // throws ClassCastException, which bypasses the missing-view message.
      ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);

      if (progress == null) {
        break missingId;
      }

      id = R.id.webLabel3;

      TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label3 == null) {
        break missingId;
      }

      id = R.id.webLabel4;

      TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label4 == null) {
        break missingId;
      }

      id = R.id.webLabel5;

      TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label5 == null) {
        break missingId;
      }

      id = R.id.webLabel6;

      TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label6 == null) {
        break missingId;
      }

      id = R.id.webLabel7;

      TextView label7 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label7 == null) {
        break missingId;
      }

      id = R.id.webLabel8;

      TextView label8 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label8 == null) {
        break missingId;
      }

      id = R.id.webLabel9;

      TextView label9 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label9 == null) {
        break missingId;
      }

      id = R.id.webLabel10;

      TextView label10 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label10 == null) {
        break missingId;
      }

      id = R.id.webLabel11;

      TextView label11 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label11 == null) {
        break missingId;
      }

      id = R.id.webLabel12;

      TextView label12 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label12 == null) {
        break missingId;
      }

      id = R.id.webLabel13;

      TextView label13 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label13 == null) {
        break missingId;
      }

      id = R.id.webLabel14;

      TextView label14 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label14 == null) {
        break missingId;
      }

      id = R.id.webPanel;

      ConstraintLayout panel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);

      if (panel == null) {
        break missingId;
      }

      id = R.id.webLabel15;

      TextView label15 = (TextView) ViewBindings.findChildViewById(rootView, id);

      if (label15 == null) {
        break missingId;
      }

      // Reached only when all 41 lookups have found a view. The root cast throws
      // ClassCastException if rootView is not a ConstraintLayout, and the argument order must
      // match the constructor's parameters.
      return new WebPageBinding((ConstraintLayout) rootView, webView, header, footer, icon1, icon2,
          icon3, icon4, icon5, icon6, icon7, row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, row13,
        label1, label2, badge, progress, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12,
          label13, label14, panel, label15);
    }

    // getResourceName turns the numeric id left by the break into its full resource name, so the
    // message tells which view the layout lacks.
    String name = rootView.getResources().getResourceName(id);

    // A NullPointerException is thrown instead of returning a partly filled binding, so callers
    // never receive an object with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
