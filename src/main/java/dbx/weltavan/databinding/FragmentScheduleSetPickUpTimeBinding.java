/*
 * Binds the pick-up-time screen: three NumberPickers for day, hour and minute, three texts, a
 * title bar and a primary button. Both inflate overloads pass the inflated root to bind. bind
 * checks each id in a fixed order and creates the binding only when all eight are found, so every
 * public field is usable as soon as inflate returns. The screen's logic then works with the
 * pickers and texts through these fields, and with the root through getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import dbx.weltavan.R;
import dbx.weltavan.v9.base.widget.BelowPrimaryButton;
import dbx.weltavan.v9.base.widget.TitleBarView;

/**
 * Holds the views of fragment_schedule_set_pick_up_time. Every field is non-null because bind throws before the constructor
 * runs if any view is missing.
 */
public final class FragmentScheduleSetPickUpTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BelowPrimaryButton belowPrimaryButton;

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

  @NonNull
  public final TextView timeWarning;

  @NonNull
  public final TitleBarView viewPopupTitle;

  private FragmentScheduleSetPickUpTimeBinding(@NonNull LinearLayout rootView,
      @NonNull BelowPrimaryButton belowPrimaryButton,
      @NonNull TextView noteForBookingATaxi,
      @NonNull NumberPicker selectorForDay,
      @NonNull NumberPicker selectorForHour,
      @NonNull NumberPicker selectorForMinute,
      @NonNull TextView timeToPickup,
      @NonNull TextView timeWarning,
      @NonNull TitleBarView viewPopupTitle) {
    this.rootView = rootView;
    this.belowPrimaryButton = belowPrimaryButton;
    this.noteForBookingATaxi = noteForBookingATaxi;
    this.selectorForDay = selectorForDay;
    this.selectorForHour = selectorForHour;
    this.selectorForMinute = selectorForMinute;
    this.timeToPickup = timeToPickup;
    this.timeWarning = timeWarning;
    this.viewPopupTitle = viewPopupTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleSetPickUpTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleSetPickUpTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the layout root. The parent, when given, supplies
    // only layout params.
    View root = inflater.inflate(R.layout.fragment_schedule_set_pick_up_time, parent, false);
    if (attachToParent) {
      // A null parent together with attachToParent true fails here at addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleSetPickUpTimeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so that, after a break, the exception names the first
    // missing view.
    missingId: {
      // Lookup order is belowPrimaryButton, note_for_booking_ataxi, the day, hour and minute
      // pickers, time_to_pickup, time_warning, then viewPopupTitle. If several views are absent,
      // only the earliest in this order is reported.
      id = R.id.belowPrimaryButton;
      BelowPrimaryButton belowPrimaryButton = ViewBindings.findChildViewById(rootView, id);
      if (belowPrimaryButton == null) {
        break missingId;
      }

      id = R.id.note_for_booking_ataxi;
      TextView noteForBookingATaxi = ViewBindings.findChildViewById(rootView, id);
      if (noteForBookingATaxi == null) {
        break missingId;
      }

      // Each picker is fetched separately. If only selector_for_hour is absent, the day picker
      // passes, the loop breaks here at the hour lookup, and id names selector_for_hour.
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

      id = R.id.time_warning;
      TextView timeWarning = ViewBindings.findChildViewById(rootView, id);
      if (timeWarning == null) {
        break missingId;
      }

      id = R.id.viewPopupTitle;
      // Unlike the included layouts in other bindings, this title is a TitleBarView used directly,
      // with no nested binding.
      TitleBarView viewPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout root to be of that type. All eight children
      // have passed their null checks.
      return new FragmentScheduleSetPickUpTimeBinding((LinearLayout) rootView, belowPrimaryButton, noteForBookingATaxi, selectorForDay, selectorForHour, selectorForMinute, timeToPickup, timeWarning, viewPopupTitle);
    }
    // id still holds the value assigned just before the failed lookup, so the name matches the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
