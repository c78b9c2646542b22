/*
 * Binds the item_ride_title layout to typed fields: a plain View, an ImageView and two TextViews,
 * held with the ConstraintLayout root. Callers use an inflate overload for a new tree, or bind for
 * an existing one. Both paths end in bind, which either returns a complete instance or throws.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemRideTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider3;

  @NonNull
  public final ImageView rideCarTitleIcon;

  @NonNull
  public final TextView textCarType;

  @NonNull
  public final TextView titleVendor;

  private ItemRideTitleBinding(@NonNull ConstraintLayout rootView, @NonNull View divider3,
      @NonNull ImageView rideCarTitleIcon, @NonNull TextView textCarType,
      @NonNull TextView titleVendor) {
    // The private constructor receives only views that bind has already found, so every field is
    // set to a non-null view.
    this.rootView = rootView;
    this.divider3 = divider3;
    this.rideCarTitleIcon = rideCarTitleIcon;
    this.textCarType = textCarType;
    this.titleVendor = titleVendor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is fixed to item_ride_title. Parent shapes the layout params, but this call does
    // not attach the view to it.
    View root = inflater.inflate(R.layout.item_ride_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideTitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Four lookups run in this order. If divider3 is missing, the later three are never
      // attempted, and divider3 is the id reported.
      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.ride_car_title_icon;
      ImageView rideCarTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (rideCarTitleIcon == null) {
        break missingId;
      }

      id = R.id.text_car_type;
      TextView textCarType = ViewBindings.findChildViewById(rootView, id);
      if (textCarType == null) {
        break missingId;
      }

      id = R.id.title_vendor;
      TextView titleVendor = ViewBindings.findChildViewById(rootView, id);
      if (titleVendor == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root. Any other root type throws ClassCastException here, even
      // when all four children exist.
      return new ItemRideTitleBinding((ConstraintLayout) rootView, divider3, rideCarTitleIcon,
          textCarType, titleVendor);
    }
    // id holds the first failed lookup. For example, a missing title_vendor gives a name ending in
    // id/title_vendor.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
