/*
 * Binds the second web view screen layout: a ConstraintLayout root with a BaseWebViewLayout, a
 * ProgressBar, a Toolbar and back, close and forward image views. inflate builds the tree from
 * R.layout.activity_webview_v9 and passes it to bind. bind finds the six children one after
 * another and returns a binding holding all of them, or throws on the first id it cannot find.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.webview.BaseWebViewLayout;

public final class ActivityWebviewV9Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BaseWebViewLayout baseWebViewLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Back, close and forward are typed as ImageView, not ImageButton. Because ImageButton extends
   * ImageView, the layout may use either class for these ids without the assignment failing.
   */
  @NonNull
  public final ImageView webBack;

  @NonNull
  public final ImageView webClose;

  @NonNull
  public final ImageView webForward;

  private ActivityWebviewV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull BaseWebViewLayout baseWebViewLayout, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull ImageView webBack, @NonNull ImageView webClose,
      @NonNull ImageView webForward) {
    this.rootView = rootView;
    this.baseWebViewLayout = baseWebViewLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webBack = webBack;
    this.webClose = webClose;
    this.webForward = webForward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewV9Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.activity_webview_v9, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewV9Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return, leaving id at the lookup that came back
    // null.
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

      // This binding reads R.id.toolbar, while the other web view binding reads R.id.toolbar2, so
      // the two layouts are not interchangeable.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webBack;
      ImageView webBack = ViewBindings.findChildViewById(rootView, id);
      if (webBack == null) {
        break missingId;
      }

      id = R.id.web_close;
      ImageView webClose = ViewBindings.findChildViewById(rootView, id);
      if (webClose == null) {
        break missingId;
      }

      // The forward control is the last lookup. A layout lacking both it and the progress bar
      // reports only R.id.progressBar, because that one is checked first.
      id = R.id.web_forward;
      ImageView webForward = ViewBindings.findChildViewById(rootView, id);
      if (webForward == null) {
        break missingId;
      }

      return new ActivityWebviewV9Binding((ConstraintLayout) rootView, baseWebViewLayout,
          progressBar, toolbar, webBack, webClose, webForward);
    }
    // The numeric id is converted to its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
