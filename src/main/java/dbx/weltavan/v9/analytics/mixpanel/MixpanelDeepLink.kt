/*
 * Sends a deeplink_utm event. Each null argument is left out, so two nulls send an empty property
 * map.
 */
package dbx.weltavan.v9.analytics.mixpanel

internal fun setMixpanelEventForDeeplinkUtm(deeplinkPage: String?, utmSourcePlatForm: String?) {
    val properties = mutableMapOf<String, Any>()
    deeplinkPage?.let { properties["deeplink_page"] = it }
    utmSourcePlatForm?.let { properties["utm_source_platform"] = it }
    MixpanelManager.sendEventWithMultiProperties("deeplink_utm", properties)
}
