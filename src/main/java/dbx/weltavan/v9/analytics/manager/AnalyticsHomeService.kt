/*
 * Reports which home service the user tapped by mapping a MoreServiceType value to a Chinese
 * label, then sending that label as service_type on service_clicked.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.v9.homeservice.model.MoreServiceType

fun setAnalyticsEventForServiceClicked(
    serviceType: Int?
) {
    // A null serviceType or any value not listed here falls to the else branch, which returns from
    // the function so no event is sent.
    val serviceTypeString: String =
        when (serviceType) {
            MoreServiceType.DESIGNATED_DRIVER.value -> {
                "代駕服務"
            }
            MoreServiceType.AIRPORT.value -> {
                "機場接送"
            }
            MoreServiceType.LAUNDRY.value -> {
                "衣物送洗"
            }
            MoreServiceType.GLOBAL_EXPRESS.value -> {
                "即時快遞"
            }
            MoreServiceType.LIFE.value -> {
                "居家清潔"
            }
            MoreServiceType.SHOPPING.value -> {
                "優惠搭車金"
            }
            MoreServiceType.AIR_CON_CLEANING.value -> {
                "冷氣清潔"
            }
            MoreServiceType.JUMP_START.value -> {
                "代接電"
            }
            MoreServiceType.MOVING.value -> {
                "微搬家"
            }
            MoreServiceType.ASSIST.value -> {
                "代叫車"
            }
            else -> {
                return
            }
        }

    // Sends the single property service_type with the label chosen above; no provider type is
    // passed, so every provider receives it.
    AnalyticsManager.sendEventWithProperties(
        eventName = "service_clicked",
        name = "service_type",
        value = serviceTypeString
    )
}
