/*
 * Binds the trip history driver info action layout: two plain divider views and two text views,
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up each
 * child by id in order and throws with the resource name of the first one it cannot find. Callers
 * reach the children only through the final public fields, which the private constructor sets
 * once.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewTripHistoryDetailDriverInfoActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View; nothing here changes its size, color or visibility.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerAction;

  /**
   * Exposed as a TextView; this class attaches no listeners to it or to tvRefused.
   */
  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvRefused;

  private ViewTripHistoryDetailDriverInfoActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View dividerAction, @NonNull TextView tvFavorite,
      @NonNull TextView tvRefused) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerAction = dividerAction;
    this.tvFavorite = tvFavorite;
    this.tvRefused = tvRefused;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripHistoryDetailDriverInfoActionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripHistoryDetailDriverInfoActionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned object is the layout root. addView attaches it only when
    // asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_trip_history_detail_driver_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripHistoryDetailDriverInfoActionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // Both dividers are checked before the text views, so a layout lacking both divider and
      // tvFavorite reports divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerAction;
      View dividerAction = ViewBindings.findChildViewById(rootView, id);
      if (dividerAction == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvRefused;
      TextView tvRefused = ViewBindings.findChildViewById(rootView, id);
      if (tvRefused == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewTripHistoryDetailDriverInfoActionBinding((ConstraintLayout) rootView, divider,
          dividerAction, tvFavorite, tvRefused);
    }
    // The name comes from resources, so it appears as package:type/entry rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
