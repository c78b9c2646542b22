/*
 * Defines the contract every analytics back end follows. Callers run initialize once with the
 * Application, which hands off to the subclass's initSDK, and then send events with no, one or
 * several properties.
 */
package dbx.weltavan.v9.analytics.manager.provider

import android.app.Application

abstract class AnalyticsProvider {
    fun initialize(application: Application) {
        initSDK(application)
    }

    abstract fun sendEvent(eventName: String)

    abstract fun sendEventWithProperties(eventName: String, name: String, value: Any)

    abstract fun sendEventWithMultiProperties(eventName: String, propertiesMap: Map<String, Any>)

    protected abstract fun initSDK(application: Application)
}
