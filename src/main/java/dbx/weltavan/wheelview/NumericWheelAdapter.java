/*
 * Works out each item as minValue plus the index, so nothing is stored but the two bounds.
 */
package dbx.weltavan.wheelview;

/**
 * The numbers from minValue to maxValue, both included.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public String getItem(int index) {
        // (0, 59) has 60 items, and index 60 or -1 gives null. When maxValue is below minValue the
        // count is zero or less, and every index gives null.
        return index >= 0 && index < getItemsCount() ? String.valueOf(minValue + index) : null;
    }

    @Override
    public int getMaximumLength() {
        // The minus sign counts toward the length, so (-5, 9) gives 2.
        return Math.max(String.valueOf(minValue).length(), String.valueOf(maxValue).length());
    }
}
