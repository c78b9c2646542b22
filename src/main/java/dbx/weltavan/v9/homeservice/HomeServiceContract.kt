/*
 * Splits the home service screen into four roles nested in one contract, each extending its
 * BaseContract counterpart. The Presenter takes lifecycle events, clicks and deeplink bundles. The
 * Interactor makes remote requests and holds local state such as the current location, the last
 * known coordinates and the booking time. The View draws values that are already prepared, and the
 * Router opens other screens. Most Interactor requests return nothing and answer only through
 * onSuccess and onError lambdas, so a presenter carries on its flow inside those callbacks and
 * then calls View or Router methods.
 */
package dbx.weltavan.v9.homeservice

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes

import com.business.globalexpress.link.ReadFirstOpenPage
import com.google.android.gms.maps.model.LatLng

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.DropPointObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.base.model.api_object.LifeInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.FetchServiceTypeRequest
import dbx.weltavan.v9.base.model.api_request.GISGeocodingReverseRequest
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.ReservationListRequest
import dbx.weltavan.v9.base.model.api_result.ArrearsListResult
import dbx.weltavan.v9.base.model.api_result.DropPointResult
import dbx.weltavan.v9.base.model.api_result.FetchServiceTypeResult
import dbx.weltavan.v9.base.model.api_result.GISGeocodingReverseResult
import dbx.weltavan.v9.base.model.api_result.GetAppMinVersionResult
import dbx.weltavan.v9.base.model.api_result.GetWelcomeUrlWithSignatureResult
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.api_result.IsJobEvaluateResult
import dbx.weltavan.v9.base.model.api_result.LanguageResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.model.api_result.ReservationListResult
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DropOffSkipButtonStage
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.homeservice.model.MoreServiceUIModel
import dbx.weltavan.v9.payment.base.BaseContract
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

import java.util.ArrayList

import kotlinx.coroutines.flow.StateFlow

/**
 * Declares no members of its own and only groups the nested roles, so an implementer picks the
 * nested interface it fulfils.
 */
interface HomeServiceContract {

    /**
     * Some methods here have default arguments; Kotlin callers may omit them, but Java callers of
     * an interface must pass every argument.
     */
    interface Presenter : BaseContract.Presenter {

        fun startRideCarPage(vehicleObj: VehicleObj?)

        fun receiveIntent(vehicleList: ArrayList<VehicleObj>?)

        /**
         * Completion arrives through onFinished rather than a return value, so a caller's next
         * step belongs inside the lambda.
         */
        fun updateReservationData(onFinished: (Boolean) -> Unit)

        fun updateBannerStatus(onFinished: (Boolean) -> Unit)

        /**
         * Has the same parameters and defaults as Router.gotoUnpaidPage, so an implementation can
         * forward both unchanged.
         */
        fun gotoUnpaidPage(defaultDisplayJobId: String? = null, isBusinessSigningCancel: Boolean = false)

        /**
         * Takes the action as a raw String, unlike onMoreServiceClick, so any mapping from
         * deeplink text to a HomeServiceActionType happens inside the implementation.
         */
        fun goToMoreServiceByDeeplink(actionType: String)

        fun setCommonLocationList(from: String)

        fun gotoSelectTimePage()

        /**
         * The String booking time matches the parameter type of Interactor.setBookingTime and can
         * be stored without conversion.
         */
        fun handleSetPickupTimeFlow(bookingTime: String)

        /**
         * The flag defaults to false, the same default as the parameter of the same name on
         * Router.openSetLocationPage.
         */
        fun handleEnterDestinationFlow(isFromWhereDoYouWantToGo: Boolean = false)

        fun showGreeting()

        fun onSkipDestinationBtnClick()

        fun onReceivingStartRideMultitaskPage()

        fun goToCreditCardSettingPage()

        fun onResume()

        /**
         * Context is nullable here, so implementations have to cope with being called without one.
         */
        fun onViewCreated(context: Context?, commonBean: CommonBean)

        fun getUserSetting()

        /**
         * Has no failure callback, so onTaxiAvailable is the only outcome a caller can observe.
         */
        fun checkTaxiAvailableForArrears(onTaxiAvailable: () -> Unit)

        fun getInsuranceSubscriptionStatus(isReservationViewShow: Boolean)

        fun onHiddenChanged(hidden: Boolean)

