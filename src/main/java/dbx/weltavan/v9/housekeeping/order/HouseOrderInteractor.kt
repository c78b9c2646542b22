/*
 * Serves the housekeeping order pages. It fetches the order list and a single order's details
 * through the shared API helper and disposes the helper when the page is finished.
 */
package dbx.weltavan.v9.housekeeping.order

import dbx.weltavan.v9.base.model.api_request.GetOrderDetailsRequest
import dbx.weltavan.v9.base.model.api_result.GetOrderDetailsResult
import dbx.weltavan.v9.base.model.api_result.GetOrderListsResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.network.helper.housekeeping.HousekeepingApiContract

/**
 * Hands each call to the housekeeping API helper with its callbacks unchanged.
 */
class HouseOrderInteractor(
    private val housekeepingApiHelper: HousekeepingApiContract
) : HouseOrderContract.Interactor {

    override fun postGetOrderListsApi(
        request: BaseRequest,
        onSuccess: (GetOrderListsResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        // The caller builds the request; it is passed on as is.
        housekeepingApiHelper.getOrderLists(request, onSuccess, onError)
    }

    override fun postGetOrderDetailsApi(
        request: GetOrderDetailsRequest,
        onSuccess: (GetOrderDetailsResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        housekeepingApiHelper.getOrderDetails(request, onSuccess, onError)
    }

    override fun disposable() {
        // Disposes the helper shared by both calls, so both kinds of pending request end together.
        housekeepingApiHelper.dispose()
    }
}
