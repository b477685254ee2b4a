/*
 * Binds an imageTextPair layout, one image and two text views beneath a LinearLayout root. Every
 * route to an instance ends in bind, which looks up the three children by id, throws on the first
 * that is absent, and otherwise wraps them; inflate and inflateAndAttach only produce the root for
 * it. Its shape matches ImageTwoTextBinding, but it reads different ids, so one layout cannot
 * satisfy both.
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

public final class ImageTextPairBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Reached only from bind, with views that have already been checked.
     */
    private ImageTextPairBinding(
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
    public static ImageTextPairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ImageTextPairBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent without attaching lets its layout params be generated; attachment, if
        // asked for, follows through addView.
        View root = inflater.inflate(R.layout.imageTextPair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextPairBinding bind(@NonNull View rootView) {
        // id is reassigned for each lookup so the failure message names the child that was
        // missing.
        int id = R.id.imageTextPairIcon;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageTextPairTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.imageTextPairSubtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        // A root that is not a LinearLayout fails here with ClassCastException, after all the
        // children were found.
        return new ImageTextPairBinding(
                (LinearLayout) rootView,
                iconView,
                titleView,
                subtitleView
        );
    }
}
