/*
 * Sends the next_page_clicked event, with no properties, through MixpanelManager.
 */
package dbx.weltavan.v9.analytics.mixpanel

fun setMixpanelEventForNextPageClicked() {
    MixpanelManager.sendEvent("next_page_clicked")
}
