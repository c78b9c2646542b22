/*
 * Passes every provider call straight through to MixpanelManager, with values unchanged. Unlike
 * the Bebit adapter, single-property events keep their name and value form, and any type handling
 * is left to MixpanelManager.
 */
package dbx.weltavan.v9.analytics.manager.provider

import android.app.Application
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager

class MixpanelProvider : AnalyticsProvider() {

    override fun initSDK(application: Application) {
        MixpanelManager.initSDK(application)
    }

    override fun sendEvent(eventName: String) {
        MixpanelManager.sendEvent(eventName)
    }

    override fun sendEventWithProperties(eventName: String, name: String, value: Any) {
        MixpanelManager.sendEventWithProperties(eventName, name, value)
    }

    override fun sendEventWithMultiProperties(eventName: String, propertiesMap: Map<String, Any>) {
        MixpanelManager.sendEventWithMultiProperties(eventName, propertiesMap)
    }
}
