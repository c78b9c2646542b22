/*
 * Defines the contract for a ride-in-progress map screen, split into four roles: a View that only
 * receives commands, a Presenter that holds the screen logic, an Interactor that makes remote and
 * stored-data calls, and a Router that handles navigation. The Presenter gets its View,
 * share-route view and chat view through bindView and bindChatView, and the vehicle list through
 * receiveIntent. It calls Interactor methods with request objects and receives results through
 * success and failure lambdas. It then pushes state into View setters and opens other pages
 * through the Router. Lifecycle calls come in pairs: bindView and unbindView, and onStart and
 * onStop.
 */
package dbx.weltavan.v9.superappride

import android.widget.TextView

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.GetCertificationRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.LocationSharingType
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.GetCertificationResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMEditResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.model.base.BaseResult
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarLocationModel
import dbx.weltavan.v9.base.widget.rideCar.superApp.PassengerInfoModel
import dbx.weltavan.v9.base.widget.rideCar.superApp.PaymentDetailInfo
import dbx.weltavan.v9.base.widget.rideCar.superApp.RideCarActionIcon
import dbx.weltavan.v9.base.widget.rideCar.superApp.RideCarActionText
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.superappride.model.RedispatchRecoveryData

import java.util.ArrayList

/**
 * Acts only as a namespace, so implementations refer to the roles as SuperAppRideCarContract.View,
 * SuperAppRideCarContract.Presenter and so on.
 */
interface SuperAppRideCarContract {

    /**
     * No View member returns a value, so state flows one way from the presenter into the UI, and
     * results such as map markers come back only through callbacks.
     */
    interface View {
        fun showProgressHint()

        fun hideProgressHint()

        fun showHint(message: String)

        /**
         * Both title and message are nullable here, while showHint and showToast require a
         * non-null String.
         */
        fun showAlertMessage(title: String?, message: String?)

        fun showToast(message: String)

        fun playPromotionSound()

        fun returnToHomePage()

        fun setRideCarTitle(titleStringId: Int)

        fun setActionText(rideCarActionText: RideCarActionText)

        fun setActionIcon(rideCarActionIcon: RideCarActionIcon)

        fun setServiceHour(serviceHour: String)

        fun setServiceHourVisibility(isVisible: Boolean)

        fun setRideLocationList(locationList: List<RideCarLocationModel>)

        fun setPassengerInfo(passengerInfoModel: PassengerInfoModel)

        fun setPassengerInfoVisibility(isVisible: Boolean)

        fun setPaymentName(paymentName: String?)

        fun setPaymentDetailInfo(paymentDetailInfo: PaymentDetailInfo)

        fun setRedispatchWaitingVisible(isVisible: Boolean)

        fun setLocationAddressVisibility(isVisible: Boolean)

        fun setLocationViewVisibility(isVisible: Boolean)

        fun setDrivingProtectionVisibility(isVisible: Boolean)

        fun setAnnouncementBannerVisibility(isVisible: Boolean)

        fun setAnnouncementBannerMessage(message: String)

        /**
         * The click destination, a helper-page key and a title, is fixed when the banner is
         * configured, not when it is clicked.
         */
        fun setAnnouncementBannerOnClick(helperPageKey: HelperPagePrefsKey, title: String)

        fun toMakeAPhoneCall(phoneNumber: String)

        fun setCancelCallCarBtnVisibility(isVisible: Boolean)

        fun setSwitchRideVisible(isVisible: Boolean)

        /**
         * The click handler is handed over as a lambda for the View to keep and invoke, so the
         * presenter decides the cancel behaviour in advance.
         */
        fun setCancelCallCarBtnClickListener(onClick: () -> Unit)

        /**
         * Nothing is returned, so a caller that needs to move or remove the marker later must keep
         * the Marker delivered to the callback.
         */
        fun addMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit)

