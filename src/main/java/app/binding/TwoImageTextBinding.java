/*
 * Binds the twoImageText layout: two image views and a label under a LinearLayout root. The path
 * from inflate through inflateAndAttach ends in bind, which checks each child and constructs the
 * holder, so a returned binding has every field set. The right icon is resolved from the shared
 * itemIcon id, which DualImageProgressBinding and DualImageTextBinding map to their left icon
 * instead.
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

public final class TwoImageTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView leftIconView;

    @NonNull
    public final ImageView rightIconView;

    @NonNull
    public final TextView labelView;

    /**
     * Called only from bind, whose checks guarantee non-null arguments.
     */
    private TwoImageTextBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView leftIconView,
            @NonNull ImageView rightIconView,
            @NonNull TextView labelView
    ) {
        this.rootLayout = rootLayout;
        this.leftIconView = leftIconView;
        this.rightIconView = rightIconView;
        this.labelView = labelView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TwoImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root has no parent, and so no parent-derived layout params, until the
        // caller adds it.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static TwoImageTextBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflating with parent but without attaching lets layout params be derived; addView then
        // attaches the root when requested.
        View root = inflater.inflate(R.layout.twoImageText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoImageTextBinding bind(@NonNull View rootView) {
        // Lookups run left icon, right icon, label, and id is reused so the exception names the
        // failing resource.
        int id = R.id.twoImageTextLeftIcon;
        ImageView leftIconView = ViewBindings.findChildViewById(rootView, id);
        if (leftIconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        // Here itemIcon fills rightIconView, the reverse of its role in the DualImage bindings.
        // Because the id is shared, the same child view answers whichever of these bindings is
        // applied.
        id = R.id.itemIcon;
        ImageView rightIconView = ViewBindings.findChildViewById(rootView, id);
        if (rightIconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.twoImageTextLabel;
        TextView labelView = ViewBindings.findChildViewById(rootView, id);
        if (labelView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        return new TwoImageTextBinding(
                (LinearLayout) rootView,
                leftIconView,
                rightIconView,
                labelView
        );
    }
}
