/*
 * Binds the titleSubtitle layout, a LinearLayout with a title and a subtitle text view. inflate
 * and inflateAndAttach inflate the resource, optionally add it to a parent, and call bind. bind
 * finds both children by id, throws a NullPointerException naming the first missing one, and
 * otherwise builds the immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

public final class TitleSubtitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    /**
     * Private so bind stays the only way to create an instance, and every instance has both views
     * present.
     */
    private TitleSubtitleBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView
    ) {
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static TitleSubtitleBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies layout params while attachment is deferred to addView, which needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.titleSubtitle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleSubtitleBinding bind(@NonNull View rootView) {
        // The title is checked first, so when both ids are absent only titleSubtitleTitle appears
        // in the message.
        int id = R.id.titleSubtitleTitle;
        TextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.titleSubtitleSubtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
        if (subtitleView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new TitleSubtitleBinding(
                (LinearLayout) rootView,
                titleView,
                subtitleView
        );
    }
}
