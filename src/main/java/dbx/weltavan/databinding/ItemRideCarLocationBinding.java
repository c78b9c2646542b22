/*
 * Wraps an inflated item_ride_car_location layout, exposing a divider View and TextViews for
 * address, change-trip and title under a ConstraintLayout root. inflate builds the views, and bind
 * resolves the four IDs in order. bind either returns a binding with every field set or throws
 * NullPointerException naming the first missing ID.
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

public final class ItemRideCarLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget type carrying R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChangeTrip;

  @NonNull
  public final TextView tvTitle;

  private ItemRideCarLocationBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView tvAddress, @NonNull TextView tvChangeTrip, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.tvAddress = tvAddress;
    this.tvChangeTrip = tvChangeTrip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideCarLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideCarLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the item itself. When given, parent only supplies layout
    // params until addView.
    View root = inflater.inflate(R.layout.item_ride_car_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideCarLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go divider, tvAddress, tvChangeTrip, tvTitle, and id is reassigned before each. So
    // if tvChangeTrip and tvTitle are both missing, the exception reports tvChangeTrip.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvChangeTrip;
      TextView tvChangeTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTrip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemRideCarLocationBinding((ConstraintLayout) rootView, divider, tvAddress,
          tvChangeTrip, tvTitle);
    }
    // Reached only through a break, so id holds a resource that was looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