        fun checkToRide(isForJapanCallCarFlow: Boolean = false)

        /**
         * The bundle is nullable, so an implementation must handle a missing bundle.
         */
        fun checkToRideOrHandleDeeplink(bundle: Bundle?)

        fun initNotificationSetting()

        fun checkUnpaidData()

        /**
         * Takes the same two parameters as View.handleServiceClickFlow, so a click can be passed
         * through either path with no conversion.
         */
        fun checkIsShowPaymentPendingPopUp(serviceUIModel: MoreServiceUIModel, actionType: HomeServiceActionType?)

        /**
         * actionType defaults to null. HomeServiceActionType.transferToMoreServiceType also
         * returns null for a null action.
         */
        fun onMoreServiceClick(
            moreServiceUIModel: MoreServiceUIModel,
            bundle: Bundle?,
            actionType: HomeServiceActionType? = null
        )

        fun onCommonLocationClick(
            commonLocationType: Int,
            gisGeocodeObj: GISGeocodeObj?,
            pickUp: GISGeocodeObj? = null
        )

        /**
         * The matching Interactor.getWelcomeUrlWithSignature reports a nullable error String, but
         * onError here needs a non-null String, so code bridging the two must supply text when the
         * error is null.
         */
        fun onOpenInsuranceWebViewClicked(onSuccess: (GetWelcomeUrlWithSignatureResult) -> Unit, onError: (String) -> Unit)

        fun checkInsuranceBannerStatus(shouldShow: Boolean)

        fun handleInsuranceBannerClick()
        fun handleJapanCallCarFlow()
    }

    /**
     * Remote requests hand results back only through callbacks, while the get and set pairs expose
     * local state synchronously.
     */
    interface Interactor : BaseContract.Interactor {

        /**
         * Pairs with getCurrentLocationInto, which returns whatever was last stored here, possibly
         * null.
         */
        fun setCurrentLocationInto(gisGeocodeObj: GISGeocodeObj?)

        fun getCurrentLocationInto(): GISGeocodeObj?

        fun getIsNeedShowReservationPoolDescription(): Boolean

        fun getIsFromMyToJapanCallCar(): Boolean

        /**
         * Stores the coordinates as two Doubles. getLastKnowLatLng returns a non-null LatLng, so
         * an implementation needs a value even before the first call here.
         */
        fun setLastKnowLatLng(lastKnowLatitude:Double,lastKnowLongitude:Double)

        /**
         * The three language lookups share one shape: onSuccess may receive null, and onError
         * takes no argument, so the cause of a failure is not passed on.
         */
        fun getLanguageEnUsInfo (onSuccess: (LanguageResult?) -> Unit, onError:() -> Unit)

        fun getLanguageZhCnInfo(onSuccess: (LanguageResult?) -> Unit, onError:() -> Unit)

        fun getLanguageZhTwInfo(onSuccess: (LanguageResult?) -> Unit, onError:() -> Unit)

        fun getNotificationCount(): Int

        /**
         * As a StateFlow it always holds a current value, which may be null, and new collectors
         * get the latest one at once. View.showPromotionBanner needs a non-null String, so null
         * has to be filtered out before calling it.
         */
        val promotionBannerUrl: StateFlow<String?>

        fun getLastKnowLatLng(): LatLng

        fun postReservationListApi(
            reservationListRequest: ReservationListRequest,
            onSuccess: (ReservationListResult) -> Unit,
            onError: (String) -> Unit
        )

        fun postLastOrderInfoApi(onSuccess: (LastOrderInfoResult) -> Unit, onError: (String) -> Unit)

        fun postImmediateReceiptApi(
            immediateReceiptRequest: ImmediateReceiptRequest,
            onSuccess: (data: ImmediateReceiptResult) -> Unit, onError: (message: String) -> Unit)

        /**
         * Errors arrive as plain Strings here, while postGisGeocodingReverse and getDropPointList
         * pass a RetrofitResultException.
         */
        fun postIsJobEvaluateApi(
            isJobEvaluateRequest: IsJobEvaluateRequest,
            onSuccess: (IsJobEvaluateResult) -> Unit,
            onError: (String) -> Unit
        )

        /**
         * Has no callbacks, so nothing about the result reaches the caller through this call.
         */
        fun postSettingsGetUserSettingApi(imei: String)

