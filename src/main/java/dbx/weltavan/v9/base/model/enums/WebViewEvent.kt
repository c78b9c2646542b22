/*
 * Identifies a web view by an integer key and sends the matching analytics events when it opens
 * and closes. Callers first turn a key into an entry with valueOf and then call the companion's
 * extension functions on that entry.
 */
package dbx.weltavan.v9.base.model.enums

import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportRentClosed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportRentViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPrivacyPolicyWebViewViewed

enum class WebViewEvent(val key: Int) {
    AIRPORT(1),
    PRIVACY(2);

    companion object {
        /**
         * Returns null when no entry has the given key, for example 3. The built-in
         * valueOf(String) instead throws on an unknown name.
         */
        fun valueOf(key: Int): WebViewEvent? {
            return entries.find { it.key == key }
        }

        fun WebViewEvent.sendLaunchEvent() {
            when (this) {
                AIRPORT -> setMixpanelEventForAirportRentViewed()
                PRIVACY -> setMixpanelEventForPrivacyPolicyWebViewViewed()
            }
        }

        /**
         * The generic close event is sent for every entry before the entry's own event, and
         * PRIVACY has no entry-specific close event.
         */
        fun WebViewEvent.sendCloseEvent() {
            setAnalyticsEventForCloseClicked()
            when (this) {
                AIRPORT -> setMixpanelEventForAirportRentClosed()
                PRIVACY -> {}
            }
        }
    }
}
