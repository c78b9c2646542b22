/*
 * Sends location and map interaction events. Each sets position_type and adds service_type only
 * when one is given. The more-results and recenter events also record the gps flag on the user
 * profile through MixpanelManager.setProfile, after the event has been sent.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventLocationMoreResultsClicked(positionType: String, serviceType: String?, gps: Boolean) {
    val calculationMap = mutableMapOf<String, Any>()
    calculationMap["position_type"] = positionType
    // A null serviceType leaves the key out entirely instead of sending an empty value.
    serviceType?.let {
        calculationMap["service_type"] = it
    }
    MixpanelManager.sendEventWithMultiProperties(
        "location_more_results_clicked",
        calculationMap
    )
    MixpanelManager.setProfile("gps", gps)
}

fun setMixpanelEventLocationOnMapClicked(positionType: String, serviceType: String?) {
    val calculationMap = mutableMapOf<String, Any>()
    calculationMap["position_type"] = positionType
    serviceType?.let {
        calculationMap["service_type"] = it
    }
    MixpanelManager.sendEventWithMultiProperties(
        "location_on_map_clicked",
        calculationMap
    )
}

fun setMixpanelEventMapRecenterClicked(positionType: String, serviceType: String?, gps: Boolean) {
    val calculationMap = mutableMapOf<String, Any>()
    calculationMap["position_type"] = positionType
    serviceType?.let {
        calculationMap["service_type"] = it
    }
    MixpanelManager.sendEventWithMultiProperties(
        "map_recenter_clicked",
        calculationMap
    )
    MixpanelManager.setProfile("gps", gps)
}
