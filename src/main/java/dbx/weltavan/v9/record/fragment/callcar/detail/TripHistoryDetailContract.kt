/*
 * Defines the contracts between the view, presenter, interactor and router of the trip history
 * detail screen. The presenter turns view events into interactor calls, which talk to the network
 * and answer through success and error callbacks, then pushes results back through the view's
 * setters, while navigation and dialogs go through the router. Error callbacks carry a nullable
 * message string.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail

import android.os.Bundle

import dbx.weltavan.v9.base.model.api_object.DriverDetailObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.MainDetailObj
import dbx.weltavan.v9.base.model.api_object.RideContentObj
import dbx.weltavan.v9.base.model.api_object.RideStatementObj
import dbx.weltavan.v9.base.model.api_object.RideTraceObj
import dbx.weltavan.v9.base.model.api_object.RouteStationObj
import dbx.weltavan.v9.base.model.api_object.StatementObj
import dbx.weltavan.v9.base.model.api_request.EditRefuseDriverRequest
import dbx.weltavan.v9.base.model.api_request.MyFavoriteAddrEditRequest
import dbx.weltavan.v9.base.model.api_result.MyFavoriteAddrResult
import dbx.weltavan.v9.base.model.api_result.RefuseDriverListResult
import dbx.weltavan.v9.base.model.api_result.RideHistoryStatementResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.payment.base.BaseContract

import java.util.HashMap

interface TripHistoryDetailContract {
    interface View : BaseContract.View {
        fun setFavoriteAction(isFavorite: Boolean)
        fun setRefusedAction(isRefused: Boolean)
        fun setDriverInfoView(driverDetailObj: DriverDetailObj?, rideContentObj: RideContentObj?)
        fun setRideInfoView(rideContentObj: RideContentObj?, locationInfoList: List<RouteStationObj>?)
        fun setMapView(locationInfoList: List<RouteStationObj>?, rideTraceObj: RideTraceObj?)
        fun setAssistInfoView(assistInfoList: List<StatementObj>?)
        fun setDesignatedDriverInfoView(designatedDriverInfoList: List<StatementObj>?)
        fun setDesignatedDriverForHourInfoView(designatedDriverForHourInfoList: List<StatementObj>?)
        fun setTransactionDetailView(transactionDetailList: List<MainDetailObj>?)
        fun reloadAllData()
        /**
         * Let the presenter read the current favorite and refused toggle states back from the
         * view.
         */
        fun getFavoriteStatus(): Boolean
        fun getRefusedStatus(): Boolean
        fun showToast(text: String)
        fun setProgressDialog(isShow: Boolean)

    }

    interface Presenter : BaseContract.Presenter {
        /**
         * Receives the fragment arguments, which may be null.
         */
        fun onViewCreated(arg: Bundle?)
        /**
         * Takes nullable ids while the interactor's request needs non-null ones, so
         * implementations resolve missing ids before reaching the network; onSuccess receives the
         * ride statement.
         */
        fun getHistoryDetailData(
            jobId: String?,
            driverNumber: String?,
            onSuccess: (RideStatementObj) -> Unit
        )

        fun setDriverFavorite(isFavorite: Boolean)
        fun setRefuseDriver(isRefused: Boolean)
        fun openDetailMenuDialog()
        /**
         * Requires a non-null driver detail, unlike the nullable one the view setters accept.
         */
        fun openEvaluationDialog(rating: Float, driverDetailObj: DriverDetailObj)
        fun openAddFavoritePlaceDialog(gisGeocodeObj: GISGeocodeObj)
    }

    interface Interactor {
        /**
         * onSuccess may receive a null result.
         */
        fun postRideHistoryStatement(
            jobId: String,
            driverNumber: String,
            onSuccess: (RideHistoryStatementResult?) -> Unit,
            onError: (String?) -> Unit
        )

        fun postMyFavoriteAddrEdit(
            myFavoriteAddrEditRequest: MyFavoriteAddrEditRequest,
            onSuccess: (MyFavoriteAddrResult) -> Unit,
            onError: (String?) -> Unit
        )

        /**
         * jobId is nullable here, and act is passed through as an integer code.
         */
        fun postFavoriteDriverEdit(
            IVENO: String,
            act: Int,
            jobId: String?,
            onSuccess: () -> Unit,
            onError: (String?) -> Unit
        )

        fun postRefuseDriverList(
            baseRequest: BaseRequest,
            onSuccess: (RefuseDriverListResult) -> Unit,
            onError: (String?) -> Unit
        )

        fun postEditRefuseDriver(
            editRefuseDriverRequest: EditRefuseDriverRequest,
            onSuccess: () -> Unit,
            onError: (String?) -> Unit
        )

        /**
         * The getter is nullable, so callers handle a type that was never set.
         */
        fun setServiceType(serviceType: Int)

        fun getServiceType(): Int?

        fun dispose()
    }

    interface Router {
        fun finishPage()
        fun openDetailMenuDialog(jobId: String?, isShowDelete: Boolean)
        /**
         * reason maps reason ids to their labels; onConfirm hands back the chosen id and a
         * free-text memo.
         */
        fun openRefuseDriverDialog(
            reason: HashMap<Int, String>?,
            onConfirm: (selectedReasonId: Int, memo: String) -> Unit
        )

        fun openEvaluationDialog(
            rating: Float,
            jobId: String,
            driverNumber: String,
            isFavorite: Boolean,
            isRefused: Boolean
        )

        /**
         * onConfirm hands back the name and memo entered in the dialog.
         */
        fun openAddFavoritePlaceDialog(onConfirm: (locationName: String, memo: String) -> Unit)
        /**
         * Closes the page while also reporting a result to the page that opened it, unlike
         * finishPage.
         */
        fun finishPageWithResult()
    }
}
