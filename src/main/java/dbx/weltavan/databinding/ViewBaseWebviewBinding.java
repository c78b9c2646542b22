/*
 * Binds the view_base_webview layout, whose root is a FrameLayout, to a WebView, a LinearLayout
 * and a ProgressBar that are found by id. inflate builds the tree, and bind resolves the three
 * children in turn, so every binding it returns has all of them non-null. Callers reach the views
 * through the public fields and the container through getRoot().
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewBaseWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView baseWebview;

  @NonNull
  public final LinearLayout llErrorLayout;

  @NonNull
  public final ProgressBar progressLoading;

  private ViewBaseWebviewBinding(@NonNull FrameLayout rootView, @NonNull WebView baseWebview,
      @NonNull LinearLayout llErrorLayout, @NonNull ProgressBar progressLoading) {
    this.rootView = rootView;
    this.baseWebview = baseWebview;
    this.llErrorLayout = llErrorLayout;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaseWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaseWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false regardless; the attach step below uses addView and so needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_base_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to FrameLayout only after all three lookups succeed. A missing child
   * therefore surfaces as a NullPointerException before a wrong root type would surface as a
   * ClassCastException.
   */
  @NonNull
  public static ViewBaseWebviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.baseWebview;
      WebView baseWebview = ViewBindings.findChildViewById(rootView, id);
      if (baseWebview == null) {
        break missingId;
      }

      id = R.id.llErrorLayout;
      LinearLayout llErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLayout == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      return new ViewBaseWebviewBinding((FrameLayout) rootView, baseWebview, llErrorLayout,
          progressLoading);
    }
    // For example, a missing progress bar is reported as "dbx.weltavan:id/progressLoading".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
