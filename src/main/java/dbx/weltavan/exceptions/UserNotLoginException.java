/*
 * Checked exception carrying no data; callers tell it apart by its type alone.
 */
package dbx.weltavan.exceptions;

public class UserNotLoginException extends Exception {
}
