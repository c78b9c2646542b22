/*
 * Binds the item_ride_car_other_info layout to typed fields: two TextViews and a plain View under
 * a ConstraintLayout root. inflate creates the tree and calls bind, which checks each child before
 * building the instance. A missing child ends in a NullPointerException that names it.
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

public final class ItemRideCarOtherInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rideCarOtherInfoSub;

  @NonNull
  public final TextView rideCarOtherInfoTitle;

  @NonNull
  public final View rideCarOtherInfoUnderLine;

  private ItemRideCarOtherInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rideCarOtherInfoSub, @NonNull TextView rideCarOtherInfoTitle,
      @NonNull View rideCarOtherInfoUnderLine) {
    // The private constructor only stores what bind found. Nothing is copied or checked again
    // here.
    this.rootView = rootView;
    this.rideCarOtherInfoSub = rideCarOtherInfoSub;
    this.rideCarOtherInfoTitle = rideCarOtherInfoTitle;
    this.rideCarOtherInfoUnderLine = rideCarOtherInfoUnderLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRideCarOtherInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRideCarOtherInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached even when a parent is given. Only the attachToParent branch
    // adds it to that parent.
    View root = inflater.inflate(R.layout.item_ride_car_other_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRideCarOtherInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Children are checked in declaration order. With rideCarOtherInfoSub present but
      // rideCarOtherInfoTitle absent, the break happens here on the second lookup, and id keeps
      // the title's value.
      id = R.id.rideCarOtherInfoSub;
      TextView rideCarOtherInfoSub = ViewBindings.findChildViewById(rootView, id);
      if (rideCarOtherInfoSub == null) {
        break missingId;
      }

      id = R.id.rideCarOtherInfoTitle;
      TextView rideCarOtherInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideCarOtherInfoTitle == null) {
        break missingId;
      }

      id = R.id.rideCarOtherInfoUnderLine;
      View rideCarOtherInfoUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (rideCarOtherInfoUnderLine == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout but has all three children
      // throws ClassCastException rather than the missing-view error.
      return new ItemRideCarOtherInfoBinding((ConstraintLayout) rootView, rideCarOtherInfoSub,
          rideCarOtherInfoTitle, rideCarOtherInfoUnderLine);
    }
    // If rootView is not a ViewGroup, findChildViewById returns null at once. The first id,
    // rideCarOtherInfoSub, is then the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
