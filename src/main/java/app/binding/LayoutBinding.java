/*
 * Gives typed access to the views of the layout R.layout.layout. inflate creates the view tree
 * from that resource, may add it to a parent, and passes its root to bind. bind looks up fifty
 * child views by resource ID in a fixed order and stops at the first one it cannot find; otherwise
 * it hands all of them, plus the root, to the private constructor, which stores each in a final
 * field. A failed lookup ends in a NullPointerException that names the absent view's resource, so
 * a binding object exists only when the whole set was found. Callers read the public fields
 * directly and reach the root through getRoot, the one method the ViewBinding interface requires.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Holds typed references to the root ConstraintLayout of R.layout.layout and to
 * every child view this class requires, so callers never look views up by ID themselves. Instances
 * are only built by bind, which guarantees that every field is non-null.
 */
public final class LayoutBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the same view that was passed to bind,
     * cast to ConstraintLayout there, so it is the top of the inflated tree and not any parent the
     * tree was added to.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Filled from R.id.content_layout, the first lookup in bind's order. The field is final and
     * set once, so it keeps pointing at that view object even if the hierarchy is changed later.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Filled from R.id.footer_layout, the second lookup. If this view is absent while
     * content_layout is present, bind reports footer_layout by name.
     */
    @NonNull
    public final ConstraintLayout footerLayout;
    /**
     * First of thirteen ImageView fields, filled from consecutive lookups of R.id.primary_icon
     * through R.id.thirteenth_icon. Field order, constructor parameter order and lookup order all
     * agree, and that agreement is what ties each field to the view with the matching ID.
     */
    @NonNull
    public final ImageView primaryIcon;
    @NonNull
    public final ImageView secondaryIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final ImageView fifthIcon;
    @NonNull
    public final ImageView sixthIcon;
    @NonNull
    public final ImageView seventhIcon;
    @NonNull
    public final ImageView eighthIcon;
    @NonNull
    public final ImageView ninthIcon;
    @NonNull
    public final ImageView tenthIcon;
    @NonNull
    public final ImageView eleventhIcon;
    @NonNull
    public final ImageView twelfthIcon;
    @NonNull
    public final ImageView thirteenthIcon;
    /**
     * First of thirteen ConstraintLayout fields, filled from R.id.item_layout_one through
     * R.id.item_layout_thirteen, which are looked up right after the last icon. All thirteen are
     * typed ConstraintLayout, so a view with one of these IDs but of another class fails in bind
     * with a ClassCastException.
     */
    @NonNull
    public final ConstraintLayout itemLayoutOne;
    @NonNull
    public final ConstraintLayout itemLayoutTwo;
    @NonNull
    public final ConstraintLayout itemLayoutThree;
    @NonNull
    public final ConstraintLayout itemLayoutFour;
    @NonNull
    public final ConstraintLayout itemLayoutFive;
    @NonNull
    public final ConstraintLayout itemLayoutSix;
    @NonNull
    public final ConstraintLayout itemLayoutSeven;
    @NonNull
    public final ConstraintLayout itemLayoutEight;
    @NonNull
    public final ConstraintLayout itemLayoutNine;
    @NonNull
    public final ConstraintLayout itemLayoutTen;
    @NonNull
    public final ConstraintLayout itemLayoutEleven;
    @NonNull
    public final ConstraintLayout itemLayoutTwelve;
    @NonNull
    public final ConstraintLayout itemLayoutThirteen;
    /**
     * Filled from R.id.title_text, the first TextView lookup. bind reaches it only after all
     * twenty-six icon and item-layout lookups have succeeded.
     */
    @NonNull
    public final TextView titleText;
    /**
     * Filled from R.id.subtitle_text, looked up directly after the title. When both views are
     * absent, only title_text is named in the error.
     */
    @NonNull
    public final TextView subtitleText;
    /**
     * An ImageView like the icons, but looked up separately from R.id.badge_image, after the two
     * title texts.
     */
    @NonNull
    public final ImageView badgeImage;
    /**
     * Typed as ProgressBar, so the view under R.id.progress_bar must be a ProgressBar or a
     * subclass of it for the cast in bind to succeed.
     */
    @NonNull
    public final ProgressBar progressBar;
    /**
     * First of sixteen TextView fields, filled in order from R.id.info_text_one through
     * R.id.info_text_sixteen. The constructor takes sixteen consecutive TextView parameters, so
     * the compiler cannot detect two of them being swapped, and the order must be kept by hand.
     */
    @NonNull
    public final TextView infoTextOne;
    @NonNull
    public final TextView infoTextTwo;
    @NonNull
    public final TextView infoTextThree;
    @NonNull
    public final TextView infoTextFour;
    @NonNull
    public final TextView infoTextFive;
    @NonNull
    public final TextView infoTextSix;
    @NonNull
    public final TextView infoTextSeven;
    @NonNull
    public final TextView infoTextEight;
    @NonNull
    public final TextView infoTextNine;
    @NonNull
    public final TextView infoTextTen;
    @NonNull
    public final TextView infoTextEleven;
    @NonNull
    public final TextView infoTextTwelve;
    @NonNull
    public final TextView infoTextThirteen;
    @NonNull
    public final TextView infoTextFourteen;
    @NonNull
    public final TextView infoTextFifteen;
    @NonNull
    public final TextView infoTextSixteen;
    /**
     * Filled from R.id.action_layout, the second-to-last lookup, and typed ConstraintLayout like
     * the item layouts.
     */
    @NonNull
    public final ConstraintLayout actionLayout;
    /**
     * Filled from R.id.footer_text, the last lookup in bind. Only when this lookup succeeds does
     * bind reach the constructor call.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Private, so bind is its only caller. It takes the root plus the fifty child views, fifty-one
     * arguments in all, and copies each into the same-named field without any checks. The non-null
     * guarantee comes from the tests bind runs before the call, not from anything here. Runs of
     * parameters share a type, so an argument list in the wrong order would still compile and
     * silently bind fields to the wrong views.
     */
    private LayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout, @NonNull ImageView primaryIcon, @NonNull ImageView secondaryIcon, @NonNull ImageView thirdIcon, @NonNull ImageView fourthIcon, @NonNull ImageView fifthIcon, @NonNull ImageView sixthIcon, @NonNull ImageView seventhIcon, @NonNull ImageView eighthIcon, @NonNull ImageView ninthIcon, @NonNull ImageView tenthIcon, @NonNull ImageView eleventhIcon, @NonNull ImageView twelfthIcon, @NonNull ImageView thirteenthIcon, @NonNull ConstraintLayout itemLayoutOne, @NonNull ConstraintLayout itemLayoutTwo, @NonNull ConstraintLayout itemLayoutThree, @NonNull ConstraintLayout itemLayoutFour, @NonNull ConstraintLayout itemLayoutFive, @NonNull ConstraintLayout itemLayoutSix, @NonNull ConstraintLayout itemLayoutSeven, @NonNull ConstraintLayout itemLayoutEight, @NonNull ConstraintLayout itemLayoutNine, @NonNull ConstraintLayout itemLayoutTen, @NonNull ConstraintLayout itemLayoutEleven, @NonNull ConstraintLayout itemLayoutTwelve, @NonNull ConstraintLayout itemLayoutThirteen, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ImageView badgeImage, @NonNull ProgressBar progressBar, @NonNull TextView infoTextOne, @NonNull TextView infoTextTwo, @NonNull TextView infoTextThree, @NonNull TextView infoTextFour, @NonNull TextView infoTextFive, @NonNull TextView infoTextSix, @NonNull TextView infoTextSeven, @NonNull TextView infoTextEight, @NonNull TextView infoTextNine, @NonNull TextView infoTextTen, @NonNull TextView infoTextEleven, @NonNull TextView infoTextTwelve, @NonNull TextView infoTextThirteen, @NonNull TextView infoTextFourteen, @NonNull TextView infoTextFifteen, @NonNull TextView infoTextSixteen, @NonNull ConstraintLayout actionLayout, @NonNull TextView footerText) {
        // Assignments follow parameter order. The one private field is set here and read back only
        // by getRoot.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.primaryIcon = primaryIcon;
        this.secondaryIcon = secondaryIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.tenthIcon = tenthIcon;
        this.eleventhIcon = eleventhIcon;
        this.twelfthIcon = twelfthIcon;
        this.thirteenthIcon = thirteenthIcon;
        this.itemLayoutOne = itemLayoutOne;
        this.itemLayoutTwo = itemLayoutTwo;
        this.itemLayoutThree = itemLayoutThree;
        this.itemLayoutFour = itemLayoutFour;
        this.itemLayoutFive = itemLayoutFive;
        this.itemLayoutSix = itemLayoutSix;
        this.itemLayoutSeven = itemLayoutSeven;
        this.itemLayoutEight = itemLayoutEight;
        this.itemLayoutNine = itemLayoutNine;
        this.itemLayoutTen = itemLayoutTen;
        this.itemLayoutEleven = itemLayoutEleven;
        this.itemLayoutTwelve = itemLayoutTwelve;
        this.itemLayoutThirteen = itemLayoutThirteen;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.progressBar = progressBar;
        this.infoTextOne = infoTextOne;
        this.infoTextTwo = infoTextTwo;
        this.infoTextThree = infoTextThree;
        this.infoTextFour = infoTextFour;
        this.infoTextFive = infoTextFive;
        this.infoTextSix = infoTextSix;
        this.infoTextSeven = infoTextSeven;
        this.infoTextEight = infoTextEight;
        this.infoTextNine = infoTextNine;
        this.infoTextTen = infoTextTen;
        this.infoTextEleven = infoTextEleven;
        this.infoTextTwelve = infoTextTwelve;
        this.infoTextThirteen = infoTextThirteen;
        this.infoTextFourteen = infoTextFourteen;
        this.infoTextFifteen = infoTextFifteen;
        this.infoTextSixteen = infoTextSixteen;
        this.actionLayout = actionLayout;
        this.footerText = footerText;
    }

    /**
     * Implements ViewBinding.getRoot and narrows the return type from View to ConstraintLayout
     * through Java's covariant return, so callers need no cast. It returns the view bind received:
     * the inflated root when inflate was used, or whatever view the caller passed to bind
     * directly.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the stored field without reading the view tree again, so every call on one
        // binding yields the same object.
        return rootLayout;
    }

    /**
     * Form for when there is no parent: it inflates the layout detached and leaves adding the root
     * to a view hierarchy to the caller.
     */
    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent from which to generate LayoutParams for
        // the root. The root's layout_width and layout_height attributes are therefore not turned
        // into LayoutParams at this point.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.layout, may add the result to parent, and binds it. When attachToParent is
     * true, parent must be non-null, because addView is then called on it.
     */
    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A non-null parent is still used to build LayoutParams
        // for the root, and with false the call returns the inflated root itself rather than the
        // parent, which is the view bind needs.
        final View view = inflater.inflate(R.layout.layout, parent, false);
        // Attaching is done by hand after inflation, so view is the layout's root in every case.
        // addView then uses the LayoutParams made during inflation.
        if (attachToParent) {
            // addView without an index appends the view after any children parent already has.
            parent.addView(view);
        }
        // Binding runs on the inflated root, never on parent, so the lookups stay inside this
        // layout's tree. Because the view is added before bind runs, a required view that is
        // absent throws only after the view has already joined parent when attachToParent was
        // true.
        return bind(view);
    }

    // Looks up every required child view; the first one missing is reported by its resource name.
    @NonNull
    public static LayoutBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recently attempted lookup. Each call assigns it inside its own
        // argument list, so when a lookup returns null, id already names that view, and the
        // failure code after the nesting can report it without knowing which level failed. Java's
        // definite-assignment check passes because the first lookup always assigns it.
        int id;
        // Lookups run strictly in order, and each runs only if every earlier one found its view.
        // The cast is applied before the null test, and null passes any cast, so an absent view
        // reaches the null branch. A view that is present but of the wrong class throws
        // ClassCastException here instead of the descriptive NullPointerException.
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.content_layout);
        // A false test here, or at any later level, skips every nested block and falls through to
        // the error code after the nesting. In this case id is left at R.id.content_layout.
        if (contentLayout != null) {
            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.footer_layout);
            if (footerLayout != null) {
                // The thirteen icon lookups follow the footer layout. For example, if primary_icon
                // through fifth_icon exist but sixth_icon does not, the seventh to thirteenth
                // icons are never searched for and the error names sixth_icon.
                ImageView primaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.primary_icon);
                if (primaryIcon != null) {
                    ImageView secondaryIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.secondary_icon);
                    if (secondaryIcon != null) {
                        ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.third_icon);
                        if (thirdIcon != null) {
                            ImageView fourthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.fourth_icon);
                            if (fourthIcon != null) {
                                ImageView fifthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.fifth_icon);
                                if (fifthIcon != null) {
                                    ImageView sixthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.sixth_icon);
                                    if (sixthIcon != null) {
                                        ImageView seventhIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.seventh_icon);
                                        if (seventhIcon != null) {
                                            ImageView eighthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.eighth_icon);
                                            if (eighthIcon != null) {
                                                ImageView ninthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.ninth_icon);
                                                if (ninthIcon != null) {
                                                    ImageView tenthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.tenth_icon);
                                                    if (tenthIcon != null) {
                                                        ImageView eleventhIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.eleventh_icon);
                                                        if (eleventhIcon != null) {
                                                            ImageView twelfthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.twelfth_icon);
                                                            if (twelfthIcon != null) {
                                                                ImageView thirteenthIcon = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.thirteenth_icon);
                                                                if (thirteenthIcon != null) {
                                                                    // Item-layout lookups start only once all thirteen
                                                                    // icons have been found. Together the icon and
                                                                    // item-layout lookups are lookups three to
                                                                    // twenty-eight of the fifty.
                                                                    ConstraintLayout itemLayoutOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_one);
                                                                    if (itemLayoutOne != null) {
                                                                        ConstraintLayout itemLayoutTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_two);
                                                                        if (itemLayoutTwo != null) {
                                                                            ConstraintLayout itemLayoutThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_three);
                                                                            if (itemLayoutThree != null) {
                                                                                ConstraintLayout itemLayoutFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_four);
                                                                                if (itemLayoutFour != null) {
                                                                                    ConstraintLayout itemLayoutFive = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_five);
                                                                                    if (itemLayoutFive != null) {
                                                                                        ConstraintLayout itemLayoutSix = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_six);
                                                                                        if (itemLayoutSix != null) {
                                                                                            ConstraintLayout itemLayoutSeven = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_seven);
                                                                                            if (itemLayoutSeven != null) {
                                                                                                ConstraintLayout itemLayoutEight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_eight);
                                                                                                if (itemLayoutEight != null) {
                                                                                                ConstraintLayout itemLayoutNine = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_nine);
                                                                                                if (itemLayoutNine != null) {
                                                                                                ConstraintLayout itemLayoutTen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_ten);
                                                                                                if (itemLayoutTen != null) {
                                                                                                ConstraintLayout itemLayoutEleven = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_eleven);
                                                                                                if (itemLayoutEleven != null) {
                                                                                                ConstraintLayout itemLayoutTwelve = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_twelve);
                                                                                                if (itemLayoutTwelve != null) {
                                                                                                ConstraintLayout itemLayoutThirteen = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.item_layout_thirteen);
                                                                                                if (itemLayoutThirteen != null) {
                                                                                                // After item_layout_thirteen is found, the lookups
                                                                                                // turn to the title and subtitle. Because the cast
                                                                                                // is to TextView, a view with one of these IDs that
                                                                                                // is an EditText or any other TextView subclass
                                                                                                // still binds.
                                                                                                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.title_text);
                                                                                                if (titleText != null) {
                                                                                                TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.subtitle_text);
                                                                                                if (subtitleText != null) {
                                                                                                // badge_image is the thirty-first lookup. If it is
                                                                                                // absent, the progress bar and all later views are
                                                                                                // not searched for.
                                                                                                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id = R.id.badge_image);
                                                                                                if (badgeImage != null) {
                                                                                                // Under the ProgressBar cast, the view at
                                                                                                // progress_bar may be any ProgressBar subclass, such
                                                                                                // as a SeekBar, and still bind.
                                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id = R.id.progress_bar);
                                                                                                if (progressBar != null) {
                                                                                                // Sixteen info text lookups run in a row. Once
                                                                                                // info_text_sixteen is found, forty-eight of the
                                                                                                // fifty lookups have succeeded.
                                                                                                TextView infoTextOne = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_one);
                                                                                                if (infoTextOne != null) {
                                                                                                TextView infoTextTwo = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_two);
                                                                                                if (infoTextTwo != null) {
                                                                                                TextView infoTextThree = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_three);
                                                                                                if (infoTextThree != null) {
                                                                                                TextView infoTextFour = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_four);
                                                                                                if (infoTextFour != null) {
                                                                                                TextView infoTextFive = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_five);
                                                                                                if (infoTextFive != null) {
                                                                                                TextView infoTextSix = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_six);
                                                                                                if (infoTextSix != null) {
                                                                                                TextView infoTextSeven = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_seven);
                                                                                                if (infoTextSeven != null) {
                                                                                                TextView infoTextEight = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_eight);
                                                                                                if (infoTextEight != null) {
                                                                                                TextView infoTextNine = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_nine);
                                                                                                if (infoTextNine != null) {
                                                                                                TextView infoTextTen = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_ten);
                                                                                                if (infoTextTen != null) {
                                                                                                TextView infoTextEleven = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_eleven);
                                                                                                if (infoTextEleven != null) {
                                                                                                TextView infoTextTwelve = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_twelve);
                                                                                                if (infoTextTwelve != null) {
                                                                                                TextView infoTextThirteen = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_thirteen);
                                                                                                if (infoTextThirteen != null) {
                                                                                                TextView infoTextFourteen = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_fourteen);
                                                                                                if (infoTextFourteen != null) {
                                                                                                TextView infoTextFifteen = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_fifteen);
                                                                                                if (infoTextFifteen != null) {
                                                                                                TextView infoTextSixteen = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.info_text_sixteen);
                                                                                                if (infoTextSixteen != null) {
                                                                                                // action_layout is the forty-ninth lookup; only
                                                                                                // footer_text remains after it.
                                                                                                ConstraintLayout actionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id = R.id.action_layout);
                                                                                                if (actionLayout != null) {
                                                                                                // Last lookup. When it succeeds the method returns
                                                                                                // from inside the nesting and never reaches the
                                                                                                // exception code.
                                                                                                TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.footer_text);
                                                                                                if (footerText != null) {
                                                                                                // The root is not looked up but cast directly, so
                                                                                                // bind requires the view it receives to be a
                                                                                                // ConstraintLayout. This cast runs only after all
                                                                                                // fifty lookups succeed, so a wrong root class
                                                                                                // surfaces as ClassCastException only when every
                                                                                                // child is present. The arguments are listed in the
                                                                                                // constructor's parameter order.
                                                                                                return new LayoutBinding(
                                                                                                    (ConstraintLayout) rootView,
                                                                                                    contentLayout,
                                                                                                    footerLayout,
                                                                                                    primaryIcon,
                                                                                                    secondaryIcon,
                                                                                                    thirdIcon,
                                                                                                    fourthIcon,
                                                                                                    fifthIcon,
                                                                                                    sixthIcon,
                                                                                                    seventhIcon,
                                                                                                    eighthIcon,
                                                                                                    ninthIcon,
                                                                                                    tenthIcon,
                                                                                                    eleventhIcon,
                                                                                                    twelfthIcon,
                                                                                                    thirteenthIcon,
                                                                                                    itemLayoutOne,
                                                                                                    itemLayoutTwo,
                                                                                                    itemLayoutThree,
                                                                                                    itemLayoutFour,
                                                                                                    itemLayoutFive,
                                                                                                    itemLayoutSix,
                                                                                                    itemLayoutSeven,
                                                                                                    itemLayoutEight,
                                                                                                    itemLayoutNine,
                                                                                                    itemLayoutTen,
                                                                                                    itemLayoutEleven,
                                                                                                    itemLayoutTwelve,
                                                                                                    itemLayoutThirteen,
                                                                                                    titleText,
                                                                                                    subtitleText,
                                                                                                    badgeImage,
                                                                                                    progressBar,
                                            infoTextOne,
                                            infoTextTwo,
                                            infoTextThree,
                                            infoTextFour,
                                            infoTextFive,
                                            infoTextSix,
                                            infoTextSeven,
                                            infoTextEight,
                                            infoTextNine,
                                            infoTextTen,
                                            infoTextEleven,
                                            infoTextTwelve,
                                            infoTextThirteen,
                                            infoTextFourteen,
                                                                                                    infoTextFifteen,
                                                                                                    infoTextSixteen,
                                                                                                    actionLayout,
                                                                                                    footerText
                                                                                                );
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the integer ID into
        // the resource's full name in package:type/entry form. For an absent primary_icon, the
        // result is the app's package followed by :id/primary_icon, which points straight at the
        // ID to look for in the layout XML.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of bind and inflate need no throws clause.
        // The message is the fixed prefix joined with the name from the previous step, and no
        // partially filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));}
}
