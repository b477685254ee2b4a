/*
 * Gives typed access to the five children of a dualImageText layout: two images and three text
 * views under a LinearLayout root. inflate delegates to inflateAndAttach, which inflates,
 * optionally adds the root to a parent, and hands it to bind. bind validates each child id and is
 * the sole caller of the private constructor, so a returned binding never has a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class DualImageTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final ImageView rightIconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    /**
     * All arguments come from bind, which has already checked each one for null.
     */
    private DualImageTextBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView leftIconView,
            @NonNull ImageView rightIconView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView detailView
    ) {
        this.rootLayout = rootLayout;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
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
    public static DualImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent, which leaves the caller to attach the returned
        // root and supply its layout params.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static DualImageTextBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.dualImageText, parent, false);
        // Attachment happens before bind, so the root is already in the parent's hierarchy if bind
        // later throws for a missing child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualImageTextBinding bind(@NonNull View rootView) {
        // The itemIcon, itemTitle and itemDetail ids are shared with DualImageProgressBinding,
        // while the right icon and subtitle use ids specific to this layout. A lookup that returns
        // null stops binding with a NullPointerException carrying the resource name.
        int id = R.id.itemIcon;
        ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
        if (leftIconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.dualImageTextIcon;
        ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
        if (rightIconView == null) {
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

        id = R.id.dualImageTextSubtitle;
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

        // rootView must itself be a LinearLayout; otherwise the cast throws ClassCastException,
        // after the child checks have passed.
        return new DualImageTextBinding(
                (LinearLayout) rootView,
                leftIconView,
                rightIconView,
                titleView,
                subtitleView,
                detailView
        );
    }
}
