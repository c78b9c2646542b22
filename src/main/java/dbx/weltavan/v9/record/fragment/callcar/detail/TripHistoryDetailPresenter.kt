/*
 * Presenter for a ride-history detail screen. It reads a job id and driver number from the
 * arguments, loads the ride statement through the interactor and fills each section of the view.
 * It also handles user actions: saving a place as a favorite, marking or unmarking the driver as
 * favorite or refused, and opening the menu and evaluation dialogs through the router. The
 * favorite and refused flags are read back from the view, and each toggle clears the other flag
 * after it succeeds, so a driver does not stay both favorite and refused.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail

import android.content.Context
import android.os.Bundle

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.DriverDetailObj
import dbx.weltavan.v9.base.model.api_object.FavoriteType
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.MyFavoriteAddressObj
import dbx.weltavan.v9.base.model.api_object.RideStatementObj
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.payment.base.BasePresenter

class TripHistoryDetailPresenter(
    private val appContext: Context,
    private val interactor: TripHistoryDetailInteractor,
    private val router: TripHistoryDetailContract.Router,
    private val commonBean: CommonBean
) : BasePresenter(appContext), TripHistoryDetailContract.Presenter {

    override fun getAppContext() = appContext

    private fun getHistoryDetailView() = getView() as? TripHistoryDetailContract.View

    /**
     * Set only in onViewCreated. Every driver action reads these fields, so they stay null, and
     * those actions do nothing, until valid arguments arrive.
     */
    private var jobId: String? = null
    private var driverNumber: String? = null
    /**
     * Refusal reasons keyed by cause id, cached so the refuse dialog can offer them.
     */
    private var reasonList: HashMap<Int, String>? = null

    /**
     * Both arguments are required: if the bundle or either string is missing, nothing is loaded
     * and the fields keep whatever they held before.
     */
    override fun onViewCreated(arg: Bundle?) {
        if (arg == null) return
        jobId = arg.getString("ARG_JOB_ID") ?: return
        driverNumber = arg.getString("ARG_DRIVER_NUMBER") ?: return

        jobId?.let { jobId ->
            driverNumber?.let { driverId ->
                getHistoryDetailData(jobId, driverId) {
                    setHistoryDetailView(it)

                    // The service type is stored in the interactor so that openDetailMenuDialog
                    // can read it later without reloading the statement.
                    it.rideContent?.run {
                        it.rideContent?.serviceType?.let { serviceType ->
                            interactor.setServiceType(serviceType)
                        }
                    }
                }
                // The reason list is fetched alongside the detail request, not after it, and the
                // two callbacks arrive independently.
                getRefuseReasonList {
                    reasonList = it
                }
            }
        }
    }

    override fun openDetailMenuDialog() {
        // The flag is true when the service type is unknown or is anything other than JpNow, and
        // false only for a JpNow ride.
        router.openDetailMenuDialog(jobId,
            interactor.getServiceType() == null || interactor.getServiceType() != OrderInfoSvcType.JpNow.value
        )
    }

    override fun getHistoryDetailData(
        jobId: String?,
        driverNumber: String?,
        onSuccess: (RideStatementObj) -> Unit
    ) {
        // A missing id returns silently, without a progress dialog or an error message.
        if (jobId == null || driverNumber == null) return

        getHistoryDetailView()?.setProgressDialog(true)
        // The progress dialog is hidden on both success and failure. onSuccess runs only when the
        // response carries non-null data.
        interactor.postRideHistoryStatement(jobId, driverNumber, {
            getHistoryDetailView()?.setProgressDialog(false)

            it?.data?.let { data -> onSuccess(data) }
        }, {
            getHistoryDetailView()?.setProgressDialog(false)
            showErrorMsgUI(it)
        })
    }

    override fun openAddFavoritePlaceDialog(gisGeocodeObj: GISGeocodeObj) {
        router.openAddFavoritePlaceDialog { name, memo ->
            val myFavoriteAddressObj = MyFavoriteAddressObj()
            // Id 0 and type OTHER describe a new custom entry rather than an edit of an existing
            // favorite.
            myFavoriteAddressObj.id = 0
            myFavoriteAddressObj.name = name
            myFavoriteAddressObj.type = FavoriteType.OTHER.value
            myFavoriteAddressObj.memo = memo
            gisGeocodeObj.let { obj ->
                myFavoriteAddressObj.gisGeocodeObj = obj
            }

            addFavoritePlace(myFavoriteAddressObj) {
                getHistoryDetailView()?.showToast("儲存成功")
                getHistoryDetailView()?.reloadAllData()
            }
        }
    }

    override fun openEvaluationDialog(rating: Float, driverDetailObj: DriverDetailObj) {
        // Current flags come from the view and default to false when no view is attached.
        val favorite = getHistoryDetailView()?.getFavoriteStatus() ?: false
        val refused = getHistoryDetailView()?.getRefusedStatus() ?: false

        jobId?.let { jobId ->
            driverNumber?.let {
                router.openEvaluationDialog(
                    rating, jobId, it, refused, favorite)
            }
        }
    }

    /**
     * isFavorite is the current state, not the target: true sends act 0, which unfavorites, and
     * false sends act 1, which favorites. On success the view shows the opposite state.
     */
    override fun setDriverFavorite(isFavorite: Boolean) {
        val driverNumber = driverNumber ?: return

        val act = when (isFavorite) {
            true -> 0
            false -> 1
        }

        getHistoryDetailView()?.setProgressDialog(true)
        interactor.postFavoriteDriverEdit(driverNumber, act, jobId, {
            getHistoryDetailView()?.setProgressDialog(false)
            getHistoryDetailView()?.setFavoriteAction(isFavorite.not())

            // After a driver is newly favorited, any existing refusal is removed through
            // checkRefused.
            if (!isFavorite) {
                checkRefused()
            }
        }, { msg: String? ->
            getHistoryDetailView()?.setProgressDialog(false)
            showErrorMsgUI(msg)
        })
    }

    /**
     * isRefused is the current state: true removes the refusal at once, while false opens the
     * reason dialog before refusing.
     */
    override fun setRefuseDriver(isRefused: Boolean) {
        if (isRefused) {
            removeRefusedDriver(isRefused) {
                getHistoryDetailView()?.setRefusedAction(isRefused.not())
            }
        } else {
            // The fetch is asynchronous and the dialog below opens straight away, so this call
            // fills the cache for a later attempt.
            if (reasonList.isNullOrEmpty()) {
                getRefuseReasonList {
                    reasonList = it
                }
            }

            router.openRefuseDriverDialog(reasonList) { causeId, memo ->
                removeRefusedDriver(isRefused, causeId, memo) {
                    getHistoryDetailView()?.setRefusedAction(isRefused.not())
                    // After a driver is newly refused, any existing favorite mark is removed
                    // through checkFavorite.
                    checkFavorite()
                }
            }
        }
    }

    /**
     * Each section is passed its own slice of the statement, and nested parts may be null when
     * rideContent or extraDetail is absent.
     */
    private fun setHistoryDetailView(rideStatementObj: RideStatementObj) {
        getHistoryDetailView()?.setMapView(rideStatementObj.routeStation, rideStatementObj.rideTrace)

        getHistoryDetailView()?.setRideInfoView(rideStatementObj.rideContent, rideStatementObj.routeStation)

        getHistoryDetailView()?.setDriverInfoView(rideStatementObj.driverDetail, rideStatementObj.rideContent)

        getHistoryDetailView()?.setDesignatedDriverInfoView(
            rideStatementObj.rideContent?.extraDetail?.agentDetail)

        getHistoryDetailView()?.setDesignatedDriverForHourInfoView(
            rideStatementObj.rideContent?.extraDetail?.hourlyDetail)

        getHistoryDetailView()?.setTransactionDetailView(rideStatementObj.rideContent?.mainDetail)

        val passengerDetail = rideStatementObj.rideContent?.extraDetail?.passengerDetail
        getHistoryDetailView()?.setAssistInfoView(passengerDetail)
    }

    /**
     * On failure the error is shown and onSuccess is never called, so the cached list stays
     * unchanged.
     */
    private fun getRefuseReasonList(onSuccess: (HashMap<Int, String>?) -> Unit) {
        val refuseDriverListRequest = BaseRequest()
        interactor.postRefuseDriverList(refuseDriverListRequest, {
            onSuccess(it.cause)
        }, {
            showErrorMsgUI(it)
        })
    }

    private fun addFavoritePlace(myFavoriteAddressObj: MyFavoriteAddressObj, onSuccess: () -> Unit) {
        getHistoryDetailView()?.setProgressDialog(true)
        val myFavoriteAddrEditRequest = MyFavoriteAddrEditRequest()
        myFavoriteAddrEditRequest.data = myFavoriteAddressObj
        interactor.postMyFavoriteAddrEdit(myFavoriteAddrEditRequest, {
            getHistoryDetailView()?.setProgressDialog(false)
            onSuccess()
        }, {
            getHistoryDetailView()?.setProgressDialog(false)
            showErrorMsgUI(it)
        })
    }

    /**
     * This method serves both directions. causeId and memo are only supplied when refusing, and
     * stay null when a refusal is removed.
     */
    private fun removeRefusedDriver(
        isRefused: Boolean,
        causeId: Int? = null,
        memo: String? = null,
        onSuccess: () -> Unit) {
        getHistoryDetailView()?.setProgressDialog(true)

        val request = EditRefuseDriverRequest()
        request.IVENO = driverNumber
        request.jobId = jobId
        // This uses the same encoding as setDriverFavorite: the current state true maps to act 0,
        // which removes the refusal, and false maps to act 1, which adds it.
        request.act = when (isRefused) {
            true -> 0
            false -> 1
        }
        request.causeId = causeId
        request.memo = memo

        interactor.postEditRefuseDriver(request, {
            getHistoryDetailView()?.setProgressDialog(false)
            onSuccess()
        }, {
            getHistoryDetailView()?.setProgressDialog(false)
            showErrorMsgUI(it)
        })
    }

    /**
     * Called with status true, setDriverFavorite sends act 0 and clears the favorite mark.
     */
    private fun checkFavorite() {
        val favoriteStatus = getHistoryDetailView()?.getFavoriteStatus()
        favoriteStatus?.let { status ->
            if (status) {
                setDriverFavorite(status)
            }
        }
    }

    /**
     * Called with status true, setRefuseDriver removes the refusal without opening the dialog.
     */
    private fun checkRefused() {
        val refuseStatus = getHistoryDetailView()?.getRefusedStatus()
        refuseStatus?.let { status ->
            if (status) {
                setRefuseDriver(status)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The interactor is disposed after the base teardown, when the view is destroyed.
        interactor.dispose()
    }
}
