/*
 * Token request callback with four outcomes: failure with status and message, a thrown error, an
 * empty result, or success.
 */
package dbx.weltavan.taxi_interface;

public interface GetTokenCallBack {
    void fail(Integer status, String msg);

    void error(Throwable t);

    void empty();

    void success();
}
