/*
 * Wraps an expense report API helper with two calls: one fetches the list of report providers, and
 * the other uploads a job's trip to a chosen provider. Results return only through the caller's
 * callbacks, and dispose passes straight through to the helper's dispose.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import dbx.weltavan.v9.base.model.api_object.ProviderObj
import dbx.weltavan.v9.base.model.api_request.UploadTripRequest
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.network.helper.expense_report.ExpenseReportApiContract

class ExpenseReportApiRepository internal constructor(private val expenseReportApiHelper: ExpenseReportApiContract) {

    fun getExpenseReportProviders(
        onSuccess: (List<ProviderObj>?) -> Unit,
        onError: () -> Unit
    ) {
        val baseRequest = BaseRequest()
        // A fresh BaseRequest with default fields is sent on each call.
        expenseReportApiHelper.postProviders(
            request = baseRequest,
            onSuccess = { onSuccess(it.data?.providers) },
            onError = {
                onError()
            }
        )
    }

    fun postUploadTrip(
        expenseReportType: ExpenseReportType,
        jobId: String,
        onSuccess: () -> Unit,
        onError: (String, Int) -> Unit
    ) {
        expenseReportApiHelper.postUploadTrip(
            request = createUploadTripRequest(expenseReportType, jobId),
            onSuccess = {
                onSuccess()
            },
            onError = { errorMsg, errorCode ->
                onError(errorMsg, errorCode)
            }
        )
    }

    fun dispose() {
        expenseReportApiHelper.dispose()
    }

    private fun createUploadTripRequest(
        expenseReportType: ExpenseReportType,
        jobId: String
    ) = UploadTripRequest().apply {
        // The report type's integer value is sent as the provider code.
        providerCode = expenseReportType.value
        this.jobId = jobId
    }
}
