/*
 * Maps a bottom navigation item id to a tab title key and sends it as the nav_type property of a
 * nav_bar_clicked event.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.R

fun setAnalyticsEventForNavBarClicked(itemId: Int) {
    val navTypeValue = when (itemId) {
        R.id.navHome -> "super_app_tab_title_home"
        R.id.navLifeHouse -> "tab_title_life_house"
        R.id.navMine -> "tab_title_my"
        R.id.navPay -> "tab_title_pay"
        else -> return
    }
    AnalyticsManager.sendEventWithProperties("nav_bar_clicked", "nav_type", navTypeValue)
}
