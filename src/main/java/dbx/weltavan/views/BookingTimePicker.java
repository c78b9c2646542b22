/*
 * A time picker whose minute spinner moves in five-minute steps. The constructor uses reflection
 * to find the platform's internal minute NumberPicker. It limits that picker to indices 0 through
 * 11, labelled 00, 05 and so on up to 55. The minute getter and setter convert between that index
 * and real minutes, but only when the reflective setup succeeded, as recorded in minuteStepped.
 * The caller's time-changed listener is wrapped so that it receives converted minutes.
 */
package dbx.weltavan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

public class BookingTimePicker extends TimePicker {

    private OnTimeChangedListener internalTimeChangedListener;
    private OnTimeChangedListener timeChangedListener;
    private boolean minuteStepped;

    public BookingTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.internalTimeChangedListener = new OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // The minute passed in here is the spinner's raw index, so it is read again
                // through getCurrentMinute. For example, index 3 is reported as 15.
                if (timeChangedListener != null)
                    timeChangedListener.onTimeChanged(view, getCurrentHour(), getCurrentMinute());
            }
        };

        try {
            Class<?> cls = Class.forName("com.android.internal.R$id");
            NumberPicker minute = findViewById(cls.getField("minute").getInt(null));
            minute.setMaxValue(maxMinuteIndex());
            List<String> displayVals = new ArrayList<>();
            for (int i = 0; i < 60; i += TIME_PICKER_MINUTE_INTERVAL)
                displayVals.add(String.format("%02d", i));

            minute.setDisplayedValues(displayVals.toArray(new String[displayVals.size()]));
            // Set only if every reflective step succeeded. Otherwise the picker keeps plain
            // one-minute behaviour and the getter and setter pass values through unchanged.
            minuteStepped = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        // The internal wrapper is what gets registered with the parent; the caller's listener is
        // only called from inside it.
        super.setOnTimeChangedListener(internalTimeChangedListener);
        this.timeChangedListener = onTimeChangedListener;
    }

    public static final int TIME_PICKER_MINUTE_INTERVAL = 5;

    @Override public Integer getCurrentMinute() {
        if (!minuteStepped)
            return super.getCurrentMinute();
        // Turns the index back into minutes: index 7 gives 35.
        return super.getCurrentMinute() * TIME_PICKER_MINUTE_INTERVAL;
    }

    @Override public void setCurrentMinute(Integer currentMinute) {
        if (!minuteStepped) {
            super.setCurrentMinute(currentMinute);
            return;
        }
        // Rounds up to the next step. For 17, the index is 3 with a remainder of 2, so it becomes
        // 4, shown as 20. For 57, the index is already 11, the maximum, so the hour goes up by one
        // and the minute becomes index 0.
        int modifiedInt = currentMinute / TIME_PICKER_MINUTE_INTERVAL;
        // if the original number is in between
        if ((currentMinute % TIME_PICKER_MINUTE_INTERVAL) > 0) {
            if(modifiedInt == maxMinuteIndex()) {
                setCurrentHour(getCurrentHour() + 1);
                modifiedInt = 0;
            } else {
                modifiedInt ++;
            }
        }
        super.setCurrentMinute(modifiedInt);
    }

    public static int maxMinuteIndex() {
        // 60 / 5 - 1 = 11, the highest minute index.
        return (60 / TIME_PICKER_MINUTE_INTERVAL) - 1;
    }
}
