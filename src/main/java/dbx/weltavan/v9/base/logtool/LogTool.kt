/*
 * Thin static wrappers over Logger, so Java and Kotlin log the same way.
 */
package dbx.weltavan.v9.base.logtool

import com.orhanobut.logger.Logger

/**
 * The app's log (a debug message may be any value): messages go through the Logger adapters that InitializeLogAdapter registers, so
 * nothing prints until one is added. A tag is passed on as Logger's one-off tag.
 */
object LogTool {

    /**
     * The message is passed on as the object itself, not as text.
     */
    @JvmStatic
    fun d(msg: Any?) = Logger.d(msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = Logger.t(tag).d(msg)

    /**
     * A null message is logged as the text "null".
     */
    @JvmStatic
    fun i(msg: String?) = Logger.i(msg.toString())

    @JvmStatic
    fun i(tag: String?, msg: String?) = Logger.t(tag).i(msg.toString())

    @JvmStatic
    fun e(msg: String?) = Logger.e(msg.toString())

    @JvmStatic
    fun e(tag: String?, msg: String?) = Logger.t(tag).e(msg.toString())
}
