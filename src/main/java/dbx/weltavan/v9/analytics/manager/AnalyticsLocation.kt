/*
 * Builds the properties for legal_address_selected from LegalAddressSelectedParams and sends them
 * to all providers. location_type, service_type, favorite_address and landmark are always set; the
 * other keys are added only when their source value is non-null.
 */
package dbx.weltavan.v9.analytics.manager

import dbx.weltavan.v9.analytics.manager.model.LegalAddressSelectedParams
import dbx.weltavan.v9.base.model.api_object.GISItemType
import dbx.weltavan.v9.base.model.enums.ScenarioType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun setAnalyticsEventForLegalAddressSelected(
    params: LegalAddressSelectedParams,
) {
    val propertiesMap = mutableMapOf<String, Any>().apply {
        put("location_type", ScenarioType.convertIntToMixpanelName(params.scenarioType))
        put("service_type", CallCarType.transferToMixpanelValue(params.currentCallCarType))
        put(
            key = "favorite_address",
            value = params.gisType == GISItemType.FAVORITE.value
        )
        // text_typed is left out when the current input string is null.
        params.currentInputString?.let { currentInputString ->
            put("text_typed", currentInputString)
        }
        params.subItemModel.locationInfo?.addrId?.let {
            put("addr_id", it)
        }
        // Uses let rather than ?.let, so landmark is always written: false when locationInfo or
        // memo is null or memo is empty, true otherwise.
        params.subItemModel.locationInfo?.memo.let { memo ->
            put("landmark", memo != null && memo.length > 0)
        }
        params.subItemModel.locationInfo?.memo?.let {
            put("landmark_name", it)
        }
        params.subItemModel.locationInfo?.address?.let {
            put("address", it)
        }
        params.subItemModel.locationInfo?.provider?.let {
            put("add_provider", it)
        }
        // Each coordinate is added only when it is non-null, so one may be sent without the other.
        params.userLocationX?.let {
            put("user_location_x", it)
        }
        params.userLocationY?.let {
            put("user_location_y", it)
        }
    }
    AnalyticsManager.sendEventWithMultiProperties(
        eventName = "legal_address_selected",
        propertiesMap = propertiesMap
    )
}
