package dbx.weltavan.v9.notification.prefs

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.notification.model.PushMsg

class PushListPrefsHelperImpl: PushListPrefsHelper {

    override fun putPushListToPrefs(list: ArrayList<PushMsg>) {
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.PUSH_LIST, list)
    }

    override fun getPushMsgList(): ArrayList<PushMsg> {
        val gson = Gson()
        val sMessageListType = object : TypeToken<List<PushMsg>>() {}.type
        var messageList: MutableList<PushMsg>? = gson.fromJson(
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.PUSH_LIST,
                PreferenceDataStoreType.LOCAL
            ), sMessageListType
        )
        if (messageList == null || messageList.isEmpty()) {
            messageList = ArrayList()
        }
        return ArrayList(messageList)
    }

    override fun removePushMsg(pushMsg: PushMsg) {
        val pushMsgList = getPushMsgList()
        val pushMsgIterator = pushMsgList.iterator()
        while (pushMsgIterator.hasNext()) {
            val msg = pushMsgIterator.next()
            if (msg.srv == pushMsg.srv && msg.title == pushMsg.title && msg.msg == pushMsg.msg && msg.time == pushMsg.time) {
                pushMsgList.remove(msg)
                break
            }
        }
        putPushListToPrefs(pushMsgList)
    }

    override fun updateReadPushNotificationCount() {
        var count = (PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.NOTIFICATION_COUNT) ?: 0) as Int
        val newCount = if(count>0) count-1 else 0
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.NOTIFICATION_COUNT, newCount)
    }

    override fun updateReadPushNotificationCount(count: Int) {
        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.NOTIFICATION_COUNT, count)
    }

    override fun clearAll() {
        putPushListToPrefs(ArrayList())
        updateReadPushNotificationCount(0)
    }
}
