/*
 * Home-page events go to BebitManager with a one-entry property map. service_clicks carries the
 * caller's service_type unchanged. Both insurance entry points send the same insurance_clicks
 * event and differ only in the fixed insurance_type value, which tells the home banner apart from
 * the profile page.
 */
package dbx.weltavan.v9.analytics.bebit

/*
    首頁事件
 */

/**
 * 需求點點擊
 */
fun setBebitEventForServiceClicks(
    serviceType: String
) {
    val hashMap = mutableMapOf<String, String>()
    hashMap["service_type"] = serviceType
    BebitManager.sendEventWithProperties(
        eventName = "service_clicks",
        properties = hashMap
    )
}

/**
 * 保險點點擊
 */
fun setBebitEventForInsuranceClicks() {
    val hashMap = mutableMapOf<String, String>()
    hashMap["insurance_type"] = "首頁banner"
    BebitManager.sendEventWithProperties(
        eventName = "insurance_clicks",
        properties = hashMap
    )
}

/**
 * 我的頁 保險點點擊
 */
fun setBebitEventForInsuranceClicksOnMine() {
    val hashMap = mutableMapOf<String, String>()
    hashMap["insurance_type"] = "我的"
    BebitManager.sendEventWithProperties(
        eventName = "insurance_clicks",
        properties = hashMap
    )
}
