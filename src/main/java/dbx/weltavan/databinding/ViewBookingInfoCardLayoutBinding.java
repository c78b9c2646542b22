/*
 * Wraps an inflated booking information card so callers reach its title, date and time, address,
 * car, driver and action views through typed fields instead of repeated id lookups. Either inflate
 * overload loads the card layout and hands the root to bind. bind looks up every required child in
 * a fixed order and builds the instance through the private constructor. The driver area is held
 * as a nested ItemCardDriverBinding rather than a bare view. Instances keep only references to
 * views and carry no state of their own.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ViewBookingInfoCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bookingRealTimeInfoTitleLayout;

  @NonNull
  public final ItemCardDriverBinding driverLayout;

  @NonNull
  public final TextView itemBookingInformation;

  @NonNull
  public final TextView itemCancelBooking;

  @NonNull
  public final TextView itemRecordContact;

  @NonNull
  public final TextView itemRecordMeterOff;

  @NonNull
  public final LinearLayout itemRecordMeterOffLayout;

  @NonNull
  public final TextView itemRecordMeterOn;

  @NonNull
  public final LinearLayout itemRecordMeterOnLayout;

  @NonNull
  public final TextView itemWatchLocation;

  @NonNull
  public final LinearLayout lyCallCarView;

  @NonNull
  public final RelativeLayout rlBookingDateTimeCarTypeLayout;

  @NonNull
  public final RelativeLayout rlBookingUpDownAddressLayout;

  @NonNull
  public final TextView tvBookingCarType;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvBookingDownAddress;

  @NonNull
  public final TextView tvBookingDriverInfo;

  @NonNull
  public final TextView tvBookingRealTimeInfoMainTitle;

  @NonNull
  public final TextView tvBookingRealTimeInfoSubTitle;

  @NonNull
  public final TextView tvBookingTime;

  @NonNull
  public final TextView tvBookingUpAddress;

  @NonNull
  public final TextView tvCarNumber;

  /**
   * Private so that instances come only from bind, which has already found every argument and
   * checked it against null.
   */
  private ViewBookingInfoCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bookingRealTimeInfoTitleLayout,
      @NonNull ItemCardDriverBinding driverLayout, @NonNull TextView itemBookingInformation,
      @NonNull TextView itemCancelBooking, @NonNull TextView itemRecordContact,
      @NonNull TextView itemRecordMeterOff, @NonNull LinearLayout itemRecordMeterOffLayout,
      @NonNull TextView itemRecordMeterOn, @NonNull LinearLayout itemRecordMeterOnLayout,
      @NonNull TextView itemWatchLocation, @NonNull LinearLayout lyCallCarView,
      @NonNull RelativeLayout rlBookingDateTimeCarTypeLayout,
      @NonNull RelativeLayout rlBookingUpDownAddressLayout, @NonNull TextView tvBookingCarType,
      @NonNull TextView tvBookingDate, @NonNull TextView tvBookingDownAddress,
      @NonNull TextView tvBookingDriverInfo, @NonNull TextView tvBookingRealTimeInfoMainTitle,
      @NonNull TextView tvBookingRealTimeInfoSubTitle, @NonNull TextView tvBookingTime,
      @NonNull TextView tvBookingUpAddress, @NonNull TextView tvCarNumber) {
    this.rootView = rootView;
    this.bookingRealTimeInfoTitleLayout = bookingRealTimeInfoTitleLayout;
    this.driverLayout = driverLayout;
    this.itemBookingInformation = itemBookingInformation;
    this.itemCancelBooking = itemCancelBooking;
    this.itemRecordContact = itemRecordContact;
    this.itemRecordMeterOff = itemRecordMeterOff;
    this.itemRecordMeterOffLayout = itemRecordMeterOffLayout;
    this.itemRecordMeterOn = itemRecordMeterOn;
    this.itemRecordMeterOnLayout = itemRecordMeterOnLayout;
    this.itemWatchLocation = itemWatchLocation;
    this.lyCallCarView = lyCallCarView;
    this.rlBookingDateTimeCarTypeLayout = rlBookingDateTimeCarTypeLayout;
    this.rlBookingUpDownAddressLayout = rlBookingUpDownAddressLayout;
    this.tvBookingCarType = tvBookingCarType;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingDownAddress = tvBookingDownAddress;
    this.tvBookingDriverInfo = tvBookingDriverInfo;
    this.tvBookingRealTimeInfoMainTitle = tvBookingRealTimeInfoMainTitle;
    this.tvBookingRealTimeInfoSubTitle = tvBookingRealTimeInfoSubTitle;
    this.tvBookingTime = tvBookingTime;
    this.tvBookingUpAddress = tvBookingUpAddress;
    this.tvCarNumber = tvCarNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBookingInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBookingInfoCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while
    // leaving attachment to the explicit addView below, so bind sees the same root whether or not
    // it was attached.
    View root = inflater.inflate(R.layout.view_booking_info_card_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBookingInfoCardLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break leaves this labeled block and falls through to the exception below; only the
    // return at its end avoids that path.
    missingId: {
      id = R.id.booking_real_time_info_title_layout;
      RelativeLayout bookingRealTimeInfoTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookingRealTimeInfoTitleLayout == null) {
        break missingId;
      }

      id = R.id.driver_layout;
      // Typed as a plain View because it only feeds the nested bind call; its concrete class does
      // not matter here.
      View driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }
      // Any exception raised inside this nested bind is not caught here, so it propagates directly
      // instead of through this method's missing-id message.
      ItemCardDriverBinding binding_driverLayout = ItemCardDriverBinding.bind(driverLayout);

      id = R.id.item_booking_information;
      TextView itemBookingInformation = ViewBindings.findChildViewById(rootView, id);
      if (itemBookingInformation == null) {
        break missingId;
      }

      id = R.id.item_cancel_booking;
      TextView itemCancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (itemCancelBooking == null) {
        break missingId;
      }

      id = R.id.item_record_contact;
      TextView itemRecordContact = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordContact == null) {
        break missingId;
      }

      id = R.id.item_record_meter_off;
      TextView itemRecordMeterOff = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordMeterOff == null) {
        break missingId;
      }

      id = R.id.item_record_meter_off_layout;
      LinearLayout itemRecordMeterOffLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordMeterOffLayout == null) {
        break missingId;
      }

      id = R.id.item_record_meter_on;
      TextView itemRecordMeterOn = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordMeterOn == null) {
        break missingId;
      }

      id = R.id.item_record_meter_on_layout;
      LinearLayout itemRecordMeterOnLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemRecordMeterOnLayout == null) {
        break missingId;
      }

      id = R.id.item_watch_location;
      TextView itemWatchLocation = ViewBindings.findChildViewById(rootView, id);
      if (itemWatchLocation == null) {
        break missingId;
      }

      id = R.id.ly_call_car_view;
      LinearLayout lyCallCarView = ViewBindings.findChildViewById(rootView, id);
      if (lyCallCarView == null) {
        break missingId;
      }

      id = R.id.rl_booking_date_time_car_type_layout;
      RelativeLayout rlBookingDateTimeCarTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBookingDateTimeCarTypeLayout == null) {
        break missingId;
      }

      id = R.id.rl_booking_up_down_address_layout;
      RelativeLayout rlBookingUpDownAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlBookingUpDownAddressLayout == null) {
        break missingId;
      }

      id = R.id.tv_booking_car_type;
      TextView tvBookingCarType = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingCarType == null) {
        break missingId;
      }

      id = R.id.tv_booking_date;
      TextView tvBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDate == null) {
        break missingId;
      }

      id = R.id.tv_booking_down_address;
      TextView tvBookingDownAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDownAddress == null) {
        break missingId;
      }

      id = R.id.tv_booking_driver_info;
      TextView tvBookingDriverInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDriverInfo == null) {
        break missingId;
      }

      id = R.id.tv_booking_real_time_info_main_title;
      TextView tvBookingRealTimeInfoMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingRealTimeInfoMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_booking_real_time_info_sub_title;
      TextView tvBookingRealTimeInfoSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingRealTimeInfoSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_booking_time;
      TextView tvBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTime == null) {
        break missingId;
      }

      id = R.id.tv_booking_up_address;
      TextView tvBookingUpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingUpAddress == null) {
        break missingId;
      }

      id = R.id.tv_car_number;
      TextView tvCarNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCarNumber == null) {
        break missingId;
      }

      // The cast requires the card's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException even though every child was found.
      return new ViewBookingInfoCardLayoutBinding((RelativeLayout) rootView,
          bookingRealTimeInfoTitleLayout, binding_driverLayout, itemBookingInformation,
          itemCancelBooking, itemRecordContact, itemRecordMeterOff, itemRecordMeterOffLayout,
          itemRecordMeterOn, itemRecordMeterOnLayout, itemWatchLocation, lyCallCarView,
          rlBookingDateTimeCarTypeLayout, rlBookingUpDownAddressLayout, tvBookingCarType,
          tvBookingDate, tvBookingDownAddress, tvBookingDriverInfo, tvBookingRealTimeInfoMainTitle,
          tvBookingRealTimeInfoSubTitle, tvBookingTime, tvBookingUpAddress, tvCarNumber);
    }
    // getResourceName turns the numeric id left in id into its readable name, so the message
    // points at the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing required view surfaces as a null-reference
    // failure, with the resource name attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