        fun postGisGeocodingReverse(
            gisGeocodingReverseRequest: GISGeocodingReverseRequest,
            onSuccess: (GISGeocodingReverseResult) -> Unit,
            onError: (exception: BaseObserver.RetrofitResultException) -> Unit
        )

        /**
         * Both callbacks take nullable values, so success can come with no QueryResult and failure
         * with no Throwable.
         */
        fun postDispatchQuery(onSuccess: (QueryResult?) -> Unit, onError: (error: Throwable?) -> Unit)

        fun getDropPointList(
            request: BaseRequest,
            onSuccess: (result: DropPointResult) -> Unit,
            onError: (error: BaseObserver.RetrofitResultException) -> Unit
        )

        /**
         * Only a single result lambda with a Boolean exists, so a caller cannot tell a failed
         * request from any other outcome.
         */
        fun postReservationsExists(result: (hasTaskPool: Boolean) -> Unit)

        fun postArrearsList(onSuccess: (result: ArrearsListResult) -> Unit, onError: (errorMsg: String) -> Unit)

        fun getInsuranceSubscriptionStatus(
            request: BaseRequest,
            onSuccess: (result: SubscriptionStatusResult) -> Unit,
            onError: (errorMsg: String?) -> Unit
        )

        /**
         * Declares only onSuccess, so failures never reach the caller.
         */
        fun postServiceType(request: FetchServiceTypeRequest, onSuccess: (result: FetchServiceTypeResult) -> Unit)

        fun getHouseKeeperMinVersion(onSuccess: (GetAppMinVersionResult) -> Unit, onError: (String) -> Unit)

        fun saveReservationJobCount(reservationJobCount:Int)

        fun setBookingTime(bookingTime: String)

        /**
         * Unlike the other requests, onError may be called with null.
         */
        fun getWelcomeUrlWithSignature(
            request: BaseRequest,
                                       onSuccess: (result: GetWelcomeUrlWithSignatureResult) -> Unit,
                                       onError: (errorMsg: String?) -> Unit
        )

        fun postLifeInfo(
            request: BaseRequest,
            onSuccess: (result: LifeInfoObj) -> Unit,
            onError: (errorMsg: String) -> Unit
        )

        fun disposable()

    }

    interface View : BaseContract.View {

        /**
         * The total is an Int, so any fractional amount must be converted before it reaches the
         * View.
         */
        fun setUnpaidView(totalAmount: Int)

        fun showPickTimeDialog()

        fun setProgressDialog(isShow: Boolean)

        /**
         * The drop-off list is non-null and may be empty; the user location may be null, like
         * getCurrentLocationInto.
         */
        fun publishCommonLocationData(
            dropOffList: List<DropPointObj>,
            userLocationInfo: GISGeocodeObj?
        )

        /**
         * Takes a non-null action, unlike the nullable actionType used on the click paths.
         */
        fun handleHomeServicePageIntent(pageType: HomeServiceActionType)

        fun showMessageToast(errorMsg: String)

        fun handleServiceClickFlow(
            serviceUIModel: MoreServiceUIModel,
            actionType: HomeServiceActionType?
        )

        fun setWhereToLottieView(lottieResId: Int)

        fun showUpdateMessage()

        fun showNoPaymentMethodPopup()

        fun setDropOffHintVisibility(isVisible: Boolean)

        fun setBackToRideVisibility(isVisible: Boolean)

        fun startRideCarPage(
            vehicleObj: VehicleObj?
        )

        // 叫車
        fun goToJapanCallCarPage()

        fun initNotificationBadgeSetting(notificationCount: Int)

        fun updateNotificationBadge(notificationCount: Int)

        fun updateReservationView(taskPoolCount: Int)

        // 更多服務
        fun publishMoreServiceData(moreServiceUiList: List<MoreServiceUIModel>)

        // 顯示打招呼數據
        fun setGreetings(@StringRes titleInt: Int?, @StringRes wordingInt: Int?)

        /**
         * The button state is given as one DropOffSkipButtonStage value instead of separate flags.
         */
        fun setDropOffSkipButtonStage(stage: DropOffSkipButtonStage)

        /**
         * A null map is allowed, so the View must handle having no strings at all.
         */
        fun setOtherServiceDataString(
            otherServiceStringDataMap: Map<String, String>?
        )

