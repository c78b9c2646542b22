/*
 * Reads the system Resources' display metrics anew on every call, so no Context is needed.
 */
package dbx.weltavan.views.htextview;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and unit conversion from the system display metrics.
 */
public class DisplayUtils {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** Density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        // At density 2.625, 10dp gives 26.25, which rounds to 26 pixels.
        return Math.round(dp * metrics().density);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
