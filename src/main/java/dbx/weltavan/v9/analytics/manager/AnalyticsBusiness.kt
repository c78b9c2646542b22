/*
 * Sends business and enterprise events through AnalyticsManager to all providers; a successful
 * business login also sets a flag on the Mixpanel profile.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager

fun setAnalyticsEventForMyBusinessClicked() {
    AnalyticsManager.sendEvent("enterprise_sign_clicked")
}

fun setAnalyticsEventForBusinessLoginSuccess() {
    with(AnalyticsManager) {
        sendEvent("enterprise_sign_login")
        // Goes straight to MixpanelManager, outside the provider fan-out, to store
        // enterprise_sign_bound as true on the user profile.
        MixpanelManager.setProfile("enterprise_sign_bound", true)
    }
}

fun setAnalyticsEventForEnterpriseLoginClicked() {
    AnalyticsManager.sendEvent("enterprise_login_clicked")
}

fun setAnalyticsEventForEnterpriseContactClicked() {
    AnalyticsManager.sendEvent("enterprise_contact_clicked")
}
