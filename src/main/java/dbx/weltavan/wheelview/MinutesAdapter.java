/*
 * Takes the numeric adapter's step numbers and multiplies each by five.
 */
package dbx.weltavan.wheelview;

/**
 * Minutes in steps of five: the item at index i is (minValue + i) * 5, from minValue to maxValue
 * steps, both included; MinutesAdapter(0, 11) gives 0, 5, ... 55.
 */
public class MinutesAdapter extends NumericWheelAdapter {
    public MinutesAdapter(int minValue, int maxValue) {
        super(minValue, maxValue);
    }

    @Override
    public String getItem(int index) {
        String step = super.getItem(index);
        // With minValue 0, index 3 gives "3" from the parent and then "15". An out-of-range index
        // stays null.
        return step == null ? null : String.valueOf(Integer.parseInt(step) * 5);
    }
}
