package dbx.weltavan.v9.notification.service

import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat

import com.dalraren.omnisegment.OmniSegment
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.observer.AppLifecycleObserver
import dbx.weltavan.v9.base.util.generateIntNumerical
import dbx.weltavan.v9.callcar.broadcast.LocalEventBroadcast
import dbx.weltavan.v9.notification.model.PushCategoryType
import dbx.weltavan.v9.notification.model.PushMsg
import dbx.weltavan.v9.notification.model.PushTypeEnum
import dbx.weltavan.v9.notification.receiver.FCM_INTENT
import dbx.weltavan.v9.notification.receiver.NotificationReceiver
import dbx.weltavan.v9.notification.views.NotificationHelper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeltaVanV9FirebaseMessagingService : FirebaseMessagingService() {

    private val gson = Gson()
    private val TAG = javaClass.simpleName

    private val notificationImageTask = NotificationImageTask()

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        LogTool.e(TAG, "firebase token refreshed")

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notificationMessage =
            getNotificationTitleAndMsg(remoteMessage) ?: return
        sendNotification(this, notificationMessage)

    }

    /**
     * notification	由 Firebase notification POJO 組成， 比較重要的屬性為title、body、icon。
     *
     * 不需要去在意其他不會用到的屬性。
     *
     * data	由 map 資料結構組成，在 notification 上面比較具較彈性的用法是可以塞 id、message type
     *
     * 等其他需要的資訊到 data 裡面來間接提升 notification 的使用價值。
     */

    private fun getNotificationTitleAndMsg(remoteMessage: RemoteMessage): PushMsg? {
        return try {
            var pushMsg = gson.fromJson(gson.toJson(remoteMessage.data), PushMsg::class.java)
            if (remoteMessage.data.keys.any { it.contains("omnisegment") }) {
                val isOmniSegmentMessage = remoteMessage.data.keys.any {
                    it.contains("omnisegment_data")
                }
                if (isOmniSegmentMessage) {
                    OmniSegment.handleNotification(remoteMessage.data)
                    return null
                } else {
                    if(pushMsg.destinationUrl?.contains("http") == true){
                        pushMsg.srv = PushTypeEnum.BEBIT_1.value
                    }else{
                        if(pushMsg.destinationUrl.isNullOrEmpty()){
                            pushMsg.srv = PushTypeEnum.T_1_.value
                        }else{
                            pushMsg.srv = PushTypeEnum.Anchor_1.value
                            pushMsg.appPageAction = pushMsg.destinationUrl
                        }
                    }
                    pushMsg.category = PushCategoryType.ANNOUNCE.value
                    pushMsg.msg = remoteMessage.data["body"]
                }
            }
            remoteMessage.notification?.let {
                val notificationTitle = it.title
                val notificationMsg = it.body
                if (!notificationTitle.isNullOrEmpty()) pushMsg.title = notificationTitle
                if (!notificationMsg.isNullOrEmpty()) pushMsg.msg = notificationMsg
            }
            return pushMsg
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun sendNotification(
        context: Context, notificationMessage: PushMsg
    ) {

        val notificationHelper = NotificationHelper(context)

        savePushMessage(context, notificationMessage)

        val notificationId = generateIntNumerical()

        if (notificationMessage.srv?.contains(PushTypeEnum.C_1_.value) == true) {
            notificationHelper.notify(
                notificationId,
                notificationHelper.getHeadUpNotification(
                    notificationHelper.getChatIntent(
                        notificationMessage, notificationId
                    ), notificationMessage.title, notificationMessage.msg
                )
            )
            return
        }

        val notificationBuilder: NotificationCompat.Builder =
            if (AppLifecycleObserver.isAppEnterForeground == true) getNotificationBuilder(
                notificationHelper, context, notificationMessage, notificationId
            )
            else getHeadUpNotificationBuilder(
                notificationHelper, notificationMessage, notificationId
            )

        notificationImageTask.setNotification(
            notificationMessage.image, notificationHelper, notificationBuilder, notificationId
        )

        notificationHelper.notify(notificationId, notificationBuilder)
    }

    private fun getHeadUpNotificationBuilder(
        notificationHelper: NotificationHelper,
        notificationMessage: PushMsg,
        notificationId: Int
    ): NotificationCompat.Builder {
        return notificationHelper.getHeadUpNotification(
            notificationHelper.getPendingIntent(
                notificationMessage, notificationId
            ), notificationMessage.title, notificationMessage.msg
        )
    }

    private fun getNotificationBuilder(
        notificationHelper: NotificationHelper,
        context: Context,
        notificationMessage: PushMsg,
        notificationId: Int
    ): NotificationCompat.Builder {
        val pushIntent = getPushIntent(context, notificationMessage, notificationHelper)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) notificationHelper.getNotification(
            notificationHelper.getPendingIntent(notificationMessage, notificationId),
            notificationMessage.title,
            notificationMessage.msg
        )
        else notificationHelper.getNotification(
            pushIntent, notificationMessage.title, notificationMessage.msg, notificationId
        )
    }

    private fun getPushIntent(
        context: Context, notificationMessage: PushMsg, notificationHelper: NotificationHelper
    ): Intent {
        val pushIntent = Intent().apply {
            setClass(context, NotificationReceiver::class.java)
            putExtra(
                "messageEvent", notificationHelper.prepareMessageEvent(notificationMessage)
            )
            val srv = notificationMessage.srv
            if (srv != null && (srv.contains(PushTypeEnum.A_1.value) || srv.contains(
                    PushTypeEnum.A_9.value
                ) || srv.contains(PushTypeEnum.T_1_.value) || srv.contains(
                    PushTypeEnum.T_3_.value
                ) || srv.contains(PushTypeEnum.S_1_.value) || srv.contains(
                    PushTypeEnum.U_1_.value
                ) || srv.contains(PushTypeEnum.A_8.value) || srv.contains(
                    PushTypeEnum.Anchor_1.value
                ) || srv.contains(PushTypeEnum.BEBIT_1.value))
            ) {
                action = FCM_INTENT
                LocalEventBroadcast.send(context, this)
            }
        }
        return pushIntent
    }

    private fun savePushMessage(context: Context, notificationMessage: PushMsg?) {
        if (notificationMessage == null) return

        val sPushMsgListType = object : TypeToken<ArrayList<PushMsg>>() {}.type
        val pushMsgList: ArrayList<PushMsg> = Gson().fromJson<ArrayList<PushMsg>>(
            (PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.PUSH_LIST, PreferenceDataStoreType.LOCAL
            )), sPushMsgListType
        ) ?: ArrayList()

        val srv = notificationMessage.srv ?: return

        if (srv.contains(PushTypeEnum.T_1_.value) || srv.contains(
                PushTypeEnum.T_3_.value
            ) || srv.contains(
                PushTypeEnum.U_1_.value
            ) || srv.contains(
                PushTypeEnum.Anchor_1.value
            ) || srv.contains(
                PushTypeEnum.S_1_.value
            ) || srv.contains(PushTypeEnum.A_1.value) || srv.contains(
                PushTypeEnum.A_9.value
            ) || srv.contains(
                PushTypeEnum.A_8.value
            ) || srv.contains(
                PushTypeEnum.BEBIT_1.value
            )
        ) {
            if ((PushCategoryType.RIDE.value..PushCategoryType.ANNOUNCE.value).contains(
                    notificationMessage.category ?: return
                )
            ) {
                notificationMessage.time =
                    SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.TAIWAN).format(
                            Calendar.getInstance().time
                        )
                pushMsgList.add(0, notificationMessage)
                PreferenceDataStoreManager.put(PreferenceDataStoreKey.PUSH_LIST, pushMsgList)

                var notificationCount = (PreferenceDataStoreManager.getValue(
                    PreferenceDataStoreKey.NOTIFICATION_COUNT
                ) ?: 0) as Int

                notificationCount++

                PreferenceDataStoreManager.putValue(
                    PreferenceDataStoreKey.NOTIFICATION_COUNT, notificationCount
                )
                LocalEventBroadcast.send(context, PushChangedIntent())
            }
        }
    }
}
