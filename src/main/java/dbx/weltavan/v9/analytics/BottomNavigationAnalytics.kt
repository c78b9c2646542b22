/*
 * Logs tab bar clicks. Each public function passes a fixed id to the private helper at the end,
 * which sends it through FirebaseAnalyticsManager.logClickEvent under the shared class name
 * "tab_bar".
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun logGAEventForTabBarLife() {
    logClickEventForType("tabBar_life")
}

fun logGAEventForTabBarRequestARide() {
    logClickEventForType("tabBar_order_car")
}

fun logGAEventForTabBarPay() {
    logClickEventForType("tabBar_pay")
}

fun logGAEventForTabBarMySetting() {
    logClickEventForType("tabBar_my_setting")
}

fun logGAEventForSuperTabBarHome() {
    logClickEventForType("super_tab_bar_home")
}
fun logGAEventForSuperTabBarPay() {
    logClickEventForType("super_tab_bar_pay")
}
fun logGAEventForSuperTabBarMy() {
    logClickEventForType("super_tab_bar_my")
}

/**
 * Private to this file, so other files in the package can declare their own logClickEventForType
 * with a different class name.
 */
private fun logClickEventForType(id: String) {
    FirebaseAnalyticsManager.logClickEvent(
        id = id,
        className = "tab_bar"
    )
}
