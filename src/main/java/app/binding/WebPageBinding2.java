/*
 * Turns the webPage layout resource into a typed holder for its views. inflate builds the tree and
 * hands it to bind, which looks up forty-five child views by ID in a fixed sequence. These are a
 * WebView, a progress bar, and many ConstraintLayouts, ImageViews and TextViews. Only when every
 * lookup succeeds does bind call the private constructor with the root and all the children. The
 * first absent ID ends binding with a NullPointerException that names that resource, so a
 * partially filled holder never exists.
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

/**
 * Creation is limited to bind and the two inflate overloads, because the constructor is private.
 * Every field is final, so a binding keeps referring to one view tree.
 */
public final class WebPageBinding2 implements ViewBinding {
    /**
     * The tree root given to bind, cast to ConstraintLayout. It is private and returned only by
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final WebView webView;
    @NonNull
    public final ImageView imageView;
    /**
     * layoutA and layoutB share one declaration and come from R.id.layoutA and R.id.layoutB, the
     * third and fourth lookups in bind.
     */
    @NonNull
    public final ConstraintLayout layoutA, layoutB;
    /**
     * Six image views in one declaration, bound from the IDs of the same names as lookups five to
     * ten.
     */
    @NonNull
    public final ImageView imageViewC, imageViewD, imageViewE, imageViewF, imageViewG, imageViewH;
    /**
     * Thirteen layouts, layoutI through layoutU, bound consecutively as lookups eleven to
     * twenty-three. Each must be present, or bind throws before any of them is stored.
     */
    @NonNull
    public final ConstraintLayout layoutI, layoutJ, layoutK, layoutL, layoutM, layoutN, layoutO, layoutP, layoutQ, layoutR, layoutS, layoutT, layoutU;
    @NonNull
    public final TextView textViewV, textViewW;
    @NonNull
    public final ImageView imageViewX;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Seventeen text views: textViewZ first, then textViewA through textViewP. Lookups follow this
     * declared order rather than alphabetical order.
     */
    @NonNull
    public final TextView textViewZ, textViewA, textViewB, textViewC, textViewD, textViewE, textViewF, textViewG, textViewH, textViewI, textViewJ, textViewK, textViewL, textViewM, textViewN, textViewO, textViewP;
    /**
     * The last field and the last lookup in bind. It is a separate ID from layoutQ, and both are
     * required.
     */
    @NonNull
    public final ConstraintLayout layoutQ1;

