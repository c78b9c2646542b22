/*
 * Binds the web view screen layout: a ConstraintLayout root holding a BaseWebViewLayout, a
 * ProgressBar, a Toolbar, back and close ImageButtons and a title TextView. inflate builds the
 * tree from R.layout.activity_webview and passes it to bind. bind resolves the six children in a
 * fixed order and returns a binding whose fields all point into that one tree. If any child is
 * absent, no binding is produced and the first missing id is named in a NullPointerException.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.webview.BaseWebViewLayout;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseWebViewLayout baseWebViewLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar2;

  @NonNull
  public final ImageButton webBack;

  @NonNull
  public final ImageButton webClose;

  @NonNull
  public final TextView webTitle;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseWebViewLayout baseWebViewLayout, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar2, @NonNull ImageButton webBack, @NonNull ImageButton webClose,
      @NonNull TextView webTitle) {
    this.rootView = rootView;
    this.baseWebViewLayout = baseWebViewLayout;
    this.progressBar = progressBar;
    this.toolbar2 = toolbar2;
    this.webBack = webBack;
    this.webClose = webClose;
    this.webTitle = webTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is attached by addView when
    // attachToParent is true, which fails on a null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so when a check breaks out of this block it still holds
    // the id that failed.
    missingId: {
      id = R.id.baseWebViewLayout;
      BaseWebViewLayout baseWebViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseWebViewLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar2;
      Toolbar toolbar2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar2 == null) {
        break missingId;
      }

      id = R.id.webBack;
      ImageButton webBack = ViewBindings.findChildViewById(rootView, id);
      if (webBack == null) {
        break missingId;
      }

      // R.id.webBack and R.id.web_close are separate resources with different naming styles. The
      // layout must declare each view under exactly that id, or the lookup returns null and bind
      // throws.
      id = R.id.web_close;
      ImageButton webClose = ViewBindings.findChildViewById(rootView, id);
      if (webClose == null) {
        break missingId;
      }

      id = R.id.web_title;
      TextView webTitle = ViewBindings.findChildViewById(rootView, id);
      if (webTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      // All six children were found by this point.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, baseWebViewLayout, progressBar,
          toolbar2, webBack, webClose, webTitle);
    }
    // For example, a layout missing only the title passes five lookups and fails here with the
    // resource name of R.id.web_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
