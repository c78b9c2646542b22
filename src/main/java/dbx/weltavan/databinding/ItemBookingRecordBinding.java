/*
 * Maps one item_booking_record layout into typed fields: an embedded driver section, several text
 * views, and the meter on and meter off rows with their layouts. bind first resolves the
 * driver_layout child and wraps it with ItemDriverBinding.bind, so callers reach that section
 * through a nested binding. It then resolves the remaining eight children in order. A child that
 * cannot be found stops the lookup with an exception naming its id; otherwise the private
 * constructor stores every view in a final field.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class ItemBookingRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding rather than the raw view, so the driver section's children are reached
   * as driverLayout's own fields.
   */
  @NonNull
  public final ItemDriverBinding driverLayout;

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

  private ItemBookingRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ItemDriverBinding driverLayout, @NonNull TextView itemBookingInformation,
      @NonNull TextView itemCancelBooking, @NonNull TextView itemRecordContact,
      @NonNull TextView itemRecordMeterOff, @NonNull LinearLayout itemRecordMeterOffLayout,
      @NonNull TextView itemRecordMeterOn, @NonNull LinearLayout itemRecordMeterOnLayout,
      @NonNull TextView itemWatchLocation) {
    this.rootView = rootView;
    this.driverLayout = driverLayout;
    this.itemBookingInformation = itemBookingInformation;
    this.itemCancelBooking = itemCancelBooking;
    this.itemRecordContact = itemRecordContact;
    this.itemRecordMeterOff = itemRecordMeterOff;
    this.itemRecordMeterOffLayout = itemRecordMeterOffLayout;
    this.itemRecordMeterOn = itemRecordMeterOn;
    this.itemRecordMeterOnLayout = itemRecordMeterOnLayout;
    this.itemWatchLocation = itemWatchLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching lets the root take layout params suited to that
    // container. addView below attaches it only when asked, and in that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_booking_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies the child that was
    // null; with item_cancel_booking absent, the block exits holding R.id.item_cancel_booking and
    // the six later lookups never run.
    missingId: {
      id = R.id.driver_layout;
      // Looked up as a plain View, since its type matters only to ItemDriverBinding.bind, which
      // receives it next.
      View driverLayout = ViewBindings.findChildViewById(rootView, id);
      if (driverLayout == null) {
        break missingId;
      }
      // Wrapping happens right after the presence check and before the other lookups, so anything
      // this call raises surfaces ahead of a missing id later in the list.
      ItemDriverBinding binding_driverLayout = ItemDriverBinding.bind(driverLayout);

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

      // Reached only when all nine lookups succeeded; the root cast expects a LinearLayout at the
      // top of the layout.
      return new ItemBookingRecordBinding((LinearLayout) rootView, binding_driverLayout,
          itemBookingInformation, itemCancelBooking, itemRecordContact, itemRecordMeterOff,
          itemRecordMeterOffLayout, itemRecordMeterOn, itemRecordMeterOnLayout, itemWatchLocation);
    }
    // Java keeps labels apart from variables, so this String can share the block's label name; its
    // value is the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
