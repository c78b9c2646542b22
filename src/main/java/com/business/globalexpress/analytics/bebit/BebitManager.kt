/*
 * Wraps the OmniSegment library in one object that the app calls for setup, user identity, page
 * tracking and events. initialize gives the library its key and id. A token passed to initialize
 * is registered without sending an app-open event. The other methods turn app actions into
 * OSGEvent objects for OmniSegment.trackEvent, or call its uid, login and page setters.
 */
package com.business.globalexpress.analytics.bebit

import android.app.Application
import com.dalraren.omnisegment.OSGEvent
import com.dalraren.omnisegment.OmniSegment
import com.google.gson.Gson

object BebitManager {

    private const val BEBIT_API_KEY = "YOUR_BEBIT_API_KEY"
    private const val BEBIT_TID = "YOUR_BEBIT_TID"

    /**
     * A non-empty token is registered with isAppOpen false, so setup never sends an app-open
     * event. A null or empty token skips registration entirely.
     */
    fun initialize(application: Application, fcmToken: String?) {
        OmniSegment.initialize(application, BEBIT_API_KEY, BEBIT_TID)
        if (!fcmToken.isNullOrEmpty()) {
            setFCMToken(fcmToken, isAppOpen = false)
        }
        OmniSegment.enableDebugLogs(false)
    }

    /**
     * With the default isAppOpen of true, every call also sends an app-open event right after the
     * token is set.
     */
    fun setFCMToken(fcmToken: String, isAppOpen: Boolean = true) {
        OmniSegment.setFCMToken(fcmToken)
        if (isAppOpen) {
            setAppOpenEvent()
        }
    }

    private fun setAppOpenEvent() {
        OmniSegment.trackEvent(OSGEvent.appOpen())
    }

    /**
     * A null or empty dl leaves the event's location unset; any other value becomes the location.
     */
    fun sendEvent(eventName: String, dl: String? = null) {
        val event = OSGEvent.custom(eventName, null)
        if (!dl.isNullOrEmpty()) {
            event.location = dl
        }

        OmniSegment.trackEvent(event)
    }

    fun sendEventWithProperties(eventName: String, propertiesMap: Map<String, Any>) {
        // Gson turns the map into a JSON string, which is sent as the custom data; for example,
        // mapOf("score" to 5) becomes {"score":5}.
        val eventCustomData = Gson().toJson(propertiesMap)
        OmniSegment.trackEvent(OSGEvent.custom(eventName, eventCustomData))
    }

    fun setUid(cAliasId: Long?) {
        OmniSegment.setUid(cAliasId.toString())
    }

    fun setLoginEvent(cAliasId: Long?) {
        OmniSegment.login(cAliasId.toString())
    }

    /**
     * Makes the same two calls as setUid and then setLoginEvent, in that order.
     */
    fun setLoginEventWithSetUid(cAliasId: Long?) {
        OmniSegment.setUid(cAliasId.toString())
        OmniSegment.login(cAliasId.toString())
    }

    /**
     * Logs out first, then clears the uid.
     */
    fun setLogoutEvent() {
        OmniSegment.logout()
        OmniSegment.clearUid()
    }

    fun setPurchaseEvent(jobId: String?, amountPayable: Int?) {
        OmniSegment.trackEvent(
            OSGEvent.purchase(
                jobId, amountPayable, emptyList()
            )
        )
    }

    fun setBebitCurrentPage(pageName: String) {
        OmniSegment.setCurrentPage(pageName)
    }

    /**
     * Resets the current page by passing an empty page name.
     */
    fun clearBebitSetPage() {
        OmniSegment.setCurrentPage("")
    }

    fun setTrackingGuide(location: String?) {
        val osgEvent = OSGEvent.productImpression(emptyList())
        osgEvent.location = location
        OmniSegment.trackEvent(osgEvent)
    }

    fun completeRegistration() {
        OmniSegment.trackEvent(OSGEvent.completeRegistration(emptyMap()))
    }

}