    /**
     * Takes the root followed by the forty-five children in the same order that bind passes them.
     * Because several parameters share a type, a swap in either list would still compile while
     * binding the wrong view to a field.
     */
    private WebPageBinding2(
            @NonNull ConstraintLayout root,
            @NonNull WebView webView,
            @NonNull ImageView imageView,
            @NonNull ConstraintLayout layoutA,
            @NonNull ConstraintLayout layoutB,
            @NonNull ImageView imageViewC,
            @NonNull ImageView imageViewD,
            @NonNull ImageView imageViewE,
            @NonNull ImageView imageViewF,
            @NonNull ImageView imageViewG,
            @NonNull ImageView imageViewH,
            @NonNull ConstraintLayout layoutI,
            @NonNull ConstraintLayout layoutJ,
            @NonNull ConstraintLayout layoutK,
            @NonNull ConstraintLayout layoutL,
            @NonNull ConstraintLayout layoutM,
            @NonNull ConstraintLayout layoutN,
            @NonNull ConstraintLayout layoutO,
            @NonNull ConstraintLayout layoutP,
            @NonNull ConstraintLayout layoutQ,
            @NonNull ConstraintLayout layoutR,
            @NonNull ConstraintLayout layoutS,
            @NonNull ConstraintLayout layoutT,
            @NonNull ConstraintLayout layoutU,
            @NonNull TextView textViewV,
            @NonNull TextView textViewW,
            @NonNull ImageView imageViewX,
            @NonNull ProgressBar progressBar,
            @NonNull TextView textViewZ,
            @NonNull TextView textViewA,
            @NonNull TextView textViewB,
            @NonNull TextView textViewC,
            @NonNull TextView textViewD,
            @NonNull TextView textViewE,
            @NonNull TextView textViewF,
            @NonNull TextView textViewG,
            @NonNull TextView textViewH,
            @NonNull TextView textViewI,
            @NonNull TextView textViewJ,
            @NonNull TextView textViewK,
            @NonNull TextView textViewL,
            @NonNull TextView textViewM,
            @NonNull TextView textViewN,
            @NonNull TextView textViewO,
            @NonNull TextView textViewP,
            @NonNull ConstraintLayout layoutQ1
    ) {
        // Plain assignments with no checks; the nonnull guarantees come entirely from the null
        // checks in bind.
        this.root = root;
        this.webView = webView;
        this.imageView = imageView;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.imageViewC = imageViewC;
        this.imageViewD = imageViewD;
        this.imageViewE = imageViewE;
        this.imageViewF = imageViewF;
        this.imageViewG = imageViewG;
        this.imageViewH = imageViewH;
        this.layoutI = layoutI;
        this.layoutJ = layoutJ;
        this.layoutK = layoutK;
        this.layoutL = layoutL;
        this.layoutM = layoutM;
        this.layoutN = layoutN;
        this.layoutO = layoutO;
        this.layoutP = layoutP;
        this.layoutQ = layoutQ;
        this.layoutR = layoutR;
        this.layoutS = layoutS;
        this.layoutT = layoutT;
        this.layoutU = layoutU;
        this.textViewV = textViewV;
        this.textViewW = textViewW;
        this.imageViewX = imageViewX;
        this.progressBar = progressBar;
        this.textViewZ = textViewZ;
        this.textViewA = textViewA;
        this.textViewB = textViewB;
        this.textViewC = textViewC;
        this.textViewD = textViewD;
        this.textViewE = textViewE;
        this.textViewF = textViewF;
        this.textViewG = textViewG;
        this.textViewH = textViewH;
        this.textViewI = textViewI;
        this.textViewJ = textViewJ;
        this.textViewK = textViewK;
        this.textViewL = textViewL;
        this.textViewM = textViewM;
        this.textViewN = textViewN;
        this.textViewO = textViewO;
        this.textViewP = textViewP;
        // The last assignment; after it, every public field refers to a view found under the ID of
        // the same name.
        this.layoutQ1 = layoutQ1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same root instance every time, as the ViewBinding interface expects.
        return root;
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and the caller
        // must add it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so the root gets matching layout params; attaching is
        // deliberately left to the next line.
        View view = inflater.inflate(R.layout.webPage, parent, false);
        // Adding here instead of through the inflater keeps the behaviour the same for both
        // overloads. attachToParent set to true with a null parent throws NullPointerException at
        // this call.
        if (attachToParent) parent.addView(view);
        // Binding happens after attaching, so a missing child is reported after the root is
        // already in the parent.
        return bind(view);
    }

    @NonNull
    public static WebPageBinding2 bind(@NonNull View view) {
        // Reused by every lookup, so on failure it holds exactly the ID that was not found.
        int id;
        // Declared separately from its assignment, unlike the other locals; this makes no
        // difference to the lookup.
        WebView webView;

        id = R.id.webView;
        // findChildViewById searches the view's children and their descendants, not the root
        // itself, and returns null when nothing matches. The generic result is cast to the
        // declared type, so a view of the wrong class under this ID throws ClassCastException
        // instead.
        webView = ViewBindings.findChildViewById(view, id);
        if (webView == null) {
            // The first check in the sequence. If webView is missing, nothing else is looked up,
            // and the error names only this ID.
            return missingId(view, id);
        }

        id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) {
            return missingId(view, id);
        }

        // Two ConstraintLayout lookups in a row; each is checked on its own, so a layout ID
        // present in the tree but attached to another view type fails the cast, not the null
        // check.
        id = R.id.layoutA;
        ConstraintLayout layoutA = ViewBindings.findChildViewById(view, id);
        if (layoutA == null) {
            return missingId(view, id);
        }

        id = R.id.layoutB;
        ConstraintLayout layoutB = ViewBindings.findChildViewById(view, id);
        if (layoutB == null) {
            return missingId(view, id);
        }

        id = R.id.imageViewC;
        ImageView imageViewC = ViewBindings.findChildViewById(view, id);
        if (imageViewC == null) {
            return missingId(view, id);
        }

        // The same ID name is also looked up by the search layout's binding. Each lookup searches
        // only its own tree, so the two bindings do not interfere.
        id = R.id.imageViewD;
        ImageView imageViewD = ViewBindings.findChildViewById(view, id);
        if (imageViewD == null) {
            return missingId(view, id);
        }

        id = R.id.imageViewE;
        ImageView imageViewE = ViewBindings.findChildViewById(view, id);
        if (imageViewE == null) {
            return missingId(view, id);
        }

