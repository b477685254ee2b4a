/*
 * Binds the threeTextPlain layout, three text views under a LinearLayout root exposed as first,
 * second and third label fields. Construction funnels through bind, directly or after inflate and
 * inflateAndAttach, and bind rejects a tree missing any child. It looks up the same firstText,
 * secondText and thirdText ids as ThreeTextBinding, so a root that one binding accepts the other
 * accepts too. Only the inflated resource and the field names differ.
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

public final class ThreeTextPlainBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView firstLabelView;

    @NonNull
    public final TextView secondLabelView;

    @NonNull
    public final TextView thirdLabelView;

    /**
     * Only bind calls this, after each view has passed its null check.
     */
    private ThreeTextPlainBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull TextView firstLabelView,
            @NonNull TextView secondLabelView,
            @NonNull TextView thirdLabelView
    ) {
        this.rootLayout = rootLayout;
        this.firstLabelView = firstLabelView;
        this.secondLabelView = secondLabelView;
        this.thirdLabelView = thirdLabelView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ThreeTextPlainBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached binding; the root gets its layout params from whatever container it
        // is later added to.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ThreeTextPlainBinding inflateAndAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used for layout params only. Attaching is done separately when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.threeTextPlain, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeTextPlainBinding bind(@NonNull View rootView) {
        int id = R.id.firstText;
        TextView firstLabelView = ViewBindings.findChildViewById(rootView, id);
        if (firstLabelView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.secondText;
        TextView secondLabelView = ViewBindings.findChildViewById(rootView, id);
        if (secondLabelView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        id = R.id.thirdText;
        TextView thirdLabelView = ViewBindings.findChildViewById(rootView, id);
        if (thirdLabelView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                    + rootView.getResources().getResourceName(id)
            );
        }

        // The root's cast to LinearLayout is checked after the three children and throws
        // ClassCastException for any other root type.
        return new ThreeTextPlainBinding(
                (LinearLayout) rootView,
                firstLabelView,
                secondLabelView,
                thirdLabelView
        );
    }
}
