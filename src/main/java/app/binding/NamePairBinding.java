/*
 * Binds the namePair layout, a LinearLayout holding a name text view and a value text view.
 * inflate and inflateAndAttach inflate the resource and pass its root to bind. bind resolves both
 * children by id and throws a NullPointerException naming the first absent one; the private
 * constructor is reached only from there.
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

public final class NamePairBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final TextView valueView;

    /**
     * Both views have already been verified non-null by bind before this runs.
     */
    private NamePairBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView nameView,
            @NonNull TextView valueView
    ) {
        this.rootLayout = rootLayout;
        this.nameView = nameView;
        this.valueView = valueView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static NamePairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static NamePairBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given only for layout params; attachment is left to the addView call
        // below.
        View root = inflater.inflate(R.layout.namePair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NamePairBinding bind(@NonNull View rootView) {
        // If namePairName is missing, the value lookup never runs, so the message names only
        // namePairName.
        int id = R.id.namePairName;
        TextView nameView = ViewBindings.findChildViewById(rootView, id);
        if (nameView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.namePairValue;
        TextView valueView = ViewBindings.findChildViewById(rootView, id);
        if (valueView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        // The root itself must be a LinearLayout; otherwise the cast throws ClassCastException.
        return new NamePairBinding(
                (LinearLayout) rootView,
                nameView,
                valueView
        );
    }
}
