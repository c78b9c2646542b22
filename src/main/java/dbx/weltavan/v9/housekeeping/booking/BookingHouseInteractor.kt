/*
 * Implements the booking Interactor as a pass-through to a HousekeepingApiContract helper. Every
 * request method hands its request object and both callbacks to the helper method of the same
 * name, without inspecting or transforming them. Success and error therefore reach the caller
 * exactly as the helper delivers them, on whatever thread it uses. This class adds no state,
 * caching or retry of its own. The helper comes in through the constructor, so any implementation
 * of the API contract can be supplied.
 */
package dbx.weltavan.v9.housekeeping.booking

import dbx.weltavan.v9.base.model.api_request.GetHCServiceAllDatesByConditionRequest
import dbx.weltavan.v9.base.model.api_request.GetHCSolutionPriceRequest
import dbx.weltavan.v9.base.model.api_request.GetHKServiceDateTimeRequest
import dbx.weltavan.v9.base.model.api_result.GetCustomerTop5ServiceHKResult
import dbx.weltavan.v9.base.model.api_result.GetHCServiceAllDatesByConditionResult
import dbx.weltavan.v9.base.model.api_result.GetHCServiceSomedayAllTimesByConditionResult
import dbx.weltavan.v9.base.model.api_result.GetHCSolutionPriceResult
import dbx.weltavan.v9.base.model.api_result.GetHKServiceDateTimeResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract

/**
 * The helper is the only field; all five request methods and disposable() share it.
 */
class BookingHouseInteractor constructor(private val housekeepingApiHelper: HousekeepingApiContract) :
    BookingHouseContract.Interactor {
    /**
     * Forwards to the helper's dispose(). Because every request method uses the same helper, calls
     * made after this depend on how that helper behaves once disposed.
     */
    override fun disposable() {
        housekeepingApiHelper.dispose()
    }

    override fun getHCServiceAllDatesByCondition(
        hcServiceAllDatesByConditionRequest: GetHCServiceAllDatesByConditionRequest,
        onSuccess: (GetHCServiceAllDatesByConditionResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // The callbacks are passed on as the same lambda references, so the helper alone decides
        // which one fires and how often.
        housekeepingApiHelper.getHCServiceAllDatesByCondition(
            hcServiceAllDatesByConditionRequest,
            onSuccess,
            onError
        )
    }

    override fun getHCServiceSomedayAllTimesByCondition(
        hcServiceAllDatesByConditionRequest: GetHCServiceAllDatesByConditionRequest,
        onSuccess: (GetHCServiceSomedayAllTimesByConditionResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Passes the all-dates request type here as well; only the helper method receiving it
        // differs.
        housekeepingApiHelper.getHCServiceSomedayAllTimesByCondition(
            hcServiceAllDatesByConditionRequest,
            onSuccess,
            onError
        )
    }

    override fun getCustomerTop5ServiceHK(
        request: BaseRequest,
        onSuccess: (GetCustomerTop5ServiceHKResult) -> Unit,
        onError: (String) -> Unit
    ) {
        housekeepingApiHelper.getCustomerTop5ServiceHK(
            request,
            onSuccess,
            onError
        )
    }

    override fun getHKServiceDateTime(
        request: GetHKServiceDateTimeRequest,
        onSuccess: (GetHKServiceDateTimeResult) -> Unit,
        onError: (String) -> Unit
    ) {
        housekeepingApiHelper.getHKServiceDateTime(
            request,
            onSuccess,
            onError
        )
    }

    override fun getHCSolutionPrice(
        request: GetHCSolutionPriceRequest,
        onSuccess: (GetHCSolutionPriceResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // Like the other methods, it does not validate the request, so incomplete fields reach the
        // helper as given.
        housekeepingApiHelper.getHCSolutionPrice(
            request,
            onSuccess,
            onError
        )
    }
}
