/*
 * Binds the views of the R.layout.fragment_schedule_trip_info_dialog layout to typed, non-null
 * fields. The inflate overloads build the view tree and pass its root to bind. bind looks up 33
 * child views by id in a fixed order, then hands them all to the private constructor. If any one
 * is absent, bind throws instead of returning, so a returned binding never holds a null field. The
 * instance only holds references to the views; it keeps no other state.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind reaches it only
 * after every lookup has succeeded.
 */
public final class FragmentScheduleTripInfoDialogBinding implements ViewBinding {
  /**
   * This is the view handed to bind, cast to ConstraintLayout. getRoot returns it; it is not
   * looked up by id like the other fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field's id, R.id.belowPrimaryButton, is already camelCase and is used as the field name
   * unchanged.
   */
  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

  @NonNull
  public final View divider;

  /**
   * This field is bound from R.id.divider_2. Field names are camelCase forms of the ids, so
   * snake_case ids lose their underscores (ll_driver becomes llDriver).
   */
  @NonNull
  public final View divider2;

  /**
   * Each ll field is typed LinearLayout. findChildViewById is generic, so the type check happens
   * when its result is assigned in bind. If a view of another class carries the id, bind fails
   * there with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout llDriver;

  @NonNull
  public final LinearLayout llDriverNumber;

  @NonNull
  public final LinearLayout llDropOffAddress;

  @NonNull
  public final LinearLayout llFee;

  @NonNull
  public final LinearLayout llLicensePlateNumber;

  @NonNull
  public final LinearLayout llPickUpAddress;

  @NonNull
  public final LinearLayout llRate;

  @NonNull
  public final LinearLayout llScheduleInfo;

  @NonNull
  public final LinearLayout llVehicleType;

  /**
   * This field is bound from R.id.sv_container as a ScrollView. Another view class under that id
   * fails the same way as the LinearLayout fields.
   */
  @NonNull
  public final ScrollView svContainer;

  /**
   * This field is bound from R.id.titleBar, which is camelCase like belowPrimaryButton. Its type
   * is the project's own TitleBarView.
   */
  @NonNull
  public final TitleBarView titleBar;

  /**
   * The TextView fields from here on map one-to-one onto snake_case ids. For example,
   * tvDriverNumberTitle is bound from R.id.tv_driver_number_title.
   */
  @NonNull
  public final TextView tvDriver;

  @NonNull
  public final TextView tvDriverNumber;

  @NonNull
  public final TextView tvDriverNumberTitle;

  @NonNull
  public final TextView tvDriverTitle;

  @NonNull
  public final TextView tvDropOffAddress;

  @NonNull
  public final TextView tvDropOffAddressTitle;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvFeeTitle;

  @NonNull
  public final TextView tvLicensePlateNumber;

  @NonNull
  public final TextView tvLicensePlateNumberTitle;

  @NonNull
  public final TextView tvPickUpAddress;

  @NonNull
  public final TextView tvPickUpAddressTitle;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvRateTitle;

  @NonNull
  public final TextView tvScheduleInfo;

  @NonNull
  public final TextView tvServiceType;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVehicleType;

  @NonNull
  public final TextView tvVehicleTypeTitle;

