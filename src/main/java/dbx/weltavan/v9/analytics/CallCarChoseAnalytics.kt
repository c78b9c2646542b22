/*
 * Logs destination-entry clicks on the ride request page under the class name "叫車頁". The
 * confirm-destination event is sent only when the ride type equals CallCarType.TAXI.value.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun logGAEventForNormalOrderCheckDestination(callCarType: Int) {
    if (callCarType != CallCarType.TAXI.value) return
    logClickEventForType("一般叫車_確認下車地址")
}

fun logGAEventForCorrectDestinationNotChosen() {
    logClickEventForType("一般叫車_輸入下車地址_未套用")
}

private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "叫車頁"
    )
}
