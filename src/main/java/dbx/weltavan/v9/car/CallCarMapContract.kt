/*
 * Defines the call-car map screen as five interfaces. The View draws the map, pins, markers,
 * routes, polygons and dialogs. The Presenter receives that View through bindView and exposes the
 * screen's actions and flow steps. The Interactor makes network calls and reports back through
 * result observers or success and error lambdas. The Repo returns RxJava Observables, and the
 * Router opens other pages and dialogs. Every Interactor method except getTimeLimitString returns
 * Unit, so work that needs a response must continue inside the supplied callback. Several methods
 * declare Kotlin default arguments, which implementations inherit and are not allowed to restate
 * in their overrides.
 */
package dbx.weltavan.v9.car

import android.graphics.Bitmap
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_request.FetchGPSRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.FetchGPSResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PaymentMethodResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusResult
import dbx.weltavan.v9.base.model.api_result.TikListResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.base.CustomerInfo
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.model.polygon.SuggestPointModel
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.reservationpool.ReservationResultParams
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel

import io.reactivex.Observable

/**
 * The contract holds no state or code of its own; only the nested interfaces are implemented.
 */
interface CallCarMapContract {

    /**
     * Screen-side operations on the map and its overlays; the presenter receives an implementation
     * of this through bindView.
     */
    interface View {
        fun showToast(content: String)
        fun cancelToast()
        fun showErrorMsgUI(errorMsg: String)
        fun showReservationTimeHintDialog(titleId: Int, contentId: Int, contentTimeLimit: String)
        fun setChoseAddress(gisGeocodeObj: GISGeocodeObj?)
        fun setLocationPinMovingImage()
        fun setLocationPinImage()
        /**
         * Overload taking an image id, alongside the no-argument version above; which image each
         * one shows is left to the implementation.
         */
        fun setLocationPinImage(imageId: Int)
        fun setLocationPinToMarker(markName: String)
        fun setVisibilityForMyLocationBtns(isVisible: Boolean)
        fun setMyLocationAlpha(alpha: Float)
        fun setMapLocateButton()
        fun setBeforeChooseAddress()
        fun setAfterChooseAddress()
        fun addMonkeyBranchingMarker(latLng: LatLng)
        fun clearMonkeyBranchingMarker()
        fun addSuggestPoints(suggestPointList: ArrayList<SuggestPointModel>)
        fun setLocationPinStyle(gisGeocodeObj: GISGeocodeObj?)
        fun setLocationPinBitmap(bitmapIcon: Bitmap)
        fun setAddressToDesignatedDrive()
        fun setDefaultPayment(mobilePaymentInfo: NCPMObj?)
        fun setSwitchRideBtnVisibility(isVisible: Boolean)

        /**
         * Returns the current page as an Int; the meaning of each value is defined by the
         * implementation.
         */
        fun checkPageOn(): Int

        fun backToAirportEntranceWithNineSeatWebInfo(bookingTime: String)
        /**
         * onConfirm is a plain callback, so anything that must happen only after the user confirms
         * belongs inside it rather than after this call returns.
         */
        fun showExceedingLimitDialog(
            bookingTime: String, number: Int, baggageQty: Int,
            isShownInRideSetting: Boolean, onConfirm: () -> Unit)

        fun setInfoWindowVisibility(isShow: Boolean)
        fun setImageBackVisible(visible: Int)
        fun setProgressDialog(isShowDialog: Boolean)
        fun setMapLocationTranslationY(height: Float)

        fun ridePageGoBack(fragment: Fragment)

        fun openRideSettings(editAddedViewModelList: List<EditAddedViewModel>)
        fun addPolyLine(polylineOptions: PolylineOptions)
        fun addEstimatedPolyLine(routeJsonString: String?)
        fun addEstimatedRoutePolyLine(estimatedRouteList: ArrayList<PolylineOptions>)
        fun resetCouponData(ticketObjs: List<TicketObj>?)
        fun setIsMovingMap(isMoving: Boolean)

        fun setMapCameraMoveEnabled(isEnabled: Boolean)
        fun setMapLocationEnabled(isEnabled: Boolean)
        fun setIsTrackingEnabled(isEnabled: Boolean)

