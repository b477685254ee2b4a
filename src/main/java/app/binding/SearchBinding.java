/*
 * Turns the search layout resource into a typed holder for its views. inflate builds the view tree
 * and then hands it to bind, which looks up thirteen child views by ID and passes them, with the
 * root, to the private constructor. Every lookup must succeed before an object is created, so a
 * holder is either complete or never returned. The first missing ID stops binding with a
 * NullPointerException that names that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenriren.zyon.R;

/**
 * Instances come only from bind, directly or through either inflate overload, because the
 * constructor is private. All fields are final, so a binding refers to the same views for its
 * whole lifetime.
 */
public final class SearchBinding implements ViewBinding {
    /**
     * The tree root that bind received, cast to ConstraintLayout there. It is private and
     * reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton imageButton;
    /**
     * The three buttons share one declaration, and the annotation applies to each of them. bind
     * fills them from searchButton, searchButton2 and searchButton3, in that order.
     */
    @NonNull
    public final Button button, button2, button3;
    @NonNull
    public final EditText editText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView, textView2, textView3;

    /**
     * Stores the references as bind passes them, with no checks of its own. The null checks in
     * bind are what make the nonnull annotations hold.
     */
    private SearchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton imageButton,
            @NonNull Button button,
            @NonNull Button button2,
            @NonNull Button button3,
            @NonNull EditText editText,
            @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView2,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textView,
            @NonNull TextView textView2,
            @NonNull TextView textView3
    ) {
        this.rootView = rootView;
        this.imageButton = imageButton;
        this.button = button;
        this.button2 = button2;
        this.button3 = button3;
        this.editText = editText;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.imageView2 = imageView2;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call.
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the inflater creates no parent layout params for
        // the root, and placing the returned root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflate using layout ID
        View root = inflater.inflate(R.layout.search, parent, false);
        // The inflater is always told not to attach, and attaching happens here instead. The
        // parent is still passed to inflate so the root gets layout params that suit it. Passing
        // true with a null parent fails on this call with a NullPointerException.
        if (attachToParent) parent.addView(root);
        // Binding runs after attaching, so if a required child is missing, the root has already
        // been added to the parent when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static SearchBinding bind(@NonNull View view) {
        // One variable is reused for every lookup, so missingId always receives the ID of the
        // lookup that just failed.
        int id;

        id = R.id.searchImageButton;
        // findChildViewById searches the children of the given view, not the view itself, and
        // returns null when nothing matches. Its generic result is cast to the declared type, so a
        // view of another class under this ID throws ClassCastException rather than the missing-ID
        // error.
        ImageButton imageButton = ViewBindings.findChildViewById(view, id);
        if (imageButton == null) {
            // Lookups run in field order and stop at the first failure, so only the earliest
            // missing ID is reported. For example, if searchButton2 and searchEditText are both
            // absent, the message names only searchButton2.
            return missingId(view, id);
        }

        id = R.id.searchButton;
        Button button = ViewBindings.findChildViewById(view, id);
        if (button == null) {
            return missingId(view, id);
        }

        id = R.id.searchButton2;
        Button button2 = ViewBindings.findChildViewById(view, id);
        if (button2 == null) {
            return missingId(view, id);
        }

        id = R.id.searchButton3;
        Button button3 = ViewBindings.findChildViewById(view, id);
        if (button3 == null) {
            return missingId(view, id);
        }

        id = R.id.searchEditText;
        EditText editText = ViewBindings.findChildViewById(view, id);
        if (editText == null) {
            return missingId(view, id);
        }

        // The imageView field is bound from R.id.imageViewD, and imageView2 below is bound from
        // R.id.imageViewH. Renaming either ID in the layout means updating these two lookups.
        id = R.id.imageViewD;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) {
            return missingId(view, id);
        }

        id = R.id.searchLinearLayout;
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
        if (linearLayout == null) {
            return missingId(view, id);
        }

        id = R.id.imageViewH;
        ImageView imageView2 = ViewBindings.findChildViewById(view, id);
        if (imageView2 == null) {
            return missingId(view, id);
        }

        id = R.id.searchProgressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            return missingId(view, id);
        }

        id = R.id.searchRecyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
        if (recyclerView == null) {
            return missingId(view, id);
        }

        id = R.id.searchTextView;
        TextView textView = ViewBindings.findChildViewById(view, id);
        if (textView == null) {
            return missingId(view, id);
        }

        id = R.id.searchTextView2;
        TextView textView2 = ViewBindings.findChildViewById(view, id);
        if (textView2 == null) {
            return missingId(view, id);
        }

        id = R.id.searchTextView3;
        TextView textView3 = ViewBindings.findChildViewById(view, id);
        if (textView3 == null) {
            return missingId(view, id);
        }

        // The cast assumes the root itself is a ConstraintLayout. Any other root type throws
        // ClassCastException here, after all thirteen child lookups have passed.
        return new SearchBinding(
                (ConstraintLayout) view,
                imageButton,
                button,
                button2,
                button3,
                editText,
                imageView,
                linearLayout,
                imageView2,
                progressBar,
                recyclerView,
                textView,
                textView2,
                textView3
        );
    }

    // Always throws; the return type only lets callers write "return missingId(...)".
    @NonNull
    private static SearchBinding missingId(@NonNull View view, int id) {
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // shows the layout's ID name rather than a bare integer.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
