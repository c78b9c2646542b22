/*
 * Extend this instead of View.OnClickListener: onClick is final, so subclass work goes in
 * onSingleClick.
 */
package dbx.weltavan.Model;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on to onSingleClick only when the previous one on this
 * listener was at least MIN_INTERVAL ms before, so a double tap acts once.
 */
public abstract class OnClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 600;
    private long lastClick;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // lastClick 0 means no click yet. A dropped click does not update lastClick: clicks at
        // 1000 and 1400 ms leave the second ignored, because 400 < 600.
        if (lastClick != 0 && now - lastClick < MIN_INTERVAL) return;
        lastClick = now;
        onSingleClick(v);
    }
}
