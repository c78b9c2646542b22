/*
 * Builds and sends the required_setting_initialized event twice, once per analytics provider,
 * because Bebit and Mixpanel take the vehicle details in different shapes. The public sender calls
 * the map builder for each ProviderType. The builder fills the fixed keys from the payload's
 * service card and car card config, then passes the map to the optional step, which adds keys only
 * when their source values are present. Both serialization extensions use Gson with null
 * serialization, so null fields on the card still appear as keys.
 */
package dbx.weltavan.v9.analytics.manager

import com.google.gson.GsonBuilder
import dbx.weltavan.v9.analytics.extension.toAnalyticsValue
import dbx.weltavan.v9.base.model.api_object.ServiceCardItemObj
import dbx.weltavan.v9.base.model.api_object.ServiceCardListObj
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType
import dbx.weltavan.v9.car.new_ride_setting.model.RideSettingPayload
import org.json.JSONObject

/** 發送「完成必填設定」 */
fun setAnalyticsEventForRequiredSettingInitialized(
    currentCallCarType: Int,
    serviceCardListObj: ServiceCardListObj?,
    payload: RideSettingPayload,
    pointsType: List<String>,
) {

    // Each provider gets its own freshly built map, so vehicle_object holds a Map for Bebit and a
    // JSONObject for Mixpanel.
    val bebitProperties = buildRequiredSettingProperties(
        currentCallCarType,
        serviceCardListObj,
        payload,
        pointsType,
        ProviderType.Bebit
    )

    val mixpanelProperties = buildRequiredSettingProperties(
        currentCallCarType,
        serviceCardListObj,
        payload,
        pointsType,
        ProviderType.Mixpanel
    )

    // Mixpanel is sent first, then Bebit, and each call passes the provider that matches the map
    // built for it.
    AnalyticsManager.sendEventWithMultiProperties(
        "required_setting_initialized",
        mixpanelProperties,
        ProviderType.Mixpanel
    )
    AnalyticsManager.sendEventWithMultiProperties(
        "required_setting_initialized",
        bebitProperties,
        ProviderType.Bebit
    )
}

/** 建立「完成必填設定」的自選項目 */
private fun putOptionalRequiredSettingProperties(
    propertiesMap: MutableMap<String, Any>,
    serviceCardListObj: ServiceCardListObj?,
    serviceCardItem: ServiceCardItemObj,
    tipsType: List<String>,
    pointsType: List<String>,
) {
    // Empty badge keys are skipped, so badge_type appears only for a non-empty key.
    serviceCardItem.promoBadgeKey?.let {
        if (it.length > 0) {
            propertiesMap["badge_type"] = it
        }
    }
    serviceCardListObj?.isPeakTime?.let {
        propertiesMap["is_peak"] = it
    }
    // The card stores an enabled flag, so it is inverted: isEnabled false gives is_disabled true,
    // and null leaves the key out.
    serviceCardItem.isEnabled?.let {
        propertiesMap["is_disabled"] = !it
    }
    serviceCardListObj?.period?.periodStatus?.let {
        propertiesMap["experiment_variant"] = it
    }
    serviceCardItem.rate?.let {
        propertiesMap["fare_rate"] = it
    }
    serviceCardItem.normalFee?.let {
        // tips_type is added only for a positive tip, e.g. normalFee 50 on a booking taxi adds the
        // booking tip label list, while 0 or null omits the key.
        if (it > 0) {
            propertiesMap["tips_type"] = tipsType
        }
    }
    // An empty points list is left out instead of being sent as an empty array.
    pointsType.takeIf { it.isNotEmpty() }?.let {
        propertiesMap["points_type"] = it
    }
}

/** 建立「完成必填設定」的屬性清單 */
private fun buildRequiredSettingProperties(
    currentCallCarType: Int,
    serviceCardListObj: ServiceCardListObj?,
    payload: RideSettingPayload,
    pointsType: List<String>,
    providerType: ProviderType,
): Map<String, Any> {
    val serviceCardItem = payload.serviceCardItem
    val carCardConfig = payload.carCardConfig
    val propertiesMap = mutableMapOf<String, Any>()
    // The when over the sealed ProviderType has no else branch, so a new provider must choose a
    // vehicle shape here.
    val vehicleObject = when (providerType) {
        ProviderType.Bebit -> serviceCardItem.toAnalyticsObject()
        ProviderType.Mixpanel -> serviceCardItem.toAnalyticsJsonObject()
    }
    // Only the booking taxi value gets the booking tip label; every other int, including unknown
    // ones, gets the realtime label.
    val tipsType = if (currentCallCarType == CallCarType.BOOKING_TAXI.value) {
        listOf(TIPS_TYPE_BOOKING)
    } else {
        listOf(TIPS_TYPE_REALTIME)
    }
    val billingMethod = when (carCardConfig.fareType) {
        CarCardFareType.METERED -> BILLING_METHOD_METERED
        CarCardFareType.FIXED_FARE -> BILLING_METHOD_FIXED_FARE
    }

    propertiesMap["service_type"] = CallCarType.transferToMixpanelValue(currentCallCarType)
    propertiesMap["billing_method"] = billingMethod
    // The card's mode wins, and the config's svcMode is the fallback.
    propertiesMap["vehicle_mode"] = serviceCardItem.mode ?: carCardConfig.svcMode
    // A null isTicketUsed counts as false.
    propertiesMap["discount_used"] = serviceCardItem.isTicketUsed == true
    // A missing tip is reported as 0.
    propertiesMap["tips_amount"] = serviceCardItem.normalFee ?: DEFAULT_TIPS_AMOUNT
    propertiesMap["vehicle_object"] = vehicleObject
    // Runs after the fixed keys are set and writes only different keys, so it adds to the map
    // without overwriting anything.
    putOptionalRequiredSettingProperties(
        propertiesMap = propertiesMap,
        serviceCardListObj = serviceCardListObj,
        serviceCardItem = serviceCardItem,
        tipsType = tipsType,
        pointsType = pointsType
    )

    return propertiesMap
}

/** 將「完成必填設定」的載具資訊轉為 Bebit 需要的 Map */
private fun ServiceCardItemObj.toAnalyticsObject(): Map<String, Any?> {
    // Going through a Gson tree keeps null fields, and each value is converted by
    // toAnalyticsValue, so the resulting map can hold nulls.
    val gson = GsonBuilder().serializeNulls().create()
    val jsonObject = gson.toJsonTree(this).asJsonObject

    return jsonObject.entrySet()
        .associate { (key, value) -> key to value.toAnalyticsValue() }
}

/** 將「完成必填設定」的載具資訊轉為 Mixpanel 需要的 JSONObject */
private fun ServiceCardItemObj.toAnalyticsJsonObject(): JSONObject {
    val gson = GsonBuilder().serializeNulls().create()
    // The Gson string is parsed back into an org.json JSONObject, where serialized nulls become
    // JSONObject.NULL entries.
    return JSONObject(gson.toJson(this))
}

/**
 * Billing method codes sent as billing_method: 1 for metered fares, 2 for fixed fares.
 */
private const val BILLING_METHOD_METERED = 1
private const val BILLING_METHOD_FIXED_FARE = 2
private const val TIPS_TYPE_BOOKING = "預約小費"
private const val TIPS_TYPE_REALTIME = "叫車小費"
private const val DEFAULT_TIPS_AMOUNT = 0
