/*
 * Wraps an inflated content layout and exposes its child views as final fields, so callers can
 * reach them without repeated lookups. A binding is built through bind, which finds each required
 * child by its resource id under a given root. bind stops at the first child that is absent and
 * throws an exception naming it; otherwise it passes every found view to the private constructor.
 * Both inflate overloads inflate the layout resource and then call bind on the new root, so every
 * way of making an instance ends in the same lookup. Once built, an instance only holds the
 * references; no method here reassigns them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

/** {@link ViewBinding} for {@code content}. */
public final class ContentBinding implements ViewBinding {
    /**
     * The root passed to bind, kept private and exposed only through getRoot. bind casts it to
     * ConstraintLayout, so a root of any other class fails with ClassCastException before an
     * instance exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public view field is assigned once, in the constructor, from a view that bind has
     * already checked is non-null. That is what makes the NonNull annotations hold for every
     * instance.
     */
    @NonNull
    public final ConstraintLayout rowLayout17;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final ImageView imageView14;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout rowLayout1;

    @NonNull
    public final ConstraintLayout rowLayout10;

    @NonNull
    public final ConstraintLayout rowLayout11;

    @NonNull
    public final ConstraintLayout rowLayout12;

    @NonNull
    public final ConstraintLayout rowLayout13;

    @NonNull
    public final ConstraintLayout rowLayout2;

    @NonNull
    public final ConstraintLayout rowLayout3;

    @NonNull
    public final ConstraintLayout rowLayout4;

    @NonNull
    public final ConstraintLayout rowLayout5;

    @NonNull
    public final ConstraintLayout rowLayout6;

    @NonNull
    public final ConstraintLayout rowLayout7;

    @NonNull
    public final ConstraintLayout rowLayout8;

    @NonNull
    public final ConstraintLayout rowLayout9;

    @NonNull
    public final ConstraintLayout secondaryLayout;

    /**
     * The TextView fields follow the string order of their names, so textView10 through textView19
     * come before textView2. The lookup order in bind differs again, so the order of fields here
     * says nothing about the layout.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    /**
     * webView is the first lookup in bind, so a layout that lacks it is reported by that id even
     * when other views are missing too.
     */
    @NonNull
    public final WebView webView;

