/*
 * Checked exception that can be built empty, with a message, or wrapping a cause; each constructor
 * passes straight to Exception.
 */
package dbx.weltavan.exceptions;

/**
 * 因為 Server 的問題而導致失敗
 */

public class ServerFailException extends Exception {

    public ServerFailException() {

    }

    public ServerFailException(String message) {
        super(message);
    }

    public ServerFailException(Throwable cause) {
        super(cause);
    }
}
