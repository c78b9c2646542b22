/*
 * Coupon-page tracking helpers that send fixed event names through MixpanelManager.
 */
package dbx.weltavan.v9.analytics.mixpanel

/**
 * 點擊兌換折價券的數量
 */
fun setMixpanelEventForMyCouponRedeemClicked(boundId: String) {
    // bound_id carries the caller's id string unchanged and is the only property of this event.
    MixpanelManager.sendEventWithProperties(
        "my_coupon_redeem_clicked",
        "bound_id",
        boundId
    )
}

/**
 * 點擊導航去執行任務
 */
fun setMixpanelEventForMyCouponTaskNavigateClicked() {
    MixpanelManager.sendEvent("my_coupon_task_navigate_clicked")
}

/**
 * 完成任務按鈕點擊
 */
fun setMixpanelEventForMyCouponReturnHomeClicked() {
    MixpanelManager.sendEvent("my_coupon_return_home_clicked")
}

/**
 * 點擊我要參加按鈕
 */
fun setMixpanelEventForMyCouponGotoBindClicked() {
    MixpanelManager.sendEvent("my_coupon_goto_bind_clicked")
}
