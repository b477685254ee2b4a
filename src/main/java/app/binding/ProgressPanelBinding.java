/*
 * Gives typed access to the sixteen required children of the progressPanel layout: ImageViews, two
 * ProgressBars, LinearLayout rows and TextViews. inflate and inflateAndAttach create the tree and
 * hand it to bind, which looks up each child by id in the order the fields are declared. bind
 * builds the binding only when none is missing; otherwise it throws, naming the first absent id.
 * The object holds only final references and does no work beyond exposing them.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class ProgressPanelBinding implements ViewBinding {
    /**
     * The layout's top view, returned by getRoot; bind casts whatever root it receives to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView frameImage;

    @NonNull
    public final ImageView iconImage;

    /**
     * This and secondLoadingBar are separate ProgressBar views; the binding sets neither progress
     * nor visibility on them.
     */
    @NonNull
    public final ProgressBar loadingBar;

    /**
     * The four rows and footerRow are LinearLayout containers; bind requires each one to be
     * present.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final ImageView topIcon;

    @NonNull
    public final ImageView middleIcon;

    @NonNull
    public final ImageView bottomIcon;

    @NonNull
    public final ProgressBar secondLoadingBar;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView footerLabel;

    /**
     * Private so that only bind, after all sixteen lookups have returned non-null views, can
     * create an instance, which keeps the non-null annotations true.
     */
    private ProgressPanelBinding(@NonNull ConstraintLayout root, @NonNull ImageView frameImage,
            @NonNull ImageView iconImage, @NonNull ProgressBar loadingBar,
            @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
            @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
            @NonNull ImageView topIcon, @NonNull ImageView middleIcon,
            @NonNull ImageView bottomIcon, @NonNull ProgressBar secondLoadingBar,
            @NonNull TextView firstLabel, @NonNull TextView secondLabel,
            @NonNull TextView thirdLabel, @NonNull LinearLayout footerRow,
            @NonNull TextView footerLabel) {
        // Arguments arrive in field order; several adjacent parameters share a type (three
        // ImageViews, four LinearLayouts), so reordering the call in bind would compile but mix up
        // views.
        this.root = root;
        this.frameImage = frameImage;
        this.iconImage = iconImage;
        this.loadingBar = loadingBar;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.fourthRow = fourthRow;
        this.topIcon = topIcon;
        this.middleIcon = middleIcon;
        this.bottomIcon = bottomIcon;
        this.secondLoadingBar = secondLoadingBar;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.footerRow = footerRow;
        this.footerLabel = footerLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgressPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProgressPanelBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The inflater is never asked to attach, because attaching would make it return the parent
        // instead of the inflated view that bind needs; root is still passed so the LayoutParams
        // fit that parent.
        View view = inflater.inflate(R.layout.progressPanel, root, false);
        // root must be non-null whenever attachToRoot is true, as addView is called on it without
        // a check.
        if (attachToRoot) {
            root.addView(view);
        }
        // If a child is missing, bind throws here, possibly after the view has already been added
        // to root.
        return bind(view);
    }

    @NonNull
    public static ProgressPanelBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so after a null result it still names the view
        // that failed; e.g. if frameImage, iconImage and loadingBar are found but firstRow is not,
        // id holds R.id.firstRow and the exception names that resource.
        int id = R.id.frameImage;
        ImageView frameImage = ViewBindings.findChildViewById(rootView, id);
        if (frameImage != null) {
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.loadingBar;
                ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
                if (loadingBar != null) {
                    id = R.id.firstRow;
                    LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
                    if (firstRow != null) {
                        id = R.id.secondRow;
                        LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
                        if (secondRow != null) {
                            id = R.id.thirdRow;
                            LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
                            if (thirdRow != null) {
                                id = R.id.fourthRow;
                                LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
                                if (fourthRow != null) {
                                    id = R.id.topIcon;
                                    ImageView topIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (topIcon != null) {
                                        id = R.id.middleIcon;
                                        ImageView middleIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (middleIcon != null) {
                                            id = R.id.bottomIcon;
                                            ImageView bottomIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (bottomIcon != null) {
                                                id = R.id.secondLoadingBar;
                                                ProgressBar secondLoadingBar = ViewBindings.findChildViewById(rootView, id);
                                                if (secondLoadingBar != null) {
                                                    id = R.id.firstLabel;
                                                    TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                                                    if (firstLabel != null) {
                                                        id = R.id.secondLabel;
                                                        TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                                                        if (secondLabel != null) {
                                                            id = R.id.thirdLabel;
                                                            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
                                                            if (thirdLabel != null) {
                                                                id = R.id.footerRow;
                                                                LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
                                                                if (footerRow != null) {
                                                                    id = R.id.footerLabel;
                                                                    TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerLabel != null) {
                                                                        // Runs only when all sixteen views were found; the
                                                                        // ConstraintLayout cast happens after the lookups,
                                                                        // so a missing child is reported ahead of a wrong
                                                                        // root type.
                                                                        return new ProgressPanelBinding((ConstraintLayout) rootView, frameImage,
                                                                                iconImage, loadingBar,
                                                                                firstRow, secondRow,
                                                                                thirdRow, fourthRow,
                                                                                topIcon, middleIcon,
                                                                                bottomIcon, secondLoadingBar,
                                                                                firstLabel, secondLabel,
                                                                                thirdLabel, footerRow,
                                                                                footerLabel);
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

        // Reached only when a lookup failed; the numeric id is turned into its resource name for
        // the exception text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
