/*
 * Logs an ad-banner click with a caller-supplied id under a fixed advertising class name.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun logClickEventForAdBanner(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "55688_advertise"
    )
}
