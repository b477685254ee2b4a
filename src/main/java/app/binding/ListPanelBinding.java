/*
 * Gives typed references to the twenty required children of the listPanel layout, so callers do
 * not repeat view lookups. Both inflate paths build the view tree and pass it to bind, which looks
 * up each child by id in a fixed order. bind creates an instance only when every lookup succeeds;
 * otherwise it throws an exception that names the first missing id. Every field is final and is
 * set once by the private constructor, so a binding always refers to the tree it was bound to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Fields are named for their role in this class, not always after their layout id, as some lookups
 * in bind show.
 */
public final class ListPanelBinding implements ViewBinding {
    /**
     * The top-level view of the layout, returned by getRoot; bind casts the view it receives to
     * ConstraintLayout, so a tree with a root of another type fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final AppCompatButton thirdButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView firstIcon;

    /**
     * Filled from the id frameImage, not from an id matching this field's name, so renaming either
     * one does not change the other.
     */
    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final LinearLayout infoRow;

    /**
     * Found under the id infoFirstLabel, and secondLabel under infoSecondLabel.
     */
    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Only referenced here: this class sets no adapter or layout manager, so the holder of the
     * binding must set them before any items show.
     */
    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final TextView firstDetail;

    @NonNull
    public final TextView secondDetail;

    @NonNull
    public final TextView thirdDetail;

    @NonNull
    public final TextView fourthDetail;

    /**
     * A Guideline only positions constraints and is not drawn, yet bind still requires it, so
     * removing it from the layout makes binding fail.
     */
    @NonNull
    public final Guideline contentGuideline;

    @NonNull
    public final TextView footerText;

    /**
     * Private so that bind is the only source of instances, which keeps every field non-null: bind
     * calls this only after all twenty lookups returned a view.
     */
    private ListPanelBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton, @NonNull AppCompatButton thirdButton,
            @NonNull TextView titleText, @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon, @NonNull LinearLayout infoRow,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel,
            @NonNull ImageView statusIcon, @NonNull ProgressBar loadingBar,
            @NonNull RecyclerView itemList, @NonNull TextView firstDetail,
            @NonNull TextView secondDetail, @NonNull TextView thirdDetail,
            @NonNull TextView fourthDetail, @NonNull Guideline contentGuideline,
            @NonNull TextView footerText) {
        // The parameter order must match the argument order in bind, since neighbouring parameters
        // often share a type (four ImageViews in a row) and a swap would compile but store the
        // wrong view.
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleText = titleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.infoRow = infoRow;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.statusIcon = statusIcon;
        this.loadingBar = loadingBar;
        this.itemList = itemList;
        this.firstDetail = firstDetail;
        this.secondDetail = secondDetail;
        this.thirdDetail = thirdDetail;
        this.fourthDetail = fourthDetail;
        this.contentGuideline = contentGuideline;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Always inflates with attachToRoot false and adds the view by hand, because an attaching
        // inflate returns the parent rather than the inflated view, and bind needs the inflated
        // view; passing root still yields LayoutParams suited to that parent.
        View view = inflater.inflate(R.layout.listPanel, root, false);
        // A true attachToRoot requires a non-null root, since addView is called on it unchecked.
        if (attachToRoot) {
            root.addView(view);
        }
        // A missing child shows up here as bind's exception, after the view may already have been
        // added to root.
        return bind(view);
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so when one returns null and control falls
        // out of the nested ifs, the throw names exactly that view; e.g. if firstButton through
        // loadingBar are found but itemList is not, id is R.id.itemList when the chain stops.
        int id = R.id.firstButton;
        AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
        if (firstButton != null) {
            id = R.id.secondButton;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton != null) {
                id = R.id.thirdButton;
                AppCompatButton thirdButton = ViewBindings.findChildViewById(rootView, id);
                if (thirdButton != null) {
                    id = R.id.titleText;
                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.firstIcon;
                        ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                        if (firstIcon != null) {
                            // The view stored as secondIcon is found here by frameImage, so a
                            // failure message names frameImage.
                            id = R.id.frameImage;
                            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                            if (secondIcon != null) {
                                id = R.id.thirdIcon;
                                ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                                if (thirdIcon != null) {
                                    id = R.id.fourthIcon;
                                    ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (fourthIcon != null) {
                                        id = R.id.infoRow;
                                        LinearLayout infoRow = ViewBindings.findChildViewById(rootView, id);
                                        if (infoRow != null) {
                                            id = R.id.infoFirstLabel;
                                            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                                            if (firstLabel != null) {
                                                id = R.id.infoSecondLabel;
                                                TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                                                if (secondLabel != null) {
                                                    id = R.id.statusIcon;
                                                    ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (statusIcon != null) {
                                                        id = R.id.loadingBar;
                                                        ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
                                                        if (loadingBar != null) {
                                                            id = R.id.itemList;
                                                            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
                                                            if (itemList != null) {
                                                                id = R.id.firstDetail;
                                                                TextView firstDetail = ViewBindings.findChildViewById(rootView, id);
                                                                if (firstDetail != null) {
                                                                    id = R.id.secondDetail;
                                                                    TextView secondDetail = ViewBindings.findChildViewById(rootView, id);
                                                                    if (secondDetail != null) {
                                                                        id = R.id.thirdDetail;
                                                                        TextView thirdDetail = ViewBindings.findChildViewById(rootView, id);
                                                                        if (thirdDetail != null) {
                                                                            id = R.id.fourthDetail;
                                                                            TextView fourthDetail = ViewBindings.findChildViewById(rootView, id);
                                                                            if (fourthDetail != null) {
                                                                                id = R.id.contentGuideline;
                                                                                Guideline contentGuideline = ViewBindings.findChildViewById(rootView, id);
                                                                                if (contentGuideline != null) {
                                                                                    id = R.id.footerText;
                                                                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (footerText != null) {
                                                                                        // Reached only when all twenty lookups succeeded;
                                                                                        // the cast comes after them, so a missing child is
                                                                                        // reported before any root-type mismatch.
                                                                                        return new ListPanelBinding((ConstraintLayout) rootView, firstButton,
                                                                                                secondButton, thirdButton,
                                                                                                titleText, firstIcon,
                                                                                                secondIcon, thirdIcon,
                                                                                                fourthIcon, infoRow,
                                                                                                firstLabel, secondLabel,
                                                                                                statusIcon, loadingBar,
                                                                                                itemList, firstDetail,
                                                                                                secondDetail, thirdDetail,
                                                                                                fourthDetail, contentGuideline,
                                                                                                footerText);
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

        // Reached only after a failed lookup; getResourceName turns the numeric id into its full
        // resource name for the message, using rootView's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
