/*
 * Static wrappers over Logger, so Java callers can write LogTool.d(...) through JvmStatic; the tag
 * overloads pass the tag with Logger.t and then log at the same level.
 */
package dbx.weltavan.base.logtool

import com.orhanobut.logger.Logger

/**
 * The mid generation's log: messages go through the Logger adapters that are registered
 * (AndroidLogAdapter, DiskLogAdapter), so nothing prints until one is added.
 */
object LogTool {

    /** The debug switch of AndroidLogAdapter; off in a release build like this one. */
    const val IS_DEBUG = false

    @JvmStatic
    fun d(msg: String?) = Logger.d(msg)

    @JvmStatic
    fun d(tag: String?, msg: String?) = Logger.t(tag).d(msg)

    /**
     * Unlike d, the i and e methods call toString on the message, so a null message is logged as
     * the text "null".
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