        fun setServiceToRideSettings(isChoseDropOffAddress: Boolean)
        fun setInsuranceStatus(subscriptionStatus: Int?)
        fun checkDefaultPromotion(ticketObjs: List<TicketObj>?, pointSettingsInfoObj: PointSettingsInfoObj?)
        /**
         * Values are nullable lists, so a key that maps to null has to be handled apart from a key
         * that is absent.
         */
        fun setRideSettingDefaultPayment(paymentOptionMap: Map<Int, List<PayOptInfoObj>?>)
        fun checkEXTaxiCustomSelection(orderInfoSvcType: OrderInfoSvcType)

        fun checkCurrentPageNeedDrawPolygon(): Boolean
        fun addPolygon(polygonOptions: List<PolygonOptions>)
        fun clearPolygon()
        /**
         * Each side defaults to 0, so a call that passes only paddingBottom = 120 sets left, top
         * and right to 0 as well. The return type is nullable Unit, so callers cannot count on a
         * non-null result. Overrides must not restate these defaults.
         */
        fun setMapPadding(paddingLeft: Int = 0, paddingTop: Int = 0, paddingRight: Int = 0, paddingBottom: Int = 0,
                          completeCallBack: (() -> Unit)? = null): Unit?
        fun modifyMapPadding(bottomPadding: Int, completeCallBack: (() -> Unit)? = null)
        /**
         * The callback receives a nullable Marker, whereas addTopItemMarker always hands back a
         * non-null one and addVehicleMarker hands back two nullable markers. Markers arrive only
         * through these callbacks, so code that needs them must run inside.
         */
        fun addMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker?) -> Unit)
        fun addTopItemMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker) -> Unit)
        fun addVehicleMarker(markerConfig: MarkerManager.MarkerConfig, onMarkerCallback: (Marker?, Marker?) -> Unit)
        fun clearMapMarker()

        fun setCallCarMapDefault()
        /**
         * isShownInRideSettings has no default but follows the defaulted shouldSkipDialog, so a
         * caller that leaves shouldSkipDialog at false must pass isShownInRideSettings by name.
         * onPrepareRideSettings defaults to an empty lambda, so leaving it out does nothing on
         * that path.
         */
        fun showSetFlightInfoDialog(
            bookingTime: String, shouldSkipDialog: Boolean = false,
            isShownInRideSettings: Boolean, airportInfo: AirportInfoObj? = null,
            onPrepareRideSettings: () -> Unit = {},
        )
        fun setFragmentBackToDefault()
        fun moveMapCamera(addressLatLng: LatLng)
        /**
         * The three moveMapCamera overloads take a position, a position with a zoom level, or a
         * ready CameraUpdate. The variant with a completion callback follows them.
         */
        fun moveMapCamera(addressLatLng: LatLng, zoomLevel: Float)
        fun moveMapCamera(cameraUpdate: CameraUpdate)
        fun moveMapCameraZoomLevelCallback(
            addressLatLng: LatLng, zoomLevel: Float,
            zoomLevelFinishCallback: () -> Unit
        )
        fun updatePolyLine(addPoint: LatLng)
        fun setRideIconClickListener()
        fun getIsSelectBoarding(): Boolean
        fun setFragmentToClearMap()
        fun checkIsUserResetZoomLevel(currentZoomLevel: Float)
        fun onUserMapDragCompleted()
        /**
         * All three arguments are non-null, so an implementation always gets both the original and
         * the suggested geocode objects together with the entry-path flag.
         */
        fun applySuggestedLocation(
            originalLocation: GISGeocodeObj,
            suggestedLocation: GISGeocodeObj,
            isFromHomeCommonLocationClicked: Boolean,
        )
        fun closePage()
        fun setBackToHomeServiceStatus(isVisible: Boolean)
        fun startRideSettingFragment()
        fun visibleLocationPin(visible: Boolean)

        fun setDefaultRideOption(estimatedFaresObjList: List<EstimatedFaresObj>?, jobService: Int?)
        fun setMyLocationVisibility(isVisible: Boolean)
    }

    /**
     * bindView is the only member here that gives the presenter its View and CommonBean;
     * unbindView is its counterpart.
     */
    interface Presenter {
        fun bindView(commonBean: CommonBean, view: CallCarMapContract.View)
        fun unbindView()
        fun stopQueryJob()
        fun startQueryJob()
        fun handleCountDownTime()
        fun drawEstimatedRoute(estimatedFaresObj: EstimatedFaresObj)
        fun drawEstimatedRoute(routeJsonString: String)
        fun setCurrentAddressLocation(gisGeocodeObj: GISGeocodeObj?)
        fun setMapListenerMode(mapListenerType: MapListenerType)
        /**
         * isCompFavorite defaults to false, so callers that pass only a position use the
         * non-favorite path.
         */
        fun fetchGps(latLng: LatLng, isCompFavorite: Boolean = false)
        fun getInsuranceSubscriptionStatus()
        fun checkCardInfo()
        fun launchMoverInfoPage(continueFlow: () -> Unit)

        fun checkToHomeServiceFlow(arg: Bundle? = null)
        fun insertAutoRemarkToRideSettings(remarkCallBack: () -> Unit)
        fun getCouponApi(
            isFromSetting: Boolean,
            orderInfoSvcType: OrderInfoSvcType?,
            svcType: SvcType,
        )

        /**
         * fee, tipIncreaseUnit and vehicleObj default to null but callCarAction does not, so a
         * call that omits fee or tipIncreaseUnit must name callCarAction.
         * Router.startCallCarFragment takes the same six arguments in the same order, with no
         * defaults.
         */
        fun callCar(
            callCarType: CallCarType?,
            orderCompObj: OrderCompObj?,
            fee: Int? = null,
            tipIncreaseUnit: Int? = null,
            callCarAction: CallCarAction?,
            vehicleObj: VehicleObj? = null,
        )

        fun isStartRideTask(): Boolean
        fun getNCPMApi()
        fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>?)
        fun closePage()
        fun handleScrollToSpecificVehicleType(orderInfoSvcType: OrderInfoSvcType?)
        fun resetCurrentLocation()

        /**
         * Takes the same bookingTime, number and baggageQty that View.showExceedingLimitDialog
         * receives, and answers with a Boolean instead of showing anything.
         */
        fun isAirportWebsiteGuideNeeded(
            bookingTime: String, number: Int, baggageQty: Int,
        ): Boolean

        /**
         * backStack is required but follows three defaulted parameters, so callers that skip those
         * must name it. Router.startCallCarChoseFragment takes the same arguments plus a
         * callCarType Int, which the presenter must supply itself.
         */
        fun onCallCarChoseCreated(
            chooseCarStatus: Boolean,
            gisGeocodeObj: GISGeocodeObj?,
            commonLocationType: Int? = null,
            destination: GISGeocodeObj? = null,
            backStack: CallCarChoseBackStack,
            isFromWhereDoYouWantToGo: Boolean = false,
            isFromCommonLocation: Boolean = false,
            isFromRideSettingAddressPin: Boolean = false,
        )

        /**
         * Mirrors Router.launchPaymentDiscount, but three parameter names differ:
         * selectedPaymentType against selectedPayment, isShowInCarPayment against
         * showInCarPayments, and selectedPointsDiscount against selectPointDiscount.
         * Named-argument calls must use each interface's own names. The callback returns points as
         * a List, not an ArrayList.
         */
        fun launchPaymentDiscount(
            callCarType: CallCarType?,
            orderInfoSvcType: OrderInfoSvcType?,
            svcType: SvcType?,
            selectedPaymentType: PaymentOptionType?,
            isShowInCarPayment: Boolean,
            isApplyPromotion: Boolean?,
            isEnableDiscount: Boolean?,
            selectedTicketObj: TicketObj?,
            selectedPointsDiscount: ArrayList<RewardPointsModel>?,
            onChangePaymentDiscountOption: (PaymentOptionType?, TicketObj?, List<RewardPointsModel>?) -> Unit,
        )

        /**
         * Both arguments are optional, so checkToRide() with no arguments means not the initial
         * page and no Bundle.
         */
        fun checkToRide(isInitPage: Boolean = false, arg: Bundle? = null)
        fun isMoverInfoPageShow(callCarType: Int) : Boolean
        fun getCallRulesApi(defBookTime: String, isFromRideSetting: Boolean)
        /**
         * Router.startCheckPickupFragment takes these arguments plus a callCarType Int that is not
         * passed in here.
         */
        fun onCheckPickupCreated(
            chooseCarStatus: Boolean,
            gisGeocodeObj: GISGeocodeObj?,
            commonLocationType: Int? = null,
            destination: GISGeocodeObj? = null,
        )
        fun startRideSettingFragment(
            callCarType: CallCarType?,
            pickup: GISGeocodeObj?,
            objDropOff: GISGeocodeObj?,
        )

        fun getRideSettingAllDefaultData(bookingTime: String)
        fun onMapCreated(googleMap: GoogleMap)
        /**
         * isFromCallCarSuccess defaults to false. Router.startSuperAppRideCarFragment carries the
         * same flag plus isFromMultitask.
         */
        fun onReceivingStartRideCarPage(
            vehicleObj: VehicleObj,
            isFromCallCarSuccess: Boolean = false,
        )
        fun popBackMapFragment()
        fun onHiddenChanged(hidden: Boolean)
        /**
         * vehicles may be null, and multitaskSelectVehicleObj defaults to null when no single
         * vehicle is singled out.
         */
        fun successGoToRidePage(
                    vehicles: List<VehicleObj>?,
                    multitaskSelectVehicleObj: VehicleObj? = null,
        )

        /**
         * Takes a nullable call-car type, while View.checkCurrentPageNeedDrawPolygon decides from
         * the page alone with no argument.
         */
        fun needDrawPolygonCallCarType(callCarType: Int?): Boolean
    }

    /**
     * Two callback styles are used here: most methods take a RetrofitNoKeyResultObserver, while
     * the payment method, COMP post and insurance calls take separate success and error lambdas.
     */
    interface Interactor {
        fun dispatchQuery(result: RetrofitNoKeyResultObserver<QueryResult>)
        /**
         * Maps a nullable state to an Int, so a null state must still yield some value.
         */
        fun getTimeLimitString(state: Int?): Int
        fun getPointSettingsApi(
            pointGetSettingsRequest: PointGetSettingsRequest,
            result: RetrofitNoKeyResultObserver<PointGetSettingsResult>,
        )

        /**
         * Errors reach onError only as a String message.
         */
        fun getSettingsPaymentMethodApi(
            request: PaymentMethodRequest,
            onSuccess: (result: PaymentMethodResult) -> Unit,
            onError: (String) -> Unit,
        )

        fun getMobilePaymentApi(result: RetrofitNoKeyResultObserver<NCPMGetResult>)

        fun getCouponApi(
            tikListRequest: TikListRequest,
            result: RetrofitNoKeyResultObserver<TikListResult>,
        )

        fun fetchGpsApi(
            fetchGPSRequest: FetchGPSRequest,
            result: RetrofitNoKeyResultObserver<FetchGPSResult>,
        )

        /**
         * Unlike the other lambda-style calls, onError also receives a nullable Int alongside the
         * message, which callers can inspect when it is present.
         */
        fun postCOMPApi(
            orderRes: OrderCompObj,
            onSuccess: (result: DispatchOrderResult) -> Unit,
            onError: (String, Int?) -> Unit,
        )

        fun getCallRulesApi(
            callRulesRequest: CallRulesRequest,
            result: RetrofitNoKeyResultObserver<CallRulesResult>,
        )

        fun getNCPMRelateInfoApi(
            ncpmRelateInfoRequest: NCPMRelateInfoRequest,
            result: RetrofitNoKeyResultObserver<NCPMRelateInfoResult>
        )
        /**
         * Takes a plain BaseRequest rather than a dedicated request type. The Presenter method of
         * the same name takes no arguments, and View.setInsuranceStatus accepts the resulting Int?
         * status.
         */
        fun getInsuranceSubscriptionStatus(
            request: BaseRequest,
            onSuccess: (result: SubscriptionStatusResult) -> Unit,
            onError: (String) -> Unit
        )
    }

    /**
     * Each method takes the same request type as the matching Interactor call (fetchGpsApi,
     * getCallRulesApi, getNCPMRelateInfoApi, getPointSettingsApi) but returns an RxJava
     * Observable, so results reach a caller only through a subscription.
     */
    interface Repo {
        fun fetchGps(fetchGPSRequest: FetchGPSRequest): Observable<FetchGPSResult>
        fun getCallRules(callRulesRequest: CallRulesRequest): Observable<CallRulesResult>
        fun getNCPMRelateInfo(ncpmRelateInfoRequest: NCPMRelateInfoRequest): Observable<NCPMRelateInfoResult>
        fun getPointSettings(pointGetSettingsRequest: PointGetSettingsRequest): Observable<PointGetSettingsResult>
    }

    /**
     * Navigation and dialog entry points. Many of them take callbacks instead of returning
     * results, so the calling flow resumes inside those lambdas.
     */
    interface Router {
        fun closePage()
        fun startCheckPickupFragment(
            chooseCarStatus: Boolean, callCarType: Int,
            gisGeocodeObj: GISGeocodeObj? = null,
            commonLocationType: Int? = null,
            destination: GISGeocodeObj? = null,
        )

        fun startCallCarChoseFragment(
            chooseCarStatus: Boolean, callCarType: Int,
            gisGeocodeObj: GISGeocodeObj? = null,
            commonLocationType: Int? = null,
            destination: GISGeocodeObj? = null,
            backStack: CallCarChoseBackStack,
            isFromWhereDoYouWantToGo: Boolean = false,
            isFromCommonLocation: Boolean = false,
            isFromRideSettingAddressPin: Boolean = false,
        )

        /**
         * continueFlow is how the caller resumes after the mover info page;
         * Presenter.launchMoverInfoPage takes the same lambda.
         */
        fun startMoverInfoPage(continueFlow: () -> Unit)
        fun startCallCarFragment(
            callCarType: CallCarType?,
            orderCompObj: OrderCompObj?,
            fee: Int?,
            tipIncreaseUnit: Int?,
            callCarAction: CallCarAction?,
            vehicleObj: VehicleObj?,
        )
        /**
         * Both flags default to false, so a plain call opens the page as neither a multitask nor a
         * call-success entry.
         */
        fun startSuperAppRideCarFragment(vehicleObj: VehicleObj, isFromMultitask: Boolean = false, isFromCallCarSuccess: Boolean = false)
        fun startJapanCallCarPage(
            chooseCarStatus: Boolean, callCarType: Int,
        )
        /**
         * lastMemo may be null here but not in showDeleteRemarkDialog. Both dialogs take confirm
         * and cancel callbacks, so the remark flow continues in whichever one runs.
         */
        fun showAutoInsertRemarkDialog(
            currentMemo: String,
            lastMemo: String?,
            confirmCallBack: () -> Unit,
            cancelCallBack: () -> Unit,
        )

        fun showDeleteRemarkDialog(
            lastMemo: String,
            confirmCallBack: () -> Unit,
            cancelCallBack: () -> Unit,
        )

        /**
         * customerInfo is non-null while the geocode may be null, so callers must have customer
         * data before opening this page.
         */
        fun startDesignatedDriveFragment(gisGeocodeObj: GISGeocodeObj?, customerInfo: CustomerInfo)
        fun startRideSettingFragment(
            callCarType: CallCarType?,
            pickUp: GISGeocodeObj?,
            dropOff: GISGeocodeObj?,
        )
        fun popBackMapFragment()
        fun launchPaymentDiscount(
            callCarType: CallCarType?,
            orderInfoSvcType: OrderInfoSvcType?,
            svcType: SvcType?,
            selectedPayment: PaymentOptionType?,
            showInCarPayments: Boolean,
            isApplyPromotion: Boolean?,
            isEnableDiscount: Boolean?,
            selectedTicketObj: TicketObj?,
            selectPointDiscount: ArrayList<RewardPointsModel>?,
            onChangePaymentDiscountOption: (PaymentOptionType?, TicketObj?, List<RewardPointsModel>?) -> Unit,
        )

        /**
         * All inputs travel in one ReservationResultParams object, so adding a field changes only
         * that type, not this signature.
         */
        fun openReservationResultPage(params: ReservationResultParams)
    }

}
