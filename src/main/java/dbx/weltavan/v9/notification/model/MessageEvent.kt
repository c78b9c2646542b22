/*
 * A Serializable holder, so a push can travel as an Intent extra. It has PushMsg's fields except
 * time and isRead.
 */
package dbx.weltavan.v9.notification.model

import androidx.annotation.Keep

import java.io.Serializable

/**
 * The push message handed to a screen (the "messageEvent" extra), made by
 * NotificationHelper.prepareMessageEvent from a PushMsg.
 */
@Keep
class MessageEvent : Serializable {
    var srv: String? = null
    var title: String? = null
    var msg: String? = null
    var image: String? = null
    var category: Int? = null
    var cAliasId: String? = null
    var jobId: String? = null
    var targetWebUrl: String? = null
    var destinationUrl: String? = null
    var trackingUrl: String? = null
    var appPageAction: String? = null
}
