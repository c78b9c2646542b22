/*
 * Sends receipt-settings events. Confirmation adds the chosen receipt type as an Int code.
 */
package com.business.globalexpress.analytics.mixpanel

internal fun setMixpanelEventReceiptSettingViewed() {
    MixpanelManager.sendEvent("receipt_setting_viewed")
}

internal fun setMixpanelEventReceiptSettingConfirmed(receiptType: Int) {
    MixpanelManager.sendEventWithProperties("receipt_setting_confirmed" , "receipt_type" , receiptType)
}
