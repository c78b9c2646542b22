/*
 * Forwards trip history detail requests to three network helpers, passing the callers' success and
 * error callbacks through unchanged. Ride statements go through the call-taxi data helper, driver
 * favorite and refusal calls through the driver info helper, and favorite addresses through the
 * favorite helper. It also keeps a service type for the presenter, and dispose releases all three
 * helpers together.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail

import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest
import dbx.weltavan.v9.base.model.api_request.RideHistoryStatementRequest
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.model.api_result.RefuseDriverListResult
import dbx.weltavan.v9.base.model.api_result.RideHistoryStatementResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.network.helper.calltaxidata.CallTaxiDataApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.favorite.FavoriteApiContract

class TripHistoryDetailInteractor(
    private val historyListApiHelper: CallTaxiDataApiContract,
    private val driverInfoApiHelper: DriverInfoApiContract,
    private val favoriteApiHelper: FavoriteApiContract,
): TripHistoryDetailContract.Interactor {
    /**
     * Null until setServiceType is first called; nothing in this class reads it besides the
     * getter.
     */
    private var serviceType: Int? = null

    override fun postRideHistoryStatement(
        jobId: String,
        driverNumber: String,
        onSuccess: (RideHistoryStatementResult?) -> Unit,
        onError: (String?) -> Unit
    ) {
        // The two ids are packed into a RideHistoryStatementRequest in that order.
        historyListApiHelper.postRideHistoryStatement(
            body = RideHistoryStatementRequest(jobId, driverNumber),
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Unlike the other edit calls, this one reports a MyFavoriteAddrResult on success instead of a
     * plain signal.
     */
    override fun postMyFavoriteAddrEdit(
        myFavoriteAddrEditRequest: MyFavoriteAddrEditRequest,
        onSuccess: (MyFavoriteAddrResult) -> Unit,
        onError: (String?) -> Unit
    ) {
        favoriteApiHelper.postMyFavoriteAddressEdit(
            myFavoriteAddrEditRequest = myFavoriteAddrEditRequest,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun postFavoriteDriverEdit(
        IVENO: String,
        act: Int,
        jobId: String?,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ) {
        // IVENO is forwarded as the driver id. A null jobId is sent as an empty one.
        driverInfoApiHelper.postFavoriteDriverEdit(
            driverId = IVENO,
            act = act,
            jobId = jobId.orEmpty(),
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun postRefuseDriverList(
        baseRequest: BaseRequest,
        onSuccess: (RefuseDriverListResult) -> Unit,
        onError: (String?) -> Unit
    ) {
        // The caller supplies the base request; the result is handed to onSuccess as is.
        driverInfoApiHelper.postRefuseDriverList(
            baseRequest = baseRequest,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Success carries no data, only the signal that the edit completed.
     */
    override fun postEditRefuseDriver(
        editRefuseDriverRequest: EditRefuseDriverRequest,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ) {
        driverInfoApiHelper.postEditRefuseDriver(
            editRefuseDriverRequest = editRefuseDriverRequest,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun setServiceType(serviceType: Int) {
        // A later call overwrites the earlier value.
        this.serviceType = serviceType
    }

    override fun getServiceType(): Int? {
        return serviceType
    }


    /**
     * Covers every helper passed in at construction.
     */
    override fun dispose() {
        historyListApiHelper.dispose()
        driverInfoApiHelper.dispose()
        favoriteApiHelper.dispose()
    }
}
