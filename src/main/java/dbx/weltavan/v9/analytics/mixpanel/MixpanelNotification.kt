/*
 * Notification tracking helpers; the two with properties map the numeric article type to a
 * reporting value through PushCategoryType.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.notification.model.PushCategoryType

/**
 * 通知列表進場事件
 */
fun setMixpanelEventForNotificationListClicked() {
    MixpanelManager.sendEvent("notification_list_clicked")
}

/**
 * 通知列表點擊通知事件
 */
fun setMixpanelEventForNotificationViewed(articleType: Int, articleName: String?) {
    // A null articleName is sent as an empty string, so the article_name key is always present.
    MixpanelManager.sendEventWithMultiProperties(
        "notification_viewed",
        mapOf(
            "article_type" to PushCategoryType.transferToMixpanelValue(articleType),
            "article_name" to (articleName ?: "")
        )
    )
}

/**
 * 通知中心 點擊通知
 */
fun setMixpanelEventForNotificationClicked(articleType: Int?, articleName: String?) {
    // articleType may be null here; it is handed to the same mapper unchanged.
    MixpanelManager.sendEventWithMultiProperties(
        "notification_clicked",
        mapOf(
            "article_type" to PushCategoryType.transferToMixpanelValue(articleType),
            "article_name" to (articleName ?: "")
        )
    )
}

/**
 * 我的頁 開啟通知中心
 */
fun setMixpanelEventForNotificationOpen() {
    MixpanelManager.sendEvent("notification_open")
}
