/*
 * Logs clicks on the coupon feature's scan, manual-entry and description actions. Each is sent
 * through a file-private helper under one shared class name.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun logGAEventForCouponQRCodeAdd() {
    logClickEventForType("搭車金_掃描兌換")
}

fun logGAEventForCouponEnterCodeAdd() {
    logClickEventForType("搭車金_手動輸入")
}

fun logGAEventForCouponDescription() {
    logClickEventForType("搭車金_內容說明")
}

private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "搭車金"
    )
}
