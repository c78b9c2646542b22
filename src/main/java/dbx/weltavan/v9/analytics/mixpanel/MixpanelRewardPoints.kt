/*
 * Activating a point type sends an event, adds the type to the point_channel union list and sets
 * point_channel_activated to true. A null type becomes "" in both places.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventForPointActivated(pointType: String?) {
    MixpanelManager.sendEventWithProperties(
        "point_method_activated",
        "activated_type",
        pointType ?: ""
    )
    MixpanelManager.setPeopleUnion(
        "point_channel", listOf(pointType ?: "")
    )
    MixpanelManager.setProfile(
        "point_channel_activated", true
    )
}
