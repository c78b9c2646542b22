/*
 * Collects the twelve child views of the view_ride_car_main layout, under a LinearLayout root,
 * into one binding. Code that drives the ride screen can then reach the action, banner, driver,
 * status, title, passenger info and list views through fields. inflate builds the tree with
 * attachment deferred, optionally adds it to a parent, and then bind looks up each child by ID in
 * a fixed order. A single missing child aborts the whole binding with a NullPointerException
 * carrying that child's resource name, so every field is non-null once construction succeeds.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.bannerpages.BannerPagesView;
import dbx.weltavan.v9.base.widget.rideCar.RideCarActionView;
import dbx.weltavan.v9.base.widget.rideCar.RideCarBannerView;
import dbx.weltavan.v9.base.widget.rideCar.RideCarDriverView;
import dbx.weltavan.v9.base.widget.rideCar.RideCarSmallDriverView;
import dbx.weltavan.v9.base.widget.rideCar.RideCarStatusView;
import dbx.weltavan.v9.base.widget.rideCar.RideCarTitleView;
import dbx.weltavan.v9.base.widget.rideCar.RidePassengerInfoView;
import dbx.weltavan.v9.base.widget.rideCar.YamatoRideDriverView;

public final class ViewRideCarMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RideCarActionView rideCarAction;

  /**
   * Two fields share the RideCarBannerView type and are told apart only by their IDs,
   * ride_car_banner_view and ride_car_banner_view_on_car. Swapping those IDs in the layout swaps
   * which field gets which view.
   */
  @NonNull
  public final RideCarBannerView rideCarBannerView;

  @NonNull
  public final RideCarBannerView rideCarBannerViewOnCar;

  @NonNull
  public final RideCarDriverView rideCarDriverInfo;

  @NonNull
  public final RideCarSmallDriverView rideCarDriverInfoSub;

  /**
   * One of two RecyclerView fields: rideCarLocationRv is bound to ride_car_location_rv and
   * rideCarRecyclerView to ride_car_recycler_view. Because both have the same type, the compiler
   * cannot catch a mix-up between them.
   */
  @NonNull
  public final RecyclerView rideCarLocationRv;

  @NonNull
  public final RecyclerView rideCarRecyclerView;

  @NonNull
  public final RideCarStatusView rideCarStatusView;

  @NonNull
  public final RideCarTitleView rideCarTitle;

  @NonNull
  public final BannerPagesView viewBannerPages;

  @NonNull
  public final RidePassengerInfoView viewRidePassengerInfo;

  @NonNull
  public final YamatoRideDriverView viewYamatoRideDriver;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found. The argument order must match the call in bind, since several parameters share a type.
   */
  private ViewRideCarMainBinding(@NonNull LinearLayout rootView,
      @NonNull RideCarActionView rideCarAction, @NonNull RideCarBannerView rideCarBannerView,
      @NonNull RideCarBannerView rideCarBannerViewOnCar,
      @NonNull RideCarDriverView rideCarDriverInfo,
      @NonNull RideCarSmallDriverView rideCarDriverInfoSub,
      @NonNull RecyclerView rideCarLocationRv, @NonNull RecyclerView rideCarRecyclerView,
      @NonNull RideCarStatusView rideCarStatusView, @NonNull RideCarTitleView rideCarTitle,
      @NonNull BannerPagesView viewBannerPages, @NonNull RidePassengerInfoView viewRidePassengerInfo,
      @NonNull YamatoRideDriverView viewYamatoRideDriver) {
    this.rootView = rootView;
    this.rideCarAction = rideCarAction;
    this.rideCarBannerView = rideCarBannerView;
    this.rideCarBannerViewOnCar = rideCarBannerViewOnCar;
    this.rideCarDriverInfo = rideCarDriverInfo;
    this.rideCarDriverInfoSub = rideCarDriverInfoSub;
    this.rideCarLocationRv = rideCarLocationRv;
    this.rideCarRecyclerView = rideCarRecyclerView;
    this.rideCarStatusView = rideCarStatusView;
    this.rideCarTitle = rideCarTitle;
    this.viewBannerPages = viewBannerPages;
    this.viewRidePassengerInfo = viewRidePassengerInfo;
    this.viewYamatoRideDriver = viewYamatoRideDriver;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRideCarMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRideCarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the layout's own root; with true it would return the parent, and
    // bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.view_ride_car_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRideCarMainBinding bind(@NonNull View rootView) {
    int id;
    // Each step overwrites id before its lookup, so when the block is left by break, id names
    // exactly the child that was not found. For example, a layout lacking ride_car_status_view
    // passes the first seven checks and reports that ID.
    missingId: {
      id = R.id.ride_car_action;
      RideCarActionView rideCarAction = ViewBindings.findChildViewById(rootView, id);
      if (rideCarAction == null) {
        break missingId;
      }

      id = R.id.ride_car_banner_view;
      // findChildViewById's generic result type is taken from the variable. A view of another
      // class under this ID therefore fails here with a ClassCastException, not with the
      // missing-ID error.
      RideCarBannerView rideCarBannerView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarBannerView == null) {
        break missingId;
      }

      id = R.id.ride_car_banner_view_on_car;
      RideCarBannerView rideCarBannerViewOnCar = ViewBindings.findChildViewById(rootView, id);
      if (rideCarBannerViewOnCar == null) {
        break missingId;
      }

      id = R.id.ride_car_driver_info;
      RideCarDriverView rideCarDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (rideCarDriverInfo == null) {
        break missingId;
      }

      id = R.id.ride_car_driver_info_sub;
      RideCarSmallDriverView rideCarDriverInfoSub = ViewBindings.findChildViewById(rootView, id);
      if (rideCarDriverInfoSub == null) {
        break missingId;
      }

      id = R.id.ride_car_location_rv;
      RecyclerView rideCarLocationRv = ViewBindings.findChildViewById(rootView, id);
      if (rideCarLocationRv == null) {
        break missingId;
      }

      id = R.id.ride_car_recycler_view;
      RecyclerView rideCarRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarRecyclerView == null) {
        break missingId;
      }

      id = R.id.ride_car_status_view;
      RideCarStatusView rideCarStatusView = ViewBindings.findChildViewById(rootView, id);
      if (rideCarStatusView == null) {
        break missingId;
      }

      id = R.id.ride_car_title;
      RideCarTitleView rideCarTitle = ViewBindings.findChildViewById(rootView, id);
      if (rideCarTitle == null) {
        break missingId;
      }

      id = R.id.view_banner_pages;
      BannerPagesView viewBannerPages = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerPages == null) {
        break missingId;
      }

      id = R.id.view_ride_passenger_info;
      RidePassengerInfoView viewRidePassengerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewRidePassengerInfo == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all twelve children were found.
      id = R.id.view_yamato_ride_driver;
      YamatoRideDriverView viewYamatoRideDriver = ViewBindings.findChildViewById(rootView, id);
      if (viewYamatoRideDriver == null) {
        break missingId;
      }

      // The argument list follows the constructor's parameter order, including the two
      // RideCarBannerView and two RecyclerView arguments that the types alone would not keep
      // apart.
      return new ViewRideCarMainBinding((LinearLayout) rootView, rideCarAction, rideCarBannerView,
          rideCarBannerViewOnCar, rideCarDriverInfo, rideCarDriverInfoSub, rideCarLocationRv,
          rideCarRecyclerView, rideCarStatusView, rideCarTitle, viewBannerPages,
          viewRidePassengerInfo, viewYamatoRideDriver);
    }
    // Uses the resource name rather than the raw integer, so the failure message points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
