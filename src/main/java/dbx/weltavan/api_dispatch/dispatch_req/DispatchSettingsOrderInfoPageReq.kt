/*
 * Builds the request for the order-info settings page from integer code lists taken from
 * OrderInfoSvcDef and PaymentType, an optional geocoded origin and the app version string. The
 * secondary constructor fills both lists in enum declaration order and leaves out NONE, giving 13
 * service codes and 5 question codes.
 */
package dbx.weltavan.api_dispatch.dispatch_req

import dbx.weltavan.api_dispatch.dispatch_obj.GISGeocodeObj

/**
 * Because this is a data class, equals and hashCode compare the two IntArray fields by reference,
 * so two requests holding equal codes in separate arrays are not equal.
 */
data class DispatchSettingsOrderInfoPageReq(
    val OrderInfoSvc: IntArray,
    val Type: IntArray,
    val From: GISGeocodeObj?,
    val Appversion: String
) : DispatchBaseReq() {

    // Requests every service type and every payment question by default
    constructor(gisGeocodeObj: GISGeocodeObj?, appVersion: String) : this(
        intArrayOf(
            OrderInfoSvcDef.TAXI.value,
            OrderInfoSvcDef.EX_COMFORT.value,
            OrderInfoSvcDef.EX_LUXURY.value,
            OrderInfoSvcDef.EX_BUSINESS.value,
            OrderInfoSvcDef.EX_BABY.value,
            OrderInfoSvcDef.AIRPORT_TAXI.value,
            OrderInfoSvcDef.AIRPORT_EX_COMFORT.value,
            OrderInfoSvcDef.AIRPORT_EX_LUXURY.value,
            OrderInfoSvcDef.AIRPORT_EX_BUSINESS.value,
            OrderInfoSvcDef.AGENT.value,
            OrderInfoSvcDef.VALET_CALLING.value,
            OrderInfoSvcDef.MOVING_SERVICE.value,
            OrderInfoSvcDef.ROAD_RESCUE.value
        ),
        intArrayOf(
            PaymentType.ASK_PRE_QUOTE_OR_NOT.value,
            PaymentType.ASK_PAYMENT_METHODS.value,
            PaymentType.ASK_OPTIONS_FOR_SP_REQUIREMENT.value,
            PaymentType.ASK_SERVICE_AREA.value,
            PaymentType.ASK_PRE_QUOTE_OR_NOT_V2.value
        ),
        gisGeocodeObj,
        appVersion
    )
}
