/*
 * Numbers push categories and maps a category number to its Mixpanel label, or to an empty string
 * when the number is null or unknown.
 */
package dbx.weltavan.v9.notification.model

enum class PushCategoryType(val value: Int) {
    RIDE(1),
    ANNOUNCE(2);

    companion object{
        fun transferToMixpanelValue(articleType: Int?) = when (articleType) {
            RIDE.value -> "乘車通知"
            ANNOUNCE.value -> "最新公告"
            else -> ""
        }
    }
}
