/*
 * Helpers that report enterprise account screens and actions to Mixpanel. The function names say
 * Business, but the event strings sent use the enterprise prefix. The event string, not the
 * function name, is what Mixpanel receives.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun setMixpanelEventForIdentityChangeClicked(serviceType: Int?, identityType: String) {
    // A null serviceType drops the whole event, not just one property. By contrast,
    // setMixpanelEventForTripViewed still sends its event without service_type.
    serviceType?.let {
        val propertiesMap = mutableMapOf<String, Any>()
        // Converted with CallCarType.transferToMixpanelValue, which is a different lookup from the
        // getTypeByOrderInfoSvcTypeValue used for trip_viewed.
        propertiesMap["service_type"] = CallCarType.transferToMixpanelValue(it)
        propertiesMap["identity_type"] = identityType
        MixpanelManager.sendEventWithMultiProperties("identity_change_clicked", propertiesMap)
    }
}

fun setMixpanelEventForBusinessLoginViewed() {
    MixpanelManager.sendEvent("enterprise_login_viewed")
}

fun setMixpanelEventForBusinessSelectViewed() {
    MixpanelManager.sendEvent("enterprise_select_viewed")
}

fun setMixpanelEventForBusinessSelected() {
    MixpanelManager.sendEvent("enterprise_selected")
}

fun setMixpanelEventForBusinessInfoViewed() {
    MixpanelManager.sendEvent("enterprise_info_viewed")
}

fun setMixpanelEventForEnterpriseLandingPageViewed() {
    MixpanelManager.sendEvent("enterprise_landing_page_viewed")
}

fun setMixpanelEventForMyBusinessClicked() {
    // The event is sent as enterprise_sign_clicked, which does not match the function name.
    MixpanelManager.sendEvent("enterprise_sign_clicked")
}

fun setMixpanelEventForEnterpriseSeemoreClick() {
    MixpanelManager.sendEvent("enterprise_seemore_clicked")
}

fun setMixpanelEventForEnterpriseContactClicked() {
    MixpanelManager.sendEvent("enterprise_contact_clicked")
}

/**
 * Besides the event, this sets the profile property enterprise_sign_bound to true.
 */
fun setMixpanelEventForBusinessLoginSuccess() {
    MixpanelManager.sendEvent("enterprise_sign_login")
    MixpanelManager.setProfile("enterprise_sign_bound", true)
}
