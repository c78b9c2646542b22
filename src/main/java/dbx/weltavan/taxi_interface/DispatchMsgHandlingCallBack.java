/*
 * Single-method callback that receives a status code, a message and a response of type REP.
 */
package dbx.weltavan.taxi_interface;

public interface DispatchMsgHandlingCallBack<REP> {
    void handling(Integer status, String msg, REP rep);
}