        fun setCommonLocationErrorVisible(isVisible: Boolean)

        /**
         * Both values are required; a null promotionBannerUrl cannot be passed here.
         */
        fun showPromotionBanner(imageUrl: String, isBanner: Boolean)

        fun updateInsuranceBannerVisibility(isShow: Boolean)

    }

    interface Router : BaseContract.Router {

        /**
         * actionType defaults to null. Both CAR_AIRPORT and AIR_PORT_WEB map to the same AIRPORT
         * service value.
         */
        fun launchAirportTaxi(
            callCarType: CallCarType?,
            gisGeocodeObj: GISGeocodeObj?,
            isOpenSetLocationPage: Boolean,
            actionType: HomeServiceActionType? = null
        )

        /**
         * Only callers that set them pass the trailing three parameters; the rest fall back to
         * false, null and false.
         */
        fun openSetLocationPage(
            commonLocationType: Int?,
            gisGeocodeObj: GISGeocodeObj?,
            callCarType: CallCarType?,
            locationType: Int?,
            isFromWhereDoYouWantToGo: Boolean = false,
            dropOff: GISGeocodeObj? = null,
            isFromCommonLocation: Boolean = false
        )

        /**
         * The vehicle list is non-null, while lastOrderCompObj may be null.
         */
        fun openCallCarPage(
            vehicleList: ArrayList<VehicleObj>,
            lastOrderCompObj: OrderCompObj?
        )

        fun openRidePage(
            vehicleList: ArrayList<VehicleObj>,
            rideTaskCount: Int,
            orderedVehicleList: ArrayList<VehicleObj>
        )

        fun launchHousekeeping(
            bundle: Bundle?
        )

        /**
         * Has the same five parameters, in the same order, as openCheckPickupPage, so one set of
         * values can be routed to either screen.
         */
        fun openRideSettingPage(
            commonLocationType: Int?,
            pickup: GISGeocodeObj?,
            dropOff: GISGeocodeObj?,
            callCarType: CallCarType?,
            locationType: Int?
        )

        fun openRideSettingByServicePage(
            callCarType: CallCarType?,
            gisGeocodeObj: GISGeocodeObj?,
            isOpenSetLocationPage: Boolean = false
        )

        fun openCheckPickupPage(
            commonLocationType: Int?,
            pickup: GISGeocodeObj?,
            dropOff: GISGeocodeObj?,
            callCarType: CallCarType?,
            locationType: Int?
        )

        fun showPaymentPendingPopUp()

        fun startPaymentResultPage(
            immediateReceiptObj: ImmediateReceiptObj?,
            paymentSuccessModel: PaymentSuccessModel?,
            paymentFailModel: PaymentFailModel
        )

        fun startRideMultitaskFragment()

        fun launchWebView(url: String)

        fun gotoUnpaidPage(defaultDisplayJobId: String? = null, isBusinessSigningCancel: Boolean = false)

        /**
         * onClose is the only signal back to the caller, so follow-up work goes inside it.
         */
        fun openAppointmentDescriptionPage(onClose: () -> Unit)

        fun openCreditCardSettingPage()

        /**
         * actionType is an Int?, the same type that
         * HomeServiceActionType.transferToMoreServiceType returns, so that result can be passed
         * straight in.
         */
        fun openWebViewPage(
            actionType: Int?,
            contentUrl: String?
        )

        /**
         * Takes callCarType as an Int, unlike the CallCarType object used by the other Router
         * methods.
         */
        fun openJapanCallCarPage(
            chooseCarStatus: Boolean,
            callCarType: Int,
            gisGeocodeObj: GISGeocodeObj?
        )

        fun openFavoritePage(mode: Int)

        fun openWebBrowser(
            url: String?
        )

        fun openJapanCallCarMapPage(
            commonLocationType: Int?,
            gisGeocodeObj: GISGeocodeObj?,
            callCarType: CallCarType?
        )

        /**
         * account must be non-null, and isOpenCallBack is handed on together with the first-open
         * flag.
         */
        fun openGlobalExpressPage(
            isFirstOpenPage:Boolean,
            isOpenCallBack: ReadFirstOpenPage,
            account: String
        )

        // Insurance WebView
        fun openInsuranceWebView(
            url: String,
            postParams: Map<String, String>
        )
    }

}
