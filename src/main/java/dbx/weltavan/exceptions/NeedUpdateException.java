/*
 * Checked exception with no message or fields; its type alone signals the condition.
 */
package dbx.weltavan.exceptions;

public class NeedUpdateException extends Exception {
}
