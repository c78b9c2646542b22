/*
 * Generic reply wrapper: a status string, empty by default, plus a typed data payload.
 */
package dbx.weltavan.api_stark;

public class StarkBaseRes<T> {
    private String status = "";
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
