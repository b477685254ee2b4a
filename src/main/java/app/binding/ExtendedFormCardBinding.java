/*
 * Binds the views of the extended_form_card layout to typed final fields, so callers reach each
 * view without doing their own lookups. inflate and inflateWithParent build the tree from
 * R.layout.extended_form_card and pass its root to bind. bind looks up fourteen child views by ID
 * in a fixed order and only then calls the private constructor. Because bind is the only caller of
 * that constructor, a returned binding never holds a null field. If a view is missing, a
 * NullPointerException names the first ID that failed.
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

public final class ExtendedFormCardBinding implements ViewBinding {
    /**
     * Holds the view given to bind, cast to ConstraintLayout when the binding is built, and is
     * reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    /**
     * Filled from R.id.second_icon_image; this field is what FormCardBinding's otherwise identical
     * field set lacks.
     */
    @NonNull
    public final ImageView secondIconImage;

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

    private ExtendedFormCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull final TextView titleText,
            @NonNull final ImageView iconImage,
            @NonNull final ImageView secondIconImage,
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
        this.secondIconImage = secondIconImage;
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
     * Returns the same view object that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and attaches nothing, so no parent layout params apply and the
     * caller must add getRoot() to a container itself.
     */
    @NonNull
    public static ExtendedFormCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToRoot is fixed at false, so the inflater returns the layout's own root rather than
     * the parent, while a non-null parent still supplies layout params. Attachment is done by hand
     * when windowAttached is true, so that case needs a non-null parent, because addView is called
     * on it.
     */
    @NonNull
    public static ExtendedFormCardBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean windowAttached) {
        View root = inflater.inflate(R.layout.extended_form_card, parent, false);
        if (windowAttached) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing view throws while the root is already added to
        // parent.
        return bind(root);
    }

    /**
     * Each lookup is nested inside the success of the one before, so the first null stops the
     * chain. viewId is set before every lookup and is not touched on failure, which is how the
     * code after the nest learns which ID was missing.
     */
    @NonNull
    public static ExtendedFormCardBinding bind(@NonNull View root) {
        int viewId = R.id.title_text;
        // Each result is cast to its field type, so a view with the right ID but another class
        // fails with ClassCastException instead of the missing-view message.
        TextView titleText = (TextView) ViewBindings.findChildViewById(root, viewId);
        if (titleText != null) {
            viewId = R.id.icon_image;
            ImageView iconImage = (ImageView) ViewBindings.findChildViewById(root, viewId);
            if (iconImage != null) {
                // Each icon field is looked up by its own view ID.
                viewId = R.id.second_icon_image;
                // This lookup finds the second icon view, separate from iconImage.
                ImageView secondIconImage = (ImageView) ViewBindings.findChildViewById(root, viewId);
                if (secondIconImage != null) {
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
                                                                // Reached only after all 14 lookups succeed.
                                                                return new ExtendedFormCardBinding((ConstraintLayout) root, titleText, iconImage, secondIconImage, headerLayout, logoImage, loadingBar, submitButton, usernameInput, passwordInput, formCard, helpIcon, errorText, hintText, footerText);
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
        }
        // Reached only when some lookup returned null, with viewId still holding that ID.
        // getResourceName turns it into the package:type/entry form. For example, if help_icon is
        // missing, viewId is R.id.help_icon and the message ends in id/help_icon.
        String missingId = root.getResources().getResourceName(viewId);
        // Throws instead of returning null, so no caller of inflate, inflateWithParent or bind
        // ever receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
