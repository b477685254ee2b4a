/*
 * Binds the search_screen layout, whose root is a ConstraintLayout, to typed fields for its
 * dividers, separators, guidelines, icons, lists, text views, a search field and a fragment
 * container. One included layout is exposed not as a view but as a nested MainScreenBinding. Both
 * inflate overloads end in bind, which resolves twenty-nine child ids in a fixed order, casts the
 * root, builds the nested binding and only then calls the private constructor. A missing id stops
 * bind at the first gap and throws a NullPointerException naming that id, so every field of a
 * built instance is non-null.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriren.zyon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SearchScreenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same rootView object here and in contentLayout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Not filled by a child lookup: bind assigns the root view itself, so this field and getRoot()
   * refer to one object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A nested binding rather than a view, built by MainScreenBinding.bind from the view found under
   * toolbar_include; that layout's children are reached through it.
   */
  @NonNull
  public final MainScreenBinding toolbarInclude;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final View separatorThree;

  @NonNull
  public final View separatorFour;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final Guideline middleGuideline;

  /**
   * Takes thirty-one arguments in field order and is called only from bind, so adding a field
   * means adding a parameter, an assignment, a lookup in bind and an argument in the same position
   * of the call there.
   */
  private SearchScreenBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull View topDivider, @NonNull View bottomDivider, @NonNull EditText searchInput,
      @NonNull FrameLayout fragmentContainer, @NonNull ConstraintLayout contentLayout,
      @NonNull MainScreenBinding toolbarInclude, @NonNull View separatorOne,
      @NonNull View separatorTwo, @NonNull View separatorThree,
      @NonNull View separatorFour, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull LinearLayout footerLayout,
      @NonNull ImageView closeIcon, @NonNull ConstraintLayout emptyStateLayout,
      @NonNull ProgressBar loadingIndicator, @NonNull RecyclerView primaryList,
      @NonNull RecyclerView secondaryList, @NonNull TextView headerTitle,
      @NonNull TextView headerSubtitle, @NonNull TextView valueOne,
      @NonNull TextView valueTwo, @NonNull TextView valueThree, @NonNull TextView valueFour,
      @NonNull TextView valueFive, @NonNull TextView valueSix, @NonNull View footerDivider,
      @NonNull Guideline middleGuideline) {
    this.rootLayout = rootLayout;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.searchInput = searchInput;
    this.fragmentContainer = fragmentContainer;
    this.contentLayout = contentLayout;
    this.toolbarInclude = toolbarInclude;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.separatorThree = separatorThree;
    this.separatorFour = separatorFour;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.footerLayout = footerLayout;
    this.closeIcon = closeIcon;
    this.emptyStateLayout = emptyStateLayout;
    this.loadingIndicator = loadingIndicator;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.headerTitle = headerTitle;
    this.headerSubtitle = headerSubtitle;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.footerDivider = footerDivider;
    this.middleGuideline = middleGuideline;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    // Typed as ConstraintLayout, narrowing the ViewBinding return type so callers need no cast.
    return rootLayout;
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout root, which bind
    // requires; a non-null parent still supplies layout params, and parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.search_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order; with both search_input and separator_two absent,
      // search_input is checked first and is the id reported.
      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast here rather than looked up, so a root that is not a ConstraintLayout
      // throws ClassCastException once the four lookups above have passed, before any later id is
      // checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar_include;
      // The include is first located as a plain View so that its absence is reported through the
      // same missing-id path as every other view.
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // The trailing underscore keeps the nested binding apart from the raw view of the same name;
      // whatever MainScreenBinding.bind throws leaves this method unchanged.
      MainScreenBinding toolbarInclude_ = MainScreenBinding.bind(toolbarInclude);

      id = R.id.separator_one;
      View separatorOne = ViewBindings.findChildViewById(rootView, id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separator_two;
      View separatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.separator_three;
      View separatorThree = ViewBindings.findChildViewById(rootView, id);
      if (separatorThree == null) {
        break missingId;
      }

      id = R.id.separator_four;
      View separatorFour = ViewBindings.findChildViewById(rootView, id);
      if (separatorFour == null) {
        break missingId;
      }

      id = R.id.start_guideline;
      // A Guideline is a View, so it is looked up and required like any other child even though it
      // only positions other views.
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.end_guideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.empty_state_layout;
      // A view found under empty_state_layout that is not a ConstraintLayout throws
      // ClassCastException at this assignment, not the missing-view exception.
      ConstraintLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.primary_list;
      RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondary_list;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.header_subtitle;
      TextView headerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerSubtitle == null) {
        break missingId;
      }

      id = R.id.value_one;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.value_two;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.value_three;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.value_four;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.value_five;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.value_six;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.middle_guideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups resolved; the cast root is passed here and,
      // through contentLayout, a second time, while the toolbar slot gets the nested binding, not
      // the raw view.
      return new SearchScreenBinding((ConstraintLayout) rootView, topDivider, bottomDivider,
          searchInput, fragmentContainer, contentLayout, toolbarInclude_, separatorOne,
          separatorTwo, separatorThree, separatorFour, startGuideline, endGuideline, leftIcon,
          rightIcon, footerLayout, closeIcon, emptyStateLayout, loadingIndicator, primaryList,
          secondaryList, headerTitle, headerSubtitle, valueOne, valueTwo, valueThree, valueFour,
          valueFive, valueSix, footerDivider, middleGuideline);
    }
    // id was reassigned just before each lookup, so it holds the failing one here; getResourceName
    // expands it to the full name, one ending in id/primary_list for example, and an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
