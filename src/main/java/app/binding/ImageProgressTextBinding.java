/*
 * Holds the seven views of the imageProgressText layout: a LinearLayout root with an image, a
 * progress bar and four text views. Control runs from inflate to inflateAndAttach to bind. bind
 * resolves the six children in declaration order and is the only caller of the private
 * constructor, so a holder is never partially filled. No state is shared between instances; each
 * binding refers only to the tree it was bound to.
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

public final class ImageProgressTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    /**
     * The generic lookup in bind is assigned to a ProgressBar variable, so a view with this id
     * that is of another class fails with ClassCastException at that assignment.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    /**
     * Checked last in bind, so a layout that lacks several views reports an earlier missing one
     * instead of this one.
     */
    @NonNull
    public final TextView footerView;

    private ImageProgressTextBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView iconView,
            @NonNull ProgressBar progressBar,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView detailView,
            @NonNull TextView footerView
    ) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.footerView = footerView;
    }

    /**
     * Returns the same root object that bind received, so the binding and the inflated tree share
     * identity.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageProgressTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree whose layout params are left to whichever container the caller
        // later adds it to.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageProgressTextBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The root is always inflated without attaching. When attachToParent is true it is added
        // with addView, so parent must then be non-null.
        View root = inflater.inflate(R.layout.imageProgressText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageProgressTextBinding bind(@NonNull View rootView) {
        // Lookups go icon, progress, title, subtitle, detail, footer. The first null result throws
        // a NullPointerException whose message is built with getResourceName for the id being
        // checked.
        int id = R.id.imageProgressTextIcon;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageProgressTextProgress;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageProgressTextTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageProgressTextSubtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageProgressTextDetail;
        TextView detailView = ViewBindings.findChildViewById(rootView, id);
        if (detailView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageProgressTextFooter;
        TextView footerView = ViewBindings.findChildViewById(rootView, id);
        if (footerView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        // Casting the root to LinearLayout is the final check; any other root type raises
        // ClassCastException.
        return new ImageProgressTextBinding(
                (LinearLayout) rootView,
                iconView,
                progressBar,
                titleView,
                subtitleView,
                detailView,
                footerView
        );
    }
}
