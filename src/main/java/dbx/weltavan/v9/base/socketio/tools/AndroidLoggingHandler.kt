/*
 * reset makes a given handler the root logger's only handler. After that, every record passes
 * through publish, which filters the record, picks a tag and maps the level.
 */
package dbx.weltavan.v9.base.socketio.tools

import android.util.Log

import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import java.util.logging.LogRecord

/** Sends java.util.logging records (the socket library's log) to the device log. */
class AndroidLoggingHandler : Handler() {

    override fun publish(record: LogRecord) {
        if (!isLoggable(record)) return
        // Keeps the last 23 characters of the logger name, its most specific part; a 30-character
        // name loses its first 7.
        val tag = record.loggerName?.takeLast(23) ?: "SocketIO"
        // SEVERE maps to ERROR, WARNING to WARN, INFO to INFO, and CONFIG and finer levels to
        // DEBUG.
        val priority = when {
            record.level.intValue() >= Level.SEVERE.intValue() -> Log.ERROR
            record.level.intValue() >= Level.WARNING.intValue() -> Log.WARN
            record.level.intValue() >= Level.INFO.intValue() -> Log.INFO
            else -> Log.DEBUG
        }
        Log.println(priority, tag, record.message ?: "")
    }

    override fun flush() {}

    override fun close() {}

    companion object {
        /** Makes [handler] the root logger's only handler. */
        fun reset(handler: Handler) {
            val root = LogManager.getLogManager().getLogger("")
            root.handlers.forEach { root.removeHandler(it) }
            root.addHandler(handler)
        }
    }
}
