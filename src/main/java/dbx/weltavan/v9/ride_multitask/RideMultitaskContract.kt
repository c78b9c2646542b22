/*
 * Defines the contract for a screen that follows one or more booked vehicles on a map, split into
 * Router, Interactor, Repo, Presenter and View roles. The Presenter is bound to a View and,
 * separately, to a chat view. It works with the ride's vehicles as VehicleObj lists. Repo returns
 * each backend call as an RxJava Observable. Interactor takes the same request types but reports
 * through RetrofitNoKeyResultObserver callbacks. Router opens the follow-up pages and dialogs,
 * which get the data they show plus the lambdas they call back into.
 */
package dbx.weltavan.v9.ride_multitask

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.DqJobIdContentObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.JobIdContentRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.api_result.JobIdContentResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract

import io.reactivex.Observable

import java.util.ArrayList

interface RideMultitaskContract {

    /**
     * Navigation targets. Most dialog callbacks default to empty lambdas, so a caller passes only
     * the actions it handles.
     */
    interface Router {
        fun finish()

        /**
         * All three outcomes default to no-ops, so omitting one makes that choice do nothing here.
         */
        fun startNotOnCarFragment(
            onRequestRideAgain: () -> Unit = {},
            onCancel: () -> Unit = {},
            onGetIntoCar: () -> Unit = {}
        )

        /**
         * Unlike the other dialogs, onConfirm has no default and must be supplied.
         */
        fun startContactUsDialogFragment(
            title: String,
            message: String,
            onConfirm: () -> Unit
        )

        //聯絡部門（我要詢問 or 回報）
        fun startReportQuestionDialogFragment(
            onRequestRideAgain: () -> Unit = {},
            onContactUs: () -> Unit = {},
            onCancel: () -> Unit = {}
        )

        //行程資訊頁
        fun startTripDetailPage(dqJobIdContentObj: DqJobIdContentObj, jobID: String, carNo: String)

        /**
         * The dialog passes a String back through startCancel; the caller decides how to act on
         * it.
         */
        fun startCancelDialogFragment(vehicleObj: VehicleObj, startCancel: (String) -> Unit)

        fun launchTextChatPage(vehicleObj: VehicleObj)

        fun startDriverLicense(driverInfoObj: DriverInfoObj, svcType: OrderSrvType?)

        /**
         * callCarType is a plain Int, not an OrderSrvType like svcType in startDriverLicense.
         */
        fun startRequestRideAgainActivity(callCarType: Int, orderCompObj: OrderCompObj)

        fun startPayFailPage(ncpmTranNoContentObj: NcpmTranNoContentObj)

        /**
         * Unlike startPayFailPage, the success page also needs the job ID and car number.
         */
        fun startPaySuccessPage(ncpmTranNoContentObj: NcpmTranNoContentObj,jobID:String,carNo:String)
    }

    /**
     * Callback-style backend calls: each one takes a request object and an observer that receives
     * the typed result.
     */
    interface Interactor {
        fun lastOrderInfoApi(
            orderStatusRequest: LastOrderInfoRequest,
            result: RetrofitNoKeyResultObserver<LastOrderInfoResult>
        )

        //查詢車單狀態
        fun getTripDetailApi(
            orderCheckRequest: JobIdContentRequest,
            result: RetrofitNoKeyResultObserver<JobIdContentResult>
        )

        //取消訂單
        fun cancelTripApi(
            request: DispatchCancelRequest,
            result: RetrofitNoKeyResultObserver<DispatchCancelResult>
        )

        //取得司機資訊
        fun getDriverInfo(carNo: String, onSuccess: (DriverInfoResult) -> Unit, onError: (Throwable) -> Unit)

        //取得車輛目前位置 API
        fun getDriverPositionApi(
            request: JobTraceRequest,
            result: RetrofitNoKeyResultObserver<JobTraceResult>
        )

        fun passengerGetInCarApi(
            request: IsCustGetInRequest,
            result: RetrofitNoKeyResultObserver<IsCustGetInResult>
        )

        //取得銀行交易序號內容
        fun getPaymentDetailApi(
            request: NCPMTranNoContentRequest,
            result: RetrofitNoKeyResultObserver<NCPMTranNoContentResult>
        )

        //取得執行任務是否評價的資訊
        fun getIsJobEvaluateApi(
            request: IsJobEvaluateRequest,
            result: RetrofitNoKeyResultObserver<IsJobEvaluateResult>
        )

    }

