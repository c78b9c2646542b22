/*
 * Maps a service type code to its Mixpanel name through CallCarType.transferToMixpanelValue,
 * falling back to MIXPANEL_EVENT_PROPS_HOUSE_SERVICE_TYPE when the code is null or maps to a blank
 * string.
 */
@file:JvmName("MixpanelServiceTypeKt")

package dbx.weltavan.v9.analytics.mixpanel.model

import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

fun getMixpanelServiceTypeName(serviceType: Int? = null): String {

    if (serviceType == null) {
        return MIXPANEL_EVENT_PROPS_HOUSE_SERVICE_TYPE
    }

    val serviceTypeMixpanelValue = CallCarType.transferToMixpanelValue(serviceType)

    return if (serviceTypeMixpanelValue.isNotBlank()) {
        serviceTypeMixpanelValue
    } else {
        MIXPANEL_EVENT_PROPS_HOUSE_SERVICE_TYPE
    }

}
