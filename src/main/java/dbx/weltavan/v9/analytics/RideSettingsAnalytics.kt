/*
 * Logs ride-setting clicks on the ride request page: order confirmation, fare option choice, and
 * pickup or drop-off editing. All of them use the same class name as the map events.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

/**
 * Takes the enum rather than its int value, so a null type also returns early. For a taxi, a
 * payment id equal to PaymentType.TAXI_TICKET.value logs the enterprise variant, and any other id,
 * null included, logs the personal one.
 */
fun logGAEventForNormalOrderConfirm(callCarType: CallCarType?, mSelectedPaymentId: Int?) {
    if (callCarType != CallCarType.TAXI) return
    if (mSelectedPaymentId == PaymentType.TAXI_TICKET.value) {
        logClickEventForType("一般叫車_企業_確認叫車")
    } else {
        logClickEventForType("一般叫車_個人_確認叫車")
    }
}

fun logGAEventForRideOptionQuotation() {
    logClickEventForType("一般叫車_方案選擇_固定車資")
}

fun logGAEventForRideOptionByMeter() {
    logClickEventForType("一般叫車_方案選擇_跳表計費")
}

fun logGAEventForRideOptionClose() {
    logClickEventForType("一般叫車_方案選擇_離開")
}

fun logGAEventForRideSettingMapEditPickup() {
    logClickEventForType("地圖_編輯上車")
}

fun logGAEventForRideSettingMapEditDropoff() {
    logClickEventForType("地圖_編輯下車")
}

private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "叫車頁"
    )
}