        id = R.id.imageViewF;
        ImageView imageViewF = ViewBindings.findChildViewById(view, id);
        if (imageViewF == null) {
            return missingId(view, id);
        }

        id = R.id.imageViewG;
        ImageView imageViewG = ViewBindings.findChildViewById(view, id);
        if (imageViewG == null) {
            return missingId(view, id);
        }

        id = R.id.imageViewH;
        ImageView imageViewH = ViewBindings.findChildViewById(view, id);
        if (imageViewH == null) {
            return missingId(view, id);
        }

        // Start of the thirteen consecutive layout lookups. If layoutL is missing, layoutI to
        // layoutK have already been found, and those references are simply dropped when the
        // exception propagates.
        id = R.id.layoutI;
        ConstraintLayout layoutI = ViewBindings.findChildViewById(view, id);
        if (layoutI == null) {
            return missingId(view, id);
        }

        id = R.id.layoutJ;
        ConstraintLayout layoutJ = ViewBindings.findChildViewById(view, id);
        if (layoutJ == null) {
            return missingId(view, id);
        }

        id = R.id.layoutK;
        ConstraintLayout layoutK = ViewBindings.findChildViewById(view, id);
        if (layoutK == null) {
            return missingId(view, id);
        }

        id = R.id.layoutL;
        ConstraintLayout layoutL = ViewBindings.findChildViewById(view, id);
        if (layoutL == null) {
            return missingId(view, id);
        }

        id = R.id.layoutM;
        ConstraintLayout layoutM = ViewBindings.findChildViewById(view, id);
        if (layoutM == null) {
            return missingId(view, id);
        }

        id = R.id.layoutN;
        ConstraintLayout layoutN = ViewBindings.findChildViewById(view, id);
        if (layoutN == null) {
            return missingId(view, id);
        }

        id = R.id.layoutO;
        ConstraintLayout layoutO = ViewBindings.findChildViewById(view, id);
        if (layoutO == null) {
            return missingId(view, id);
        }

        id = R.id.layoutP;
        ConstraintLayout layoutP = ViewBindings.findChildViewById(view, id);
        if (layoutP == null) {
            return missingId(view, id);
        }

        // layoutQ is checked here, and layoutQ1 only as the final lookup, so a missing layoutQ1 is
        // reported only after all forty-four earlier views have been found.
        id = R.id.layoutQ;
        ConstraintLayout layoutQ = ViewBindings.findChildViewById(view, id);
        if (layoutQ == null) {
            return missingId(view, id);
        }

        id = R.id.layoutR;
        ConstraintLayout layoutR = ViewBindings.findChildViewById(view, id);
        if (layoutR == null) {
            return missingId(view, id);
        }

        id = R.id.layoutS;
        ConstraintLayout layoutS = ViewBindings.findChildViewById(view, id);
        if (layoutS == null) {
            return missingId(view, id);
        }

        id = R.id.layoutT;
        ConstraintLayout layoutT = ViewBindings.findChildViewById(view, id);
        if (layoutT == null) {
            return missingId(view, id);
        }

        id = R.id.layoutU;
        ConstraintLayout layoutU = ViewBindings.findChildViewById(view, id);
        if (layoutU == null) {
            return missingId(view, id);
        }

        id = R.id.textViewV;
        TextView textViewV = ViewBindings.findChildViewById(view, id);
        if (textViewV == null) {
            return missingId(view, id);
        }

        id = R.id.textViewW;
        TextView textViewW = ViewBindings.findChildViewById(view, id);
        if (textViewW == null) {
            return missingId(view, id);
        }

        id = R.id.imageViewX;
        ImageView imageViewX = ViewBindings.findChildViewById(view, id);
        if (imageViewX == null) {
            return missingId(view, id);
        }

