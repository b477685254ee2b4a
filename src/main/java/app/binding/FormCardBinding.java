/*
 * Binds the views of the form_card layout to typed final fields. inflate and inflateWithParent
 * build the tree from R.layout.form_card and pass its root to bind, which resolves thirteen child
 * IDs in a fixed order before calling the private constructor. The fields and ID constants match
 * ExtendedFormCardBinding except that there is no second icon. As bind is the only caller of the
 * constructor, a returned binding never holds a null field. The first missing ID instead raises a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriren.zyon.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormCardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout only at construction and exposed through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final EditText usernameInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final CardView formCard;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView footerText;

    /**
     * Only bind calls this, after all thirteen lookups succeed. Arguments must follow the field
     * order, since several adjacent parameters share a type and a swap would compile unnoticed.
     */
    private FormCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull final TextView titleText,
            @NonNull final ImageView iconImage,
            @NonNull final ConstraintLayout headerLayout,
            @NonNull final ImageView logoImage,
            @NonNull final ProgressBar loadingBar,
            @NonNull final AppCompatButton submitButton,
            @NonNull final EditText usernameInput,
            @NonNull final EditText passwordInput,
            @NonNull final CardView formCard,
            @NonNull final ImageView helpIcon,
            @NonNull final TextView errorText,
            @NonNull final TextView hintText,
            @NonNull final TextView footerText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.logoImage = logoImage;
        this.loadingBar = loadingBar;
        this.submitButton = submitButton;
        this.usernameInput = usernameInput;
        this.passwordInput = passwordInput;
        this.formCard = formCard;
        this.helpIcon = helpIcon;
        this.errorText = errorText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    /**
     * Returns the root view handed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * No parent is given and nothing is attached, so the caller adds getRoot() to a container
     * itself.
     */
    @NonNull
    public static FormCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * The inflater never attaches (attachToRoot is false) and returns the layout root. A non-null
     * parent still supplies layout params. When windowAttached is true the root is added here by
     * hand, so that case requires a non-null parent.
     */
    @NonNull
    public static FormCardBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean windowAttached) {
        View root = inflater.inflate(R.layout.form_card, parent, false);
        if (windowAttached) {
            parent.addView(root);
        }
        // Binding happens after addView, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * Every lookup sits inside the success branch of the previous one, and viewId is updated just
     * before each lookup. When a lookup fails, control drops out of the nest with viewId still
     * naming the failed ID.
     */
    @NonNull
    public static FormCardBinding bind(@NonNull View root) {
        int viewId = R.id.title_text;
        // Each found view is cast to its field type, so an ID present on a view of another class
        // ends in ClassCastException rather than the missing-view message.
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, viewId);
        if (titleText != null) {
            viewId = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (iconImage != null) {
                viewId = R.id.header_layout;
                ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(root, viewId);
                if (headerLayout != null) {
                    viewId = R.id.logo_image;
                    ImageView logoImage = (ImageView) ViewBindings.findChildViewById(root, viewId);
                    if (logoImage != null) {
                        viewId = R.id.loading_bar;
                        ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(root, viewId);
                        if (loadingBar != null) {
                            viewId = R.id.submit_button;
                            AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(root, viewId);
                            if (submitButton != null) {
                                viewId = R.id.username_input;
                                EditText usernameInput = (EditText) ViewBindings.findChildViewById(root, viewId);
                                if (usernameInput != null) {
                                    viewId = R.id.password_input;
                                    EditText passwordInput = (EditText) ViewBindings.findChildViewById(root, viewId);
                                    if (passwordInput != null) {
                                        viewId = R.id.form_card;
                                        CardView formCard = (CardView) ViewBindings.findChildViewById(root, viewId);
                                        if (formCard != null) {
                                            viewId = R.id.help_icon;
                                            ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(root, viewId);
                                            if (helpIcon != null) {
                                                viewId = R.id.error_text;
                                                TextView errorText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                if (errorText != null) {
                                                    viewId = R.id.hint_text;
                                                    TextView hintText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                    if (hintText != null) {
                                                        viewId = R.id.footer_text;
                                                        TextView footerText = (TextView) ViewBindings.findChildViewById(root, viewId);
                                                        if (footerText != null) {
                                                            // Reached after all thirteen lookups. The root is
                                                            // cast to ConstraintLayout only here, so a root of
                                                            // another type fails after every child has been
                                                            // found.
                                                            return new FormCardBinding((ConstraintLayout) root, titleText, iconImage, headerLayout, logoImage, loadingBar, submitButton, usernameInput, passwordInput, formCard, helpIcon, errorText, hintText, footerText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId is the ID whose lookup returned null, turned into package:type/entry form. For
        // example, a missing footer_text gives a message ending in id/footer_text.
        String missingId = root.getResources().getResourceName(viewId);
        // Thrown instead of returning null, so a partly bound FormCardBinding never escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
