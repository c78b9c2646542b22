/*
 * Payment tracking helpers that send payback, failure and service-ban events through
 * MixpanelManager.
 */
package dbx.weltavan.v9.analytics.mixpanel

//瀏覽待付款頁面
fun setMixpanelEventForPaybackViewed(debtNumber: Int?) {
    // When debtNumber is null, no event is sent at all.
    debtNumber?.let {
        MixpanelManager.sendEventWithProperties(
            "payback_viewed",
            "debt_number",
            it
        )
    }
}

//點擊待付款的 CTA按鈕
fun setMixpanelEventForPaybackClicked(serviceType: Int?, paybackFare: Int?) {
    // Unlike payback_viewed, this event is always sent; if both arguments are null, it goes out
    // with no properties.
    val propertiesMap = mutableMapOf<String, Any>()
    // service_type is the result of transferToMixpanelServiceType, not the raw number.
    serviceType?.let { propertiesMap["service_type"] = transferToMixpanelServiceType(it) }
    paybackFare?.let { propertiesMap["payback_fare"] = it }
    MixpanelManager.sendEventWithMultiProperties(
        "payback_clicked",
        propertiesMap
    )
}

//付款失敗事件
fun setMixpanelEventForPayFailed() {
    MixpanelManager.sendEvent("pay_failed")
}

//設定付款失敗CTA點擊事件
fun setMixpanelEventForPayFailedCtaClicked() {
    MixpanelManager.sendEvent("pay_failed_cta_clicked")
}

/**
 * 此事件用來追蹤無法提供服務的事件
 */
fun setMixpanelEventForServiceBanned() {
    MixpanelManager.sendEvent("service_banned")
}
