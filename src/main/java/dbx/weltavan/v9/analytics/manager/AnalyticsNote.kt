/*
 * Sends note-related events that all carry a service_type label and the reserve flag. The three
 * public senders build the same base map and differ only in the event name, plus the chosen note
 * and its selection state for option clicks. The service label comes from one private helper. That
 * helper gives hourly designated-driver orders a fixed label before it looks at the call-car type.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun setAnalyticsEventForNoteClicked(callCarType: CallCarType?, orderInfoSvcType: OrderInfoSvcType?, isReserve: Boolean) {
    val propertiesMap = mutableMapOf<String, Any>()
    propertiesMap["service_type"] = transferToAnalyticsNoteServiceType(callCarType, orderInfoSvcType)
    propertiesMap["is_reserve"] = isReserve
    AnalyticsManager.sendEventWithMultiProperties("note_clicked", propertiesMap)
}

fun setAnalyticsEventForNoteSettingViewed(callCarType: CallCarType?, orderInfoSvcType: OrderInfoSvcType?, isReserve: Boolean) {
    val propertiesMap = mutableMapOf<String, Any>()
    propertiesMap["service_type"] = transferToAnalyticsNoteServiceType(callCarType, orderInfoSvcType)
    propertiesMap["is_reserve"] = isReserve
    AnalyticsManager.sendEventWithMultiProperties("note_setting_viewed", propertiesMap)
}

fun setAnalyticsEventForNoteOptionClicked(noteChose: String?, isSelected: Boolean, callCarType: CallCarType?, orderInfoSvcType: OrderInfoSvcType?, isReserve: Boolean) {
    val propertiesMap = mutableMapOf<String, Any>()
    // A null note is sent as an empty string, so the note_chose key is always present.
    propertiesMap["note_chose"] = noteChose ?: ""
    propertiesMap["is_selected"] = isSelected
    propertiesMap["service_type"] = transferToAnalyticsNoteServiceType(callCarType, orderInfoSvcType)
    propertiesMap["is_reserve"] = isReserve
    AnalyticsManager.sendEventWithMultiProperties("note_option_clicked", propertiesMap)
}

private fun transferToAnalyticsNoteServiceType(callCarType: CallCarType?, orderInfoSvcType: OrderInfoSvcType?): String {
    // The order service type is checked first, so an hourly designated-driver order gets this
    // label whatever callCarType is.
    return if (orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour) {
        "時時駕"
    } else {
        // With no callCarType the let yields null and the trailing elvis turns it into an empty
        // string, e.g. passing null for both arguments gives an empty label.
        callCarType?.let {
            CallCarType.transferToMixpanelValue(it.value)
        }
    } ?: ""
}
