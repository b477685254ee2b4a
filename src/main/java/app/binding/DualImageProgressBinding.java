/*
 * Wraps the views of one inflated dualImageProgress layout, a LinearLayout holding two images, a
 * progress bar and three text views, so callers reach them through typed final fields instead of
 * repeated lookups. Control runs from inflate to inflateAndAttach to bind, or straight to bind
 * when the view tree already exists. bind is the only caller of the private constructor, so every
 * instance has all six children present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class DualImageProgressBinding implements ViewBinding {

    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Looked up by the itemIcon id, which DualImageTextBinding and TwoImageTextBinding also read,
     * so renaming that id affects all three bindings.
     */
    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final ImageView rightIconView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    private DualImageProgressBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView leftIconView,
            @NonNull ImageView rightIconView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView detailView
    ) {
        this.rootLayout = rootLayout;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DualImageProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater generates no layout params for the root, so its layout_
        // attributes take effect only once the caller adds it to a container.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DualImageProgressBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed with attachToParent false so the inflater can still build layout
        // params for the root from the parent, while the actual attachment is done by hand below.
        // A call with attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.dualImageProgress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualImageProgressBinding bind(@NonNull View rootView) {
        // The single id variable is reused for each lookup so the exception message names the
        // resource whose view was not found. The checks run in field order, so only the first
        // missing child is reported.
        int id = R.id.itemIcon;
        ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
        if (leftIconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.dualImageProgressIcon;
        ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
        if (rightIconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.dualImageProgressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.itemTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.dualImageProgressSubtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.itemDetail;
        TextView detailView = ViewBindings.findChildViewById(rootView, id);
        if (detailView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        // The cast runs after all six lookups, so a root that is not a LinearLayout fails with
        // ClassCastException only when every child was found.
        return new DualImageProgressBinding(
                (LinearLayout) rootView,
                leftIconView,
                rightIconView,
                progressBar,
                titleView,
                subtitleView,
                detailView
        );
    }
}
