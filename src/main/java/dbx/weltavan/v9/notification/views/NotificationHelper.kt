/*
 * Builds and posts system notifications for push messages, and wraps a Context so every
 * system-service, resource and PendingIntent call goes through it. Construction creates the
 * default channel on Android O and later. The chat builder adds a second, high-importance channel
 * on demand before it uses it. A PushMsg becomes a PendingIntent through getChatIntent or
 * getPendingIntent, which both embed a MessageEvent made by prepareMessageEvent. That intent can
 * be passed to a builder, and the result handed to notify with an id. The NotificationManager is
 * looked up once and cached for all later calls.
 */
package dbx.weltavan.v9.notification.views

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import dbx.weltavan.R
import dbx.weltavan.v9.login.LoginActivity
import dbx.weltavan.v9.notification.model.MessageEvent
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.notification.model.PushTypeEnum
import java.io.Serializable

class NotificationHelper(base: Context) : ContextWrapper(base) {

    /**
     * Filled lazily by getNotificationManager and read only through that method, so the first
     * access performs the lookup.
     */
    private var mNotificationManager: NotificationManager? = null

    init {
        // Channels exist only on API 26 and later, so older devices skip this and rely on the
        // priority each builder sets instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
            getNotificationManager()?.createNotificationChannel(channel)
        }
    }

    fun getHeadUpNotification(
        intent: PendingIntent,
        title: String?,
        content: String?
    ): NotificationCompat.Builder {

        // The chat channel must exist before a builder targets CHAT_CHANNEL_ID, otherwise an O+
        // device has no channel matching that id to post into.
        buildNotificationChatChannel()

        // chat 訊息提示的另一個unique channelId
        var builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = NotificationCompat.Builder(this, CHAT_CHANNEL_ID)
        } else {
            builder = NotificationCompat.Builder(this)
            // Before O there are no channels, so PRIORITY_HIGH here plays the role that the
            // IMPORTANCE_HIGH chat channel plays on newer systems.
            builder.priority = NotificationCompat.PRIORITY_HIGH
        }

        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setSmallIcon(R.mipmap.ic_small_launcher)
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
        builder.setAutoCancel(true)
        builder.setContentIntent(intent)
        builder.setVibrate(longArrayOf(0))

        return builder
    }

    /**
     * Same steps as the chat builder, but it posts to the default-importance channel and attaches
     * the caller's PendingIntent unchanged.
     */
    fun getNotification(intent: PendingIntent, title: String?, content: String?): NotificationCompat.Builder {
        var builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = NotificationCompat.Builder(this, CHANNEL_ID)
        } else {
            builder = NotificationCompat.Builder(this)
            builder.priority = NotificationCompat.PRIORITY_DEFAULT
        }

        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setSmallIcon(R.mipmap.ic_small_launcher)
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
        builder.setAutoCancel(true)
        builder.setContentIntent(intent)

        return builder
    }

    /**
     * This variant wraps the raw Intent as a broadcast rather than an activity launch, keyed by
     * requestCode.
     */
    fun getNotification(intent: Intent, title: String?, content: String?, requestCode: Int): NotificationCompat.Builder {
        var builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = NotificationCompat.Builder(this, CHANNEL_ID)
        } else {
            builder = NotificationCompat.Builder(this)
            builder.priority = NotificationCompat.PRIORITY_DEFAULT
        }

        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setSmallIcon(R.mipmap.ic_small_launcher)
        builder.setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
        builder.setAutoCancel(true)

        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with this requestCode and an intent
        // equal apart from extras is reused, and its extras are replaced. For example, two calls
        // with requestCode 5 and the same action leave both notifications carrying the second
        // call's extras, while requestCodes 5 and 6 keep them apart.
        val pendingIntent: PendingIntent =
            PendingIntent.getBroadcast(
                this,
                requestCode,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        builder.setContentIntent(pendingIntent)

        return builder
    }

    // Creates the separate high-importance chat channel if it does not exist yet
    @TargetApi(Build.VERSION_CODES.O)
    private fun buildNotificationChatChannel() {
        // check if channel id already exists , channel desc & channel name cannot be reset

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The channel is created only when the lookup returns null, so repeated chat
            // notifications do not recreate it.
            if (getNotificationManager()?.getNotificationChannel(CHAT_CHANNEL_ID) == null) {

                val mChannel =
                    NotificationChannel(CHAT_CHANNEL_ID, CHAT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
                mChannel.description = CHAT_CHANNEL_DESCRIPTION
                getNotificationManager()?.createNotificationChannel(mChannel)
            }
        }
    }

    /**
     * Posting with an id that is already shown replaces that notification, so callers need
     * distinct ids to keep several visible.
     */
    fun notify(id: Int, builder: NotificationCompat.Builder) {
        getNotificationManager()?.notify(id, builder.build())
    }

    fun getNotificationManager(): NotificationManager? {
        if (mNotificationManager == null) {
            // Looked up once through the wrapped base context and kept for the lifetime of this
            // helper.
            mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        return mNotificationManager
    }

    companion object {
        /**
         * Public so other code can post to the default channel created in init; the chat channel
         * constants stay private to this class.
         */
        const val CHANNEL_ID = "TAIWAN_TAXI"
        private const val CHANNEL_NAME = "TAIWAN_TAXI_55688"

        private const val CHAT_CHANNEL_ID = "TAIWAN_TAXI_CHAT"
        private const val CHAT_CHANNEL_NAME = "TAIWAN_TAXI_55688_CHAT"
        private const val CHAT_CHANNEL_DESCRIPTION = "TAIWAN_TAXI_55688_CHAT"
    }

    /**
     * Always sets the FcmIntent action, unlike getPendingIntent, which sets it only for certain
     * srv values.
     */
    fun getChatIntent(notificationMessage: PushMsg, requestCode: Int): PendingIntent {
        val intent = Intent(this, LoginActivity::class.java)
        intent.action = "FcmIntent"
        // The cast throws at runtime unless MessageEvent implements Serializable.
        intent.putExtra("messageEvent", prepareMessageEvent(notificationMessage) as Serializable)
        // If LoginActivity is already in the task, the activities above it are cleared instead of
        // a new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        return PendingIntent.getActivity(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun getPendingIntent(notificationMessage: PushMsg, requestCode: Int): PendingIntent {

        val intent = Intent(this, LoginActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("messageEvent", prepareMessageEvent(notificationMessage) as Serializable)

        // contains is a substring test, so any listed type value appearing anywhere in srv
        // matches. A null srv makes let yield null, which is not equal to true, so the action
        // stays unset and the intent carries only the extra.
        if (notificationMessage.srv?.let {
                it.contains(PushTypeEnum.A_1.value)
                        || it.contains(PushTypeEnum.A_9.value)
                        || it.contains(PushTypeEnum.T_1_.value)
                        || it.contains(PushTypeEnum.T_3_.value)
                        || it.contains(PushTypeEnum.S_1_.value)
                        || it.contains(PushTypeEnum.U_1_.value)
                        || it.contains(PushTypeEnum.A_8.value)
                        || it.contains(PushTypeEnum.Anchor_1.value)
                        || it.contains(PushTypeEnum.BEBIT_1.value)
            } == true) {
            intent.action = "FcmIntent"
        }

        return PendingIntent.getActivity(
            this,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Starts from a fresh MessageEvent, so only fields that carry data overwrite its defaults, and
     * empty strings count the same as null.
     */
    fun prepareMessageEvent(notificationMessage: PushMsg): MessageEvent {
        val messageEvent = MessageEvent()

        if (!notificationMessage.title.isNullOrEmpty()) messageEvent.title = notificationMessage.title
        if (!notificationMessage.srv.isNullOrEmpty()) messageEvent.srv = notificationMessage.srv
        if (!notificationMessage.msg.isNullOrEmpty()) messageEvent.msg = notificationMessage.msg
        if (!notificationMessage.image.isNullOrEmpty()) messageEvent.image = notificationMessage.image
        if (!notificationMessage.cAliasId.isNullOrEmpty()) messageEvent.cAliasId = notificationMessage.cAliasId
        if (!notificationMessage.jobId.isNullOrEmpty()) messageEvent.jobId = notificationMessage.jobId
        if (!notificationMessage.targetWebUrl.isNullOrEmpty()) messageEvent.targetWebUrl =
            notificationMessage.targetWebUrl
        // destinationUrl is copied only when it contains http somewhere. A value without it, such
        // as a bare path, is dropped and the default stays.
        if (notificationMessage.destinationUrl?.contains("http") == true)
            messageEvent.destinationUrl = notificationMessage.destinationUrl
        if (!notificationMessage.trackingUrl.isNullOrEmpty()) messageEvent.trackingUrl =
            notificationMessage.trackingUrl
        // category and appPageAction are copied whenever they are non-null, with no emptiness
        // test.
        notificationMessage.category?.let { messageEvent.category = it }
        notificationMessage.appPageAction?.let { messageEvent.appPageAction = it }

        return messageEvent
    }
}
