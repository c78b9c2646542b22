/*
 * Top-level functions that assemble property maps for the car-search, tip and no-car popup events
 * and pass them to MixpanelManager. Each map is a LinkedHashMap, so properties keep the order they
 * were added. Nullable tip amounts fall back to 0; other nullable inputs are simply left out of
 * the map. Three functions derive billing_method from whether the order has a qid. No state is
 * shared, so calls can happen in any order.
 */
package dbx.weltavan.v9.analytics.mixpanel

import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun setMixpanelEventForSearchViewed(
    vehicleObj: VehicleObj?,
    orderCompObj: OrderCompObj?
) {
    val properties: MutableMap<String, Any> = LinkedHashMap()
    // billing_method is 1 when the order or its qid is null and 2 otherwise; for example, a null
    // orderCompObj gives 1.
    val billingMethod = if (orderCompObj?.qid == null) 1 else 2
    val isTipAvailable = vehicleObj?.searchFeeInfo?.canApplyNormalFee
    val serviceType = orderCompObj?.serviceType
    // A missing fee info or suggestion is sent as 0 rather than dropped, unlike is_tip_available.
    val tipRecommend = vehicleObj?.searchFeeInfo?.suggestedNormalFee ?: 0

    // is_tip_available and vehicle_mode are added only when known, so the event may carry only
    // billing_method and tip_recommend.
    isTipAvailable?.let {
        properties["is_tip_available"] = it
    }
    serviceType?.let {
        properties["vehicle_mode"] = it
    }
    properties["billing_method"] = billingMethod
    properties["tip_recommend"] = tipRecommend

    MixpanelManager.sendEventWithMultiProperties(
        "search_viewed",
        properties
    )
}

fun setMixpanelEventForTipEntryPopupViewed(
    tipsAmount: Int?,
    tipRecommend: Int?
) {
    val properties: MutableMap<String, Any> = LinkedHashMap()

    // Null values become 0, so both keys are present on every send.
    properties["tips_amount"] = tipsAmount ?: 0
    properties["tip_recommend"] = tipRecommend ?: 0

    MixpanelManager.sendEventWithMultiProperties(
        "tip_entry_popup_viewed",
        properties
    )
}

fun setMixpanelEventForTipEntryCtaClicked() {
    MixpanelManager.sendEvent("tip_entry_cta_clicked")
}

fun setMixpanelEventForTipRecommendCtaClicked() {
    MixpanelManager.sendEvent("tip_recommend_cta_clicked")
}

/**
 * tipOptionPrice is non-null and sent as given; only tipsAmount gets the 0 default.
 */
fun setMixpanelEventForTipOptionClicked(
    tipOptionPrice: Int,
    tipsAmount: Int?
) {
    val properties: MutableMap<String, Any> = LinkedHashMap()

    properties["tip_option_price"] = tipOptionPrice
    properties["tips_amount"] = tipsAmount ?: 0

    MixpanelManager.sendEventWithMultiProperties(
        "tip_option_clicked",
        properties
    )
}

fun setMixpanelEventForTipSent(
    tipsAmount: Int?,
    callCarType: CallCarType?,
    orderCompObj: OrderCompObj?
) {
    val properties: MutableMap<String, Any> = LinkedHashMap()
    val billingMethod = if (orderCompObj?.qid == null) 1 else 2
    // service_type comes from the call type's mixpanelName, while vehicle_mode comes from the
    // order's serviceType.
    val serviceType = callCarType?.mixpanelName
    val vehicleMode = orderCompObj?.serviceType

    properties["tips_amount"] = tipsAmount ?: 0
    properties["billing_method"] = billingMethod
    serviceType?.let {
        properties["service_type"] = it
    }
    vehicleMode?.let {
        properties["vehicle_mode"] = it
    }

    MixpanelManager.sendEventWithMultiProperties(
        "tip_sent",
        properties
    )
}

fun setMixpanelEventForTipAdjustPopupViewed() {
    MixpanelManager.sendEvent("tip_adjust_popup_viewed")
}

/**
 * Each property except billing_method and tips_amount is added only when its source value is
 * non-null.
 */
fun setMixpanelEventForNoCarPopupViewed(
    tipsAmount: Int?,
    callCarType: CallCarType?,
    vehicleObj: VehicleObj?,
    orderCompObj: OrderCompObj?
) {
    val properties: MutableMap<String, Any> = LinkedHashMap()
    val billingMethod = if (orderCompObj?.qid == null) 1 else 2
    callCarType?.mixpanelName?.let {
        properties["service_type"] = it
    }
    vehicleObj?.searchFeeInfo?.canApplyNormalFee?.let {
        properties["is_tip_available"] = it
    }
    // getVehicleType is only reached with a non-null order.
    orderCompObj?.let {
        properties["vehicle_type"] = getVehicleType(it)
    }
    orderCompObj?.serviceType?.let {
        properties["vehicle_mode"] = it
    }
    vehicleObj?.searchFeeInfo?.rate?.let {
        properties["fare_rate"] = it
    }
    vehicleObj?.isUnion?.let {
        properties["is_other_vehicle_enabled"] = it
    }
    properties["billing_method"] = billingMethod
    properties["tips_amount"] = tipsAmount ?: 0

    MixpanelManager.sendEventWithMultiProperties(
        "no_car_popup_viewed",
        properties
    )
}

/**
 * Unlike the no_car_popup_viewed event, this one carries no billing_method.
 */
fun setMixpanelEventForNoCarPopupCancelClicked(
    callCarType: CallCarType?,
    tipsAmount: Int?,
    vehicleObj: VehicleObj?
) {
    val properties: MutableMap<String, Any> = LinkedHashMap()
    val serviceType = callCarType?.mixpanelName

    serviceType?.let {
        properties["service_type"] = it
    }
    properties["tips_amount"] = tipsAmount ?: 0
    vehicleObj?.searchFeeInfo?.rate?.let {
        properties["fare_rate"] = it
    }

    MixpanelManager.sendEventWithMultiProperties(
        "no_car_popup_cancel_clicked",
        properties
    )
}
