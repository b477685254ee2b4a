/*
 * Wraps the player layout's inflated view tree in an object that holds typed, non-null references
 * to its views, so callers reach each view through a final field rather than by repeated id
 * searches. Either inflate overload builds the tree from R.layout.player and hands its root to
 * bind. bind looks up fifty-one children by id in a fixed order and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. If any lookup returns null, bind stops at
 * that view and throws a NullPointerException naming the missing id, so no binding ever exists
 * with only some of its views. After construction the object holds only these references and does
 * no further work.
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
 * View binding for the player layout.
 */
public final class PlayerBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. bind fills it by casting the view it was
     * given once every child lookup has succeeded, so the layout's top element has to be a
     * ConstraintLayout or that cast throws ClassCastException.
     */
    @NonNull private final ConstraintLayout root;
    /**
     * Set only after bind finds a view under the root with R.id.webView. Like every public field
     * here it is final, so the reference stays the same for the life of the binding and callers
     * cannot reseat it.
     */
    @NonNull public final WebView webView;
    /**
     * Sixteen ConstraintLayout children. bind looks up A and B right after the WebView, C through
     * O after the icons, and P next to last, so the declaration order here does not match the
     * order in which they are found or passed to the constructor.
     */
    @NonNull public final ConstraintLayout containerA, containerB, containerC, containerD, containerE, containerF, containerG, containerH, containerI, containerJ, containerK, containerL, containerM, containerN, containerO, containerP;
    /**
     * Thirteen ImageViews found one after another, icon1 first, straight after containerB. image1,
     * declared separately below, is also an ImageView but is looked up later, between label2 and
     * progressBar.
     */
    @NonNull public final ImageView icon1, icon2, icon3, icon4, icon5, icon6, icon7, icon8, icon9, icon10, icon11, icon12, icon13;
    /**
     * Nineteen TextViews. label1 and label2 are found before image1 and progressBar, label3
     * through label18 after them, and label19 last of all, which makes it the final check before
     * the binding is built.
     */
    @NonNull public final TextView label1, label2, label3, label4, label5, label6, label7, label8, label9, label10, label11, label12, label13, label14, label15, label16, label17, label18, label19;
    /**
     * Looked up by R.id.progressBar after image1 and before label3. Like every other view, it is
     * assigned only once bind has confirmed that all fifty-one views are present.
     */
    @NonNull public final ProgressBar progressBar;
    /**
     * Single ImageView kept apart from icon1 to icon13. It is passed to the constructor between
     * label2 and progressBar, matching where bind finds it.
     */
    @NonNull public final ImageView image1;

    /**
     * Private, so instances come only from bind, called directly or through inflate, which means
     * every argument has already been checked for null. The parameter order follows bind's lookup
     * order rather than the field order above. Adding or moving a view therefore means editing the
     * field list, this signature, the assignments, the lookup chain and the constructor call
     * together. Two ConstraintLayout or ImageView arguments swapped in the call would still
     * compile and would bind the wrong views.
     */
    private PlayerBinding(@NonNull ConstraintLayout root,
                          @NonNull WebView webView,
                          @NonNull ConstraintLayout containerA,
                          @NonNull ConstraintLayout containerB,
                          @NonNull ImageView icon1,
                          @NonNull ImageView icon2,
                          @NonNull ImageView icon3,
                          @NonNull ImageView icon4,
                          @NonNull ImageView icon5,
                          @NonNull ImageView icon6,
                          @NonNull ImageView icon7,
                          @NonNull ImageView icon8,
                          @NonNull ImageView icon9,
                          @NonNull ImageView icon10,
                          @NonNull ImageView icon11,
                          @NonNull ImageView icon12,
                          @NonNull ImageView icon13,
                          @NonNull ConstraintLayout containerC,
                          @NonNull ConstraintLayout containerD,
                          @NonNull ConstraintLayout containerE,
                          @NonNull ConstraintLayout containerF,
                          @NonNull ConstraintLayout containerG,
                          @NonNull ConstraintLayout containerH,
                          @NonNull ConstraintLayout containerI,
                          @NonNull ConstraintLayout containerJ,
                          @NonNull ConstraintLayout containerK,
                          @NonNull ConstraintLayout containerL,
                          @NonNull ConstraintLayout containerM,
                          @NonNull ConstraintLayout containerN,
                          @NonNull ConstraintLayout containerO,
                          @NonNull TextView label1,
                          @NonNull TextView label2,
                          @NonNull ImageView image1,
                          @NonNull ProgressBar progressBar,
                          @NonNull TextView label3,
                          @NonNull TextView label4,
                          @NonNull TextView label5,
                          @NonNull TextView label6,
                          @NonNull TextView label7,
                          @NonNull TextView label8,
                          @NonNull TextView label9,
                          @NonNull TextView label10,
                          @NonNull TextView label11,
                          @NonNull TextView label12,
                          @NonNull TextView label13,
                          @NonNull TextView label14,
                          @NonNull TextView label15,
                          @NonNull TextView label16,
                          @NonNull TextView label17,
                          @NonNull TextView label18,
                          @NonNull ConstraintLayout containerP,
                          @NonNull TextView label19) {
        // Each assignment copies one argument into the field of the same name. None of them checks
        // for null, since bind only calls this constructor after every lookup has returned a view.
        this.root = root;
        this.webView = webView;
        // containerA and containerB are the only containers passed before the icons, because they
        // are the second and third views bind checks after the WebView.
        this.containerA = containerA;
        this.containerB = containerB;
        // icon1 to icon13 are assigned in one unbroken run, matching the thirteen consecutive icon
        // parameters.
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.icon12 = icon12;
        this.icon13 = icon13;
        // containerC through containerO arrive as a run of thirteen after the icons, mirroring the
        // block of lookups in bind that starts with R.id.containerC.
        this.containerC = containerC;
        this.containerD = containerD;
        this.containerE = containerE;
        this.containerF = containerF;
        this.containerG = containerG;
        this.containerH = containerH;
        this.containerI = containerI;
        this.containerJ = containerJ;
        this.containerK = containerK;
        this.containerL = containerL;
        this.containerM = containerM;
        this.containerN = containerN;
        this.containerO = containerO;
        // label1 and label2 come before image1 and progressBar in both the signature and the
        // lookup chain, so the labels are not assigned in one consecutive run.
        this.label1 = label1;
        this.label2 = label2;
        this.image1 = image1;
        // progressBar and image1 sit between label2 and label3 in the signature, so they are
        // assigned in the middle of the label sequence.
        this.progressBar = progressBar;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.label10 = label10;
        this.label11 = label11;
        this.label12 = label12;
        this.label13 = label13;
        this.label14 = label14;
        this.label15 = label15;
        this.label16 = label16;
        this.label17 = label17;
        this.label18 = label18;
        // containerP and label19 are the last two arguments. label19 is also the last id bind
        // tries, so a layout missing only that view still fails, after fifty successful lookups.
        this.containerP = containerP;
        this.label19 = label19;
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower ConstraintLayout return type, which Java
     * allows for an override. The view returned is the one bind received, so all the public fields
     * refer to views beneath it.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching. With no parent, LayoutInflater cannot
        // generate layout params for the root, so the root element's layout attributes only take
        // effect once the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because the root is then added with
     * parent.addView. With a parent given and attachToParent false, the parent only supplies
     * layout params and the caller remains responsible for adding the root.
     */
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false even when attaching makes LayoutInflater return the inflated root itself;
        // passing true would make it return parent, and bind would then search the wrong view.
        // Passing parent still lets the root's layout params be generated from it.
        View root = inflater.inflate(R.layout.player, parent, false);
        if (attachToParent) {
            // The root is attached after inflation but before bind runs, so if bind throws for a
            // missing view, the root has already been added to parent.
            parent.addView(root);
        }
        // Both branches bind the freshly inflated root, so the result is the same kind of object
        // bind would produce for a view inflated elsewhere from this layout.
        return bind(root);
    }

    /**
     * Checks the required views one at a time, nesting each lookup inside the success of the one
     * before, and returns a binding only when all fifty-one are found. The shared id variable
     * always holds the id of the last lookup tried, so when control falls out of the nest it names
     * the first missing view, and nothing after that view is searched. For example, if every view
     * up to label9 is present but label10 is absent, id is left at R.id.label10 and the exception
     * names that resource.
     */
    @NonNull
    public static PlayerBinding bind(@NonNull View root) {
        // findChildViewById searches the children of root and their subtrees for the id, not root
        // itself. It returns null when nothing matches or when root is not a ViewGroup, and a null
        // here ends the chain at once.
        int id = R.id.webView;
        WebView webView = ViewBindings.findChildViewById(root, id);
        if (webView != null) {
            // Each step stores the next id in id before searching for it. The store must come
            // first, because the error path after the nest reads id to build its message.
            id = R.id.containerA;
            ConstraintLayout containerA = ViewBindings.findChildViewById(root, id);
            if (containerA != null) {
                // containerB is third in the chain. A layout with the WebView and containerA but
                // no containerB ends the search here, leaving id at R.id.containerB.
                id = R.id.containerB;
                ConstraintLayout containerB = ViewBindings.findChildViewById(root, id);
                if (containerB != null) {
                    // The icons are searched as a block of thirteen. If icon1 through icon6 are
                    // found and icon7 is not, id holds R.id.icon7 when control leaves the nest.
                    id = R.id.icon1;
                    ImageView icon1 = ViewBindings.findChildViewById(root, id);
                    if (icon1 != null) {
                        id = R.id.icon2;
                        ImageView icon2 = ViewBindings.findChildViewById(root, id);
                        if (icon2 != null) {
                            id = R.id.icon3;
                            ImageView icon3 = ViewBindings.findChildViewById(root, id);
                            if (icon3 != null) {
                                // icon4 is looked up with its own id
                                id = R.id.icon4;
                                // Because this id differs from the one used for icon3, the lookup
                                // returns a separate view, so icon3 and icon4 are distinct
                                // ImageViews and this check passes only if icon4 is present.
                                ImageView icon4 = ViewBindings.findChildViewById(root, id);
                                // A null here leaves id at R.id.icon4, so the error names icon4
                                // even though icon1 through icon3 were found.
                                if (icon4 != null) {
                                    id = R.id.icon5;
                                    ImageView icon5 = ViewBindings.findChildViewById(root, id);
                                    if (icon5 != null) {
                                        id = R.id.icon6;
                                        ImageView icon6 = ViewBindings.findChildViewById(root, id);
                                        if (icon6 != null) {
                                            id = R.id.icon7;
                                            ImageView icon7 = ViewBindings.findChildViewById(root, id);
                                            if (icon7 != null) {
                                                id = R.id.icon8;
                                                ImageView icon8 = ViewBindings.findChildViewById(root, id);
                                                if (icon8 != null) {
                                                    id = R.id.icon9;
                                                    ImageView icon9 = ViewBindings.findChildViewById(root, id);
                                                    if (icon9 != null) {
                                                        id = R.id.icon10;
                                                        ImageView icon10 = ViewBindings.findChildViewById(root, id);
                                                        if (icon10 != null) {
                                                            id = R.id.icon11;
                                                            ImageView icon11 = ViewBindings.findChildViewById(root, id);
                                                            if (icon11 != null) {
                                                                id = R.id.icon12;
                                                                ImageView icon12 = ViewBindings.findChildViewById(root, id);
                                                                if (icon12 != null) {
                                                                    id = R.id.icon13;
                                                                    ImageView icon13 = ViewBindings.findChildViewById(root, id);
                                                                    if (icon13 != null) {
                                                                        // From here the thirteen containers C through O are
                                                                        // checked in letter order, each only after the
                                                                        // previous one is found.
                                                                        id = R.id.containerC;
                                                                        ConstraintLayout containerC = ViewBindings.findChildViewById(root, id);
                                                                        if (containerC != null) {
                                                                            id = R.id.containerD;
                                                                            ConstraintLayout containerD = ViewBindings.findChildViewById(root, id);
                                                                            if (containerD != null) {
                                                                                id = R.id.containerE;
                                                                                ConstraintLayout containerE = ViewBindings.findChildViewById(root, id);
                                                                                if (containerE != null) {
                                                                                    id = R.id.containerF;
                                                                                    ConstraintLayout containerF = ViewBindings.findChildViewById(root, id);
                                                                                    if (containerF != null) {
                                                                                        id = R.id.containerG;
                                                                                        ConstraintLayout containerG = ViewBindings.findChildViewById(root, id);
                                                                                        if (containerG != null) {
                                                                                            id = R.id.containerH;
                                                                                            ConstraintLayout containerH = ViewBindings.findChildViewById(root, id);
                                                                                            if (containerH != null) {
                                                                                                id = R.id.containerI;
                                                                                                ConstraintLayout containerI = ViewBindings.findChildViewById(root, id);
                                                                                                if (containerI != null) {
                                                                                                // The indentation stops growing from this point, yet
                                                                                                // each if still sits inside the previous one, as the
                                                                                                // run of closing braces before the throw shows. A
                                                                                                // later view is searched only when every earlier one
                                                                                                // was found.
                                                                                                id = R.id.containerJ;
                                                                                                ConstraintLayout containerJ = ViewBindings.findChildViewById(root, id);
                                                                                                if (containerJ != null) {
                                                                                                id = R.id.containerK;
                                                                                                ConstraintLayout containerK = ViewBindings.findChildViewById(root, id);
                                                                                                if (containerK != null) {
                                                                                                id = R.id.containerL;
                                                                                                ConstraintLayout containerL = ViewBindings.findChildViewById(root, id);
                                                                                                if (containerL != null) {
                                                                                                id = R.id.containerM;
                                                                                                ConstraintLayout containerM = ViewBindings.findChildViewById(root, id);
                                                                                                if (containerM != null) {
                                                                                                id = R.id.containerN;
                                                                                                ConstraintLayout containerN = ViewBindings.findChildViewById(root, id);
                                                                                                if (containerN != null) {
                                                                                                id = R.id.containerO;
                                                                                                ConstraintLayout containerO = ViewBindings.findChildViewById(root, id);
                                                                                                if (containerO != null) {
                                                                                                // label1 and label2 are the first TextViews looked
                                                                                                // up, ahead of image1 and progressBar. This matches
                                                                                                // the constructor's parameter order rather than the
                                                                                                // numbering of the fields.
                                                                                                id = R.id.label1;
                                                                                                TextView label1 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label1 != null) {
                                                                                                id = R.id.label2;
                                                                                                TextView label2 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label2 != null) {
                                                                                                // The result is assigned to an ImageView, so a view
                                                                                                // with this id of another class would fail the
                                                                                                // unchecked generic cast with ClassCastException
                                                                                                // instead of producing a null.
                                                                                                id = R.id.image1;
                                                                                                ImageView image1 = ViewBindings.findChildViewById(root, id);
                                                                                                if (image1 != null) {
                                                                                                id = R.id.progressBar;
                                                                                                ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
                                                                                                if (progressBar != null) {
                                                                                                // label3 to label18 follow as a run of sixteen
                                                                                                // TextViews; label19 is separated from them by
                                                                                                // containerP.
                                                                                                id = R.id.label3;
                                                                                                TextView label3 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label3 != null) {
                                                                                                id = R.id.label4;
                                                                                                TextView label4 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label4 != null) {
                                                                                                id = R.id.label5;
                                                                                                TextView label5 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label5 != null) {
                                                                                                id = R.id.label6;
                                                                                                TextView label6 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label6 != null) {
                                                                                                id = R.id.label7;
                                                                                                TextView label7 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label7 != null) {
                                                                                                id = R.id.label8;
                                                                                                TextView label8 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label8 != null) {
                                                                                                id = R.id.label9;
                                                                                                TextView label9 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label9 != null) {
                                                                                                id = R.id.label10;
                                                                                                TextView label10 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label10 != null) {
                                                                                                id = R.id.label11;
                                                                                                TextView label11 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label11 != null) {
                                                                                                id = R.id.label12;
                                                                                                TextView label12 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label12 != null) {
                                                                                                id = R.id.label13;
                                                                                                TextView label13 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label13 != null) {
                                                                                                id = R.id.label14;
                                                                                                TextView label14 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label14 != null) {
                                                                                                id = R.id.label15;
                                                                                                TextView label15 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label15 != null) {
                                                                                                id = R.id.label16;
                                                                                                TextView label16 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label16 != null) {
                                                                                                id = R.id.label17;
                                                                                                TextView label17 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label17 != null) {
                                                                                                id = R.id.label18;
                                                                                                TextView label18 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label18 != null) {
                                                                                                // containerP is the last container, checked after
                                                                                                // every label except label19.
                                                                                                id = R.id.containerP;
                                                                                                ConstraintLayout containerP = ViewBindings.findChildViewById(root, id);
                                                                                                if (containerP != null) {
                                                                                                // Last lookup in the chain. Only when label19 is
                                                                                                // also found does control reach the constructor
                                                                                                // call.
                                                                                                id = R.id.label19;
                                                                                                TextView label19 = ViewBindings.findChildViewById(root, id);
                                                                                                if (label19 != null) {
                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                    // after every child was found. A root of another
                                                                                                    // class throws ClassCastException at this point
                                                                                                    // rather than the missing-view exception below. The
                                                                                                    // arguments are listed in the same order as the
                                                                                                    // lookups above and the constructor's parameters.
                                                                                                    return new PlayerBinding((ConstraintLayout) root,
                                                                                                            webView,
                                                                                                            containerA,
                                                                                                            containerB,
                                                                                                            icon1,
                                                                                                            icon2,
                                                                                                            icon3,
                                                                                                            icon4,
                                                                                                            icon5,
                                                                                                            icon6,
                                                                                                            icon7,
                                                                                                            icon8,
                                                                                                            icon9,
                                                                                                            icon10,
                                                                                                            icon11,
                                                                                                            icon12,
                                                                                                            icon13,
                                                                                                            containerC,
                                                                                                            containerD,
                                                                                                            containerE,
                                                                                                            containerF,
                                                                                                            containerG,
                                                                                                            containerH,
                                                                                                            containerI,
                                                                                                            containerJ,
                                                                                                            containerK,
                                                                                                            containerL,
                                                                                                            containerM,
                                                                                                            containerN,
                                                                                                            containerO,
                                                                                                            label1,
                                                                                                            label2,
                                                                                                            image1,
                                                                                                            progressBar,
                                                                                                            label3,
                                                                                                            label4,
                                                                                                            label5,
                                                                                                            label6,
                                                                                                            label7,
                                                                                                            label8,
                                                                                                            label9,
                                                                                                            label10,
                                                                                                            label11,
                                                                                                            label12,
                                                                                                            label13,
                                                                                                            label14,
                                                                                                            label15,
                                                                                                            label16,
                                                                                                            label17,
                                                                                                            label18,
                                                                                                            containerP,
                                                                                                            label19);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since the fully successful path always
        // returns. getResourceName turns the id into its full package:type/entry name, and throws
        // Resources.NotFoundException if the root's resources do not know the id.
        String missingId = root.getResources().getResourceName(id);
        // The message is a fixed prefix followed by that resource name. Throwing here ends bind
        // without a binding, so callers receive either a fully populated object or this exception,
        // never an object with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
