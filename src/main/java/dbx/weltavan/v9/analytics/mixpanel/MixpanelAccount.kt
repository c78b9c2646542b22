/*
 * Top-level helpers that report account, trip, driver and login actions to Mixpanel through
 * MixpanelManager, each with one fixed event name. Helpers that take a nullable input add the
 * property only when the input is present. The event is still sent in that case, possibly with an
 * empty property map, rather than dropped. The account-update and info-click events pass the
 * caller's information type string along as given.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun setMixpanelEventForMembershipIntroductionViewed() {
    MixpanelManager.sendEvent("membership_introduction_viewed")
}

fun setMixpanelEventForHistoricalVehicleServiceViewed() {
    MixpanelManager.sendEvent("historical_vehicle_service_viewed")
}

fun setMixpanelEventForTripViewed(orderInfoSvcType: Int?) {
    // Stays null when orderInfoSvcType is null. In that case service_type is left out of the
    // properties.
    var serviceType: String? = null

    orderInfoSvcType?.let {
        serviceType = CallCarType.getTypeByOrderInfoSvcTypeValue(it)
    }

    val propertiesMap = mutableMapOf<String, Any>()
    serviceType?.let {
        propertiesMap["service_type"] = it
    }

    // Sent even with an empty map, so trip_viewed is counted whether or not a service type is
    // known.
    MixpanelManager.sendEventWithMultiProperties("trip_viewed", propertiesMap)
}

fun setMixpanelEventForFavoriteDriverSet(driverNumber: String?) {
    val propertiesMap = mutableMapOf<String, Any>()
    // A null driver number leaves the map empty, but favorite_driver_set is still sent.
    driverNumber?.let {
        propertiesMap["driver_number"] = it
    }
    MixpanelManager.sendEventWithMultiProperties("favorite_driver_set", propertiesMap)
}

fun setMixpanelEventForDriverBlocked(driverNumber: String?) {
    val propertiesMap = mutableMapOf<String, Any>()
    // Same rule as favorite_driver_set: with a null number, driver_blocked goes out with no
    // properties.
    driverNumber?.let {
        propertiesMap["driver_number"] = it
    }
    MixpanelManager.sendEventWithMultiProperties("driver_blocked", propertiesMap)
}

fun setMixpanelEventForAccountViewed() {
    MixpanelManager.sendEvent("account_viewed")
}

fun setMixpanelEventForAccountUpdated(type: String, update: Boolean) {
    val propertiesMap = mutableMapOf<String, Any>()
    // Both properties are always present. information_updated is sent as a Boolean value, not as
    // text.
    propertiesMap["information_type"] = type
    propertiesMap["information_updated"] = update
    MixpanelManager.sendEventWithMultiProperties("account_updated", propertiesMap)
}

fun setMixpanelEventForAccountDeleteClicked() {
    MixpanelManager.sendEvent("account_delete_clicked")
}

fun setMixpanelEventForAccountDeleteBanPopupViewed() {
    MixpanelManager.sendEvent("account_delete_ban_popup_viewed")
}

fun setMixpanelEventForAccountInfoClicked(informationType: String) {
    // Uses the single-property call, while account_updated sends the same information_type key
    // through a map.
    MixpanelManager.sendEventWithProperties("account_info_clicked", "information_type", informationType)
}

fun setMixpanelEventForPhoneChangeClicked() {
    MixpanelManager.sendEvent("phone_change_clicked")
}

fun setMixpanelEventForPhoneChangeBanPopupViewed() {
    MixpanelManager.sendEvent("phone_change_ban_popup_viewed")
}

fun setMixpanelEventForLogout() {
    MixpanelManager.sendEvent("logout")
}

fun setMixpanelEventForLoginStarted() {
    MixpanelManager.sendEvent("login_started")
}

fun setMixpanelEventForPasswordForgotClicked() {
    MixpanelManager.sendEvent("password_forgot_clicked")
}

fun setMixpanelEventForAccountDeleted() {
    MixpanelManager.sendEvent("account_deleted")
}
