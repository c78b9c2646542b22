/*
 * Requests one kind of history list from the call-taxi data API and passes the result or error
 * message back through callbacks; dispose forwards cleanup to the API helper.
 */
package dbx.weltavan.v9.record.fragment.record.mvvm

import dbx.weltavan.v9.base.model.api_request.HistoryListRequest
import dbx.weltavan.v9.base.model.api_result.HistoryListResult
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract

import javax.inject.Inject

class RecordListRepository @Inject constructor(
    private val historyListApiHelper: CallTaxiDataApiContract
) {
    fun postHistoryList(
        historyListType: Int,
        onSuccess: (HistoryListResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        // The request takes a list of record types, but only the single requested type is sent.
        val request = HistoryListRequest(recordType = mutableListOf(historyListType))
        historyListApiHelper.postHistoryList(
            body = request,
            onSuccess = { onSuccess.invoke(it) },
            onError = { onError.invoke(it) }
        )
    }

    fun dispose() {
        historyListApiHelper.dispose()
    }
}
