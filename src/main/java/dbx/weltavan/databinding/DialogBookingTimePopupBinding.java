/*
 * Binds the dialog_booking_time_popup layout, whose root is a LinearLayout, to three WheelView
 * columns, two text buttons and two LinearLayouts. inflate produces the view tree and passes it to
 * bind, which resolves ids in order and either builds the instance or throws naming the first
 * missing id. Unlike the other fields, relSelect is the root view itself rather than a looked-up
 * child.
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
import dbx.weltavan.wheelview.WheelView;

public final class DialogBookingTimePopupBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final WheelView hour;
    @NonNull public final WheelView mins;
    /**
     * Refers to the same object as getRoot(), so changes made through either one affect the same
     * view.
     */
    @NonNull public final LinearLayout relSelect;
    @NonNull public final LinearLayout timePicker1;
    @NonNull public final TextView tvCancle;
    @NonNull public final TextView tvEnsure;
    @NonNull public final WheelView year;

    /**
     * Private; bind is the only caller and supplies the root twice, once as rootView and once as
     * relSelect.
     */
    private DialogBookingTimePopupBinding(@NonNull LinearLayout rootView, @NonNull WheelView hour,
            @NonNull WheelView mins, @NonNull LinearLayout relSelect,
            @NonNull LinearLayout timePicker1, @NonNull TextView tvCancle,
            @NonNull TextView tvEnsure, @NonNull WheelView year) {
        this.rootView = rootView;
        this.hour = hour;
        this.mins = mins;
        this.relSelect = relSelect;
        this.timePicker1 = timePicker1;
        this.tvCancle = tvCancle;
        this.tvEnsure = tvEnsure;
        this.year = year;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBookingTimePopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookingTimePopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds to parent only if asked, so the returned root is the
        // layout and not the parent.
        View root = inflater.inflate(R.layout.dialog_booking_time_popup, parent, false);
        // attachToParent true needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBookingTimePopupBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that a break leaves it naming the id that was not
        // found.
        missingId: {
            id = R.id.hour;
            WheelView hour = ViewBindings.findChildViewById(rootView, id);
            if (hour == null) {
                break missingId;
            }

            id = R.id.mins;
            WheelView mins = ViewBindings.findChildViewById(rootView, id);
            if (mins == null) {
                break missingId;
            }

            // The root has no lookup and no null check; the cast runs before the later lookups, so
            // a root that is not a LinearLayout throws ClassCastException here, before
            // timePicker1, tv_cancle, tv_ensure or year are checked.
            LinearLayout relSelect = (LinearLayout) rootView;

            id = R.id.timePicker1;
            // Searched among the children of rootView; a null result breaks out with id set to
            // timePicker1.
            LinearLayout timePicker1 = ViewBindings.findChildViewById(rootView, id);
            if (timePicker1 == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.tv_ensure;
            TextView tvEnsure = ViewBindings.findChildViewById(rootView, id);
            if (tvEnsure == null) {
                break missingId;
            }

            id = R.id.year;
            WheelView year = ViewBindings.findChildViewById(rootView, id);
            if (year == null) {
                break missingId;
            }

            // Reached only after hour, mins, timePicker1, tvCancle, tvEnsure and year are all
            // non-null.
            return new DialogBookingTimePopupBinding((LinearLayout) rootView, hour, mins, relSelect,
                    timePicker1, tvCancle, tvEnsure, year);
        }
        // getResourceName converts the failed id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
