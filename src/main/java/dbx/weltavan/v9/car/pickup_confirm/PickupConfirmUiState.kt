/*
 * Immutable snapshot of the pickup-confirm screen, holding its inputs, traffic-area data, chosen
 * point and current step, which starts at Selecting.
 */
package dbx.weltavan.v9.car.pickup_confirm

import dbx.weltavan.v9.base.model.api_object.LandmarkGeocode
import dbx.weltavan.v9.base.util.AddressResolutionUtil

data class PickupConfirmUiState(
    val args: PickupConfirmArgs? = null,
    val trafficAreaData: PickupTrafficAreaData? = null,
    val selectedPickupPoint: LandmarkGeocode? = null,
    val step: PickupConfirmStep = PickupConfirmStep.Selecting
) {
    /**
     * Recomputed on each read from the order's origin address; a null anywhere in the chain
     * reaches the util as null.
     */
    val isChineseAddress: Boolean
        get() = AddressResolutionUtil.isChineseAddress(
            args?.orderCompObj?.from?.address
        )
}
