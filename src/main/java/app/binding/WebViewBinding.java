/*
 * Holds typed references to the root of one layout and forty-nine of the views inside it, so
 * callers reach each child through a field instead of repeated findViewById calls. Either inflate
 * overload builds the view tree from R.layout.web_view_layout and passes its root to bind; a
 * caller that already has a tree calls bind directly. bind looks up every child by id in one fixed
 * order, stops at the first id it cannot find and throws, and otherwise passes all fifty
 * references to the private constructor in that same order. Once an instance exists, every field
 * is final and non-null, so its references never change, though the views they point to stay
 * mutable.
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
 * View binding for the layout that holds the web view.
 */
public final class WebViewBinding implements ViewBinding {
    /**
     * Root of the bound tree, reachable only through getRoot. bind fills it by casting the very
     * view it was given, so it is the object the caller passed in or that inflate produced, not
     * the result of an id lookup.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Matched by R.id.web_view, the first id bind tries. A layout without it fails before any
     * other lookup runs, and the error names web_view.
     */
    @NonNull
    public final WebView webView;

    /**
     * Matched by R.id.header_layout, the second lookup. Like every public field here it cannot be
     * null in an existing instance, because bind throws rather than construct a binding with a
     * view missing.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * Matched by R.id.content_layout, the third lookup, and the last of the opening group before
     * the icons.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * First of thirteen ImageView icon fields, iconBack through iconPrevious, each matched to the
     * id whose name is the field name in lower case with underscores, for example iconBack to
     * R.id.icon_back. bind checks them in the order they are declared here.
     */
    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final ImageView iconForward;

    @NonNull
    public final ImageView iconHome;

    @NonNull
    public final ImageView iconRefresh;

    @NonNull
    public final ImageView iconSearch;

    @NonNull
    public final ImageView iconMenu;

    @NonNull
    public final ImageView iconShare;

    @NonNull
    public final ImageView iconBookmark;

    @NonNull
    public final ImageView iconDownload;

    @NonNull
    public final ImageView iconSettings;

    @NonNull
    public final ImageView iconHistory;

    @NonNull
    public final ImageView iconNext;

    @NonNull
    public final ImageView iconPrevious;

    /**
     * First of thirteen numbered ConstraintLayout fields; itemLayoutN comes from
     * R.id.item_layout_N, and bind searches them from 1 to 13 directly after iconPrevious.
     */
    @NonNull
    public final ConstraintLayout itemLayout1;

    @NonNull
    public final ConstraintLayout itemLayout2;

    @NonNull
    public final ConstraintLayout itemLayout3;

    @NonNull
    public final ConstraintLayout itemLayout4;

    @NonNull
    public final ConstraintLayout itemLayout5;

    @NonNull
    public final ConstraintLayout itemLayout6;

    @NonNull
    public final ConstraintLayout itemLayout7;

    @NonNull
    public final ConstraintLayout itemLayout8;

    @NonNull
    public final ConstraintLayout itemLayout9;

    @NonNull
    public final ConstraintLayout itemLayout10;

    @NonNull
    public final ConstraintLayout itemLayout11;

    @NonNull
    public final ConstraintLayout itemLayout12;

    @NonNull
    public final ConstraintLayout itemLayout13;

    /**
     * Matched by R.id.title_text, the first lookup after itemLayout13. It opens a group of four
     * views, title, subtitle, cover image and progress bar, that bind checks between the item
     * layouts and the labels.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Matched by R.id.subtitle_text, checked only after titleText has been found.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Matched by R.id.cover_image. Although it shares the ImageView type with the icons, it sits
     * outside their run, so it is checked after the title texts rather than with them.
     */
    @NonNull
    public final ImageView coverImage;

    /**
     * Matched by R.id.progress_bar; it is the only field of type ProgressBar, and it is the last
     * lookup before the label run.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * First of fourteen numbered TextView fields; labelTextN comes from R.id.label_text_N, checked
     * from 1 to 14. There is one more label than there are item layouts.
     */
    @NonNull
    public final TextView labelText1;

