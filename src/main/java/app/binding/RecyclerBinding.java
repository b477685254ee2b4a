/*
 * Binds the recycler_layout hierarchy to typed fields. bind checks each required child in turn and
 * throws through the missingId helper on the first absent one, rather than breaking out of a
 * labeled block as the other bindings do. The root ConstraintLayout is stored twice, as rootView
 * and as headerLayout, so both fields refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenriren.zyon.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding generado para R.layout.recycler_layout
 */
public final class RecyclerBinding implements ViewBinding {

    /**
     * Same object as headerLayout, because bind passes one cast root into both constructor slots.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Resolved from the nextButton id in the layout, not from an id named after this field.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final RecyclerView itemsList;

    /**
     * Not looked up by id: it is the root itself, so hiding or resizing headerLayout affects the
     * whole hierarchy.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private RecyclerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageButton backButton,
            @NonNull ImageView iconView,
            @NonNull ImageView thumbnailView,
            @NonNull RecyclerView itemsList,
            @NonNull ConstraintLayout headerLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.iconView = iconView;
        this.thumbnailView = thumbnailView;
        this.itemsList = itemsList;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static RecyclerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        // Holds the id being checked so that the thrown message can name it.
        int id;

        id = R.id.nextButton;
        ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
        if (backButton == null) {
            // missingId only builds the exception and this throw raises it, so bind never returns
            // null.
            throw missingId(rootView, id);
        }

        id = R.id.iconView;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.thumbnailView;
        ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
        if (thumbnailView == null) {
            throw missingId(rootView, id);
        }

        id = R.id.itemsList;
        RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
        if (itemsList == null) {
            throw missingId(rootView, id);
        }

        // This cast runs after the first four lookups, so a missing child among them is reported
        // before a root that is not a ConstraintLayout would throw ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;

        // The titleText field comes from the listTitleText id, and subtitleText below comes from
        // listSubtitleText.
        id = R.id.listTitleText;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missingId(rootView, id);
        }

        id = R.id.listSubtitleText;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missingId(rootView, id);
        }

        // rootLayout fills both the rootView and headerLayout slots.
        return new RecyclerBinding(
                rootLayout,
                backButton,
                iconView,
                thumbnailView,
                itemsList,
                rootLayout,
                titleText,
                subtitleText
        );
    }

    /**
     * Returns the exception instead of throwing it, so each call site writes throw and the
     * compiler sees that path end there.
     */
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
