/*
 * Holds three text views from the threeText layout, all children of a LinearLayout root. An
 * instance comes only from bind, reached directly or through inflate and inflateAndAttach. bind
 * checks the children in first, second, third order before building the holder.
 * ThreeTextPlainBinding reads the same firstText, secondText and thirdText ids, so a tree that
 * passes one binding's lookups passes the other's too.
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

public final class ThreeTextBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Private; bind is the single caller and guarantees every argument is non-null.
     */
    private ThreeTextBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView
    ) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout params are generated from one; the caller attaches and sizes
        // the returned root.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ThreeTextBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated unattached even when attachToParent is true; the separate addView does the
        // attaching.
        View root = inflater.inflate(R.layout.threeText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        // Reusing id lets a single message format report whichever of the three lookups failed.
        int id = R.id.firstText;
        TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
        if (firstTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.secondText;
        TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
        if (secondTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.thirdText;
        TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
        if (thirdTextView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        return new ThreeTextBinding(
                (LinearLayout) rootView,
                firstTextView,
                secondTextView,
                thirdTextView
        );
    }
}
