/*
 * Request result callback with three outcomes: a success body, a failure with status, message and
 * error body, or a Throwable.
 */
package dbx.weltavan.taxi_interface;

public interface DispatchPostCallBack<REP> {
    void success(REP responseBody);

    void fail(Integer status, String msg, REP errorBody);

    void error(Throwable error);
}
