/*
 * Pairs a key and a number with display text. toString returns value, so adapters that render
 * items through toString, such as ArrayAdapter, show value while code reads key, NumKey and show.
 */
package dbx.weltavan.Model;

public class SpinnerItem {
    private String key;
    private String value;
    private int NumKey;
    private boolean show;

    public SpinnerItem(String key, String value, int numKey, boolean show) {
        this.key = key;
        this.value = value;
        NumKey = numKey;
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public int getNumKey() {
        return NumKey;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return value;
    }
}
