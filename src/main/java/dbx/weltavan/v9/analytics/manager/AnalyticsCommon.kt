/*
 * Sends app lifecycle, last-page and date-picker warning events through AnalyticsManager to every
 * provider.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun setAnalyticsEventForAppBackgrounded() {
    AnalyticsManager.sendEvent("app_backgrounded")
}

fun setAnalyticsEventForAppForegrounded() {
    AnalyticsManager.sendEvent("app_foregrounded")
}

fun setAnalyticsEventForLastPageClicked() {
    AnalyticsManager.sendEvent("last_page_clicked")
}

fun setAnalyticsEventForDatePickerWarningShown(
    callCarType: CallCarType?,
    isTooFar: Boolean
) {
    // Nothing is sent when callCarType or its mixpanelName is null; otherwise warning_type is
    // too_far when isTooFar is true and too_near when it is false.
    callCarType?.let { type ->
        type.mixpanelName?.let { mixpanelName ->
            AnalyticsManager.sendEventWithMultiProperties(
                eventName = "date_picker_warning_shown",
                propertiesMap = mapOf(
                    "service_type" to mixpanelName,
                    "warning_type" to if (isTooFar) {
                        "too_far"
                    } else {
                        "too_near"
                    },
                )
            )
        }
    }
}
