/*
 * Declares callback-based calls that fetch providers and upload a trip, each ending in either a
 * typed success result or an error message, plus a dispose hook.
 */
package dbx.weltavan.v9.base.network.helper.expense_report

import dbx.weltavan.v9.base.model.api_request.UploadTripRequest
import dbx.weltavan.v9.base.model.api_result.ProvidersResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.BaseResult

internal interface ExpenseReportApiContract {
    fun postProviders(request: BaseRequest, onSuccess: (result: ProvidersResult) -> Unit, onError: (errorMsg: String) -> Unit)

    /**
     * Unlike postProviders, the error callback here also receives an integer code along with the
     * message.
     */
    fun postUploadTrip(request: UploadTripRequest, onSuccess: (result: BaseResult) -> Unit, onError: (errorMsg: String, code: Int) -> Unit)

    fun dispose()
}
