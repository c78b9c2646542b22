/*
 * Top-level helpers that turn menu actions into analytics events through AnalyticsManager; the
 * feedback helper also raises a Mixpanel people counter by the given send count.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager

fun setAnalyticsEventForFeedbackSend(messageTypeName: String?, method: String, sendTimes: Double) {

    val propertiesMap = mutableMapOf<String, Any>()
    // The message_type key is left out entirely when the name is null, because the map only
    // accepts non-null values.
    messageTypeName?.let { propertiesMap["message_type"] = messageTypeName }
    propertiesMap["response_method"] = method

    val analyticsHelper = AnalyticsManager
    analyticsHelper.sendEventWithMultiProperties(
        "feedback_send",
        propertiesMap
    )

    // set analytics People
    MixpanelManager.setPeopleIncrement("feedback_times", sendTimes)
}


/**
 * 點擊我的優惠券：　選單＿我的＿我的優惠券
 */
fun setAnalyticsEventForMyCouponClicked() {
    AnalyticsManager.sendEvent("my_coupon_clicked")
}


/**
 * Sinopac 卡專區點擊：  選單_我的_Sinopac 卡專區
 */
fun setAnalyticsEventForSinopacCardAreaClicked() {
    AnalyticsManager.sendEvent("sinopac_card_area_clicked")
}
