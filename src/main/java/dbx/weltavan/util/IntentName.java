/*
 * Two string constants, each value equal to its own name.
 */
package dbx.weltavan.util;

public class IntentName {
    public static final String PASSWORD = "PASSWORD";
    public static final String ACCOUNT = "ACCOUNT";
}
