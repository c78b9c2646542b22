/*
 * Declares the three event-sending operations every concrete analytics backend class must
 * implement.
 */
package com.business.globalexpress.analytics.manager.provider

abstract class AnalyticsProvider {
    abstract fun sendEvent(eventName: String)
    abstract fun sendEventWithProperties(eventName: String, name: String, value: Any)
    abstract fun sendEventWithMultiProperties(eventName: String, propertiesMap: Map<String, Any>)
}
