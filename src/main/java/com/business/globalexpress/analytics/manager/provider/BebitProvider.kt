/*
 * Adapts the AnalyticsProvider contract to BebitManager, which receives event properties only as a
 * map.
 */
package com.business.globalexpress.analytics.manager.provider

import com.business.globalexpress.analytics.bebit.BebitManager

class BebitProvider : AnalyticsProvider() {

    override fun sendEvent(eventName: String) {
        BebitManager.sendEvent(eventName)
    }

    override fun sendEventWithProperties(eventName: String, name: String, value: Any) {
        // A single name and value pair is wrapped in a one-entry map, so ("x", 1) is sent as
        // {x=1}.
        val propertiesMap = mapOf(name to value)
        BebitManager.sendEventWithProperties(eventName, propertiesMap)
    }

    override fun sendEventWithMultiProperties(eventName: String, propertiesMap: Map<String, Any>) {
        BebitManager.sendEventWithProperties(eventName, propertiesMap)
    }
}