  /**
   * Many parameters share a type, so the compiler cannot catch two TextViews passed in swapped
   * order. The argument order in bind's final call must match this list exactly, or fields end up
   * pointing at the wrong views.
   */
  private FragmentScheduleTripInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton, @NonNull View divider,
      @NonNull View divider2, @NonNull LinearLayout llDriver, @NonNull LinearLayout llDriverNumber,
      @NonNull LinearLayout llDropOffAddress, @NonNull LinearLayout llFee,
      @NonNull LinearLayout llLicensePlateNumber, @NonNull LinearLayout llPickUpAddress,
      @NonNull LinearLayout llRate, @NonNull LinearLayout llScheduleInfo,
      @NonNull LinearLayout llVehicleType, @NonNull ScrollView svContainer,
      @NonNull TitleBarView titleBar, @NonNull TextView tvDriver, @NonNull TextView tvDriverNumber,
      @NonNull TextView tvDriverNumberTitle, @NonNull TextView tvDriverTitle,
      @NonNull TextView tvDropOffAddress, @NonNull TextView tvDropOffAddressTitle,
      @NonNull TextView tvFee, @NonNull TextView tvFeeTitle,
      @NonNull TextView tvLicensePlateNumber, @NonNull TextView tvLicensePlateNumberTitle,
      @NonNull TextView tvPickUpAddress, @NonNull TextView tvPickUpAddressTitle,
      @NonNull TextView tvRate, @NonNull TextView tvRateTitle, @NonNull TextView tvScheduleInfo,
      @NonNull TextView tvServiceType, @NonNull TextView tvTime, @NonNull TextView tvVehicleType,
      @NonNull TextView tvVehicleTypeTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.divider = divider;
    this.divider2 = divider2;
    this.llDriver = llDriver;
    this.llDriverNumber = llDriverNumber;
    this.llDropOffAddress = llDropOffAddress;
    this.llFee = llFee;
    this.llLicensePlateNumber = llLicensePlateNumber;
    this.llPickUpAddress = llPickUpAddress;
    this.llRate = llRate;
    this.llScheduleInfo = llScheduleInfo;
    this.llVehicleType = llVehicleType;
    this.svContainer = svContainer;
    this.titleBar = titleBar;
    this.tvDriver = tvDriver;
    this.tvDriverNumber = tvDriverNumber;
    this.tvDriverNumberTitle = tvDriverNumberTitle;
    this.tvDriverTitle = tvDriverTitle;
    this.tvDropOffAddress = tvDropOffAddress;
    this.tvDropOffAddressTitle = tvDropOffAddressTitle;
    this.tvFee = tvFee;
    this.tvFeeTitle = tvFeeTitle;
    this.tvLicensePlateNumber = tvLicensePlateNumber;
    this.tvLicensePlateNumberTitle = tvLicensePlateNumberTitle;
    this.tvPickUpAddress = tvPickUpAddress;
    this.tvPickUpAddressTitle = tvPickUpAddressTitle;
    this.tvRate = tvRate;
    this.tvRateTitle = tvRateTitle;
    this.tvScheduleInfo = tvScheduleInfo;
    this.tvServiceType = tvServiceType;
    this.tvTime = tvTime;
    this.tvVehicleType = tvVehicleType;
    this.tvVehicleTypeTitle = tvVehicleTypeTitle;
  }

  /**
   * Returns the same ConstraintLayout instance that bind received, so callers get the actual
   * inflated tree, for example to use as a dialog or fragment content view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params
   * derived from a parent, and the caller decides where to add it.
   */
  @NonNull
  public static FragmentScheduleTripInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleTripInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent is still passed so that LayoutInflater
    // can build layout params suited to it. The actual attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_schedule_trip_info_dialog, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, otherwise addView throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If a required view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it came from inflate or was inflated
   * elsewhere. Each id is checked in turn, and the first absent one ends the search.
   */
  @NonNull
  public static FragmentScheduleTripInfoDialogBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means the view with the current id was not found.
    int id;
    // id is set before each lookup. After a break it still holds the id that failed, which the
    // code after the block uses to build the error message.
    missingId: {
      // The lookup order only matters for reporting. If both belowPrimaryButton and tv_fee were
      // absent, the error would name belowPrimaryButton, because it is checked first.
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ll_driver;
      LinearLayout llDriver = ViewBindings.findChildViewById(rootView, id);
      if (llDriver == null) {
        break missingId;
      }

      id = R.id.ll_driver_number;
      LinearLayout llDriverNumber = ViewBindings.findChildViewById(rootView, id);
      if (llDriverNumber == null) {
        break missingId;
      }

      id = R.id.ll_drop_off_address;
      LinearLayout llDropOffAddress = ViewBindings.findChildViewById(rootView, id);
      if (llDropOffAddress == null) {
        break missingId;
      }

      id = R.id.ll_fee;
      LinearLayout llFee = ViewBindings.findChildViewById(rootView, id);
      if (llFee == null) {
        break missingId;
      }

      id = R.id.ll_license_plate_number;
      LinearLayout llLicensePlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (llLicensePlateNumber == null) {
        break missingId;
      }

      id = R.id.ll_pick_up_address;
      LinearLayout llPickUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (llPickUpAddress == null) {
        break missingId;
      }

      id = R.id.ll_rate;
      LinearLayout llRate = ViewBindings.findChildViewById(rootView, id);
      if (llRate == null) {
        break missingId;
      }

      id = R.id.ll_schedule_info;
      LinearLayout llScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (llScheduleInfo == null) {
        break missingId;
      }

      id = R.id.ll_vehicle_type;
      LinearLayout llVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (llVehicleType == null) {
        break missingId;
      }

      id = R.id.sv_container;
      ScrollView svContainer = ViewBindings.findChildViewById(rootView, id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_driver;
      TextView tvDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvDriver == null) {
        break missingId;
      }

      id = R.id.tv_driver_number;
      TextView tvDriverNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNumber == null) {
        break missingId;
      }

      id = R.id.tv_driver_number_title;
      TextView tvDriverNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_driver_title;
      TextView tvDriverTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverTitle == null) {
        break missingId;
      }

      id = R.id.tv_drop_off_address;
      TextView tvDropOffAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOffAddress == null) {
        break missingId;
      }

      id = R.id.tv_drop_off_address_title;
      TextView tvDropOffAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDropOffAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_fee;
      TextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tv_fee_title;
      TextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.tv_license_plate_number;
      TextView tvLicensePlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLicensePlateNumber == null) {
        break missingId;
      }

      id = R.id.tv_license_plate_number_title;
      TextView tvLicensePlateNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLicensePlateNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_address;
      TextView tvPickUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpAddress == null) {
        break missingId;
      }

      id = R.id.tv_pick_up_address_title;
      TextView tvPickUpAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPickUpAddressTitle == null) {
        break missingId;
      }

      id = R.id.tv_rate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tv_rate_title;
      TextView tvRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRateTitle == null) {
        break missingId;
      }

      id = R.id.tv_schedule_info;
      TextView tvScheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleInfo == null) {
        break missingId;
      }

      id = R.id.tv_service_type;
      TextView tvServiceType = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceType == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type;
      TextView tvVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleType == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_type_title;
      TextView tvVehicleTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTypeTitle == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups. A root that is not a ConstraintLayout throws
      // ClassCastException only once every child has already been found.
      return new FragmentScheduleTripInfoDialogBinding((ConstraintLayout) rootView,
          belowPrimaryButton, divider, divider2, llDriver, llDriverNumber, llDropOffAddress, llFee,
          llLicensePlateNumber, llPickUpAddress, llRate, llScheduleInfo, llVehicleType, svContainer,
          titleBar, tvDriver, tvDriverNumber, tvDriverNumberTitle, tvDriverTitle, tvDropOffAddress,
          tvDropOffAddressTitle, tvFee, tvFeeTitle, tvLicensePlateNumber,
          tvLicensePlateNumberTitle, tvPickUpAddress, tvPickUpAddressTitle, tvRate, tvRateTitle,
          tvScheduleInfo, tvServiceType, tvTime, tvVehicleType, tvVehicleTypeTitle);
    }
    // getResourceName gives the full package:type/entry name. For example, an absent tv_fee yields
    // a name ending in id/tv_fee.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, not a layout or state exception, so callers
    // that catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
