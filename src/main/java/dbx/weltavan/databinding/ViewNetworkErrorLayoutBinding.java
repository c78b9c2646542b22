/*
 * Binds the network-error layout, a FrameLayout root holding a LinearLayout and a hint TextView.
 * inflate builds the tree, and bind looks up the two children, failing on the first absent id. The
 * root is also exposed as viewNetworkError.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewNetworkErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llErrorLayout;

  @NonNull
  public final TextView tvNetworkHint;

  /**
   * The same object as rootView, since bind fills it by casting the root.
   */
  @NonNull
  public final FrameLayout viewNetworkError;

  private ViewNetworkErrorLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llErrorLayout, @NonNull TextView tvNetworkHint,
      @NonNull FrameLayout viewNetworkError) {
    this.rootView = rootView;
    this.llErrorLayout = llErrorLayout;
    this.tvNetworkHint = tvNetworkHint;
    this.viewNetworkError = viewNetworkError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNetworkErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_network_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNetworkErrorLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked before the hint, so if both are missing the message names llErrorLayout.
      id = R.id.llErrorLayout;
      LinearLayout llErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llErrorLayout == null) {
        break missingId;
      }

      id = R.id.tv_network_hint;
      TextView tvNetworkHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkHint == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so this field is taken from the root
      // directly. A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout viewNetworkError = (FrameLayout) rootView;

      return new ViewNetworkErrorLayoutBinding((FrameLayout) rootView, llErrorLayout, tvNetworkHint,
          viewNetworkError);
    }
    // getResourceName converts the failed id into its full name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
