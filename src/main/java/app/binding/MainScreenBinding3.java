/*
 * Binds the views of the mainScreen3 layout into one object of typed, non-null references, so
 * callers reach each view without repeated lookups. Either inflate overload builds the layout
 * without attaching it, adds it to the parent only on request, and then passes the root to bind.
 * bind looks up each required child by ID in a fixed order. The first lookup that returns null
 * ends the search with a NullPointerException naming that ID's resource, so a constructed instance
 * holds every view. The child found under toolbarInclude is bound in turn through
 * MainScreenBinding.bind, which nests that binding inside this one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

/**
 * Fields are final and set only by the private constructor, and bind is the only caller of that
 * constructor, so an instance never changes after bind returns it.
 */
public final class MainScreenBinding3 implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind also casts the same root view into
   * contentLayout, so both fields refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Holds a nested binding object rather than a View. Its root is the child found under
   * R.id.toolbarInclude, and callers reach that layout's views through it.
   */
  @NonNull
  public final MainScreenBinding toolbarInclude;

  @NonNull
  public final View leftPanel;

  @NonNull
  public final View rightPanel;

  @NonNull
  public final View bottomPanel;

  @NonNull
  public final View overlayView;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView iconPrimary;

  @NonNull
  public final ImageView iconSecondary;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final ImageView iconTertiary;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView valueText;

  /**
   * Filled from the view whose ID is R.id.labelText.
   */
  @NonNull
  public final TextView labelText4;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View spacerView;

  @NonNull
  public final Guideline centerGuideline;

  /**
   * Takes the arguments in the same order as the call at the end of bind. Adding a view means
   * changing the field list, this signature and that call together.
   */
  private MainScreenBinding3(@NonNull ConstraintLayout rootLayout, @NonNull View firstDivider,
      @NonNull View secondDivider, @NonNull EditText searchInput,
      @NonNull FrameLayout containerFrame, @NonNull ConstraintLayout contentLayout,
      @NonNull MainScreenBinding toolbarInclude, @NonNull View leftPanel,
      @NonNull View rightPanel, @NonNull View bottomPanel, @NonNull View overlayView,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull ImageView iconPrimary, @NonNull ImageView iconSecondary,
      @NonNull LinearLayout actionRow, @NonNull ImageView iconTertiary,
      @NonNull ConstraintLayout footerLayout, @NonNull ProgressBar loadingIndicator,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView captionText,
      @NonNull TextView valueText, @NonNull TextView labelText4, @NonNull TextView hintText,
      @NonNull TextView countText, @NonNull TextView statusText, @NonNull View spacerView,
      @NonNull Guideline centerGuideline) {
    this.rootLayout = rootLayout;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.searchInput = searchInput;
    this.containerFrame = containerFrame;
    this.contentLayout = contentLayout;
    this.toolbarInclude = toolbarInclude;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.bottomPanel = bottomPanel;
    this.overlayView = overlayView;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.iconPrimary = iconPrimary;
    this.iconSecondary = iconSecondary;
    this.actionRow = actionRow;
    this.iconTertiary = iconTertiary;
    this.footerLayout = footerLayout;
    this.loadingIndicator = loadingIndicator;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.valueText = valueText;
    this.labelText4 = labelText4;
    this.hintText = hintText;
    this.countText = countText;
    this.statusText = statusText;
    this.spacerView = spacerView;
    this.centerGuideline = centerGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, cast to ConstraintLayout.
    return rootLayout;
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build LayoutParams for the root.
    // The root's layout_ attributes therefore go unused until some caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams that fit it, while false keeps inflate
    // from attaching. Adding the view happens in the next step. When attachToParent is true,
    // parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.mainScreen3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing-view exception is thrown with the root already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding3 bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed, for the error message below.
    int id;
    // Each break leaves this block and falls through to the throw below. The only normal exit is
    // the return at its end.
    missingId: {
      id = R.id.firstDivider;
      // findChildViewById searches the children of rootView rather than rootView itself. It
      // returns null for an ID that is absent from this inflated tree.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.containerFrame;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      // Taken from the root itself, not from a lookup, so it cannot be missing. A root that is not
      // a ConstraintLayout makes this cast throw ClassCastException before any later lookup.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.toolbarInclude;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The nested bind can throw its own missing-view exception for IDs inside the included
      // layout. That happens before any lookup listed after this point runs.
      MainScreenBinding binding_toolbarInclude = MainScreenBinding.bind(toolbarInclude);

      id = R.id.leftPanel;
      View leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      View rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.iconPrimary;
      ImageView iconPrimary = ViewBindings.findChildViewById(rootView, id);
      if (iconPrimary == null) {
        break missingId;
      }

      id = R.id.iconSecondary;
      ImageView iconSecondary = ViewBindings.findChildViewById(rootView, id);
      if (iconSecondary == null) {
        break missingId;
      }

      id = R.id.actionRow;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.iconTertiary;
      ImageView iconTertiary = ViewBindings.findChildViewById(rootView, id);
      if (iconTertiary == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.primaryList;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
      if (labelText4 == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.spacerView;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again for rootLayout, so
      // rootLayout and contentLayout are the same instance.
      return new MainScreenBinding3((ConstraintLayout) rootView, firstDivider, secondDivider,
          searchInput, containerFrame, contentLayout, binding_toolbarInclude, leftPanel, rightPanel,
          bottomPanel, overlayView, startGuideline, endGuideline, iconPrimary, iconSecondary,
          actionRow, iconTertiary, footerLayout, loadingIndicator, primaryList, secondaryList,
          titleText, subtitleText, captionText, valueText, labelText4, hintText, countText,
          statusText, spacerView, centerGuideline);
    }
    // id still holds the last ID assigned before the break. For example, if the titleText lookup
    // returned null, id is R.id.titleText, and the message ends with that ID's full resource name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
