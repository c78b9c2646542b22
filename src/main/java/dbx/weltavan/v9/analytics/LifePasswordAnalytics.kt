/*
 * Logs a caller-supplied tag as a "life_service" click, dropping null or empty tags.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun logGAEventForLifePassword(gaTag: String?) {
    if (gaTag.isNullOrEmpty()) return
    FirebaseAnalyticsManager.logClickEvent(
        id = gaTag,
        className = "life_service"
    )
}
