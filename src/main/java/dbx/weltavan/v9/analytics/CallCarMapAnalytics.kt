/*
 * Logs map and service-selection clicks on the ride request page. Most events go straight to
 * FirebaseAnalyticsManager.logClickEvent under the class name "叫車頁". Three of them return early
 * unless the ride type is CallCarType.TAXI.value, while the favourite-place event has no such
 * check.
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun logGAEventForFavPlace() {
    FirebaseAnalyticsManager.logClickEvent(
        id = "地圖_最愛地址",
        className = "叫車頁"
    )
}

fun logGAEventForNormalOrder(callCarType: Int) {
    if (callCarType != CallCarType.TAXI.value) return
    FirebaseAnalyticsManager.logClickEvent(
        id = "一般叫車",
        className = "叫車頁"
    )
}

/**
 * Turns the integer ride type into a label that is logged under "selected_service". For example,
 * CallCarType.MOVING.value yields "mover", and a value matching none of the listed types falls
 * back to "taxi", so unknown types are counted as taxi.
 */
fun logGAEventForSelectedService(callCarType: Int) {
    val gaLabel = when (callCarType) {
        CallCarType.TAXI.value -> {
            "taxi"
        }
        CallCarType.BOOKING_TAXI.value -> {
            "reservation"
        }
        CallCarType.AIRPORT_TAXI.value -> {
            "dropoff"
        }
        CallCarType.DESIGNATED_DRIVER.value -> {
            "designatedDriver"
        }
        CallCarType.ASSIST.value -> {
            "assist"
        }
        CallCarType.MOVING.value -> {
            "mover"
        }
        CallCarType.JUMP_START.value -> {
            "jumpstart"
        }
        else -> {
            "taxi"
        }
    }

    FirebaseAnalyticsManager.logClickEvent(
        id = gaLabel,
        className = "selected_service"
    )
}

fun logGAEventForNormalOrderEnterDestination(callCarType: Int) {
    if (callCarType != CallCarType.TAXI.value) return
    FirebaseAnalyticsManager.logClickEvent(
        id = "一般叫車_輸入下車地址",
        className = "叫車頁"
    )
}

fun logGAEventForEditAddress(callCarType: Int) {
    if (callCarType != CallCarType.TAXI.value) return
    FirebaseAnalyticsManager.logClickEvent(
        id = "地圖_編輯地址",
        className = "叫車頁"
    )
}
