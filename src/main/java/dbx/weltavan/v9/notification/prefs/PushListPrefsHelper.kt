package dbx.weltavan.v9.notification.prefs

import dbx.weltavan.v9.notification.model.PushMsg

interface PushListPrefsHelper {
    fun putPushListToPrefs(list: ArrayList<PushMsg>)
    fun getPushMsgList(): ArrayList<PushMsg>
    fun removePushMsg(pushMsg: PushMsg)
    fun updateReadPushNotificationCount()
    fun updateReadPushNotificationCount(count: Int)
    fun clearAll()

}
