/*
 * Adapts the provider contract to BebitManager. BebitManager takes properties only as a map, so
 * the single-property call is wrapped into a map before forwarding.
 */
package dbx.weltavan.v9.analytics.manager.provider

import android.app.Application
import dbx.weltavan.v9.analytics.bebit.BebitManager

class BebitProvider : AnalyticsProvider() {

    override fun initSDK(application: Application) {
        BebitManager.initialize(application)
    }

    override fun sendEvent(eventName: String) {
        BebitManager.sendEvent(eventName)
    }

    override fun sendEventWithProperties(eventName: String, name: String, value: Any) {
        // Wraps the one pair in a one-entry map, e.g. name "screen" with value 2 becomes
        // {screen=2}, so both property methods end in the same BebitManager call.
        val map = mapOf(name to value)
        BebitManager.sendEventWithProperties(eventName = eventName, properties = map)
    }

    override fun sendEventWithMultiProperties(eventName: String, propertiesMap: Map<String, Any>) {
        BebitManager.sendEventWithProperties(eventName = eventName, properties = propertiesMap)
    }
}
