/*
 * Logs taps on the entries of the member page "我的". These run from the avatar and benefits through
 * payment, points, coupons and support, up to the privacy policy, sign-out, the ad slot and
 * language switching. Each public function forwards one fixed id, prefixed with the page name, to
 * the file-private helper at the end. That helper always uses the same page name as the class
 * name.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun logGAEventForMyProfileAvatar() {
    logClickEventForType("我的_大頭照")
}

fun logGAEventForMyMemberBenefits() {
    logClickEventForType("我的_會員權益")
}

fun logGAEventForMyHistory() {
    logClickEventForType("我的_歷程記錄")
}

fun logGAEventForMyPaymentSettings() {
    logClickEventForType("我的_支付設定")
}

fun logGAEventForMyPointManagement() {
    logClickEventForType("我的_點數管理")
}

fun logGAEventForMyNotificationCenter() {
    logClickEventForType("我的_通知中心")
}

fun logGAEventForMyCoupon() {
    logClickEventForType("我的_搭車金")
}

fun logGAEventForMyFavoritePlace() {
    logClickEventForType("我的_最愛地點")
}

fun logGAEventForMyEnterpriseSigning() {
    logClickEventForType("我的_企業簽單")
}

fun logGAEventMyForLostAndFound() {
    logClickEventForType("我的_遺失物協尋")
}

fun logGAEventForMyCustomerService() {
    logClickEventForType("我的_客服專區")
}

fun logGAEventForMyBookingTask() {
    logClickEventForType("我的_預約任務")
}

fun logGAEventForMyAccountManagement() {
    logClickEventForType("我的_帳號管理")
}

fun logGAEventForMyNotificationSettings() {
    logClickEventForType("我的_通知設定")
}

fun logGAEventForMyUseTeaching() {
    logClickEventForType("我的_使用教學")
}

fun logGAEventForMyPrivacyPolicy() {
    logClickEventForType("我的_隱私權條款")
}

fun logGAEventForMySignOut() {
    logClickEventForType("我的_登出")
}

fun logGAEventForMyADPlacement() {
    logClickEventForType("我的_廣告欄位")
}

fun logGAEventForMySwitchLanguage() {
    logClickEventForType("我的_切換語言")
}

/**
 * Shared by all nineteen functions above, so changing className here moves every one of these
 * events to a different class.
 */
private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "我的"
    )
}
