/*
 * Wraps the inflated dialog_booking layout so callers reach each of its child views through a
 * typed final field instead of repeated lookups. An instance comes either from inflate, which
 * inflates the layout and hands the root to bind, or from bind called directly on a view that
 * already holds this layout. bind looks up every required id in a fixed order and either builds
 * the object with all of them or throws, so a constructed instance never holds a missing view. The
 * root itself is private and reachable only through getRoot.
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dbx.weltavan.R;

public final class DialogBookingBinding implements ViewBinding {
    @NonNull public final LinearLayout exLayout;
    /**
     * Holds the exact view that bind received, cast to LinearLayout; getRoot is the only way out,
     * and for an inflated instance it is the view that was added to the parent, if any.
     */
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView bookingBrand;
    @NonNull public final TextView bookingCarNo;
    @NonNull public final TextView bookingCarNoTitle;
    @NonNull public final TextView bookingCarType;
    @NonNull public final TextView bookingColor;
    @NonNull public final Button bookingConfirm;
    @NonNull public final TextView bookingCountDown;
    @NonNull public final TextView bookingDay;
    @NonNull public final TextView bookingDriverName;
    @NonNull public final TextView bookingFrom;
    @NonNull public final TextView bookingMemo;
    @NonNull public final TextView bookingTime;
    @NonNull public final TextView bookingTitle;
    @NonNull public final TextView bookingTo;
    @NonNull public final Button bookingWatch;
    @NonNull public final LinearLayout peopleLayout;
    @NonNull public final TextView peopleTv;
    @NonNull public final LinearLayout remarkLayout;
    @NonNull public final TextView textView10;
    @NonNull public final TextView textView30;
    @NonNull public final LinearLayout trunkLayout;
    @NonNull public final TextView trunkTv;

    /**
     * Private so that instances come only from bind after every lookup has succeeded; it only
     * stores references and does no checks of its own.
     */
    private DialogBookingBinding(@NonNull LinearLayout rootView, @NonNull TextView bookingBrand,
            @NonNull TextView bookingCarNo, @NonNull TextView bookingCarNoTitle,
            @NonNull TextView bookingCarType, @NonNull TextView bookingColor,
            @NonNull Button bookingConfirm, @NonNull TextView bookingCountDown,
            @NonNull TextView bookingDay, @NonNull TextView bookingDriverName,
            @NonNull TextView bookingFrom, @NonNull TextView bookingMemo,
            @NonNull TextView bookingTime, @NonNull TextView bookingTitle,
            @NonNull TextView bookingTo, @NonNull Button bookingWatch,
            @NonNull LinearLayout exLayout, @NonNull LinearLayout peopleLayout,
            @NonNull TextView peopleTv, @NonNull LinearLayout remarkLayout,
            @NonNull TextView textView10, @NonNull TextView textView30,
            @NonNull LinearLayout trunkLayout, @NonNull TextView trunkTv) {
        this.rootView = rootView;
        this.bookingBrand = bookingBrand;
        this.bookingCarNo = bookingCarNo;
        this.bookingCarNoTitle = bookingCarNoTitle;
        this.bookingCarType = bookingCarType;
        this.bookingColor = bookingColor;
        this.bookingConfirm = bookingConfirm;
        this.bookingCountDown = bookingCountDown;
        this.bookingDay = bookingDay;
        this.bookingDriverName = bookingDriverName;
        this.bookingFrom = bookingFrom;
        this.bookingMemo = bookingMemo;
        this.bookingTime = bookingTime;
        this.bookingTitle = bookingTitle;
        this.bookingTo = bookingTo;
        this.bookingWatch = bookingWatch;
        this.exLayout = exLayout;
        this.peopleLayout = peopleLayout;
        this.peopleTv = peopleTv;
        this.remarkLayout = remarkLayout;
        this.textView10 = textView10;
        this.textView30 = textView30;
        this.trunkLayout = trunkLayout;
        this.trunkTv = trunkTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent and no attach, the root's layout parameters are not resolved against any
     * container, and the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static DialogBookingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBookingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater and attaches by hand below. The parent is still
        // given so the inflater can build layout parameters for the root from it, and so the
        // returned view is the layout root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_booking, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException; with false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds the dialog_booking ids, not only one made by inflate;
     * the root must be a LinearLayout, which is checked only by the cast at the end.
     */
    @NonNull
    public static DialogBookingBinding bind(@NonNull View rootView) {
        // Set before each lookup and left unchanged on break, so after the block it still names
        // the view that was not found.
        int id;
        // The labeled block gives one exit for every failed lookup: break skips the constructor
        // and falls through to the throw. Lookups run in the order written, so if both
        // booking_brand and trunk_tv are absent, only booking_brand is reported.
        missingId: {
            id = R.id.booking_brand;
            // findChildViewById searches the children of rootView rather than rootView itself and
            // returns null when nothing has the id. The result type comes from the assignment, so
            // a view with this id that is not a TextView fails with ClassCastException instead of
            // reaching the null check.
            TextView bookingBrand = ViewBindings.findChildViewById(rootView, id);
            if (bookingBrand == null) {
                break missingId;
            }

            id = R.id.booking_car_no;
            TextView bookingCarNo = ViewBindings.findChildViewById(rootView, id);
            if (bookingCarNo == null) {
                break missingId;
            }

            id = R.id.booking_car_no_title;
            TextView bookingCarNoTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookingCarNoTitle == null) {
                break missingId;
            }

            id = R.id.booking_car_type;
            TextView bookingCarType = ViewBindings.findChildViewById(rootView, id);
            if (bookingCarType == null) {
                break missingId;
            }

            id = R.id.booking_color;
            TextView bookingColor = ViewBindings.findChildViewById(rootView, id);
            if (bookingColor == null) {
                break missingId;
            }

            id = R.id.booking_confirm;
            Button bookingConfirm = ViewBindings.findChildViewById(rootView, id);
            if (bookingConfirm == null) {
                break missingId;
            }

            id = R.id.booking_count_down;
            TextView bookingCountDown = ViewBindings.findChildViewById(rootView, id);
            if (bookingCountDown == null) {
                break missingId;
            }

            id = R.id.booking_day;
            TextView bookingDay = ViewBindings.findChildViewById(rootView, id);
            if (bookingDay == null) {
                break missingId;
            }

            id = R.id.booking_driver_name;
            TextView bookingDriverName = ViewBindings.findChildViewById(rootView, id);
            if (bookingDriverName == null) {
                break missingId;
            }

            id = R.id.booking_from;
            TextView bookingFrom = ViewBindings.findChildViewById(rootView, id);
            if (bookingFrom == null) {
                break missingId;
            }

            id = R.id.booking_memo;
            TextView bookingMemo = ViewBindings.findChildViewById(rootView, id);
            if (bookingMemo == null) {
                break missingId;
            }

            id = R.id.booking_time;
            TextView bookingTime = ViewBindings.findChildViewById(rootView, id);
            if (bookingTime == null) {
                break missingId;
            }

            id = R.id.booking_title;
            TextView bookingTitle = ViewBindings.findChildViewById(rootView, id);
            if (bookingTitle == null) {
                break missingId;
            }

            id = R.id.booking_to;
            TextView bookingTo = ViewBindings.findChildViewById(rootView, id);
            if (bookingTo == null) {
                break missingId;
            }

            id = R.id.booking_watch;
            Button bookingWatch = ViewBindings.findChildViewById(rootView, id);
            if (bookingWatch == null) {
                break missingId;
            }

            id = R.id.ex_layout;
            LinearLayout exLayout = ViewBindings.findChildViewById(rootView, id);
            if (exLayout == null) {
                break missingId;
            }

            id = R.id.people_layout;
            LinearLayout peopleLayout = ViewBindings.findChildViewById(rootView, id);
            if (peopleLayout == null) {
                break missingId;
            }

            id = R.id.people_tv;
            TextView peopleTv = ViewBindings.findChildViewById(rootView, id);
            if (peopleTv == null) {
                break missingId;
            }

            id = R.id.remark_layout;
            LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
            if (remarkLayout == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.textView30;
            TextView textView30 = ViewBindings.findChildViewById(rootView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.trunk_layout;
            LinearLayout trunkLayout = ViewBindings.findChildViewById(rootView, id);
            if (trunkLayout == null) {
                break missingId;
            }

            id = R.id.trunk_tv;
            TextView trunkTv = ViewBindings.findChildViewById(rootView, id);
            if (trunkTv == null) {
                break missingId;
            }

            // Reached only when every lookup returned non-null; the cast throws ClassCastException
            // if the root is not a LinearLayout.
            return new DialogBookingBinding((LinearLayout) rootView, bookingBrand, bookingCarNo,
                    bookingCarNoTitle, bookingCarType, bookingColor, bookingConfirm,
                    bookingCountDown, bookingDay, bookingDriverName, bookingFrom, bookingMemo,
                    bookingTime, bookingTitle, bookingTo, bookingWatch, exLayout, peopleLayout,
                    peopleTv, remarkLayout, textView10, textView30, trunkLayout, trunkTv);
        }
        // Turns the numeric id into its resource name, of the form package:id/booking_memo, so the
        // message names the missing view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of inflate or bind need no try block, and
        // a layout without any one required id fails on the first bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
