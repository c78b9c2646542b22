/*
 * Gives typed access to the three TextViews of an inflated item_super_app_ride_car_location tree,
 * so callers avoid repeated id lookups. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order. It either builds the binding or throws, naming the first id that
 * was not found. The root view must be a ConstraintLayout, because bind casts it to one.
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

/**
 * Holds the views of item_super_app_ride_car_location. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class ItemSuperAppRideCarLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvTitle;

  private ItemSuperAppRideCarLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAddress,
      @NonNull TextView tvChange,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvChange = tvChange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSuperAppRideCarLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not built for any container and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSuperAppRideCarLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are created for it, and attaching happens by
    // hand below. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.item_super_app_ride_car_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSuperAppRideCarLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ItemSuperAppRideCarLocationBinding((ConstraintLayout) rootView, tvAddress, tvChange, tvTitle);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, a layout
    // that has tvAddress but no tv_change breaks at the second check and reports tv_change.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
