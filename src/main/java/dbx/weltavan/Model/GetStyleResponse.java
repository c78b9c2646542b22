/*
 * Holds an integer status and an untyped data payload behind getters.
 */
package dbx.weltavan.Model;

public class GetStyleResponse {
    private int status;
    private Object data;

    public int getStatus() {
        return status;
    }

    public Object getData() {
        return data;
    }
}
