/*
 * Logs payment-setting clicks. A scan result goes under "payment_info", and fixed ids for binding,
 * ad slots and the default credit card go under "payment" through the file-private helper. The two
 * ad-slot loggers are also reached through logGAEventForADBanner.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

/**
 * 掃描成功與否
 */
fun logGAClickEventForPaymentInfoScanned(isScan: Boolean) {
    FirebaseAnalyticsManager.logClickEvent(
        id = if (isScan) {
            "scanned"
        } else {
            "not_scanned"
        },
        className = "payment_info"
    )
}

fun logGAEventForNamePayPaymentBind() {
    logClickEventForType("支付設定_新增綁定")
}

fun logGAEventForNamePayPaymentAdvertisey() {
    logClickEventForType("支付設定_廣告欄位")
}

fun logGAEventForNamePayPaymentBindBank() {
    logClickEventForType("新增綁定_sino")
}

fun logGAEventForNamePayPaymentBindAdvertise() {
    logClickEventForType("新增綁定_廣告欄位")
}

fun logGAEventForNamePayDefaultCreditCard() {
    logClickEventForType("設為預設付款信\u2f64卡")
}

private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "payment"
    )
}
