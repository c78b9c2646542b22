/*
 * Forwards each AnalyticsProvider call unchanged to MixpanelManager. It also adds two
 * Mixpanel-only setters that the base class does not declare, so callers must hold a
 * MixpanelProvider rather than an AnalyticsProvider to use them.
 */
package com.business.globalexpress.analytics.manager.provider

import com.business.globalexpress.analytics.mixpanel.MixpanelManager

class MixpanelProvider : AnalyticsProvider() {

    override fun sendEvent(eventName: String) {
        MixpanelManager.sendEvent(eventName)
    }

    override fun sendEventWithProperties(eventName: String, name: String, value: Any) {
        MixpanelManager.sendEventWithProperties(eventName, name, value)
    }

    override fun sendEventWithMultiProperties(eventName: String, propertiesMap: Map<String, Any>) {
        MixpanelManager.sendEventWithMultiProperties(eventName, propertiesMap)
    }

    /**
     * Sets a super property through MixpanelManager, kept apart from the properties sent with one
     * event.
     */
    fun setSuperProperties(name: String, value: Any) {
        MixpanelManager.setSuperProperties(name , value)
    }

    /**
     * Maps the user-property call onto MixpanelManager.setProfile.
     */
    fun setUserProperties(propertyName: String, value: Any) {
        MixpanelManager.setProfile(propertyName , value)
    }
}
