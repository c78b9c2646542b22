/*
 * Shared logging strings. AndroidLogAdapter joins ANDROID_LOGGER_TAG and VERSION_NAME into its
 * default tag, after a random digit.
 */
package dbx.weltavan.base.logtool;

/**
 * Definition of the set of constants for logging.
 */
public class LogConstants {
  public static final String ANDROID_LOGGER_TAG = "DBX_WELTAVAN_LOGGER";
  public static final String COMMON_LIB_LOGGER_TAG = "Common_Lib_LOGGER";

  public static final String VERSION_NAME = "9.13.0";
  public static final String DISTURB_LOG_KEY_NAME = "dbx.taiwantaxi.logger";
  public static final String DISTURB_LOG_WITH_OPEN = "open";
  public static final String DISTURB_LOG_WITH_CLOSE = "close";
}
