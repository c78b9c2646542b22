/*
 * Holds typed references to the views of the fragment_juksy_web_view layout. inflate builds the
 * view tree, then bind finds the web view child and wraps the root. The root FrameLayout is
 * exposed twice, as getRoot() and as flLayout, and bind fails at once if the web view child is
 * absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.webview.BaseWebViewLayout;

public final class FragmentJuksyWebViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLayout;

  @NonNull
  public final BaseWebViewLayout juksyWebView;

  private FragmentJuksyWebViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLayout, @NonNull BaseWebViewLayout juksyWebView) {
    this.rootView = rootView;
    this.flLayout = flLayout;
    this.juksyWebView = juksyWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJuksyWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJuksyWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout
    // root rather than the parent, and attaching is done by hand below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_juksy_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJuksyWebViewBinding bind(@NonNull View rootView) {
    // The root view itself is the FrameLayout container.
    FrameLayout flLayout = (FrameLayout) rootView;

    int id = dbx.weltavan.R.id.juksy_web_view;
    // findChildViewById searches the root's children, not the root itself, so the web view must
    // sit below the FrameLayout.
    BaseWebViewLayout juksyWebView = ViewBindings.findChildViewById(rootView, id);
    if (juksyWebView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      // Reports the id by its full resource name rather than the raw integer, so a layout lacking
      // the view fails here at bind time instead of on first use.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and flLayout are the same object, so changes made through either field affect the
    // same view.
    return new FragmentJuksyWebViewBinding((FrameLayout) rootView, flLayout, juksyWebView);
  }
}