        // The progress bar is the twenty-seventh lookup, between imageViewX and textViewZ.
        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) {
            return missingId(view, id);
        }

        // textViewZ is bound before textViewA, so if both are missing, the message names
        // textViewZ.
        id = R.id.textViewZ;
        TextView textViewZ = ViewBindings.findChildViewById(view, id);
        if (textViewZ == null) {
            return missingId(view, id);
        }

        // The textViewA through textViewP run covers lookups twenty-nine to forty-four. For
        // example, if textViewB is missing, lookup thirty throws after twenty-nine successes.
        id = R.id.textViewA;
        TextView textViewA = ViewBindings.findChildViewById(view, id);
        if (textViewA == null) {
            return missingId(view, id);
        }

        id = R.id.textViewB;
        TextView textViewB = ViewBindings.findChildViewById(view, id);
        if (textViewB == null) {
            return missingId(view, id);
        }

        id = R.id.textViewC;
        TextView textViewC = ViewBindings.findChildViewById(view, id);
        if (textViewC == null) {
            return missingId(view, id);
        }

        id = R.id.textViewD;
        TextView textViewD = ViewBindings.findChildViewById(view, id);
        if (textViewD == null) {
            return missingId(view, id);
        }

        id = R.id.textViewE;
        TextView textViewE = ViewBindings.findChildViewById(view, id);
        if (textViewE == null) {
            return missingId(view, id);
        }

        id = R.id.textViewF;
        TextView textViewF = ViewBindings.findChildViewById(view, id);
        if (textViewF == null) {
            return missingId(view, id);
        }

        id = R.id.textViewG;
        TextView textViewG = ViewBindings.findChildViewById(view, id);
        if (textViewG == null) {
            return missingId(view, id);
        }

        id = R.id.textViewH;
        TextView textViewH = ViewBindings.findChildViewById(view, id);
        if (textViewH == null) {
            return missingId(view, id);
        }

        id = R.id.textViewI;
        TextView textViewI = ViewBindings.findChildViewById(view, id);
        if (textViewI == null) {
            return missingId(view, id);
        }

        id = R.id.textViewJ;
        TextView textViewJ = ViewBindings.findChildViewById(view, id);
        if (textViewJ == null) {
            return missingId(view, id);
        }

        id = R.id.textViewK;
        TextView textViewK = ViewBindings.findChildViewById(view, id);
        if (textViewK == null) {
            return missingId(view, id);
        }

        id = R.id.textViewL;
        TextView textViewL = ViewBindings.findChildViewById(view, id);
        if (textViewL == null) {
            return missingId(view, id);
        }

        id = R.id.textViewM;
        TextView textViewM = ViewBindings.findChildViewById(view, id);
        if (textViewM == null) {
            return missingId(view, id);
        }

        id = R.id.textViewN;
        TextView textViewN = ViewBindings.findChildViewById(view, id);
        if (textViewN == null) {
            return missingId(view, id);
        }

        id = R.id.textViewO;
        TextView textViewO = ViewBindings.findChildViewById(view, id);
        if (textViewO == null) {
            return missingId(view, id);
        }

        // textViewP is the forty-fourth lookup, the last of the text views.
        id = R.id.textViewP;
        TextView textViewP = ViewBindings.findChildViewById(view, id);
        if (textViewP == null) {
            return missingId(view, id);
        }

        id = R.id.layoutQ1;
        ConstraintLayout layoutQ1 = ViewBindings.findChildViewById(view, id);
        if (layoutQ1 == null) {
            return missingId(view, id);
        }

        // The cast requires the root itself to be a ConstraintLayout. Any other root throws
        // ClassCastException here, after all forty-five child lookups have passed.
        return new WebPageBinding2(
                (ConstraintLayout) view,
                webView,
                imageView,
                layoutA,
                layoutB,
                imageViewC,
                imageViewD,
                imageViewE,
                imageViewF,
                imageViewG,
                imageViewH,
                layoutI,
                layoutJ,
                layoutK,
                layoutL,
                layoutM,
                layoutN,
                layoutO,
                layoutP,
                layoutQ,
                layoutR,
                layoutS,
                layoutT,
                layoutU,
                textViewV,
                textViewW,
                imageViewX,
                progressBar,
                textViewZ,
                textViewA,
                textViewB,
                textViewC,
                textViewD,
                textViewE,
                textViewF,
                textViewG,
                textViewH,
                textViewI,
                textViewJ,
                textViewK,
                textViewL,
                textViewM,
                textViewN,
                textViewO,
                textViewP,
                layoutQ1
        );
    }

    // Always throws; the return type only lets callers write "return missingId(...)".
    @NonNull
    private static WebPageBinding2 missingId(@NonNull View view, int id) {
        // getResourceName converts the integer ID into its package:type/entry name, so the message
        // shows which layout ID is absent.
        String missingId = view.getResources().getResourceName(id);
        // The message is the fixed prefix followed by that name. Callers of bind or either inflate
        // overload see this NullPointerException when the layout does not match the fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
