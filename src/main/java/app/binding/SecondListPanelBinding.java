/*
 * Binds the secondListPanel layout to the same twenty typed fields, looked up by the same ids,
 * that the listPanel binding uses, so this layout must contain all of those ids for binding to
 * succeed. inflate and inflateAndAttach create the tree, and bind walks the ids one after another,
 * stopping at the first missing one with an exception that names it. Only when every child is
 * present does it cast the root and build the immutable binding through the private constructor.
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
 * Some fields take their view from an id with a different name, as the lookups in bind show.
 */
public final class SecondListPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot; its type comes from the cast in bind, which fails for a root of another
     * view type.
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
     * Set from the lookup of the frameImage id, not from an id matching this field's name.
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
     * Comes from the id infoFirstLabel; secondLabel likewise comes from infoSecondLabel.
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
     * The binding only holds this RecyclerView; the code using it must attach an adapter and
     * layout manager before items appear.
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
     * Although a Guideline is an undrawn positioning aid, bind treats it as required like any
     * other child.
     */
    @NonNull
    public final Guideline contentGuideline;

    @NonNull
    public final TextView footerText;

    /**
     * Only bind calls this, and only after every one of the twenty lookups returned a view, so no
     * field of an instance is null.
     */
    private SecondListPanelBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton firstButton,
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
        // Assignments follow parameter order, which must match the arguments in bind; same-typed
        // neighbours such as the four ImageViews would swap silently if reordered.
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
    public static SecondListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static SecondListPanelBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates without attaching and adds the view separately, because an attaching inflate
        // returns the parent, not the view bind must receive; passing root still gives
        // LayoutParams matched to it.
        View view = inflater.inflate(R.layout.secondListPanel, root, false);
        // This path needs a non-null root, since addView is called on it without a check.
        if (attachToRoot) {
            root.addView(view);
        }
        // Failure in bind surfaces here, by which time the view may already sit inside root.
        return bind(view);
    }

    @NonNull
    public static SecondListPanelBinding bind(@NonNull View rootView) {
        // Each step stores its id before looking it up, so the throw names the first missing view;
        // e.g. if the three buttons are found but titleText is not, id is R.id.titleText when the
        // chain exits.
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
                            // This ImageView is found by frameImage and stored as secondIcon, so
                            // an error here names frameImage.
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
                                                                                        // Reached only after all twenty views were found;
                                                                                        // rootView is cast here, so missing children are
                                                                                        // reported before a wrong root type.
                                                                                        return new SecondListPanelBinding((ConstraintLayout) rootView, firstButton,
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

        // Reached only through a failed lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
