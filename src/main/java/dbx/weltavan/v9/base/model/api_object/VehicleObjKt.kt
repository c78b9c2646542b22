/*
 * Decides whether a cancellation fee applies to a VehicleObj; JvmName fixes the Java-facing class
 * name.
 */
@file:JvmName("VehicleObjKt")

package dbx.weltavan.v9.base.model.api_object

import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.SvcType

fun VehicleObj.isCancelFeeApplicable(): Boolean {
    // Both flags must equal false exactly, so a null specOrder or missing key blocks the fee; only
    // immediate-call orders of the three listed service types pass.
    return specOrder?.get("ElectricalConn") == false
            && specOrder?.get("MoveHouse") == false
            && svcType == SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value
            && (srvType == OrderSrvType.TAXI.value
            || srvType == OrderSrvType.ASSIST.value
            || srvType == OrderSrvType.DIVERSIFIED_TAXI.value)
}
