/*
 * Holds the fixed name and version text joined into the log tag.
 */
package dbx.weltavan.v9.base.logtool

object LogConstants {
    const val ANDROID_LOGGER_TAG = "DBX_WELTAVAN_LOGGER"
    const val VERSION_NAME = "10.12.0"
}
