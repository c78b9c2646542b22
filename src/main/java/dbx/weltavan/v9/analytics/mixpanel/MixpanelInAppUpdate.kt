/*
 * Sends bare Mixpanel events for background, accepted and declined soft app updates, one fixed
 * name each.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventSoftBackgroundUpdated() {
    MixpanelManager.sendEvent(
        "soft_background_updated"
    )
}

fun setMixpanelEventSoftUpdateClicked() {
    MixpanelManager.sendEvent(
        "soft_update_clicked"
    )
}

fun setMixpanelEventSoftUpdateDeny() {
    MixpanelManager.sendEvent(
        "soft_update_deny"
    )
}
