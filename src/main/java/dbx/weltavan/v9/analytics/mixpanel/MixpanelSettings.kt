/*
 * Logs a location-sharing click event and stores ad push opt-in as a user profile property.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventMyLocationSharingClicked() {
    MixpanelManager.sendEvent("my_location_sharing_clicked")
}

fun setMixpanelAdPushEnabledUserProperty(isAdPushEnabled: Boolean) {
    MixpanelManager.setProfile(
        "is_ad_push_enabled",
        isAdPushEnabled
    )
}
