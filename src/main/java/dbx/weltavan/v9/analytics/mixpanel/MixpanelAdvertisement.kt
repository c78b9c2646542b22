/*
 * Records ad post closes, detail clicks and denials as Mixpanel events. Each also passes the same
 * title to setProfile under the matching property name. A null title becomes an empty string in
 * both calls, so the event and the profile call always run.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventForAdPostClosed(title: String?) {
    MixpanelManager.sendEventWithProperties(eventName = "ad_post_closed", name = "post_title_closed", value = title.orEmpty())
    MixpanelManager.setProfile(propertyName = "post_title_closed", value = title.orEmpty())
}

fun setMixpanelEventForAdPostDetailClicked(title: String?) {
    MixpanelManager.sendEventWithProperties(eventName = "ad_post_detail_clicked", name = "post_title_viewed", value = title.orEmpty())
    MixpanelManager.setProfile(propertyName = "post_title_viewed", value = title.orEmpty())
}

fun setMixpanelEventForAdPostDenied(title: String?) {
    MixpanelManager.sendEventWithProperties(eventName = "ad_post_denied", name = "post_title_denied", value = title.orEmpty())
    MixpanelManager.setProfile(propertyName = "post_title_denied", value = title.orEmpty())
}
