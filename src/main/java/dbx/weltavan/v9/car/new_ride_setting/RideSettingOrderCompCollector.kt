package dbx.weltavan.v9.car.new_ride_setting

import dbx.weltavan.v9.base.model.api_object.OrderCompObj

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects ride completion order payload and forwards it to the presenter of the
 * fragment's call car map fragment, when both are present.
 */
internal class RideSettingOrderCompCollector(
    private val fragment: RideSettingFragment,
) : FlowCollector<OrderCompObj> {
    override suspend fun emit(value: OrderCompObj) {
        // The payload is dropped if the map fragment or its presenter is missing.
        val callCarMapFragment = fragment.getCallCarMapFragment() ?: return
        callCarMapFragment.presenter?.postCOMPApi(value)
    }
}
