/*
 * Lets the user pick a booking date and time and returns it as a "yyyy/MM/dd HH:mm" string, but
 * only after checking it against the server time. The time picker starts 18 minutes ahead of the
 * device clock. The calendar view writes the chosen day into the same Calendar. The confirm button
 * formats both, fetches the server time, and accepts the choice only when it is at least 18
 * minutes and at most defaultDay days ahead. Callers chain setTime and onDataChange before showing
 * the dialog, because an accepted choice goes to that listener.
 */
package dbx.weltavan.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import dbx.weltavan.R;
import dbx.weltavan.manager.ShowDialogManager;
import dbx.weltavan.util.DateUtil;
import dbx.weltavan.views.BookingTimePicker;

import java.util.Calendar;
import java.util.Date;

public class BookingTimeDialog extends BaseDialogFragment {

    /**
     * Minutes per day (24 × 60), used to turn defaultDay into an upper limit in minutes.
     */
    private final int dayTime = 1440;
    /**
     * How many days ahead a booking may be; with the default of 3 the limit is 3 × 1440 = 4320
     * minutes.
     */
    private int defaultDay = 3;
    /**
     * True while a server-time request is pending, so further taps on confirm are ignored until
     * the callback clears it.
     */
    private boolean isQueryServerTime = false;
    private OnDataChangeListener dataChangeListener;

    public BookingTimeDialog setTime(int time) {
        this.defaultDay = time;
        return this;
    }

    public BookingTimeDialog onDataChange(OnDataChangeListener listener) {
        this.dataChangeListener = listener;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_booking_time, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // The 18-minute offset matches the minimum lead that confirm later checks against the
        // server time.
        calendar.add(Calendar.MINUTE, 18);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        BookingTimePicker timePicker = view.findViewById(R.id.booking_timePicker);
        timePicker.setCurrentHour(currentHour);
        timePicker.setCurrentMinute(currentMinute);
        CalendarView calendarView = view.findViewById(R.id.booking_calendarView);
        // Only the date fields of this Calendar are read later, since the hour and minute come
        // from the picker, so the shared calendar just carries the selected day.
        calendarView.setOnDateChangeListener((calendarView1, year, month, dayOfMonth) -> calendar.set(year, month, dayOfMonth));
        view.findViewById(R.id.booking_time_cancel).setOnClickListener(view12 -> BookingTimeDialog.this.dismiss());
        view.findViewById(R.id.booking_time_confirm).setOnClickListener(view1 -> {
            //檢查選擇時間是否大於當前時間差
            if (isQueryServerTime) return;
            // Calendar months are zero-based, hence the +1: month index 0 is written as "01".
            String time = String.format("%s/%02d/%02d %02d:%02d", calendar.get(Calendar.YEAR)
                    , calendar.get(Calendar.MONTH) + 1
                    , calendar.get(Calendar.DAY_OF_MONTH)
                    , timePicker.getCurrentHour()
                    , timePicker.getCurrentMinute());
            FragmentActivity activity = getActivity();
            if (activity != null) {
                isQueryServerTime = true;
                // The check uses server time rather than the device clock, and the busy flag is
                // cleared inside the callback so confirm works again once the answer arrives.
                DateUtil.getServerTime(activity, serverTime -> {
                    isQueryServerTime = false;
                    Date nowTime = DateUtil.parse("yyyy/MM/dd HH:mm:ss", serverTime);
                    Date resTime = DateUtil.parse("yyyy/MM/dd HH:mm", time);
                    int countDownMinute = DateUtil.countDownMinute(nowTime, resTime);
                    // Worked bounds with defaultDay 3: a choice 10 minutes ahead shows the time
                    // dialog with true, one 5000 minutes ahead is over 4320 and shows it with
                    // false, and anything from 18 to 4320 minutes goes to the listener and closes
                    // this dialog.
                    if (countDownMinute < 18) {
                        ShowDialogManager.Companion.showTimeDialog(getActivity(), true);
                    } else if (countDownMinute > defaultDay * dayTime) {
                        ShowDialogManager.Companion.showTimeDialog(getActivity(), false);
                    } else {
                        // The listener must already be set through onDataChange; it receives the
                        // same formatted string that was checked.
                        dataChangeListener.onDataChange(time);
                        BookingTimeDialog.this.dismiss();
                    }
                });
            }
        });
    }
    public interface OnDataChangeListener {
        void onDataChange(String date);
    }


}