    @NonNull
    public final TextView labelText2;

    @NonNull
    public final TextView labelText3;

    @NonNull
    public final TextView labelText4;

    @NonNull
    public final TextView labelText5;

    @NonNull
    public final TextView labelText6;

    @NonNull
    public final TextView labelText7;

    @NonNull
    public final TextView labelText8;

    @NonNull
    public final TextView labelText9;

    @NonNull
    public final TextView labelText10;

    @NonNull
    public final TextView labelText11;

    @NonNull
    public final TextView labelText12;

    @NonNull
    public final TextView labelText13;

    @NonNull
    public final TextView labelText14;

    /**
     * Matched by R.id.footer_layout, the second to last of the forty-nine lookups.
     */
    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Matched by R.id.footer_text, the final lookup. Only when it is found does bind construct the
     * binding, so a layout missing only this view still fails with the missing-view error.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Only bind calls this private constructor, and it passes every argument by position. Many
     * neighbouring parameters share a type, so changing the order here without changing the call
     * in bind would still compile but silently swap fields, for instance iconBack with
     * iconForward.
     */
    private WebViewBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull WebView webView, @NonNull ConstraintLayout headerLayout,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView iconBack,
            @NonNull ImageView iconForward, @NonNull ImageView iconHome,
            @NonNull ImageView iconRefresh, @NonNull ImageView iconSearch,
            @NonNull ImageView iconMenu, @NonNull ImageView iconShare,
            @NonNull ImageView iconBookmark, @NonNull ImageView iconDownload,
            @NonNull ImageView iconSettings, @NonNull ImageView iconHistory,
            @NonNull ImageView iconNext, @NonNull ImageView iconPrevious,
            @NonNull ConstraintLayout itemLayout1, @NonNull ConstraintLayout itemLayout2,
            @NonNull ConstraintLayout itemLayout3, @NonNull ConstraintLayout itemLayout4,
            @NonNull ConstraintLayout itemLayout5, @NonNull ConstraintLayout itemLayout6,
            @NonNull ConstraintLayout itemLayout7, @NonNull ConstraintLayout itemLayout8,
            @NonNull ConstraintLayout itemLayout9, @NonNull ConstraintLayout itemLayout10,
            @NonNull ConstraintLayout itemLayout11, @NonNull ConstraintLayout itemLayout12,
            @NonNull ConstraintLayout itemLayout13, @NonNull TextView titleText,
            @NonNull TextView subtitleText, @NonNull ImageView coverImage,
            @NonNull ProgressBar progressBar, @NonNull TextView labelText1,
            @NonNull TextView labelText2, @NonNull TextView labelText3,
            @NonNull TextView labelText4, @NonNull TextView labelText5,
            @NonNull TextView labelText6, @NonNull TextView labelText7,
            @NonNull TextView labelText8, @NonNull TextView labelText9,
            @NonNull TextView labelText10, @NonNull TextView labelText11,
            @NonNull TextView labelText12, @NonNull TextView labelText13,
            @NonNull TextView labelText14, @NonNull ConstraintLayout footerLayout,
            @NonNull TextView footerText) {
        // Plain stores with no checks of their own; the @NonNull promise on each field rests on
        // bind having already turned away every null result before the constructor runs.
        this.rootLayout = rootLayout;
        this.webView = webView;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.iconBack = iconBack;
        this.iconForward = iconForward;
        this.iconHome = iconHome;
        this.iconRefresh = iconRefresh;
        this.iconSearch = iconSearch;
        this.iconMenu = iconMenu;
        this.iconShare = iconShare;
        this.iconBookmark = iconBookmark;
        this.iconDownload = iconDownload;
        this.iconSettings = iconSettings;
        this.iconHistory = iconHistory;
        this.iconNext = iconNext;
        this.iconPrevious = iconPrevious;
        // The item layouts are stored in ascending number, the same order bind found them in and
        // passes them on.
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.itemLayout6 = itemLayout6;
        this.itemLayout7 = itemLayout7;
        this.itemLayout8 = itemLayout8;
        this.itemLayout9 = itemLayout9;
        this.itemLayout10 = itemLayout10;
        this.itemLayout11 = itemLayout11;
        this.itemLayout12 = itemLayout12;
        this.itemLayout13 = itemLayout13;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.progressBar = progressBar;
        // The fourteen labels follow the same ascending pattern, ending with labelText14 just
        // before the footer pair.
        this.labelText1 = labelText1;
        this.labelText2 = labelText2;
        this.labelText3 = labelText3;
        this.labelText4 = labelText4;
        this.labelText5 = labelText5;
        this.labelText6 = labelText6;
        this.labelText7 = labelText7;
        this.labelText8 = labelText8;
        this.labelText9 = labelText9;
        this.labelText10 = labelText10;
        this.labelText11 = labelText11;
        this.labelText12 = labelText12;
        this.labelText13 = labelText13;
        this.labelText14 = labelText14;
        this.footerLayout = footerLayout;
        // Last assignment; after this the instance is complete and none of its references can be
        // reassigned.
        this.footerText = footerText;
    }

    /**
     * Implements ViewBinding.getRoot with a narrower return type, ConstraintLayout instead of
     * View, which Java allows for an override and which spares callers a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same stored reference on every call; this is the view that contains all the
        // bound children, so it is the one to add to a parent or show on screen.
        return rootLayout;
    }

    /**
     * Binds all child views; throws NullPointerException naming the first missing view.
     */
    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is declared outside the nested blocks so that
        // when any null check fails, control drops past every closing brace with id still set to
        // the failing id, which the error message after the nesting then names.
        int id;
        // Every step first writes its id into this shared variable and only then searches with it;
        // this pairing keeps the value in id equal to the lookup that failed, so the final message
        // names the right view.
        id = R.id.web_view;
        // ViewBindings.findChildViewById returns null when it finds no view with this id under
        // rootView. The result takes the type of the variable it is assigned to, so a view that
        // exists but has an incompatible class fails here with ClassCastException rather than with
        // the missing-view error below.
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        // Each later lookup sits inside the null check of the one before, so views are searched
        // strictly in this order and the first missing one ends the search. Example: if icon_home
        // is absent, the five lookups from web_view to icon_forward succeed, the check on iconHome
        // fails, the forty-three later ids are never tried, and the exception names icon_home.
        if (webView != null) {
            id = R.id.header_layout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = R.id.content_layout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    // From here to icon_previous the thirteen icons are checked in field order. A
                    // layout missing several of them reports only the earliest, so fixing one and
                    // binding again may expose the next.
                    id = R.id.icon_back;
                    ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
                    if (iconBack != null) {
                        id = R.id.icon_forward;
                        ImageView iconForward = ViewBindings.findChildViewById(rootView, id);
                        if (iconForward != null) {
                            id = R.id.icon_home;
                            ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
                            if (iconHome != null) {
                                id = R.id.icon_refresh;
                                ImageView iconRefresh = ViewBindings.findChildViewById(rootView, id);
                                if (iconRefresh != null) {
                                    id = R.id.icon_search;
                                    ImageView iconSearch = ViewBindings.findChildViewById(rootView, id);
                                    if (iconSearch != null) {
                                        id = R.id.icon_menu;
                                        ImageView iconMenu = ViewBindings.findChildViewById(rootView, id);
                                        if (iconMenu != null) {
                                            id = R.id.icon_share;
                                            ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
                                            if (iconShare != null) {
                                                id = R.id.icon_bookmark;
                                                ImageView iconBookmark = ViewBindings.findChildViewById(rootView, id);
                                                if (iconBookmark != null) {
                                                    id = R.id.icon_download;
                                                    ImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
                                                    if (iconDownload != null) {
                                                        id = R.id.icon_settings;
                                                        ImageView iconSettings = ViewBindings.findChildViewById(rootView, id);
                                                        if (iconSettings != null) {
                                                            id = R.id.icon_history;
                                                            ImageView iconHistory = ViewBindings.findChildViewById(rootView, id);
                                                            if (iconHistory != null) {
                                                                id = R.id.icon_next;
                                                                ImageView iconNext = ViewBindings.findChildViewById(rootView, id);
                                                                if (iconNext != null) {
                                                                    id = R.id.icon_previous;
                                                                    ImageView iconPrevious = ViewBindings.findChildViewById(rootView, id);
                                                                    if (iconPrevious != null) {
                                                                        // Item layouts are checked from 1 to 13. Adding
                                                                        // another one needs a new nesting level here, a new
                                                                        // constructor parameter in the matching position, a
                                                                        // new field, and the variable added to the
                                                                        // constructor call at the end.
                                                                        id = R.id.item_layout_1;
                                                                        ConstraintLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (itemLayout1 != null) {
                                                                            id = R.id.item_layout_2;
                                                                            ConstraintLayout itemLayout2 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (itemLayout2 != null) {
                                                                                id = R.id.item_layout_3;
                                                                                ConstraintLayout itemLayout3 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (itemLayout3 != null) {
                                                                                    id = R.id.item_layout_4;
                                                                                    ConstraintLayout itemLayout4 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (itemLayout4 != null) {
                                                                                        id = R.id.item_layout_5;
                                                                                        ConstraintLayout itemLayout5 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (itemLayout5 != null) {
                                                                                            id = R.id.item_layout_6;
                                                                                            ConstraintLayout itemLayout6 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (itemLayout6 != null) {
                                                                                                id = R.id.item_layout_7;
                                                                                                ConstraintLayout itemLayout7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (itemLayout7 != null) {
                                                                                                    id = R.id.item_layout_8;
                                                                                                    ConstraintLayout itemLayout8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (itemLayout8 != null) {
                                                                                                        id = R.id.item_layout_9;
                                                                                                        ConstraintLayout itemLayout9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (itemLayout9 != null) {
                                                                                                            id = R.id.item_layout_10;
                                                                                                            ConstraintLayout itemLayout10 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (itemLayout10 != null) {
                                                                                                                id = R.id.item_layout_11;
                                                                                                                ConstraintLayout itemLayout11 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (itemLayout11 != null) {
                                                                                                                    id = R.id.item_layout_12;
                                                                                                                    ConstraintLayout itemLayout12 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (itemLayout12 != null) {
                                                                                                                        id = R.id.item_layout_13;
                                                                                                                        ConstraintLayout itemLayout13 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (itemLayout13 != null) {
                                                                                                                            // Title, subtitle, cover image and progress bar are
                                                                                                                            // checked next, in that order, before any label.
                                                                                                                            id = R.id.title_text;
                                                                                                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (titleText != null) {
                                                                                                                                id = R.id.subtitle_text;
                                                                                                                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (subtitleText != null) {
                                                                                                                                    id = R.id.cover_image;
                                                                                                                                    ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (coverImage != null) {
                                                                                                                                        id = R.id.progress_bar;
                                                                                                                                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (progressBar != null) {
                                                                                                                                            // Labels 1 to 14 follow in ascending order; a gap in
                                                                                                                                            // the layout's label ids stops binding at the first
                                                                                                                                            // missing number.
                                                                                                                                            id = R.id.label_text_1;
                                                                                                                                            TextView labelText1 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (labelText1 != null) {
                                                                                                                                                id = R.id.label_text_2;
                                                                                                                                                TextView labelText2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (labelText2 != null) {
                                                                                                                                                    id = R.id.label_text_3;
                                                                                                                                                    TextView labelText3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (labelText3 != null) {
                                                                                                                                                        id = R.id.label_text_4;
                                                                                                                                                        TextView labelText4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (labelText4 != null) {
                                                                                                                                                            id = R.id.label_text_5;
                                                                                                                                                            TextView labelText5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (labelText5 != null) {
                                                                                                                                                                id = R.id.label_text_6;
                                                                                                                                                                TextView labelText6 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (labelText6 != null) {
                                                                                                                                                                    id = R.id.label_text_7;
                                                                                                                                                                    TextView labelText7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (labelText7 != null) {
                                                                                                                                                                        id = R.id.label_text_8;
                                                                                                                                                                        TextView labelText8 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (labelText8 != null) {
                                                                                                                                                                            id = R.id.label_text_9;
                                                                                                                                                                            TextView labelText9 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (labelText9 != null) {
                                                                                                                                                                                id = R.id.label_text_10;
                                                                                                                                                                                TextView labelText10 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (labelText10 != null) {
                                                                                                                                                                                    id = R.id.label_text_11;
                                                                                                                                                                                    TextView labelText11 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                    if (labelText11 != null) {
                                                                                                                                                                                        id = R.id.label_text_12;
                                                                                                                                                                                        TextView labelText12 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                        if (labelText12 != null) {
                                                                                                                                                                                            id = R.id.label_text_13;
                                                                                                                                                                                            TextView labelText13 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                            if (labelText13 != null) {
                                                                                                                                                                                                id = R.id.label_text_14;
                                                                                                                                                                                                TextView labelText14 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                if (labelText14 != null) {
                                                                                                                                                                                                    // The footer pair are the last two checks; getting
                                                                                                                                                                                                    // past them means all forty-nine lookups found their
                                                                                                                                                                                                    // views.
                                                                                                                                                                                                    id = R.id.footer_layout;
                                                                                                                                                                                                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                    if (footerLayout != null) {
                                                                                                                                                                                                        id = R.id.footer_text;
                                                                                                                                                                                                        TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                                        if (footerText != null) {
                                                                                                                                                                                                            // Reached only when every lookup returned non-null.
                                                                                                                                                                                                            // rootView is cast to ConstraintLayout here, so a
                                                                                                                                                                                                            // tree whose root has another class throws
                                                                                                                                                                                                            // ClassCastException even though all its children
                                                                                                                                                                                                            // were found. The arguments follow the constructor's
                                                                                                                                                                                                            // parameter order exactly.
                                                                                                                                                                                                            return new WebViewBinding((ConstraintLayout) rootView, webView, headerLayout, contentLayout, iconBack, iconForward, iconHome, iconRefresh, iconSearch, iconMenu, iconShare, iconBookmark, iconDownload, iconSettings, iconHistory, iconNext, iconPrevious, itemLayout1, itemLayout2, itemLayout3, itemLayout4, itemLayout5, itemLayout6, itemLayout7, itemLayout8, itemLayout9, itemLayout10, itemLayout11, itemLayout12, itemLayout13, titleText, subtitleText, coverImage, progressBar, labelText1, labelText2, labelText3, labelText4, labelText5, labelText6, labelText7, labelText8, labelText9, labelText10, labelText11, labelText12, labelText13, labelText14, footerLayout, footerText);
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
        // Reached only by falling out of the nesting, so id holds the first id whose lookup
        // returned null. getResourceName turns it into the full resource name in the form
        // package:id/entry; an id these resources do not know would make this call throw
        // Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        // The exception carries only the name of the first missing view; views before it were
        // found, and views after it were never searched, so the message says nothing about them.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Single-argument form for a tree that is not yet attached to any parent.
     */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup from which to build LayoutParams, so
        // layout_ attributes on the root element of the layout file are not applied until the root
        // is given params elsewhere, for example when it is added to a parent.
        return inflate(inflater, null, false);
    }

    /**
     * Form for callers that know the parent. Passing attachToParent as true requires a non-null
     * parent, because the method then calls addView on it.
     */
    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true: with true,
        // LayoutInflater.inflate returns the parent rather than the new root, and bind would then
        // receive the wrong view. Passing parent still lets the inflater create LayoutParams for
        // it.
        View root = inflater.inflate(R.layout.web_view_layout, parent, false);
        if (attachToParent) {
            // Adds the root as the parent's last child; its LayoutParams were already built from
            // parent during inflation, so the layout_ attributes take effect.
            parent.addView(root);
        }
        // Binding runs after any attach, so when attachToParent is true and a view is missing, the
        // exception is thrown with the root already added to parent.
        return bind(root);
    }
}
