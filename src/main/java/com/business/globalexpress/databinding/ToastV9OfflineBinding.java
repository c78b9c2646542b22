/*
 * Wraps the toast_v9_offline layout so code reaches its views through typed fields. Both inflate
 * overloads build the layout and pass its root to bind, which finds the single TextView and stores
 * it with the RelativeLayout root in a holder whose fields never change.
 */
package com.business.globalexpress.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.business.globalexpress.R;

public final class ToastV9OfflineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvV9Offline;

  private ToastV9OfflineBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvV9Offline) {
    this.rootView = rootView;
    this.tvV9Offline = tvV9Offline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastV9OfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastV9OfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false always returns the layout's own root, which bind needs;
    // attaching is done by hand afterwards. If attachToParent is true with a null parent, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.toast_v9_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastV9OfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.tvV9Offline;
      TextView tvV9Offline = ViewBindings.findChildViewById(rootView, id);
      if (tvV9Offline == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout.
      return new ToastV9OfflineBinding((RelativeLayout) rootView, tvV9Offline);
    }
    // Turns the numeric id into its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
