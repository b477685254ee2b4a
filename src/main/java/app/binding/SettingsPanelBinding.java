/*
 * Binds the root and fifty child views of the settings_panel layout to typed final fields, so
 * callers reach each view without repeating ID lookups. Either inflate overload inflates that
 * layout and passes its root view to mapActionRow, which looks each child up by ID in a fixed
 * order and calls the private constructor only when every lookup has succeeded. If any child is
 * absent, no binding is built and a NullPointerException names the first missing ID instead. The
 * root is held privately and handed out through getRoot, and the field references are never
 * reassigned after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

/**
 * Each public field is filled exactly once by the private constructor, which only mapActionRow
 * calls, so a caller who holds an instance can read any field without a null check.
 */
public final class SettingsPanelBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private because the ViewBinding contract exposes it only
     * through getRoot; mapActionRow fills it by casting the view it was given, not by an ID
     * lookup.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under content_layout, the first ID mapActionRow looks for, so a tree lacking it fails
     * before any other lookup is tried.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Found under footer_layout, the second lookup; a tree whose footer is missing reports
     * footer_layout even if later views are absent too.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * The thirteen icon images come from icon_image_1 to icon_image_13 and are looked up in
     * ascending order, so the error message always names the lowest-numbered missing icon.
     */
    @NonNull
    public final ImageView iconImage1;

    @NonNull
    public final ImageView iconImage2;

    @NonNull
    public final ImageView iconImage3;

    @NonNull
    public final ImageView iconImage4;

    @NonNull
    public final ImageView iconImage5;

    @NonNull
    public final ImageView iconImage6;

    @NonNull
    public final ImageView iconImage7;

    @NonNull
    public final ImageView iconImage8;

    @NonNull
    public final ImageView iconImage9;

    @NonNull
    public final ImageView iconImage10;

    @NonNull
    public final ImageView iconImage11;

    @NonNull
    public final ImageView iconImage12;

    @NonNull
    public final ImageView iconImage13;

    /**
     * The thirteen section layouts come from section_layout_1 to section_layout_13, looked up
     * after every icon image, so a missing icon is reported in preference to a missing section.
     */
    @NonNull
    public final ConstraintLayout sectionLayout1;

    @NonNull
    public final ConstraintLayout sectionLayout2;

    @NonNull
    public final ConstraintLayout sectionLayout3;

    @NonNull
    public final ConstraintLayout sectionLayout4;

    @NonNull
    public final ConstraintLayout sectionLayout5;

    @NonNull
    public final ConstraintLayout sectionLayout6;

    @NonNull
    public final ConstraintLayout sectionLayout7;

    @NonNull
    public final ConstraintLayout sectionLayout8;

    @NonNull
    public final ConstraintLayout sectionLayout9;

    @NonNull
    public final ConstraintLayout sectionLayout10;

    @NonNull
    public final ConstraintLayout sectionLayout11;

    @NonNull
    public final ConstraintLayout sectionLayout12;

    @NonNull
    public final ConstraintLayout sectionLayout13;

    /**
     * Found under title_text, the first of four single lookups done between the sections and the
     * labels.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Found under subtitle_text, right after the title.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Found under badge_image; the cast is to ImageView, so a view of another type under that ID
     * throws ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Found under loading_progress and cast to ProgressBar, the only field of that type.
     */
    @NonNull
    public final ProgressBar loadingProgress;

    /**
     * The sixteen labels come from label_text_1 to label_text_16 and are looked up in ascending
     * order after the progress bar.
     */
    @NonNull
    public final TextView labelText1;

    @NonNull
    public final TextView labelText2;

    @NonNull
    public final TextView labelText3;

    @NonNull
    public final TextView labelText4;

    @NonNull
    public final TextView labelText5;

    @NonNull
    public final TextView labelText6;

    @NonNull
    public final TextView labelText7;

    @NonNull
    public final TextView labelText8;

    @NonNull
    public final TextView labelText9;

    @NonNull
    public final TextView labelText10;

    @NonNull
    public final TextView labelText11;

    @NonNull
    public final TextView labelText12;

    @NonNull
    public final TextView labelText13;

    @NonNull
    public final TextView labelText14;

    @NonNull
    public final TextView labelText15;

    @NonNull
    public final TextView labelText16;

    /**
     * Found under action_layout, the second-to-last lookup.
     */
    @NonNull
    public final ConstraintLayout actionLayout;

    /**
     * Found under footer_text, the last lookup, so it is the only view whose absence can be
     * reported after all forty-nine others were found.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Takes one argument per field in the same order as the fields are declared; the only caller
     * is mapActionRow, and only after every lookup returned a view, so no argument reaching here
     * is null.
     */
    private SettingsPanelBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout footerLayout,
            @NonNull ImageView iconImage1,
            @NonNull ImageView iconImage2,
            @NonNull ImageView iconImage3,
            @NonNull ImageView iconImage4,
            @NonNull ImageView iconImage5,
            @NonNull ImageView iconImage6,
            @NonNull ImageView iconImage7,
            @NonNull ImageView iconImage8,
            @NonNull ImageView iconImage9,
            @NonNull ImageView iconImage10,
            @NonNull ImageView iconImage11,
            @NonNull ImageView iconImage12,
            @NonNull ImageView iconImage13,
            @NonNull ConstraintLayout sectionLayout1,
            @NonNull ConstraintLayout sectionLayout2,
            @NonNull ConstraintLayout sectionLayout3,
            @NonNull ConstraintLayout sectionLayout4,
            @NonNull ConstraintLayout sectionLayout5,
            @NonNull ConstraintLayout sectionLayout6,
            @NonNull ConstraintLayout sectionLayout7,
            @NonNull ConstraintLayout sectionLayout8,
            @NonNull ConstraintLayout sectionLayout9,
            @NonNull ConstraintLayout sectionLayout10,
            @NonNull ConstraintLayout sectionLayout11,
            @NonNull ConstraintLayout sectionLayout12,
            @NonNull ConstraintLayout sectionLayout13,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ImageView badgeImage,
            @NonNull ProgressBar loadingProgress,
            @NonNull TextView labelText1,
            @NonNull TextView labelText2,
            @NonNull TextView labelText3,
            @NonNull TextView labelText4,
            @NonNull TextView labelText5,
            @NonNull TextView labelText6,
            @NonNull TextView labelText7,
            @NonNull TextView labelText8,
            @NonNull TextView labelText9,
            @NonNull TextView labelText10,
            @NonNull TextView labelText11,
            @NonNull TextView labelText12,
            @NonNull TextView labelText13,
            @NonNull TextView labelText14,
            @NonNull TextView labelText15,
            @NonNull TextView labelText16,
            @NonNull ConstraintLayout actionLayout,
            @NonNull TextView footerText
    ) {
        // Many neighbouring parameters share a type, so swapping two of them, for example
        // iconImage3 and iconImage4, would still compile yet wire the wrong view; each assignment
        // must pair a field with its same-named parameter.
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.iconImage1 = iconImage1;
        this.iconImage2 = iconImage2;
        this.iconImage3 = iconImage3;
        this.iconImage4 = iconImage4;
        this.iconImage5 = iconImage5;
        this.iconImage6 = iconImage6;
        this.iconImage7 = iconImage7;
        this.iconImage8 = iconImage8;
        this.iconImage9 = iconImage9;
        this.iconImage10 = iconImage10;
        this.iconImage11 = iconImage11;
        this.iconImage12 = iconImage12;
        this.iconImage13 = iconImage13;
        // The section assignments follow the thirteen icons, matching the parameter order that
        // mapActionRow uses when it builds the binding.
        this.sectionLayout1 = sectionLayout1;
        this.sectionLayout2 = sectionLayout2;
        this.sectionLayout3 = sectionLayout3;
        this.sectionLayout4 = sectionLayout4;
        this.sectionLayout5 = sectionLayout5;
        this.sectionLayout6 = sectionLayout6;
        this.sectionLayout7 = sectionLayout7;
        this.sectionLayout8 = sectionLayout8;
        this.sectionLayout9 = sectionLayout9;
        this.sectionLayout10 = sectionLayout10;
        this.sectionLayout11 = sectionLayout11;
        this.sectionLayout12 = sectionLayout12;
        this.sectionLayout13 = sectionLayout13;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeImage = badgeImage;
        this.loadingProgress = loadingProgress;
        // The sixteen label assignments follow the title, subtitle, badge and progress bar, again
        // matching the argument order used by mapActionRow.
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
        this.labelText12 = labelText12;
        this.labelText13 = labelText13;
        this.labelText14 = labelText14;
        this.labelText15 = labelText15;
        this.labelText16 = labelText16;
        this.actionLayout = actionLayout;
        this.footerText = footerText;
    }

    /**
     * Builds a binding from an already inflated tree: the view must be a ConstraintLayout, because
     * it is cast to one for the root field, and it must contain all fifty children under their
     * IDs. The result either has every field set or nothing is returned and an exception is
     * thrown.
     */
    @NonNull
    public static SettingsPanelBinding mapActionRow(@NonNull View view) {
        // id starts at content_layout because the first lookup reads it directly, while every
        // later lookup reassigns id inside its own call; after a break, id therefore still holds
        // the ID that failed.
        int id = R.id.content_layout;
        // Each local is assigned only inside the labelled block, so the definite-assignment rules
        // force every one to be set before the return that reads them all.
        ConstraintLayout content;
        ConstraintLayout footer;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView image4;
        ImageView image5;
        ImageView image6;
        ImageView image7;
        ImageView image8;
        ImageView image9;
        ImageView image10;
        ImageView image11;
        ImageView image12;
        ImageView image13;
        ConstraintLayout section1;
        ConstraintLayout section2;
        ConstraintLayout section3;
        ConstraintLayout section4;
        ConstraintLayout section5;
        ConstraintLayout section6;
        ConstraintLayout section7;
        ConstraintLayout section8;
        ConstraintLayout section9;
        ConstraintLayout section10;
        ConstraintLayout section11;
        ConstraintLayout section12;
        ConstraintLayout section13;
        TextView title;
        TextView subtitle;
        ImageView badge;
        ProgressBar progress;
        TextView label1;
        TextView label2;
        TextView label3;
        TextView label4;
        TextView label5;
        TextView label6;
        TextView label7;
        TextView label8;
        TextView label9;
        TextView label10;
        TextView label11;
        TextView label12;
        TextView label13;
        TextView label14;
        TextView label15;
        TextView label16;
        ConstraintLayout action;
        TextView footerText;

        // Stops at the first missing view; id then holds that view's ID.
        missing:
        {
            // The cast runs after findChildViewById returns, so a view found under the right ID
            // but of another class throws ClassCastException instead of the missing-view error.
            content = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            // A null result means no child carries that ID; breaking here skips every later lookup
            // and jumps to the error path with id still equal to content_layout.
            if (content == null) break missing;
            // Writing id = R.id.footer_layout as the argument records the ID before the lookup, so
            // the value of id always matches the lookup that ran last.
            footer = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.footer_layout);
            if (footer == null) break missing;
            // The thirteen icon lookups go one after another; if icon_image_5 is missing, the
            // first four succeed, id becomes icon_image_5, and the break leaves icons six to
            // thirteen unsearched.
            image1 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_1);
            if (image1 == null) break missing;
            image2 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_2);
            if (image2 == null) break missing;
            image3 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_3);
            if (image3 == null) break missing;
            image4 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_4);
            if (image4 == null) break missing;
            image5 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_5);
            if (image5 == null) break missing;
            image6 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_6);
            if (image6 == null) break missing;
            image7 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_7);
            if (image7 == null) break missing;
            image8 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_8);
            if (image8 == null) break missing;
            image9 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_9);
            if (image9 == null) break missing;
            image10 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_10);
            if (image10 == null) break missing;
            image11 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_11);
            if (image11 == null) break missing;
            image12 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_12);
            if (image12 == null) break missing;
            image13 = (ImageView) ViewBindings.findChildViewById(view, id = R.id.icon_image_13);
            if (image13 == null) break missing;
            // Section lookups begin only after all thirteen icons have been found, so a tree
            // missing both icon_image_2 and section_layout_1 reports icon_image_2.
            section1 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_1);
            if (section1 == null) break missing;
            section2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_2);
            if (section2 == null) break missing;
            section3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_3);
            if (section3 == null) break missing;
            section4 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_4);
            if (section4 == null) break missing;
            section5 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_5);
            if (section5 == null) break missing;
            section6 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_6);
            if (section6 == null) break missing;
            section7 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_7);
            if (section7 == null) break missing;
            section8 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_8);
            if (section8 == null) break missing;
            section9 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_9);
            if (section9 == null) break missing;
            section10 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_10);
            if (section10 == null) break missing;
            section11 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_11);
            if (section11 == null) break missing;
            section12 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_12);
            if (section12 == null) break missing;
            section13 = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.section_layout_13);
            if (section13 == null) break missing;
            // Title, subtitle, badge and progress bar are looked up once each, in this order,
            // between the sections and the labels.
            title = (TextView) ViewBindings.findChildViewById(view, id = R.id.title_text);
            if (title == null) break missing;
            subtitle = (TextView) ViewBindings.findChildViewById(view, id = R.id.subtitle_text);
            if (subtitle == null) break missing;
            badge = (ImageView) ViewBindings.findChildViewById(view, id = R.id.badge_image);
            if (badge == null) break missing;
            progress = (ProgressBar) ViewBindings.findChildViewById(view, id = R.id.loading_progress);
            if (progress == null) break missing;
            // Label lookups follow the same pattern; a missing label_text_16 is reported only
            // after all forty-five earlier lookups have succeeded.
            label1 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_1);
            if (label1 == null) break missing;
            label2 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_2);
            if (label2 == null) break missing;
            label3 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_3);
            if (label3 == null) break missing;
            label4 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_4);
            if (label4 == null) break missing;
            label5 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_5);
            if (label5 == null) break missing;
            label6 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_6);
            if (label6 == null) break missing;
            label7 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_7);
            if (label7 == null) break missing;
            label8 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_8);
            if (label8 == null) break missing;
            label9 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_9);
            if (label9 == null) break missing;
            label10 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_10);
            if (label10 == null) break missing;
            label11 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_11);
            if (label11 == null) break missing;
            label12 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_12);
            if (label12 == null) break missing;
            label13 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_13);
            if (label13 == null) break missing;
            label14 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_14);
            if (label14 == null) break missing;
            label15 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_15);
            if (label15 == null) break missing;
            label16 = (TextView) ViewBindings.findChildViewById(view, id = R.id.label_text_16);
            if (label16 == null) break missing;
            // The action layout and footer text are the last two lookups before the binding is
            // built.
            action = (ConstraintLayout) ViewBindings.findChildViewById(view, id = R.id.action_layout);
            if (action == null) break missing;
            footerText = (TextView) ViewBindings.findChildViewById(view, id = R.id.footer_text);
            if (footerText == null) break missing;

            // Reached only when all fifty lookups returned views; the root argument is the given
            // view itself, cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here even though every child was found.
            return new SettingsPanelBinding(
                    (ConstraintLayout) view,
                    content,
                    footer,
                    image1,
                    image2,
                    image3,
                    image4,
                    image5,
                    image6,
                    image7,
                    image8,
                    image9,
                    image10,
                    image11,
                    image12,
                    image13,
                    section1,
                    section2,
                    section3,
                    section4,
                    section5,
                    section6,
                    section7,
                    section8,
                    section9,
                    section10,
                    section11,
                    section12,
                    section13,
                    title,
                    subtitle,
                    badge,
                    progress,
                    label1,
                    label2,
                    label3,
                    label4,
                    label5,
                    label6,
                    label7,
                    label8,
                    label9,
                    label10,
                    label11,
                    label12,
                    label13,
                    label14,
                    label15,
                    label16,
                    action,
                    footerText
            );
        }
        // Control reaches this line only through a break, when id holds the first ID whose lookup
        // returned null; getResourceName turns it into the full package:type/entry form, so a
        // missing footer_layout yields a name ending in id/footer_layout.
        String resourceName = view.getResources().getResourceName(id);
        // Throws rather than returning null, so a caller never receives a partly filled binding;
        // the message is the fixed prefix followed by the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and without attaching, so the caller gets a detached tree and must
     * add getRoot to a container itself.
     */
    @NonNull
    public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates settings_panel, optionally adds the new root to parent, and then binds it through
     * mapActionRow, so any missing child surfaces here as the same NullPointerException.
     */
    @NonNull
    public static SettingsPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // attachToRoot is passed as false here even when the caller asked for attachment, because
        // inflating with true would return parent rather than the new root, and mapActionRow needs
        // the layout's own root view.
        View view = inflater.inflate(R.layout.settings_panel, parent, false);
        // Attachment is done by hand only when requested, after inflation; mapActionRow then runs
        // on the new root whether or not it was added to parent.
        if (attachToRoot) {
            parent.addView(view);
        }
        return mapActionRow(view);
    }

    /**
     * Returns the same root view that mapActionRow cast and stored, which is the view inflate
     * created and, when asked, added to parent.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