    /**
     * Observable-returning versions of the Interactor calls. The request and result types pair
     * one-to-one with it, except that driver info has no counterpart here.
     */
    interface Repo {
        fun lastOrderInfo(request: LastOrderInfoRequest): Observable<LastOrderInfoResult>

        fun getTripDetail(request: JobIdContentRequest): Observable<JobIdContentResult>

        fun cancelTrip(request: DispatchCancelRequest): Observable<DispatchCancelResult>

        fun getDriverPosition(request: JobTraceRequest): Observable<JobTraceResult>

        fun passengerGetInCar(request: IsCustGetInRequest): Observable<IsCustGetInResult>

        fun getPaymentDetail(request: NCPMTranNoContentRequest): Observable<NCPMTranNoContentResult>

        fun getIsJobEvaluate(request: IsJobEvaluateRequest): Observable<IsJobEvaluateResult>
    }

    interface Presenter {
        /**
         * carLsObjs is nullable, so a bind may happen before any vehicle list is available.
         */
        fun bindView(commonBean: CommonBean, view: View, carLsObjs: ArrayList<VehicleObj>?)

        fun bindChatView(chatView: ChatWaitTripContract.View)

        fun initAdBanner()

        /**
         * The vehicle list here, and in onResume and receiveIntent, is nullable and must be
         * handled as possibly absent.
         */
        fun initChatRoomSetting(data: ArrayList<VehicleObj>?)

        fun unbindView()

        fun onResume(data: ArrayList<VehicleObj>?)

        fun onPause()

        fun cancelTrip(vehicleObj: VehicleObj)

        fun toReportQuestion(vehicleObj: VehicleObj)

        fun getMarkerBound()

        /**
         * Unlike the other list inputs, data here is non-null and comes with the vehicle currently
         * in focus.
         */
        fun setTaskResult(data: ArrayList<VehicleObj>, currentVehicleInfo: VehicleObj)

        /**
         * isEnableChatRoom is supplied by the caller rather than read inside the presenter's
         * contract.
         */
        fun callToDriver(data: VehicleObj, isEnableChatRoom: Boolean)

        fun resetDriverInfoLicense(vehicleObj: VehicleObj)

        fun receiveIntent(vehicleObjs: ArrayList<VehicleObj>?)

        fun showSelectedVehicleLocation(vehicleObj: VehicleObj)

    }

    /**
     * Map, dialog and layout operations that the presenter drives.
     */
    interface View {
        fun setToolbarTitle(title: String)

        fun setBottomSheetStatus(status: Int)

        fun refreshVehicleList(vehicles: ArrayList<VehicleObj>?)

        /**
         * Both arguments are Int IDs, unlike showViewHintDialog, which takes a status string.
         */
        fun showDriverNotFindYouHint(contentID: Int, againID: Int)

        fun showViewHintDialog(currentStatus: String)

        fun showCancelStateHint(hintMessage: Int)

        /**
         * The callback returns two markers built from one config, so a caller can keep both the
         * order marker and the real-time marker.
         */
        fun addVehicleMarker(
            markerConfig: MarkerManager.MarkerConfig,
            onMarkerCallback: (orderMarker: Marker, realTimeMarker: Marker) -> Unit
        )

        /**
         * Single-marker variant; the caller receives the created Marker through the callback.
         */
        fun addMarker(vehicleMarkerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit)
        fun addTopItemMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit)

        fun toMakeAPhoneCall(driverPhone: String)

        fun showPhoneCallDialog(phone: String, title: String)

        fun showPhoneCallFailDialog(message: String, title: String)

        fun setMapLocationEnabled(isVisible: Boolean)

        fun setProgressDialog(isVisible: Boolean)

        fun addPolyline(polylineOption: PolylineOptions)

        /**
         * Three overloads: a prepared CameraUpdate, a bare position, or a position with an
         * explicit zoom level.
         */
        fun moveMapCamera(cameraUpdate: CameraUpdate)

        fun moveMapCamera(latLng: LatLng)

        fun moveMapCamera(latLng: LatLng, zoomLevel: Float)

        fun clearMap()

        /**
         * Paired with stopCallCarMapQueryJob; starting and stopping are separate calls.
         */
        fun startCallCarMapQueryJob()

        fun stopCallCarMapQueryJob()

        fun popBack()

        fun setNotificationVisible(isVisible: Boolean)

        /**
         * callBack defaults to a no-op, so the dialog can be shown without follow-up work.
         */
        fun reportNotIntoCarSuccessDialog(callBack:() -> Unit = {})

        //init Ad Banner
        fun setAdBannerContent()

        fun setSwitchRideVisible(visible: Boolean)

    }
}
