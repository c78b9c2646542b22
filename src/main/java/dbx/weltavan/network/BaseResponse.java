/*
 * Holds the code, message and ok flag of a server reply; with no setters, Gson or reflection fills
 * them.
 */
package dbx.weltavan.network;

public class BaseResponse {
    private int code;
    private String msg;
    private boolean ok;

    public String getMsg() {
        return msg;
    }

    public boolean isOk() {
        return ok;
    }

    public int getCode() {
        return code;
    }
}