        /**
         * The callback delivers two Marker instances for one vehicle, and both must be kept if
         * they are to be updated later.
         */
        fun addVehicleMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker, Marker) -> Unit)

        fun addTopItemMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit)

        fun updatePolyLine(latLng: LatLng)

        fun addPolyline(polylineOptions: PolylineOptions)

        fun removePolyLine()

        fun clearMap()

        fun setMapPadding(left: Int, top: Int, right: Int, bottom: Int)

        fun setMapLocationEnabled(enabled: Boolean)

        fun setMyLocationVisible(isVisible: Boolean)

        fun resetMapPadding()

        /**
         * This is one of three overloads: a prebuilt CameraUpdate, a position with an explicit
         * zoom, or a position alone, where the zoom is left to the implementation.
         */
        fun moveMapCamera(cameraUpdate: CameraUpdate)

        fun moveMapCamera(latLng: LatLng, zoomLevel: Float)

        fun moveMapCamera(latLng: LatLng)

        fun popBackStack()

        fun popBackToPage(toPage: Int)

        fun popBack()

        /**
         * Despite the "get" prefix, this takes the list as an argument and returns nothing, so it
         * pushes card data into the View.
         */
        fun getCreditCardItemUiInfo(creditCardItemUiInfo: ArrayList<CreditCardItemUiInfo>)

        fun showChoosePaymentDialog(creditCardUIInfo: ArrayList<CreditCardItemUiInfo>)

        /**
         * Both defaults live on the interface, and Kotlin forbids overrides from redeclaring them,
         * so calling goToSupplement() always passes null and false.
         */
        fun goToSupplement(
            defaultDisplayJobId: String? = null,
            isBusinessSigningCancel: Boolean = false
        )

        fun startCallCarMapQueryJob()

        fun stopCallCarMapQueryJob()

        fun closeJapanCallCarPages()

        /**
         * Title and content are resource ids, not strings; jobId may be null.
         */
        fun onShowDialog(titleRes: Int, contentRes: Int, jobId: String?, isBusiness: Boolean)

        fun setDriverInfo(vehicleObj: VehicleObj)

        fun setOnCarAction()

        fun setWaitCarAction()

        fun setDriverInfoOnClickListener()

        fun setDriverCertifiedOnClickListener()

        fun setDriverCertifiedInfo(certificationList: List<DriverInfoCertificationObj>?)

        /**
         * The size is nullable, so implementations must handle a missing certification list as
         * well as a count of zero.
         */
        fun setDriverCertifiedClickViewWidth(certificationListSize: Int?)

        fun updateShareLocationButton(currentVehicle: VehicleObj)

        fun setRideCarMainViewExpand(isExpand: Boolean)

        fun addMonkeyBranchingMarker(latLng: LatLng)

        fun clearMonkeyBranchingMarker()

        fun setRideCarCountDownTimeDisplayUi(isShowTimeDisplay: Boolean)
        fun showShareRouteUrl(url: String)

        /**
         * All three arguments are resource ids, so callers pass R references rather than resolved
         * text or drawables.
         */
        fun showFavoriteDriverDialog(
            titleStringId: Int,
            contentStringId: Int,
            imageSourceId: Int
        )
    }

    /**
     * Receives lifecycle and click events from the View, and is the only role here that talks to
     * the View, the Interactor and the Router.
     */
    interface Presenter {

        /**
         * The list may be null, and getAllVehicleObj also returns a nullable list, so callers must
         * handle both null and empty.
         */
        fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>?)

        /**
         * The ride view and the share-route view are bound in one call, so they are attached
         * together.
         */
        fun bindView(uiView: View, shareRouteView: ShareRouteContractor.View)

        fun bindChatView(iChatView: ChatWaitTripContract.View)

        fun onStart()

        fun getMarkerBound()

        /**
         * commonBean may be null, but a current vehicle is required.
         */
        fun initView(
            commonBean: CommonBean?,
            currentVehicleObj: VehicleObj
        )

        fun resetDriverCarPath(currentVehicleObj: VehicleObj)

        fun resetPassengerInfo(currentVehicleObj: VehicleObj)

        /**
         * Unlike most reset methods, this one and resetRideLocationList accept a null vehicle.
         */
        fun resetServiceHour(currentVehicleObj: VehicleObj?)

        fun resetRideTitle(currentVehicleObj: VehicleObj)

        fun resetRideLocationList(currentVehicleObj: VehicleObj?)

        /**
         * onSuccess defaults to a no-op, so callers that only want a refresh can omit it.
         */
        fun resetPaymentDetailInfo(isShowProgress: Boolean, onSuccess: () -> Unit = {})

        fun setPaymentDetailInfo(currentVehicleObj: VehicleObj)

        fun resetShareLocationBtn(currentVehicleObj: VehicleObj)

        fun initOnCar()

        fun setIsTrackingEnabled(isEnabled: Boolean)

        /**
         * This is read together with setMapPaddingBottom as a getter and setter for the bottom map
         * padding.
         */
        fun getMapPaddingBottom(): Int

        fun setMapPaddingBottom(bottom: Int)

        fun changeRoute(position: Int)

        fun updateBottomSheetStatus(status: Boolean)

        fun checkIsNeedShowAnnounce()

        /**
         * This is the only Presenter method that takes an Android widget directly, the TextView
         * that shows the remaining cancel time.
         */
        fun countDownTimeFlow(cancelCountDownView: TextView)

        fun checkCancelCountDownTimer()

        fun getAllVehicleObj(): List<VehicleObj>?

        fun getCurrentVehicleInfo(): VehicleObj?

        fun checkFromLatLng(currentVehicleObj: VehicleObj?): LatLng?

        fun checkToLatLng(currentVehicleObj: VehicleObj?): LatLng?

        fun playPromotionSoundIfNeeded()

        /**
         * The reason string is the only data passed in for a successful cancellation.
         */
        fun cancelSuccess(reason: String)

        fun onStop()

        fun unbindView()

        /**
         * This flag lets callers ask the presenter to skip polling-driven updates.
         */
        fun setShouldIgnorePollingUpdate(shouldIgnore: Boolean)

        fun initBottomSheetStatusManager()

        fun resetCertificationInfo(currentVehicleObj: VehicleObj)

        fun resetDriverInfo(currentVehicleObj: VehicleObj)

        fun resetCarAction(currentVehicleObj: VehicleObj)

        fun phoneCallToDriver(currentTask: VehicleObj)

        fun toReportQuestion(currentTask: VehicleObj)

        fun checkIsTripStart(currentTask: VehicleObj)

        /**
         * Only a success callback is declared, so a failure produces no signal to the caller.
         */
        fun updateMobilePayment(
            ncpmObj: NCPMObj,
            onSuccess: () -> Unit
        )

        fun goToAddPaymentMethodPage()

        /**
         * The cancel reason may be null; the two flags separate paid and business-signing
         * cancellations.
         */
        fun startCancelCallCar(
            cancelReason: String?,
            isPaidCancel: Boolean,
            isBusinessSigning: Boolean
        )

        fun launchTextChatPage(currentTask: VehicleObj)

        fun isChatRoomEnable(currentTask: VehicleObj): Boolean

        fun onClickDriverInfo()

        fun onClickDriverCertified()

        /**
         * The four lambdas share the type () -> Unit, and Router.showShareCurrentLocationDialog
         * declares them in a different order (onSubCall before onCancel). Forwarding them by
         * position would compile while swapping handlers, so named arguments keep them aligned.
         */
        fun onShareLocationBtnClicked(
            onConfirm: () -> Unit,
            onCancel: () -> Unit,
            onSubCall: () -> Unit,
            messageLinkUrlClick: () -> Unit
        )

        fun resumeRedispatchRecovery()

        /**
         * Unlike Interactor.postSetSharingStatus, onSuccess carries no result and onFail may
         * receive null.
         */
        fun setLocationSharingStatus(
            jobId: List<String>,
            locationSharingType: LocationSharingType,
            onSuccess: () -> Unit,
            onFail: (String?) -> Unit
        )
    }

    /**
     * Every post or get method takes a request object or an NCPMObj, plus an onSuccess lambda with
     * a typed result and an onFail lambda with a non-null String message. The exceptions are
     * postMobilePaymentApi, which takes no request, and three methods that are plain calls with no
     * callbacks.
     */
    interface Interactor {
        /**
         * This returns synchronously, unlike the callback-based API methods.
         */
        fun isEnablePromotionVoice(): Boolean

        fun postPassengerGetInCarApi(
            isCustGetInRequest: IsCustGetInRequest,
            onSuccess: (IsCustGetInResult) -> Unit,
            onFail: (String) -> Unit
        )

        fun postPaymentDetailApi(
            ncpmTranNoContentRequest: NCPMTranNoContentRequest,
            onSuccess: (NCPMTranNoContentResult) -> Unit,
            onFail: (String) -> Unit
        )

        fun postDriverPositionApi(
            jobTraceRequest: JobTraceRequest,
            onSuccess: (JobTraceResult) -> Unit,
            onFail: (String) -> Unit
        )

        /**
         * No request object is taken; success is reported through two callbacks, one for card UI
         * items and one for NCPMObj entries.
         */
        fun postMobilePaymentApi(
            creditCardUIInfoList: (ArrayList<CreditCardItemUiInfo>) -> Unit,
            mobilePaymentsCallBack: (List<NCPMObj>) -> Unit,
            onFail: (String) -> Unit
        )

        fun getEditNCPMApi(
            ncpmObj: NCPMObj,
            onSuccess: (NCPMEditResult) -> Unit,
            onFail: (String) -> Unit
        )

        fun postCancelCallCarApi(
            dispatchCancelRequest: DispatchCancelRequest,
            onSuccess: (DispatchCancelResult) -> Unit,
            onFail: (String) -> Unit
        )

        /**
         * This is used together with checkIsNeedShowAnnounce, keyed by a nullable job id, so both
         * must handle null the same way.
         */
        fun saveShowedAnnounceJobId(jobId: String?)

        fun checkIsNeedShowAnnounce(jobId: String?): Boolean

        fun postGetCertificationApi(
            getCertificationRequest: GetCertificationRequest,
            onSuccess: (GetCertificationResult) -> Unit,
            onFail: (String) -> Unit
        )

        fun postShareRouteApi(
            shareRouteRequest: ShareRouteRequest,
            onSuccess: (ShareRouteUrlResult) -> Unit,
            onFail: (String) -> Unit
        )

        fun postLastOrderInfoApi(
            lastOrderInfoRequest: LastOrderInfoRequest,
            onSuccess: (LastOrderInfoResult) -> Unit,
            onFail: (String) -> Unit
        )

        /**
         * onSuccess receives the generic BaseResult rather than a dedicated result type.
         */
        fun postSetSharingStatus(
            jobId: List<String>,
            locationSharingType: LocationSharingType,
            onSuccess: (result: BaseResult) -> Unit,
            onFail: (String) -> Unit
        )
    }

    /**
     * Extends BaseContract.Router, so implementations must also provide that interface's members.
     */
    interface Router : BaseContract.Router {

        fun startDriverCertifiedFragment(certificationList: ArrayList<DriverInfoCertificationObj>?)

        fun startDriverInfoDialogFragment(
            driverInfoObj: DriverInfoObj,
            orderSrvType: OrderSrvType?,
            vehicleObj: VehicleObj?
        )

        fun dismissOnCarFragment()

        fun goToAddPaymentMethodPage()

        fun launchChangeTripPage(currentVehicleObj: VehicleObj, position: Int)

        fun showShareCurrentLocationDialog(
            onConfirm: () -> Unit,
            onSubCall: () -> Unit,
            onCancel: () -> Unit,
            messageLinkUrlClick: () -> Unit
        )

        fun showAnnouncementWebView(url: String, title: String)

        fun finish()

        /**
         * All three callbacks default to no-ops, so callers supply only the outcomes they handle.
         */
        fun startReportQuestionDialogFragment(
            currentVehicleObj: VehicleObj,
            onRequestRideAgain: () -> Unit = {},
            onContactUs: () -> Unit = {},
            onCancel: () -> Unit = {}
        )

        /**
         * Each callback is optional and defaults to a no-op.
         */
        fun startNotOnCarFragment(
            currentVehicleObj: VehicleObj,
            onRequestRideAgain: () -> Unit = {},
            onCancel: () -> Unit = {},
            onGetIntoCar: () -> Unit = {}
        )

        /**
         * onConfirm must be supplied, while onNotInCar may be omitted.
         */
        fun startOnCarFragment(
            currentVehicleObj: VehicleObj,
            onConfirm: () -> Unit,
            onNotInCar: () -> Unit = {}
        )

        /**
         * The call type is passed as a raw Int, together with an OrderCompObj.
         */
        fun startRequestRideAgainActivity(callCarType: Int, orderCompObj: OrderCompObj)

        /**
         * The Boolean result lets the caller branch on the outcome of the recovery attempt.
         */
        fun recoverRedispatchedTask(taskData: RedispatchRecoveryData): Boolean
    }
}
