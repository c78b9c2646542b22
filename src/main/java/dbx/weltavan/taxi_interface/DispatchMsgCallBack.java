/*
 * Single no-argument callback, so a lambda can implement it.
 */
package dbx.weltavan.taxi_interface;

public interface DispatchMsgCallBack {
    void clickConfirm();
}
