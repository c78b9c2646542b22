/*
 * A thin facade over the courier sub-app's BebitManager. Every method forwards its arguments
 * unchanged and returns whatever the delegate returns, so behaviour and failure handling are the
 * delegate's. The import alias lets this object keep the same name as the one it wraps.
 */
package dbx.weltavan.v9.analytics.bebit

import android.app.Application
import com.business.globalexpress.analytics.bebit.BebitManager as OmniSegmentBebitManager

/**
 * The app's Bebit (OmniSegment) entry, in the form its callers use. Each call is handed on to the
 * courier sub-app's BebitManager, which does the OmniSegment work.
 */
object BebitManager {

    /**
     * The FCM token is not known at start; FirebaseManager hands it over later via setFCMToken.
     */
    fun initialize(application: Application) {
        OmniSegmentBebitManager.initialize(application, null)
    }

    /**
     * A caller that omits isFromAppOpen passes true to the delegate.
     */
    fun setFCMToken(token: String, isFromAppOpen: Boolean = true) {
        OmniSegmentBebitManager.setFCMToken(token, isFromAppOpen)
    }

    /**
     * dl defaults to null, so a plain event goes out without a location;
     * setBebitEventForLineIdBind is the caller shown here that fills it.
     */
    fun sendEvent(eventName: String, dl: String? = null) {
        OmniSegmentBebitManager.sendEvent(eventName, dl)
    }

    fun sendEventWithProperties(eventName: String, properties: Map<String, Any>) {
        OmniSegmentBebitManager.sendEventWithProperties(eventName, properties)
    }

    /**
     * cAliasId is passed on as it is, null included, and these one-line forms return the
     * delegate's result.
     */
    fun setUid(cAliasId: Long?) = OmniSegmentBebitManager.setUid(cAliasId)

    fun setLoginEvent(cAliasId: Long?) = OmniSegmentBebitManager.setLoginEvent(cAliasId)

    fun setLoginEventWithSetUid(cAliasId: Long?) = OmniSegmentBebitManager.setLoginEventWithSetUid(cAliasId)

    fun setLogoutEvent() = OmniSegmentBebitManager.setLogoutEvent()

    fun completeRegistration() = OmniSegmentBebitManager.completeRegistration()

    fun setPurchaseEvent(jobId: String?, amountPayable: Int?) =
        OmniSegmentBebitManager.setPurchaseEvent(jobId, amountPayable)

    fun setBebitCurrentPage(pageName: String) = OmniSegmentBebitManager.setBebitCurrentPage(pageName)

    fun clearBebitSetPage() = OmniSegmentBebitManager.clearBebitSetPage()

    fun setTrackingGuide(location: String?) = OmniSegmentBebitManager.setTrackingGuide(location)
}
