/*
 * Binds the imageDividerText layout: a LinearLayout root with one image, two plain View dividers
 * and three text views. Callers get a binding from inflate, inflateAndAttach or bind. The first
 * two inflate the resource and end in bind, which finds each child by id, throws on the first
 * absent one and otherwise builds the immutable holder. Every id here carries the layout's own
 * prefix, so none is shared with the item bindings that read itemIcon or itemTitle.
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

public final class ImageDividerTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    /**
     * Typed as plain View because bind only requires the dividers to exist; no widget-specific
     * methods are exposed for them.
     */
    @NonNull
    public final View dividerTopView;

    @NonNull
    public final View dividerBottomView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView detailView;

    /**
     * Private so that bind is the only way to obtain an instance, which keeps the non-null
     * contract of every field.
     */
    private ImageDividerTextBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView iconView,
            @NonNull View dividerTopView,
            @NonNull View dividerBottomView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView,
            @NonNull TextView detailView
    ) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.dividerTopView = dividerTopView;
        this.dividerBottomView = dividerBottomView;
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
    public static ImageDividerTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience entry with no parent and no attachment; the caller is responsible for adding
        // getRoot() to a container.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageDividerTextBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating against parent without attaching lets the inflater derive layout params from
        // the parent. The explicit addView below then attaches the root when that is requested.
        View root = inflater.inflate(R.layout.imageDividerText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageDividerTextBinding bind(@NonNull View rootView) {
        // Each lookup reuses id so the thrown message names the exact resource that failed. For a
        // layout missing both dividers, only imageDividerTextDividerTop is reported, because its
        // check runs first.
        int id = R.id.imageDividerTextIcon;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageDividerTextDividerTop;
        View dividerTopView = ViewBindings.findChildViewById(rootView, id);
        if (dividerTopView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageDividerTextDividerBottom;
        View dividerBottomView = ViewBindings.findChildViewById(rootView, id);
        if (dividerBottomView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageDividerTextTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageDividerTextSubtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageDividerTextDetail;
        TextView detailView = ViewBindings.findChildViewById(rootView, id);
        if (detailView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        // The root cast happens last, so a root that is not a LinearLayout passes all the child
        // checks and then throws ClassCastException here.
        return new ImageDividerTextBinding(
                (LinearLayout) rootView,
                iconView,
                dividerTopView,
                dividerBottomView,
                titleView,
                subtitleView,
                detailView
        );
    }
}
