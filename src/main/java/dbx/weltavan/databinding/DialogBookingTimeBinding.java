/*
 * Binds the dialog_booking_time layout, whose root is a RelativeLayout, to typed fields for its
 * calendar, its BookingTimePicker, its three buttons and one LinearLayout. inflate creates the
 * view tree and delegates to bind; bind checks each id in turn, throws naming the first one
 * absent, and otherwise passes all views to the private constructor. Callers then read the public
 * fields and getRoot from that single instance.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;
import dbx.weltavan.views.BookingTimePicker;

public final class DialogBookingTimeBinding implements ViewBinding {
    /**
     * Same object passed to bind, typed as RelativeLayout by the cast at construction; exposed
     * only by getRoot.
     */
    @NonNull private final RelativeLayout rootView;
    @NonNull public final CalendarView bookingCalendarView;
    @NonNull public final Button bookingTimeCancel;
    @NonNull public final Button bookingTimeConfirm;
    @NonNull public final BookingTimePicker bookingTimePicker;
    @NonNull public final Button btnRequestARideImmediately;
    @NonNull public final LinearLayout settingEditAddressBottom;

    /**
     * Only bind calls this, after every lookup is non-null, so the NonNull fields hold in
     * practice.
     */
    private DialogBookingTimeBinding(@NonNull RelativeLayout rootView,
            @NonNull CalendarView bookingCalendarView, @NonNull Button bookingTimeCancel,
            @NonNull Button bookingTimeConfirm, @NonNull BookingTimePicker bookingTimePicker,
            @NonNull Button btnRequestARideImmediately,
            @NonNull LinearLayout settingEditAddressBottom) {
        this.rootView = rootView;
        this.bookingCalendarView = bookingCalendarView;
        this.bookingTimeCancel = bookingTimeCancel;
        this.bookingTimeConfirm = bookingTimeConfirm;
        this.bookingTimePicker = bookingTimePicker;
        this.btnRequestARideImmediately = btnRequestARideImmediately;
        this.settingEditAddressBottom = settingEditAddressBottom;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookingTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookingTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so the inflater returns the layout root itself; parent
        // is passed only so the root gets layout parameters from it.
        View root = inflater.inflate(R.layout.dialog_booking_time, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookingTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.booking_calendarView;
            CalendarView bookingCalendarView = ViewBindings.findChildViewById(rootView, id);
            if (bookingCalendarView == null) {
                break missingId;
            }

            id = R.id.booking_time_cancel;
            Button bookingTimeCancel = ViewBindings.findChildViewById(rootView, id);
            if (bookingTimeCancel == null) {
                break missingId;
            }

            id = R.id.booking_time_confirm;
            Button bookingTimeConfirm = ViewBindings.findChildViewById(rootView, id);
            if (bookingTimeConfirm == null) {
                break missingId;
            }

            id = R.id.booking_timePicker;
            // The view with this id must be a BookingTimePicker, not just any view, or the
            // assignment throws ClassCastException.
            BookingTimePicker bookingTimePicker = ViewBindings.findChildViewById(rootView, id);
            if (bookingTimePicker == null) {
                break missingId;
            }

            id = R.id.btn_request_a_ride_immediately;
            Button btnRequestARideImmediately = ViewBindings.findChildViewById(rootView, id);
            if (btnRequestARideImmediately == null) {
                break missingId;
            }

            id = R.id.setting_edit_address_bottom;
            LinearLayout settingEditAddressBottom = ViewBindings.findChildViewById(rootView, id);
            if (settingEditAddressBottom == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root is not a RelativeLayout, even after all
            // children were found.
            return new DialogBookingTimeBinding((RelativeLayout) rootView, bookingCalendarView,
                    bookingTimeCancel, bookingTimeConfirm, bookingTimePicker,
                    btnRequestARideImmediately, settingEditAddressBottom);
        }
        // id still holds the lookup that failed, so the message shows its resource name, such as
        // package:id/booking_time_confirm.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
