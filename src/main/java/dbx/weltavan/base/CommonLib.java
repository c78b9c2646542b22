/*
 * Reads a JVM system property on every call, so changing the property at run time changes the
 * answer at the next check.
 */
package dbx.weltavan.base;

import dbx.weltavan.base.logtool.LogConstants;

/**
 * Switches shared by the app's libraries.
 */
public class CommonLib {

    /**
     * True when the log switch, the system property LogConstants.DISTURB_LOG_KEY_NAME, is set to
     * LogConstants.DISTURB_LOG_WITH_OPEN: then logs print even in a release build.
     */
    public static boolean showLogable() {
        // Calling equals on the constant means an unset property, for which getProperty gives
        // null, returns false instead of throwing.
        return LogConstants.DISTURB_LOG_WITH_OPEN.equals(System.getProperty(LogConstants.DISTURB_LOG_KEY_NAME));
    }
}
