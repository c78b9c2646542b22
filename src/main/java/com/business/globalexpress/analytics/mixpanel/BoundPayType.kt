/*
 * Maps bound pay-type codes to the labels reported to Mixpanel.
 */
package com.business.globalexpress.analytics.mixpanel

enum class BoundPayType(val value: String, val mixpanelValue: String) {
    CREDIT("Credit" , "信用卡"),
    LINE_PAY("LinePay" , "Line Pay"),
    EASY_CARD_PAY("EasyCardPay" , "悠遊付");

    companion object {
        /**
         * Returns the label of the first entry whose value matches exactly, so "LinePay" gives
         * "Line Pay". Null or unmatched input yields an empty string.
         */
        fun transferToMixpanelValue(value: String?) : String {
            return values().firstOrNull {
                it.value == value
            }?.mixpanelValue ?: ""
        }
    }
}