    /**
     * The parameters share types in long runs, so the compiler cannot catch two arguments swapped
     * at the call in bind. This parameter order, the assignments below and that call must be kept
     * in step whenever a view is added or removed.
     */
    private ContentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rowLayout17,
            @NonNull ImageView imageView1, @NonNull ImageView imageView10,
            @NonNull ImageView imageView11, @NonNull ImageView imageView12,
            @NonNull ImageView imageView13, @NonNull ImageView imageView14,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull ImageView imageView4, @NonNull ImageView imageView5,
            @NonNull ImageView imageView6, @NonNull ImageView imageView7,
            @NonNull ImageView imageView8, @NonNull ImageView imageView9,
            @NonNull ConstraintLayout mainLayout, @NonNull ProgressBar progressBar,
            @NonNull ConstraintLayout rowLayout1, @NonNull ConstraintLayout rowLayout10,
            @NonNull ConstraintLayout rowLayout11, @NonNull ConstraintLayout rowLayout12,
            @NonNull ConstraintLayout rowLayout13, @NonNull ConstraintLayout rowLayout2,
            @NonNull ConstraintLayout rowLayout3, @NonNull ConstraintLayout rowLayout4,
            @NonNull ConstraintLayout rowLayout5, @NonNull ConstraintLayout rowLayout6,
            @NonNull ConstraintLayout rowLayout7, @NonNull ConstraintLayout rowLayout8,
            @NonNull ConstraintLayout rowLayout9, @NonNull ConstraintLayout secondaryLayout,
            @NonNull TextView textView1, @NonNull TextView textView10,
            @NonNull TextView textView11, @NonNull TextView textView12,
            @NonNull TextView textView13, @NonNull TextView textView14,
            @NonNull TextView textView15, @NonNull TextView textView16,
            @NonNull TextView textView17, @NonNull TextView textView18,
            @NonNull TextView textView19, @NonNull TextView textView2,
            @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull TextView textView7, @NonNull TextView textView8,
            @NonNull TextView textView9, @NonNull WebView webView) {
        // These are plain assignments with no checks. The non-null guarantee comes from bind,
        // which validates every view before calling here, not from this constructor.
        this.rootView = rootView;
        this.rowLayout17 = rowLayout17;
        this.imageView1 = imageView1;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.rowLayout1 = rowLayout1;
        this.rowLayout10 = rowLayout10;
        this.rowLayout11 = rowLayout11;
        this.rowLayout12 = rowLayout12;
        this.rowLayout13 = rowLayout13;
        this.rowLayout2 = rowLayout2;
        this.rowLayout3 = rowLayout3;
        this.rowLayout4 = rowLayout4;
        this.rowLayout5 = rowLayout5;
        this.rowLayout6 = rowLayout6;
        this.rowLayout7 = rowLayout7;
        this.rowLayout8 = rowLayout8;
        this.rowLayout9 = rowLayout9;
        this.secondaryLayout = secondaryLayout;
        this.textView1 = textView1;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.webView = webView;
    }

    /**
     * Returns the same root that was handed to bind or inflated by inflate. The return type is
     * narrowed to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each required child under rootView in a fixed order and builds the binding only if
     * every lookup succeeds. For example, suppose the layout has webView, mainLayout and
     * secondaryLayout but no imageView1. The fourth lookup returns null, control leaves the
     * labeled block with id still holding R.id.imageView1, and the exception names that resource.
     * Views missing later in the order are not reported by the same call.
     */
    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        // The id of the current lookup is kept so that a missing view can be named in the exception.
        int id;
        // The labeled block stands in for deeply nested ifs. Any null lookup breaks out to the
        // throw below, while the success path returns from inside the block, so the code after the
        // block runs only on failure.
        missingId: {
            // id must be set before each lookup, not after. If it were set after, a failing lookup
            // would leave the previous view's id in place and the exception would name the wrong
            // view.
            id = R.id.webView;
            // ViewBindings.findChildViewById searches below rootView, not rootView itself, and
            // returns null when rootView is not a ViewGroup. Its generic return type is taken from
            // the assignment target, so a view of a different class under this id throws
            // ClassCastException rather than yielding null.
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.secondaryLayout;
            ConstraintLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLayout == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageView8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            // imageView13 is looked up between imageView9 and imageView10. The order of lookups is
            // fixed only by this code, and it decides which id a failure reports when several
            // views are missing.
            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.imageView12;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.rowLayout1;
            ConstraintLayout rowLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout1 == null) {
                break missingId;
            }

            id = R.id.rowLayout2;
            ConstraintLayout rowLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout2 == null) {
                break missingId;
            }

            id = R.id.rowLayout3;
            ConstraintLayout rowLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout3 == null) {
                break missingId;
            }

            id = R.id.rowLayout4;
            ConstraintLayout rowLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout4 == null) {
                break missingId;
            }

            id = R.id.rowLayout5;
            ConstraintLayout rowLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout5 == null) {
                break missingId;
            }

            id = R.id.rowLayout6;
            ConstraintLayout rowLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout6 == null) {
                break missingId;
            }

            id = R.id.rowLayout7;
            ConstraintLayout rowLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout7 == null) {
                break missingId;
            }

            id = R.id.rowLayout8;
            ConstraintLayout rowLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout8 == null) {
                break missingId;
            }

            id = R.id.rowLayout9;
            ConstraintLayout rowLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout9 == null) {
                break missingId;
            }

            // rowLayout13 likewise sits between rowLayout9 and rowLayout10. Reordering these
            // blocks changes only which missing id is reported, not which views are required.
            id = R.id.rowLayout13;
            ConstraintLayout rowLayout13 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout13 == null) {
                break missingId;
            }

            id = R.id.rowLayout10;
            ConstraintLayout rowLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout10 == null) {
                break missingId;
            }

            id = R.id.rowLayout11;
            ConstraintLayout rowLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout11 == null) {
                break missingId;
            }

            id = R.id.rowLayout12;
            ConstraintLayout rowLayout12 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout12 == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // imageView14 and progressBar are checked among the text view lookups. Moving a view
            // to another group needs its block moved here and nothing else, since each block only
            // sets its own local.
            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            // rowLayout17 is checked just before the last lookup. A layout lacking both
            // rowLayout17 and textView14 therefore reports rowLayout17.
            id = R.id.rowLayout17;
            ConstraintLayout rowLayout17 = ViewBindings.findChildViewById(rootView, id);
            if (rowLayout17 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            // This line is reached only when every lookup above returned non-null. The cast of
            // rootView is checked only at runtime: a root that is not a ConstraintLayout throws
            // ClassCastException here, after all the child lookups have already passed.
            return new ContentBinding((ConstraintLayout) rootView, rowLayout17, imageView1,
                    imageView10, imageView11, imageView12, imageView13, imageView14, imageView2,
                    imageView3, imageView4, imageView5, imageView6, imageView7, imageView8,
                    imageView9, mainLayout, progressBar, rowLayout1, rowLayout10, rowLayout11,
                    rowLayout12, rowLayout13, rowLayout2, rowLayout3,
                    rowLayout4, rowLayout5, rowLayout6, rowLayout7, rowLayout8, rowLayout9,
                    secondaryLayout, textView1, textView10, textView11, textView12, textView13,
                    textView14, textView15, textView16, textView17, textView18, textView19,
                    textView2, textView3, textView4, textView5, textView6, textView7, textView8,
                    textView9, webView);
        }
        // Runs only after a break from the block, so id holds the last id tried, which is the
        // missing one. getResourceName turns it into the full package:type/entry form, so the
        // message names the view as it is written in the resources.
        String missingId = rootView.getResources().getResourceName(id);
        // An exception is thrown instead of returning null, so callers of bind or either inflate
        // overload never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent. Without a parent there is nothing to build LayoutParams from, so
     * the layout_ attributes on the layout's root element are not applied until the view is added
     * to a container.
     */
    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than parent, and that root is what bind needs. parent is still passed so that the root's
        // LayoutParams are built from it. Attaching is then done by hand below.
        View root = inflater.inflate(R.layout.content, parent, false);
        // When the flag is true, root is added as the last child of parent. When it is false, the
        // caller is expected to add the root itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the root has been attached. So when a required view is missing, the root
        // may already be a child of parent at the time the exception propagates.
        return bind(root);
    }
}
