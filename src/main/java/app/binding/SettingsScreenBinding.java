/*
 * Binds the views of the settingsScreen layout into one object of typed, non-null references,
 * following the same inflate-then-bind path as the main screen binding. bind looks up each
 * required child in a fixed order. Several of those lookups use IDs named firstDivider,
 * searchInput, leftPanel, subtitleText, spacerView and others, and store the results in fields
 * with different names. The first null lookup stops binding with a NullPointerException naming the
 * missing ID. The toolbarInclude child is bound through MainScreenBinding.bind and kept as
 * headerInclude.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

/**
 * Every field is final and is set once by the private constructor, which only bind calls, after
 * all lookups have succeeded.
 */
public final class SettingsScreenBinding implements ViewBinding {
  /**
   * Exposed through getRoot. It is the same object that bind casts into formLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatButton positiveButton;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final View separatorView;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout formLayout;

  /**
   * Nested binding built from the child whose ID is R.id.toolbarInclude, not an ID named
   * headerInclude.
   */
  @NonNull
  public final MainScreenBinding headerInclude;

  @NonNull
  public final View panelOne;

  @NonNull
  public final View panelTwo;

  @NonNull
  public final View panelThree;

  @NonNull
  public final View panelFour;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final TextView heading;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView footnoteText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * Parameter order matches the constructor call at the end of bind. Field names differ from the
   * IDs they are bound from, so that call is where the mapping has to be checked.
   */
  private SettingsScreenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatButton positiveButton, @NonNull AppCompatButton negativeButton,
      @NonNull View separatorView, @NonNull EditText inputField,
      @NonNull FrameLayout frameContainer, @NonNull ConstraintLayout formLayout,
      @NonNull MainScreenBinding headerInclude, @NonNull View panelOne, @NonNull View panelTwo,
      @NonNull View panelThree, @NonNull View panelFour, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull ImageView logoImage,
      @NonNull ImageView badgeImage, @NonNull ImageView arrowImage,
      @NonNull ConstraintLayout bottomLayout, @NonNull ProgressBar spinner,
      @NonNull RecyclerView itemList, @NonNull RecyclerView historyList, @NonNull TextView heading,
      @NonNull TextView bodyText, @NonNull TextView footnoteText, @NonNull View dividerView,
      @NonNull Guideline bottomGuideline) {
    this.rootLayout = rootLayout;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.separatorView = separatorView;
    this.inputField = inputField;
    this.frameContainer = frameContainer;
    this.formLayout = formLayout;
    this.headerInclude = headerInclude;
    this.panelOne = panelOne;
    this.panelTwo = panelTwo;
    this.panelThree = panelThree;
    this.panelFour = panelFour;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.logoImage = logoImage;
    this.badgeImage = badgeImage;
    this.arrowImage = arrowImage;
    this.bottomLayout = bottomLayout;
    this.spinner = spinner;
    this.itemList = itemList;
    this.historyList = historyList;
    this.heading = heading;
    this.bodyText = bodyText;
    this.footnoteText = footnoteText;
    this.dividerView = dividerView;
    this.bottomGuideline = bottomGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is returned detached, and its layout_ attributes are not
    // applied until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams suited to parent without attaching it.
    // parent must be non-null whenever attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.settingsScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw after it. Only the final return
    // leaves the block normally.
    missingId: {
      id = R.id.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      // separatorView is bound from R.id.firstDivider.
      id = R.id.firstDivider;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      // inputField comes from R.id.searchInput, and frameContainer on the next lookup from
      // R.id.containerFrame.
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.containerFrame;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // Cast from rootView with no lookup, so formLayout is never null. A root of another type
      // throws ClassCastException here.
      ConstraintLayout formLayout = (ConstraintLayout) rootView;

      id = R.id.toolbarInclude;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // Any missing view inside the included layout makes MainScreenBinding.bind throw before the
      // remaining lookups here run.
      MainScreenBinding binding_headerInclude = MainScreenBinding.bind(headerInclude);

      id = R.id.leftPanel;
      // panelOne through panelFour map in turn to leftPanel, rightPanel, bottomPanel and
      // overlayView.
      View panelOne = ViewBindings.findChildViewById(rootView, id);
      if (panelOne == null) {
        break missingId;
      }

      id = R.id.rightPanel;
      View panelTwo = ViewBindings.findChildViewById(rootView, id);
      if (panelTwo == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      View panelThree = ViewBindings.findChildViewById(rootView, id);
      if (panelThree == null) {
        break missingId;
      }

      id = R.id.overlayView;
      View panelFour = ViewBindings.findChildViewById(rootView, id);
      if (panelFour == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      // leftGuideline and rightGuideline come from startGuideline and endGuideline, and the three
      // images from iconPrimary, iconSecondary and iconTertiary.
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.iconPrimary;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iconSecondary;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.iconTertiary;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      // spinner is bound from R.id.loadingIndicator.
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.historyList;
      RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      // heading is bound from R.id.subtitleText.
      TextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footnoteText;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      id = R.id.spacerView;
      // dividerView comes from R.id.spacerView, and bottomGuideline below comes from
      // R.id.centerGuideline.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      // Runs only when no lookup returned null, so every argument here is non-null.
      return new SettingsScreenBinding((ConstraintLayout) rootView, positiveButton, negativeButton,
          separatorView, inputField, frameContainer, formLayout, binding_headerInclude, panelOne,
          panelTwo, panelThree, panelFour, leftGuideline, rightGuideline, logoImage, badgeImage,
          arrowImage, bottomLayout, spinner, itemList, historyList, heading, bodyText, footnoteText,
          dividerView, bottomGuideline);
    }
    // id holds the ID of the first lookup that failed. For example, if historyList was absent, the
    // message names R.id.historyList's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
