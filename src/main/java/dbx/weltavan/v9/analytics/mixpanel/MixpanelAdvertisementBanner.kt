/*
 * Reports an ad click as one ad_clicked event. The URL is always included; the position is added
 * only when it is known.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventForAdvertisementBanner(advertisementPosition: Int?, advertisementUrl: String) {
    val propertiesMap = mutableMapOf<String, Any>()
    advertisementPosition?.let {
        propertiesMap["ad_position"] = it
    }
    propertiesMap["ad_url"] = advertisementUrl
    MixpanelManager.sendEventWithMultiProperties("ad_clicked", propertiesMap)
}
