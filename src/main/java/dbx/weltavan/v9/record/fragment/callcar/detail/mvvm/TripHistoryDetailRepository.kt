/*
 * Collects the trip-detail network calls behind one injected class and forwards each request to
 * one of four API helpers together with its success and error callbacks. No call returns a value,
 * and results arrive only through the callbacks, whose threading is left to the helpers. dispose
 * releases every helper at once, so it belongs at the end of the owner's lifetime, and no request
 * should start after it has run.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrDeleteRequest
import dbx.weltavan.v9.base.model.api_request.ServiceStatementDelRequest
import dbx.weltavan.v9.base.model.api_request.ServiceStatementRequest
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.model.api_result.ServiceStatementResult
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract
import dbx.weltavan.v9.base.network.helper.service.StatementApiContract

import javax.inject.Inject

class TripHistoryDetailRepository @Inject constructor(
    private val historyListApiHelper: CallTaxiDataApiContract,
    private val favoriteApiHelper: FavoriteApiContract,
    private val driverInfoApiHelper: DriverInfoApiContract,
    private val statementApiHelper: StatementApiContract
) {

    /**
     * Builds the request from the two IDs as given, and either one may be null.
     */
    fun postStatement(jobId: String?, driverNumber: String?, onSuccess: (ServiceStatementResult) -> Unit, onError: (String?) -> Unit) {
        statementApiHelper.postServiceStatement(ServiceStatementRequest(jobId, driverNumber), onSuccess, onError)
    }

    fun postMyFavoriteAddrDel(myFavoriteAddrDeleteRequest: MyFavoriteAddrDeleteRequest, onSuccess: () -> Unit, onError: (String) -> Unit) {
        // The MyFavoriteAddrResult is dropped, so the caller learns only that the delete
        // succeeded.
        favoriteApiHelper.postMyFavoriteAddressDelete(myFavoriteAddrDeleteRequest, { _: MyFavoriteAddrResult -> onSuccess() }, { onError(it) })
    }

    fun postStatementDelete(rideHistoryDeleteRequest: ServiceStatementDelRequest, onSuccess: () -> Unit, onError: (String?) -> Unit) {
        statementApiHelper.postStatementDelete(rideHistoryDeleteRequest, onSuccess, onError)
    }

    /**
     * IVENO, act and jobId pass through unchanged; here the error message is non-null, unlike in
     * the statement calls.
     */
    fun postFavoriteDriverEdit(IVENO: String, act: Int, jobId: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        driverInfoApiHelper.postFavoriteDriverEdit(IVENO, act, jobId, onSuccess, onError)
    }

    /**
     * Looks up by car number and passes the DriverInfoResult to onSuccess untouched.
     */
    fun postDriverInfo(carNo: String, onSuccess: (DriverInfoResult) -> Unit, onError: (String) -> Unit) {
        driverInfoApiHelper.postDriverInfoApi(carNo, onSuccess, onError)
    }

    fun postEditRefuseDriver(editRefuseDriverRequest: EditRefuseDriverRequest, onSuccess: () -> Unit, onError: (String) -> Unit) {
        driverInfoApiHelper.postEditRefuseDriver(editRefuseDriverRequest, onSuccess, onError)
    }

    /**
     * Disposes the helpers one after another, including historyListApiHelper, which none of the
     * request methods here use.
     */
    fun dispose() {
        historyListApiHelper.dispose()
        favoriteApiHelper.dispose()
        driverInfoApiHelper.dispose()
        statementApiHelper.dispose()
    }
}
