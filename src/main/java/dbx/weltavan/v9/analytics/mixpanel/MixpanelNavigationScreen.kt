/*
 * Navigation tracking helpers that each send one event with no properties.
 */
package dbx.weltavan.v9.analytics.mixpanel

//導航至叫車服務列表(call_car)
fun setMixpanelEventForServiceViewed() {
    MixpanelManager.sendEvent("service_viewed")
}

//導航至支付的界面
fun setMixpanelEventForPaymentViewed() {
    MixpanelManager.sendEvent("payment_viewed")
}

//導航至會員檔案頁面(個人資料)的事件
fun setMixpanelEventForSuperProfileViewed() {
    // The event sent is profile_viewed, whatever the function name suggests.
    MixpanelManager.sendEvent("profile_viewed")

}

//導航至生活頁面
fun setMixpanelEventForLifeViewed() {
    MixpanelManager.sendEvent("life_viewed")
}
/**
 * Sends life_clicked, which is separate from life_viewed above.
 */
fun setMixpanelEventForLifeClicked() {
    MixpanelManager.sendEvent("life_clicked")
}
