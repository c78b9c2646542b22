/*
 * Binds fragment_bottom_sheet. inflate builds the tree under an optional parent and hands it to
 * bind, which looks up seven required views beneath the LinearLayout root in a fixed order and
 * passes them to the private constructor. If any lookup returns null, bind stops at that view and
 * throws with its resource name instead of building a partial binding. The fields are final, so a
 * binding always refers to the views it found at bind time.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;

/**
 * Holds the views of fragment_bottom_sheet. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonConfirmBooking;

  @NonNull
  public final TextView cancelBookingProcess;

  @NonNull
  public final TextView noteForBookingATaxi;

  @NonNull
  public final NumberPicker selectorForDay;

  @NonNull
  public final NumberPicker selectorForHour;

  @NonNull
  public final NumberPicker selectorForMinute;

  @NonNull
  public final TextView timeToPickup;

  private FragmentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonConfirmBooking,
      @NonNull TextView cancelBookingProcess,
      @NonNull TextView noteForBookingATaxi,
      @NonNull NumberPicker selectorForDay,
      @NonNull NumberPicker selectorForHour,
      @NonNull NumberPicker selectorForMinute,
      @NonNull TextView timeToPickup) {
    this.rootView = rootView;
    this.buttonConfirmBooking = buttonConfirmBooking;
    this.cancelBookingProcess = cancelBookingProcess;
    this.noteForBookingATaxi = noteForBookingATaxi;
    this.selectorForDay = selectorForDay;
    this.selectorForHour = selectorForHour;
    this.selectorForMinute = selectorForMinute;
    this.timeToPickup = timeToPickup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so that inflate never returns the parent. Attaching is done by
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // Lookups run in field order. If both selector_for_hour and time_to_pickup are absent, the
      // break happens at selector_for_hour and only that name is reported.
      id = R.id.button_confirm_booking;
      Button buttonConfirmBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmBooking == null) {
        break missingId;
      }

      id = R.id.cancel_booking_process;
      TextView cancelBookingProcess = ViewBindings.findChildViewById(rootView, id);
      if (cancelBookingProcess == null) {
        break missingId;
      }

      id = R.id.note_for_booking_ataxi;
      TextView noteForBookingATaxi = ViewBindings.findChildViewById(rootView, id);
      if (noteForBookingATaxi == null) {
        break missingId;
      }

      id = R.id.selector_for_day;
      NumberPicker selectorForDay = ViewBindings.findChildViewById(rootView, id);
      if (selectorForDay == null) {
        break missingId;
      }

      id = R.id.selector_for_hour;
      NumberPicker selectorForHour = ViewBindings.findChildViewById(rootView, id);
      if (selectorForHour == null) {
        break missingId;
      }

      id = R.id.selector_for_minute;
      NumberPicker selectorForMinute = ViewBindings.findChildViewById(rootView, id);
      if (selectorForMinute == null) {
        break missingId;
      }

      id = R.id.time_to_pickup;
      TextView timeToPickup = ViewBindings.findChildViewById(rootView, id);
      if (timeToPickup == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentBottomSheetBinding((LinearLayout) rootView, buttonConfirmBooking, cancelBookingProcess, noteForBookingATaxi, selectorForDay, selectorForHour, selectorForMinute, timeToPickup);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns it into
    // the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
