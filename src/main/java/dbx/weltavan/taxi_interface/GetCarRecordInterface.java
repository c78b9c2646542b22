/*
 * Callback for record handling: completion, an initialization Throwable, or a code and message for
 * a hint dialog.
 */
package dbx.weltavan.taxi_interface;

public interface GetCarRecordInterface {
    void recordOverCallBack();
    void recordInitError(Throwable t);
    void recordHintDialog(Integer code, String msg);
}
