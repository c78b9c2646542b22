/*
 * Filters list item clicks so subclasses receive at most one click per 500 ms through
 * onSingleItemClick. onItemClick is final, so subclasses cannot override the filter.
 */
package dbx.weltavan.Model;

import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;

public abstract class OnItemClickListener implements AdapterView.OnItemClickListener {

    private final static long MIN_CLICK_INTERVAL = 500;//可點擊間隔

    private long mLastClickTime;//上次點擊時間

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentClickTime = SystemClock.uptimeMillis();
        // Example: a click at 1000 ms passes, one at 1400 ms is dropped (400 ≤ 500), and one at
        // 1501 ms passes. A gap of exactly 500 ms is dropped.
        long elapsedTime = currentClickTime - mLastClickTime;

        //如果點擊時間間隔在500MS內則視為無效
        if (elapsedTime <= MIN_CLICK_INTERVAL)
            return;

        onSingleItemClick(parent, view, position, id);
        // The timestamp is set only after an accepted click's callback returns, so dropped clicks
        // never extend the window.
        mLastClickTime = currentClickTime;

    }

    public abstract void onSingleItemClick(AdapterView<?> parent, View view, int position, long id);
}
