/*
 * Sends Mixpanel analytics events for the ride-setting screen. Each top-level function turns its
 * UI inputs into an event name plus zero or more properties and passes them to MixpanelManager
 * through sendEvent, sendEventWithProperties or sendEventWithMultiProperties. Several functions
 * convert enums into reported values, such as fare type into a numeric billing_method or sheet
 * size into a verb. The functions share no state and need no call order, and a few return early
 * and send nothing when their input is null or matches no known case.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType
import dbx.weltavan.v9.car.new_ride_setting.logic.SheetState
import dbx.weltavan.v9.car.new_ride_setting.model.CarCardConfigModel
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingPayload
import dbx.weltavan.v9.ride_settings.multiple_setting.multiplesettinguimodel.MultipleSettingPaymentType

fun setMixpanelEventForDrawerLayerChanged(sheetState: SheetState) {
    val eventName = "drawer_layer_changed"
    // The when covers every SheetState with no else branch, so a new state will not compile until
    // it gets a label here; for example, LARGE is sent as "expand".
    val propertyValue = when (sheetState) {
        SheetState.LARGE -> "expand"
        SheetState.SMALL -> "minimize"
        SheetState.MEDIUM -> "collapse"
    }
    MixpanelManager.sendEventWithProperties(
        eventName = eventName,
        name = "drawer_layer_type",
        value = propertyValue
    )
}

fun setMixpanelEventForMapDragged() {
    val eventName = "map_dragged"
    MixpanelManager.sendEvent(eventName)
}

fun setMixpanelEventForPaymentSettingClicked() {
    val eventName = "payment_setting_clicked"
    MixpanelManager.sendEvent(eventName)
}

fun setMixpanelEventForMoreFunctionClicked() {
    val eventName = "more_function_clicked"
    MixpanelManager.sendEvent(eventName)
}

fun setMixpanelEventForOtherVehicleClicked(
    isSelected: Boolean,
    carCardConfigModel: CarCardConfigModel?
) {
    // A null config sends no event at all, rather than one without vehicle properties.
    if (carCardConfigModel == null) return

    val eventName = "other_vehicle_clicked"
    // billing_method is sent as a number, METERED as 1 and FIXED_FARE as 2. The same encoding is
    // repeated in the choose-car and recommend-badge events, so all three must change together.
    val billingMethod = when (carCardConfigModel.fareType) {
        CarCardFareType.METERED -> 1
        CarCardFareType.FIXED_FARE -> 2
    }

    val vehicleMode = carCardConfigModel.svcMode
    // The map is typed Any? so the Boolean, the Int and svcMode are passed through without
    // conversion.
    val properties = mutableMapOf<String, Any?>().apply {
        put("is_selected", isSelected)
        put("billing_method", billingMethod)
        put("vehicle_mode", vehicleMode)
    }

    MixpanelManager.sendEventWithMultiProperties(
        eventName = eventName,
        propertiesMap = properties
    )
}

fun setMixpanelEventForCarCategoryClicked(
    categoryKey: String
) {
    val eventName = "car_category_clicked"
    MixpanelManager.sendEventWithProperties(
        eventName = eventName,
        name = "car_category_name",
        value = categoryKey
    )
}

fun setMixpanelEventForChooseCarClicked(
    carCardConfigModel: CarCardConfigModel?
) {
    // This has the same null rule as other_vehicle_clicked: with no config, nothing is sent.
    if (carCardConfigModel == null) return

    val eventName = "choose_car_clicked"
    val billingMethod = when (carCardConfigModel.fareType) {
        CarCardFareType.METERED -> 1
        CarCardFareType.FIXED_FARE -> 2
    }

    val vehicleMode = carCardConfigModel.svcMode
    val properties = mutableMapOf<String, Any?>().apply {
        put("billing_method", billingMethod)
        put("vehicle_mode", vehicleMode)
    }

    MixpanelManager.sendEventWithMultiProperties(
        eventName = eventName,
        propertiesMap = properties
    )
}

fun setMixpanelEventForAddressEditClicked(
    callCarType: Int,
    textRidingStats: Int
) {
    // The service type is converted before the location check. The result is only used if
    // textRidingStats matches a marker style below.
    val serviceType = CallCarType.transferToMixpanelValue(callCarType)
    // textRidingStats is compared with the Int values of MarkerStyleType. Only BOARDING and
    // DROP_OFF produce a label, and any other value returns without sending.
    val locationType = when (textRidingStats) {
        MarkerManager.MarkerStyleType.BOARDING.value -> "上車點"
        MarkerManager.MarkerStyleType.DROP_OFF.value -> "下車點"
        else -> return
    }

    val eventName = "address_edit_clicked"
    val properties = mutableMapOf<String, Any?>().apply {
        put("service_type", serviceType)
        put("location_type", locationType)
    }

    MixpanelManager.sendEventWithMultiProperties(
        eventName = eventName,
        propertiesMap = properties
    )
}

fun setMixpanelEventForCarAmountEditClicked(
    afterNumber: Int,
    beforeNumber: Int,
) {
    val eventName = "car_amount_edit_clicked"
    // The direction comes from comparing the two counts. For example, after 3 and before 2 gives
    // "plus", after 1 and before 2 gives "minus", and equal counts give null, so nothing is sent.
    val amountEditType: String? = when {
        afterNumber > beforeNumber -> "plus"
        afterNumber < beforeNumber -> "minus"
        else -> null
    }

    amountEditType?.let {
        MixpanelManager.sendEventWithProperties(
            eventName = eventName,
            name = "amount_edit_type",
            value = amountEditType
        )
    }
}

fun setMixpanelEventForFarAlertPopupViewed() {
    val eventName = "far_alert_popup_viewed"
    MixpanelManager.sendEvent(eventName)
}

fun setMixpanelEventForNearAlertPopupViewed() {
    val eventName = "near_alert_popup_viewed"
    MixpanelManager.sendEvent(eventName)
}

fun setMixpanelEventForRecommendBadgeViewed(
    callCarType: Int,
    rideSettingPayload: List<RideSettingPayload>,
    isPeakTime: Boolean?
) {
    val eventName = "recommend_badge_viewed"
    // One event is sent per payload item, each with that item's own billing and vehicle values. An
    // empty list sends nothing.
    rideSettingPayload.onEach { item ->
        val billingMethod = when (item.carCardConfig.fareType) {
            CarCardFareType.METERED -> 1
            CarCardFareType.FIXED_FARE -> 2
        }
        val properties = mutableMapOf<String, Any?>().apply {
            put("service_type", CallCarType.transferToMixpanelValue(callCarType))
            put("billing_method", billingMethod)
            put("vehicle_mode", item.carCardConfig.svcMode)
            // badge_type is left out of the map entirely when the item has no promoBadgeKey.
            item.serviceCardItem.promoBadgeKey?.let {
                put("badge_type", it)
            }
            // An unknown peak state (null) is reported as false.
            put("is_peak", isPeakTime ?: false)
        }
        MixpanelManager.sendEventWithMultiProperties(
            eventName = eventName,
            propertiesMap = properties
        )
    }
}

fun setMixpanelEventForTutorialSkipClicked(
    callCarType: Int?,
    tutorialType: String,
    tutorialStep: Int
) {
    val eventName = "tutorial_skip_clicked"
    val properties = mutableMapOf<String, Any?>().apply {
        // service_type is omitted when callCarType is null, while tutorial_type and tutorial_step
        // are always sent.
        callCarType?.let {
            put("service_type", CallCarType.transferToMixpanelValue(it))
        }
        put("tutorial_type", tutorialType)
        put("tutorial_step", tutorialStep)
    }
    MixpanelManager.sendEventWithMultiProperties(
        eventName = eventName,
        propertiesMap = properties
    )
}

fun setMixpanelEventForNextStepClicked() {
    val eventName = "next_step_clicked"
    MixpanelManager.sendEvent(eventName)
}

fun setMixpanelEventForTutorialViewed(
    tutorialType: String,
    tutorialTotalSteps: Int
) {
    val eventName = "tutorial_viewed"
    val properties = mutableMapOf<String, Any?>().apply {
        put("tutorial_type", tutorialType)
        put("tutorial_total_steps", tutorialTotalSteps)
    }
    MixpanelManager.sendEventWithMultiProperties(
        eventName = eventName,
        propertiesMap = properties
    )
}

fun setMixpanelEventForTutorialCompleted(
    tutorialType: String
) {
    val eventName = "tutorial_completed"
    MixpanelManager.sendEventWithProperties(
        eventName = eventName,
        name = "tutorial_type",
        value = tutorialType,
    )
}

fun setMixpanelEventForPromoCarClicked(
    adTitle: String?
) {
    val eventName = "promo_car_clicked"
    // A null title sends no event.
    adTitle?.let {
        MixpanelManager.sendEventWithProperties(
            eventName = eventName,
            name = "promo_car_type",
            value = it
        )
    }

}

fun setMixpanelEventForCouponClicked(
    couponAid: String?, isSelected: Boolean
) {
    val eventName = "coupon_clicked"
    val properties = mutableMapOf<String, Any?>().apply {
        // A null coupon id is sent as an empty string instead of dropping the key, so this event
        // is always sent.
        put("coupon_aid", couponAid ?: "")
        put("is_selected", isSelected)
    }
    MixpanelManager.sendEventWithMultiProperties(
        eventName = eventName,
        propertiesMap = properties
    )
}

fun setMixpanelEventForMultiCarPaymentOptionClicked(
    multiplePaymentType: MultipleSettingPaymentType
) {
    val eventName = "multi_car_payment_option_clicked"
    val propertyName = "multi_car_payment_option"
    val propertyValue = multiplePaymentType.transferToMixpanelMultiCarPaymentString()
    MixpanelManager.sendEventWithProperties(
        eventName = eventName,
        name = propertyName,
        value = propertyValue
    )
}

/**
 * Maps the payment type to the label reported as multi_car_payment_option. The when has no else,
 * so a new MultipleSettingPaymentType must be added here.
 */
private fun MultipleSettingPaymentType.transferToMixpanelMultiCarPaymentString(): String {
    return when (this) {
        MultipleSettingPaymentType.BOUND -> {
            "由我付款"
        }

        MultipleSettingPaymentType.CASH -> {
            "各自付款"
        }
    }
}
