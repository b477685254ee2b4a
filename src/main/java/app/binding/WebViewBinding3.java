/*
 * Binds webview_activity, whose ConstraintLayout root holds a WebView. bind casts the root, then
 * requires a child with the webView id and throws with that id's resource name if it is absent.
 * contentLayout is the root itself, not a separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenriren.zyon.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final WebView webView;

  private WebViewBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.webview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is passed twice, so rootView and contentLayout hold the same view.
      return new WebViewBinding3((ConstraintLayout) rootView, contentLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
