/*
 * Binds the toast_offline_complete layout, a RelativeLayout root with an ImageView ivOffline and a
 * TextView tvOffline. inflate builds the views and passes the root to bind, which finds both
 * children in that order and wraps them, or throws naming the first one absent.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ToastOfflineCompleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOffline;

  @NonNull
  public final TextView tvOffline;

  private ToastOfflineCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivOffline, @NonNull TextView tvOffline) {
    this.rootView = rootView;
    this.ivOffline = ivOffline;
    this.tvOffline = tvOffline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastOfflineCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastOfflineCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toast_offline_complete, parent, false);
    // addView needs a non-null parent, so attachToParent true must come with one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastOfflineCompleteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivOffline;
      ImageView ivOffline = ViewBindings.findChildViewById(rootView, id);
      if (ivOffline == null) {
        break missingId;
      }

      // If the image was found but the text is missing, id now holds R.id.tvOffline, so the
      // exception names the text view; if both are missing, only ivOffline is reported.
      id = R.id.tvOffline;
      TextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      return new ToastOfflineCompleteBinding((RelativeLayout) rootView, ivOffline, tvOffline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
