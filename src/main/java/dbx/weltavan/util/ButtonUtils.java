/*
 * Debounces clicks with static state shared by all buttons. isFastDoubleClick returns true only
 * when the same button id is clicked again within 1000 ms of the last accepted click.
 */
package dbx.weltavan.util;

public class ButtonUtils {
    private static long lastClickTime;
    private static int lastButtonId = -1;
    private static final int MIN_CLICK_DELAY_TIME = 1000;

    public static boolean isFastDoubleClick(int buttonId) {
        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && diffTime < MIN_CLICK_DELAY_TIME) {
            return true;
        }
        // Only accepted clicks reset the timer: for id 5, a click at 0 ms gives false, at 600 ms
        // true and at 1200 ms false. A click on a different id is always accepted.
        lastClickTime = currentTime;
        lastButtonId = buttonId;
        return false;
    }
}
