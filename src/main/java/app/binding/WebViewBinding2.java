/*
 * Binds one inflated screen layout to typed view references: a WebView, a ProgressBar, and many
 * ImageView, TextView and ConstraintLayout children, each held in a final public field beside the
 * private top-level ConstraintLayout. Callers get an instance through c or d, which inflate the
 * layout and pass the result to a, or they call a directly with a view they already inflated. a
 * looks each child up by id in one fixed order and builds an instance only when every lookup
 * succeeds; otherwise it throws a NullPointerException naming the first id it could not find.
 * Instances hold no other state, so once built every field is non-null and refers to the same view
 * for the binding's whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriren.zyon.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class WebViewBinding2 implements ViewBinding {
    /**
     * Top-level view of the bound hierarchy, kept private and exposed only through getRoot. It is
     * the very view handed to a, cast to ConstraintLayout, and not a child found by id, so it has
     * no R.id lookup of its own in the chain inside a.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * WebView resolved by R.id.webView. It is the first lookup in a, so a layout without it fails
     * before any other child is examined, and the exception message then names webView rather than
     * any later id.
     */
    @NonNull
    public final WebView webView;

    /**
     * First ImageView in the lookup chain, resolved by R.id.imageView immediately after the
     * WebView and before the first ConstraintLayout child.
     */
    @NonNull
    public final ImageView imageView;

    /**
     * ConstraintLayout child resolved by R.id.constraintLayout. Lookups search beneath the view
     * passed to a rather than that view itself, so this is a different object from the one getRoot
     * returns even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    /**
     * imageView2 through imageView14 are resolved one after another in numeric order, so when
     * several are missing the exception reports the lowest-numbered one. imageView15 is not part
     * of this run; it is looked up much later, between textView and progressBar.
     */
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
    public final ImageView imageView10;

    @NonNull
    public final ImageView imageView11;

    @NonNull
    public final ImageView imageView12;

    @NonNull
    public final ImageView imageView13;

    /**
     * imageView14 closes the first run of image views; the chain moves straight on to
     * constraintLayout2 after it.
     */
    @NonNull
    public final ImageView imageView14;

    /**
     * constraintLayout2 through constraintLayout14 follow the image views in the chain, again in
     * numeric order. constraintLayout15 is separated from them and is the very last id checked.
     */
    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ConstraintLayout constraintLayout3;

    @NonNull
    public final ConstraintLayout constraintLayout4;

    @NonNull
    public final ConstraintLayout constraintLayout5;

    @NonNull
    public final ConstraintLayout constraintLayout6;

    @NonNull
    public final ConstraintLayout constraintLayout7;

    @NonNull
    public final ConstraintLayout constraintLayout8;

    @NonNull
    public final ConstraintLayout constraintLayout9;

    @NonNull
    public final ConstraintLayout constraintLayout10;

    @NonNull
    public final ConstraintLayout constraintLayout11;

    @NonNull
    public final ConstraintLayout constraintLayout12;

    @NonNull
    public final ConstraintLayout constraintLayout13;

    /**
     * constraintLayout14 is followed in the chain by textView, not by constraintLayout15, so a
     * missing constraintLayout15 is only reported after all text views have passed.
     */
    @NonNull
    public final ConstraintLayout constraintLayout14;

    /**
     * TextView with the unnumbered id. It sits between constraintLayout14 and imageView15 in the
     * lookup order, not next to textView2 and the other numbered text views.
     */
    @NonNull
    public final TextView textView;

    /**
     * Last ImageView, looked up after textView and before progressBar rather than alongside
     * imageView2 to imageView14.
     */
    @NonNull
    public final ImageView imageView15;

    /**
     * The only ProgressBar in the binding, resolved by R.id.progressBar. If a view with that id
     * exists but is not a ProgressBar, the cast in a throws ClassCastException instead of the
     * missing-view NullPointerException.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * textView2 through textView14 are checked in numeric order right after progressBar, so a
     * missing textView2 is noticed only once every image view, every ConstraintLayout child up to
     * constraintLayout14, textView and progressBar have been found.
     */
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

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView13;

    /**
     * textView14 is the last text view checked; only constraintLayout15 is looked up after it.
     */
    @NonNull
    public final TextView textView14;

    /**
     * Last entry in every ordered list the class keeps: declared last, passed last to the
     * constructor and looked up last in a. Adding a view means inserting it at matching positions
     * in all three places, because the constructor call in a is positional.
     */
    @NonNull
    public final ConstraintLayout constraintLayout15;

    private WebViewBinding2(@NonNull ConstraintLayout root, @NonNull WebView webView,
                            @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout,
                            @NonNull ImageView imageView2, @NonNull ImageView imageView3,
                            @NonNull ImageView imageView4, @NonNull ImageView imageView5,
                            @NonNull ImageView imageView6, @NonNull ImageView imageView7,
                            @NonNull ImageView imageView8, @NonNull ImageView imageView9,
                            @NonNull ImageView imageView10, @NonNull ImageView imageView11,
                            @NonNull ImageView imageView12, @NonNull ImageView imageView13,
                            @NonNull ImageView imageView14, @NonNull ConstraintLayout constraintLayout2,
                            @NonNull ConstraintLayout constraintLayout3,
                            @NonNull ConstraintLayout constraintLayout4,
                            @NonNull ConstraintLayout constraintLayout5,
                            @NonNull ConstraintLayout constraintLayout6,
                            @NonNull ConstraintLayout constraintLayout7,
                            @NonNull ConstraintLayout constraintLayout8,
                            @NonNull ConstraintLayout constraintLayout9,
                            @NonNull ConstraintLayout constraintLayout10,
                            @NonNull ConstraintLayout constraintLayout11,
                            @NonNull ConstraintLayout constraintLayout12,
                            @NonNull ConstraintLayout constraintLayout13,
                            @NonNull ConstraintLayout constraintLayout14, @NonNull TextView textView,
                            @NonNull ImageView imageView15, @NonNull ProgressBar progressBar,
                            @NonNull TextView textView2, @NonNull TextView textView3,
                            @NonNull TextView textView4, @NonNull TextView textView5,
                            @NonNull TextView textView6, @NonNull TextView textView7,
                            @NonNull TextView textView8, @NonNull TextView textView9,
                            @NonNull TextView textView10, @NonNull TextView textView11,
                            @NonNull TextView textView12, @NonNull TextView textView13,
                            @NonNull TextView textView14,
                            @NonNull ConstraintLayout constraintLayout15) {
        // Plain assignments in declaration order; no view is inflated, looked up or changed here,
        // so creating a binding has no effect on the view hierarchy itself.
        this.root = root;
        this.webView = webView;
        this.imageView = imageView;
        this.constraintLayout = constraintLayout;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.constraintLayout2 = constraintLayout2;
        this.constraintLayout3 = constraintLayout3;
        this.constraintLayout4 = constraintLayout4;
        this.constraintLayout5 = constraintLayout5;
        this.constraintLayout6 = constraintLayout6;
        this.constraintLayout7 = constraintLayout7;
        this.constraintLayout8 = constraintLayout8;
        this.constraintLayout9 = constraintLayout9;
        this.constraintLayout10 = constraintLayout10;
        this.constraintLayout11 = constraintLayout11;
        this.constraintLayout12 = constraintLayout12;
        this.constraintLayout13 = constraintLayout13;
        this.constraintLayout14 = constraintLayout14;
        this.textView = textView;
        this.imageView15 = imageView15;
        this.progressBar = progressBar;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.constraintLayout15 = constraintLayout15;
    }

    /**
     * Builds a binding from an already-inflated view. Each step stores the next id in i, fetches
     * that descendant with ViewBindings.findChildViewById, casts it, and only a non-null result
     * opens the next nested block. Reaching the constructor therefore proves every lookup
     * succeeded, while any null falls out of all the blocks to the throw at the end with i still
     * holding the id that failed. The argument must itself be a ConstraintLayout, because it is
     * cast to one when passed as root.
     */
    @NonNull
    public static WebViewBinding2 a(@NonNull View view) {
        // i is reassigned before every lookup instead of using each R.id constant inline, so the
        // throw after the nesting can report whichever id was being tried when the chain stopped.
        int i = R.id.webView;
        // findChildViewById returns null when no view with this id exists under the given view. A
        // view that has the id but a different class would instead fail on this cast with
        // ClassCastException, which escapes a without the custom message.
        WebView webView = (WebView) ViewBindings.findChildViewById(view, i);
        // Each null check guards all later lookups: a missing webView means no other child is ever
        // fetched, and control jumps straight past every nested block to the throw.
        if (webView != null) {
            i = R.id.imageView;
            // Same pattern as the WebView step: set i, fetch, cast, test. Every remaining step
            // repeats it, so only the id and the cast type change from one step to the next.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.constraintLayout;
                // Worked case: if webView and imageView are found but this lookup returns null, i
                // equals R.id.constraintLayout when the chain stops, and the exception message
                // ends with that id's full resource name.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.imageView2;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.imageView3;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView3 != null) {
                            i = R.id.imageView4;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView4 != null) {
                                i = R.id.imageView5;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView5 != null) {
                                    i = R.id.imageView6;
                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView6 != null) {
                                        i = R.id.imageView7;
                                        ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView7 != null) {
                                            i = R.id.imageView8;
                                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView8 != null) {
                                                i = R.id.imageView9;
                                                ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView9 != null) {
                                                    i = R.id.imageView10;
                                                    ImageView imageView10 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView10 != null) {
                                                        i = R.id.imageView11;
                                                        ImageView imageView11 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView11 != null) {
                                                            i = R.id.imageView12;
                                                            ImageView imageView12 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (imageView12 != null) {
                                                                i = R.id.imageView13;
                                                                ImageView imageView13 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                if (imageView13 != null) {
                                                                    i = R.id.imageView14;
                                                                    ImageView imageView14 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (imageView14 != null) {
                                                                        // Image views end here and the numbered
                                                                        // ConstraintLayout children begin; a missing
                                                                        // constraintLayout2 is only discovered after all
                                                                        // fourteen earlier image lookups have passed.
                                                                        i = R.id.constraintLayout2;
                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (constraintLayout2 != null) {
                                                                            i = R.id.constraintLayout3;
                                                                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (constraintLayout3 != null) {
                                                                                i = R.id.constraintLayout4;
                                                                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (constraintLayout4 != null) {
                                                                                    i = R.id.constraintLayout5;
                                                                                    ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                    if (constraintLayout5 != null) {
                                                                                        i = R.id.constraintLayout6;
                                                                                        ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                        if (constraintLayout6 != null) {
                                                                                            i = R.id.constraintLayout7;
                                                                                            ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                            if (constraintLayout7 != null) {
                                                                                                i = R.id.constraintLayout8;
                                                                                                ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (constraintLayout8 != null) {
                                                                                                    i = R.id.constraintLayout9;
                                                                                                    ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                    if (constraintLayout9 != null) {
                                                                                                        i = R.id.constraintLayout10;
                                                                                                        ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                        if (constraintLayout10 != null) {
                                                                                                            i = R.id.constraintLayout11;
                                                                                                            ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                            if (constraintLayout11 != null) {
                                                                                                                i = R.id.constraintLayout12;
                                                                                                                ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                if (constraintLayout12 != null) {
                                                                                                                    i = R.id.constraintLayout13;
                                                                                                                    ConstraintLayout constraintLayout13 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (constraintLayout13 != null) {
                                                                                                                        i = R.id.constraintLayout14;
                                                                                                                        ConstraintLayout constraintLayout14 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (constraintLayout14 != null) {
                                                                                                                            // The chain leaves the numbered groups here:
                                                                                                                            // textView, imageView15 and progressBar come next,
                                                                                                                            // before the remaining text views, matching the
                                                                                                                            // field and constructor order.
                                                                                                                            i = R.id.textView;
                                                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (textView != null) {
                                                                                                                                i = R.id.imageView15;
                                                                                                                                ImageView imageView15 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (imageView15 != null) {
                                                                                                                                    // The ProgressBar lookup is the single step with
                                                                                                                                    // this cast type; everything around it resolves to
                                                                                                                                    // TextView or ImageView.
                                                                                                                                    i = R.id.progressBar;
                                                                                                                                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (progressBar != null) {
                                                                                                                                        // From here through textView14 every step is a
                                                                                                                                        // TextView lookup in numeric order.
                                                                                                                                        i = R.id.textView2;
                                                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (textView2 != null) {
                                                                                                                                            i = R.id.textView3;
                                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (textView3 != null) {
                                                                                                                                                i = R.id.textView4;
                                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (textView4 != null) {
                                                                                                                                                    i = R.id.textView5;
                                                                                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (textView5 != null) {
                                                                                                                                                        i = R.id.textView6;
                                                                                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (textView6 != null) {
                                                                                                                                                            i = R.id.textView7;
                                                                                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (textView7 != null) {
                                                                                                                                                                i = R.id.textView8;
                                                                                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (textView8 != null) {
                                                                                                                                                                    i = R.id.textView9;
                                                                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                                        i = R.id.textView10;
                                                                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (textView10 != null) {
                                                                                                                                                                            i = R.id.textView11;
                                                                                                                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                            if (textView11 != null) {
                                                                                                                                                                                i = R.id.textView12;
                                                                                                                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                if (textView12 != null) {
                                                                                                                                                                                    i = R.id.textView13;
                                                                                                                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                    if (textView13 != null) {
                                                                                                                                                                                        i = R.id.textView14;
                                                                                                                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                        if (textView14 != null) {
                                                                                                                                                                                            // Last lookup in the chain; only when it also
                                                                                                                                                                                            // succeeds does control reach the constructor below.
                                                                                                                                                                                            i = R.id.constraintLayout15;
                                                                                                                                                                                            ConstraintLayout constraintLayout15 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                            // Innermost gate: everything enclosing it has
                                                                                                                                                                                            // already succeeded, so a failure here still routes
                                                                                                                                                                                            // to the same throw, with i set to
                                                                                                                                                                                            // R.id.constraintLayout15.
                                                                                                                                                                                            if (constraintLayout15 != null) {
                                                                                                                                                                                                // The root argument is the input view itself cast to
                                                                                                                                                                                                // ConstraintLayout; an input of any other class
                                                                                                                                                                                                // throws ClassCastException here, after all child
                                                                                                                                                                                                // lookups have already succeeded. Arguments follow
                                                                                                                                                                                                // the exact constructor parameter order.
                                                                                                                                                                                                return new WebViewBinding2(
                                                                                                                                                                                                        (ConstraintLayout) view, webView, imageView, constraintLayout,
                                                                                                                                                                                                        imageView2, imageView3, imageView4, imageView5, imageView6,
                                                                                                                                                                                                        imageView7, imageView8, imageView9, imageView10, imageView11,
                                                                                                                                                                                                        imageView12, imageView13, imageView14, constraintLayout2,
                                                                                                                                                                                                        constraintLayout3, constraintLayout4, constraintLayout5,
                                                                                                                                                                                                        constraintLayout6, constraintLayout7, constraintLayout8,
                                                                                                                                                                                                        constraintLayout9, constraintLayout10, constraintLayout11,
                                                                                                                                                                                                        constraintLayout12, constraintLayout13, constraintLayout14,
                                                                                                                                                                                                        textView, imageView15, progressBar, textView2, textView3,
                                                                                                                                                                                                        textView4, textView5, textView6, textView7, textView8,
                                                                                                                                                                                                        textView9, textView10, textView11, textView12, textView13,
                                                                                                                                                                                                        textView14, constraintLayout15);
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
        // Reached only when some lookup returned null, since full success returns above. i names
        // the first missing id in chain order, and getResourceName turns it into the
        // package:type/entry form for the message. The NullPointerException is raised deliberately
        // with that message; it is not caused by dereferencing a null view.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates the screen with no parent and without attaching it, then binds it through d and a.
     * With no parent, the layout attributes on the inflated top view are not turned into layout
     * parameters, so a caller that will add the root to a known ViewGroup can use d with that
     * parent instead.
     */
    @NonNull
    public static WebViewBinding2 c(@NonNull LayoutInflater layoutInflater) {
        // false for z is required here: with a null parent, asking d to attach would call addView
        // on null.
        return d(layoutInflater, null, false);
    }

    /**
     * Inflates R.layout.webViewScreen, optionally attaches it to viewGroup, and binds it.
     * viewGroup may be null only when z is false; when z is true it must be non-null, because
     * addView is called on it directly with no check.
     */
    @NonNull
    public static WebViewBinding2 d(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                    boolean z) {
        // attachToRoot is passed as false even when z is true, so inflate returns the layout's own
        // top view rather than viewGroup, and that top view is what a needs as root. A non-null
        // viewGroup still supplies layout parameters for the inflated view.
        View inflate = layoutInflater.inflate(R.layout.webViewScreen, viewGroup, false);
        // Attaching is done by hand after inflation so the value passed to a stays the inflated
        // root; when z is true the view is added as the last child of viewGroup.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any attach, so when z is true and a required id is missing, the
        // exception is thrown only after the view has already been added to viewGroup.
        return a(inflate);
    }

    /**
     * Satisfies ViewBinding by returning the view given to a, which for c and d is the inflated
     * top-level layout. Nothing is looked up again, so the same object comes back on every call.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // root is final and set once in the constructor, so this never returns null for an
        // instance built through a.
        return root;
    }
}
