/*
 * Gives typed access to the imageTwoText layout, a LinearLayout containing an image and two text
 * views. Creation runs from inflate to inflateAndAttach to bind, or through bind alone for an
 * existing tree. bind verifies each child id and fails fast with the missing resource's name, so
 * the final fields are always set. Its ids carry the imageTwoText prefix, so it does not read the
 * views ImageTextPairBinding expects, even though both hold the same three widget types.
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

public final class ImageTwoTextBinding implements ViewBinding {

    /**
     * Returned by getRoot as a LinearLayout, giving callers the container type without a cast.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private ImageTwoTextBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView iconView,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView
    ) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageTwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        // The result is not attached; callers must add getRoot() to a container before it can be
        // displayed.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageTwoTextBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.imageTwoText, parent, false);
        // The explicit addView keeps the inflater's attach flag false in every case, and parent
        // must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTwoTextBinding bind(@NonNull View rootView) {
        // Three lookups run in field order, reusing id so the exception message names whichever
        // resource was absent.
        int id = R.id.imageTwoTextIcon;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageTwoTextTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageTwoTextSubtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        return new ImageTwoTextBinding(
                (LinearLayout) rootView,
                iconView,
                titleView,
                subtitleView
        );
    }
}
