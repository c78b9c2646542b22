/*
 * Wraps the process-wide default greenrobot EventBus so callers can post ordinary or sticky events
 * through one shared instance.
 */
package dbx.weltavan.base.eventbus

import org.greenrobot.eventbus.EventBus

/**
 * App內部事件傳遞
 */

open class RealLocalEventBus {
    private val eventBus = EventBus.getDefault()

    fun <T> send(event: T) {
        eventBus.post(event)
    }

    fun <T> sendSticky(event: T) {
        eventBus.postSticky(event)
    }
}
