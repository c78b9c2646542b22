/*
 * Records Concur binding as a Mixpanel profile property and sends a plain close_clicked event.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager

fun setAnalyticsEventForConcurBound(isBound: Boolean) {
    MixpanelManager.setProfile("is_concur_bound", isBound)
}


fun setAnalyticsEventForCloseClicked() {
    AnalyticsManager.sendEvent("close_clicked")
}
