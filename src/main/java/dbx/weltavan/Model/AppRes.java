/*
 * Filled by deserialisation, since no constructor or setter sets its fields; callers can only read
 * them.
 */
package dbx.weltavan.Model;

/**
 * Reply of the Api_Stark calls: a status code ("6000" is success) and the data as JSON text.
 */
public class AppRes {
    private String status;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
