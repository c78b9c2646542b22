/*
 * Binds the item_multitask_on_trip layout, whose ConstraintLayout root holds plain views, three
 * custom ride widgets and two included sub-layouts. bind finds each child by id in order; for the
 * two includes it finds the included root as a plain View and passes it to that layout's own
 * binding class, so the result nests those bindings as fields. inflate just creates the tree and
 * delegates to bind.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.rideCar.RideCarDriverView;
import dbx.weltavan.v9.base.widget.rideCar.RideCarStatusView;
import dbx.weltavan.v9.base.widget.rideCar.RideMultitaskActionView;

public final class ItemMultitaskOnTripBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRideStatus;

  @NonNull
  public final ConstraintLayout clTripInfo;

  @NonNull
  public final CardView cvRideInfo;

  @NonNull
  public final ImageView ivMoreInfoExpand;

  @NonNull
  public final TextView tvMessageCount;

  @NonNull
  public final TextView tvRideStatus;

  /**
   * Holds a nested binding rather than a view; its root and children are reached through this
   * object.
   */
  @NonNull
  public final ItemRideCarOtherInfoBinding viewCost;

  @NonNull
  public final RideCarDriverView viewDriverInfo;

  /**
   * A second nested binding, for the included driver info layout, kept apart from viewDriverInfo,
   * which is a custom view.
   */
  @NonNull
  public final ItemRideCarInfoBinding viewDriverInfoInclude;

  /**
   * Shares its type with viewPassengerInfo; the two are told apart only by their ids in bind.
   */
  @NonNull
  public final RideCarStatusView viewLocationInfo;

  @NonNull
  public final RideCarStatusView viewPassengerInfo;

  @NonNull
  public final RideMultitaskActionView viewRideMultitaskAction;

  private ItemMultitaskOnTripBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRideStatus, @NonNull ConstraintLayout clTripInfo,
      @NonNull CardView cvRideInfo, @NonNull ImageView ivMoreInfoExpand,
      @NonNull TextView tvMessageCount, @NonNull TextView tvRideStatus,
      @NonNull ItemRideCarOtherInfoBinding viewCost, @NonNull RideCarDriverView viewDriverInfo,
      @NonNull ItemRideCarInfoBinding viewDriverInfoInclude,
      @NonNull RideCarStatusView viewLocationInfo, @NonNull RideCarStatusView viewPassengerInfo,
      @NonNull RideMultitaskActionView viewRideMultitaskAction) {
    this.rootView = rootView;
    this.clRideStatus = clRideStatus;
    this.clTripInfo = clTripInfo;
    this.cvRideInfo = cvRideInfo;
    this.ivMoreInfoExpand = ivMoreInfoExpand;
    this.tvMessageCount = tvMessageCount;
    this.tvRideStatus = tvRideStatus;
    this.viewCost = viewCost;
    this.viewDriverInfo = viewDriverInfo;
    this.viewDriverInfoInclude = viewDriverInfoInclude;
    this.viewLocationInfo = viewLocationInfo;
    this.viewPassengerInfo = viewPassengerInfo;
    this.viewRideMultitaskAction = viewRideMultitaskAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultitaskOnTripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultitaskOnTripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_multitask_on_trip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultitaskOnTripBinding bind(@NonNull View rootView) {
    int id;
    // A miss on any lookup jumps past the return to the throw, and id then names the first missing
    // view in the order checked.
    missingId: {
      id = R.id.cl_ride_status;
      ConstraintLayout clRideStatus = ViewBindings.findChildViewById(rootView, id);
      if (clRideStatus == null) {
        break missingId;
      }

      id = R.id.cl_trip_info;
      ConstraintLayout clTripInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTripInfo == null) {
        break missingId;
      }

      id = R.id.cv_ride_info;
      CardView cvRideInfo = ViewBindings.findChildViewById(rootView, id);
      if (cvRideInfo == null) {
        break missingId;
      }

      id = R.id.iv_more_info_expand;
      ImageView ivMoreInfoExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreInfoExpand == null) {
        break missingId;
      }

      id = R.id.tv_message_count;
      TextView tvMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_ride_status;
      TextView tvRideStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvRideStatus == null) {
        break missingId;
      }

      id = R.id.view_cost;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the nested bind on the next line.
      View viewCost = ViewBindings.findChildViewById(rootView, id);
      if (viewCost == null) {
        break missingId;
      }
      // The included layout is bound before the remaining ids are checked, so any exception thrown
      // inside that bind propagates out of this method first.
      ItemRideCarOtherInfoBinding binding_viewCost = ItemRideCarOtherInfoBinding.bind(viewCost);

      id = R.id.view_driver_info;
      RideCarDriverView viewDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewDriverInfo == null) {
        break missingId;
      }

      id = R.id.view_driver_info_include;
      View viewDriverInfoInclude = ViewBindings.findChildViewById(rootView, id);
      if (viewDriverInfoInclude == null) {
        break missingId;
      }
      // Same pattern as viewCost: the include root must exist under this id, then its own bind
      // builds the nested binding.
      ItemRideCarInfoBinding binding_viewDriverInfoInclude = ItemRideCarInfoBinding.bind(viewDriverInfoInclude);

      id = R.id.view_location_info;
      // Both status views are RideCarStatusView; confusing their ids would compile but swap which
      // widget each field points to.
      RideCarStatusView viewLocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewLocationInfo == null) {
        break missingId;
      }

      id = R.id.view_passenger_info;
      RideCarStatusView viewPassengerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPassengerInfo == null) {
        break missingId;
      }

      id = R.id.view_ride_multitask_action;
      RideMultitaskActionView viewRideMultitaskAction = ViewBindings.findChildViewById(rootView, id);
      if (viewRideMultitaskAction == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and the argument order must match the
      // constructor, since several parameters share a type.
      return new ItemMultitaskOnTripBinding((ConstraintLayout) rootView, clRideStatus, clTripInfo,
          cvRideInfo, ivMoreInfoExpand, tvMessageCount, tvRideStatus, binding_viewCost,
          viewDriverInfo, binding_viewDriverInfoInclude, viewLocationInfo, viewPassengerInfo,
          viewRideMultitaskAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
