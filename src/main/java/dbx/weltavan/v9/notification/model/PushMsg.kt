/*
 * A Serializable push record kept by @Keep, so field names still match the Gson keys after
 * shrinking.
 */
package dbx.weltavan.v9.notification.model

import androidx.annotation.Keep

import java.io.Serializable

/**
 * One push message: read from the FCM data map by Gson (each key is its field name), kept in the
 * PUSH_LIST preference and shown in the notification centre.
 */
@Keep
class PushMsg : Serializable {
    var srv: String? = null
    var title: String? = null
    var msg: String? = null
    var image: String? = null
    var time: String? = null
    /**
     * Starts false, so a newly received push counts as unread until marked read.
     */
    var isRead: Boolean = false
    var category: Int? = null
    var cAliasId: String? = null
    var jobId: String? = null
    var targetWebUrl: String? = null
    var destinationUrl: String? = null
    var trackingUrl: String? = null
    var appPageAction: String? = null
}
