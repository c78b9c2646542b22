/*
 * Holds one selected payment-method object in memory and passes edit, default-card, delete,
 * refresh, auto-bind and trip-check requests to the injected API helpers, handing the caller's
 * callbacks straight through. saveCurrentNCPMObj must run first; until it does, the edit,
 * default-card and delete calls return without calling the API or either callback, and the getters
 * return empty strings. The refresh call swaps the held object for the fetched entry with the same
 * paymentID. dispose releases all three helpers.
 */
package dbx.weltavan.v9.payment.settings.detail

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.AgentInfoObj
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.OrdExInfoObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.AutoBindResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.network.helper.credit.CreditApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract

class PaymentSettingDetailInteractor(
    private val commonBean: CommonBean,
    private val ncpmApiHelper: NCPMApiContract,
    private val dispatchApi: DispatchQueryApiContract,
    private val creditApiHelper: CreditApiContract
) : PaymentSettingDetailContract.Interactor {
    companion object {
        val MAX_WR_TASK_CREDIT_CARD_COUNT = 1
    }

    /**
     * Shared selected object, written only by saveCurrentNCPMObj and by the refresh callback, and
     * read by every card method here.
     */
    private var currentNCPMObj: NCPMObj? = null

    override fun postNCPMEditDefaultCardApi(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // With nothing saved, this returns silently, so neither onSuccess nor onError runs.
        val obj = currentNCPMObj ?: return
        ncpmApiHelper.postNCPMEditDefaultCard(
            obj,
            onSuccess,
            onError
        )
    }

    override fun postNCPMEditCardNameApi(
        newCardName: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val obj = currentNCPMObj ?: return
        // The held object is changed before the request is sent, so the new name stays in memory
        // even if onError is called.
        obj.customName = newCardName // 使用者輸入的新customName
        ncpmApiHelper.postNCPMEdit(
            obj,
            onSuccess,
            onError
        )
    }

    override fun postNCPMDeleteApi(
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        // If no object is saved or its paymentID is null, no request is made and no callback runs.
        currentNCPMObj?.paymentID?.let { paymentID ->
            ncpmApiHelper.postNCPMDelete(
                paymentID,
                onSuccess,
                onError
            )
        }
    }

    override fun postNCPMGetApiToRefreshNCPMObj(
        onSuccess: (NCPMObj) -> Unit,
        onError: (String) -> Unit
    ) {
        ncpmApiHelper.postNCPMGet(
            { ncpmGetResult: NCPMGetResult ->
                val updatedNCPMObjList = ncpmGetResult.data
                if (updatedNCPMObjList != null) {
                    for (updatedNCPMObj in updatedNCPMObjList) {
                        // Matching is by paymentID alone; if several entries match, the last one
                        // wins. Example: held id B, fetched ids A, B, C gives the held object
                        // replaced by the fetched B.
                        if (currentNCPMObj?.paymentID == updatedNCPMObj.paymentID) {
                            currentNCPMObj = updatedNCPMObj
                        }
                    }
                }
                // If no entry matched, the old object is passed back unchanged; if nothing is
                // held, onSuccess is never called.
                currentNCPMObj?.let { onSuccess(it) }
            },
            onError
        )
    }

    override fun saveCurrentNCPMObj(ncpmObj: NCPMObj?) {
        currentNCPMObj = ncpmObj
    }

    override fun dispose() {
        ncpmApiHelper.dispose()
        dispatchApi.dispose()
        creditApiHelper.dispose()
    }

    override fun getCardDisplayText(): String {
        return currentNCPMObj?.displayText ?: ""
    }

    override fun getCardCustomName(): String {
        return currentNCPMObj?.customName ?: ""
    }

    override fun postAutoBind(
        onSuccess: (AutoBindResult) -> Unit,
        onError: (String, AutoBindResult?) -> Unit
    ) {
        creditApiHelper.postAutoBind(
            onSuccess,
            onError
        )
    }

    /**
     * A null account becomes an empty string.
     */
    override fun getMobileNumber(): String = commonBean.account ?: ""

    override fun checkDispathQueryOnTrip(callback: (Boolean) -> Unit) {
        dispatchApi.dispatchQuery(
            { queryResult: QueryResult ->
                var isOnTrip = false
                val vehicleObjList: List<VehicleObj>? = queryResult.vehicles
                if (vehicleObjList != null && vehicleObjList.isNotEmpty()) {
                    for (vehicleObj in vehicleObjList) {
                        val ordExInfoObj: OrdExInfoObj? = vehicleObj.ordExInfo
                        val airportInfoObj: AirportInfoObj? = vehicleObj.airportInfo
                        val agentInfoObj: AgentInfoObj? = vehicleObj.agentInfo

                        val svcType: String? = vehicleObj.svcType
                        val traState: Int? = vehicleObj.traState

                        // A vehicle counts only if it is a booking service type or carries any
                        // order, airport or agent info.
                        if (svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
                            || ordExInfoObj != null
                            || airportInfoObj != null
                            || agentInfoObj != null
                        ) {
                            // Example: a vehicle with airport info and the in-progress state makes
                            // the result true and stops the scan; the same state with no info and
                            // another service type is ignored.
                            if (traState == TraStateType.WAITING_CAR.value || traState == TraStateType.TASK_IN_PROGRESS.value) {
                                isOnTrip = true
                                break
                            }
                        }
                    }
                }
                callback.invoke(isOnTrip)
            },
            {
                // A failed query is reported as not on a trip.
                callback.invoke(false)
            }
        )
    }
}
