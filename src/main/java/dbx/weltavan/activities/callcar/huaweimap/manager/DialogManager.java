/*
 * Declares the DialogManager class with no fields or methods of its own.
 */
package dbx.weltavan.activities.callcar.huaweimap.manager;

public class DialogManager {
}
