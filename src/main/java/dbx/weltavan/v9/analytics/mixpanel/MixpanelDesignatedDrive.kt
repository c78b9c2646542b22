/*
 * Sends designated-driving screen and click events through MixpanelManager. Only the time-setting
 * click carries a property, chosen from the picker position.
 */
package dbx.weltavan.v9.analytics.mixpanel

internal fun setMixpanelEventForDiscountSettingViewed() =
    MixpanelManager.sendEvent("discount_setting_viewed")

internal fun setMixpanelEventForServiceInfoViewed() =
    MixpanelManager.sendEvent("service_info_viewed")

internal fun setMixpanelEventForDesignatedServiceViewed() =
    MixpanelManager.sendEvent("designated_service_viewed")

/**
 * Position 0 maps to "start_time" and 1 to "end_time". A null or any other position returns
 * without sending anything.
 */
internal fun setMixpanelEventForHourDesignatedTimeSettingClicked(position: Int?) {
    val type = when (position) {
        0 -> "start_time"
        1 -> "end_time"
        else -> return
    }
    MixpanelManager.sendEventWithProperties("hour_designated_time_setting_clicked", "time_setting_type", type)
}

internal fun setMixpanelEventForAssistDesignatedClicked() =
    MixpanelManager.sendEvent("assist_designated_clicked")

internal fun setMixpanelEventForAssistDesignatedCancelled() =
    MixpanelManager.sendEvent("assist_designated_cancelled")
