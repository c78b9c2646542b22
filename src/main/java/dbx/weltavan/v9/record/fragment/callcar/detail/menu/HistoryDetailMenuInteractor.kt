/*
 * Hands ride-history delete requests to the injected `CallTaxiDataApiContract` helper, passing the
 * success and error callbacks on unchanged; `dispose` delegates to the helper's own `dispose`.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.menu

import dbx.weltavan.v9.base.model.api_request.RideHistoryDeleteRequest
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract

class HistoryDetailMenuInteractor(private val historyListApiHelper: CallTaxiDataApiContract) :
    HistoryDetailMenuContract.Interactor {
    override fun postRideHistoryDelete(
        rideHistoryDeleteRequest: RideHistoryDeleteRequest,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        historyListApiHelper.postRideHistoryDelete(rideHistoryDeleteRequest, onSuccess, onError)
    }

    override fun dispose() {
        historyListApiHelper.dispose()
    }
}
