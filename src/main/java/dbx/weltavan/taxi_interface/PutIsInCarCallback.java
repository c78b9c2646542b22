/*
 * Callback that reports success, or a failure together with an index and a PutIsInCarCallback
 * instance.
 */
package dbx.weltavan.taxi_interface;

public interface PutIsInCarCallback {
    void putSuccess();

    void putFail(int index, PutIsInCarCallback presentationCallback);
}
