/*
 * Shows a slice of a given day list, with each index shifted by minValue. The list is held as
 * passed in, not copied.
 */
package dbx.weltavan.wheelview;

import java.util.List;

/**
 * The day texts of the list (the list items from index minValue up to, not including, maxValue).
 */
public class WeekAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;
    private final List<String> days;

    public WeekAdapter(int minValue, int maxValue, List<String> days) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.days = days;
    }

    @Override
    public int getItemsCount() {
        // (1, 6) gives 5 items: list entries 1 to 5.
        return maxValue - minValue;
    }

    @Override
    public String getItem(int index) {
        return index >= 0 && index < getItemsCount() ? days.get(minValue + index) : null;
    }

    @Override
    public int getMaximumLength() {
        int max = 0;
        // Scans the whole list, including days outside the slice.
        for (String day : days) max = Math.max(max, day.length());
        return max;
    }
}
