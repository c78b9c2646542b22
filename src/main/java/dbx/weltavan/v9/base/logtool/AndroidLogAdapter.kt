package dbx.weltavan.v9.base.logtool

import com.orhanobut.logger.FormatStrategy
import com.orhanobut.logger.LogAdapter
import com.orhanobut.logger.LogcatLogStrategy
import com.orhanobut.logger.Logger
import com.orhanobut.logger.PrettyFormatStrategy

class AndroidLogAdapter : LogAdapter {

    /**
     * This is used to determine if logs should be printed to the console.
     *
     * @see Logger.addLogAdapter
     * @see Logger.clearLogAdapters
     */
    private var isLoggable = false

    private var last = 0

    private val formatStrategy: FormatStrategy

    constructor() {
        // This gives a tag like "3/DBX_WELTAVAN_LOGGER/10.12.0".
        formatStrategy = PrettyFormatStrategy.newBuilder()
            .logStrategy(LogcatLogStrategy())
            .tag(randomKey() + "/" + LogConstants.ANDROID_LOGGER_TAG + "/" + LogConstants.VERSION_NAME)
            .build()
    }

    constructor(formatStrategy: FormatStrategy) {
        this.formatStrategy = formatStrategy
    }

    override fun isLoggable(priority: Int, tag: String?): Boolean {
        // Logs print only after setLoggable(); VERBOSE and anything else below Logger.DEBUG is
        // always dropped.
        return isLoggable && priority >= Logger.DEBUG
    }

    override fun log(priority: Int, tag: String?, message: String) {
        formatStrategy.log(priority, tag, message)
    }

    fun setLoggable() {
        this.isLoggable = true
    }

    // Digit prefix for the tag that never repeats the previous one
    private fun randomKey(): String {
        var random = (10 * Math.random()).toInt()
        if (random == last) {
            // A repeat of the last digit is shifted by one and wraps, so a draw of 9 after 9
            // becomes 0.
            random = (random + 1) % 10
        }
        last = random
        return random.toString()
    }
}
