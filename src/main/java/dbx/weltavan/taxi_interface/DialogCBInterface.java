/*
 * Callback with one no-argument hook for a positive choice and one for a negative choice.
 */
package dbx.weltavan.taxi_interface;

public interface DialogCBInterface {
    public void onPositive();
    public void onNegative();
}
