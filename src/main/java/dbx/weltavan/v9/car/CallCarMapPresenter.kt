/*
 * Drives the map screen used to order and follow rides. It binds a view, starts a recurring
 * dispatch query, draws service-area polygons, suggested pickup points and fare routes on a
 * GoogleMap, and turns view events and Bundle arguments into network requests and page changes.
 * Shared state lives in CommonBean: its map config, order object and current call-car type are
 * read and written by most methods. bindView must therefore run before any method that
 * dereferences that state with !!. Requests go through the interactor with observer callbacks that
 * push results back to the nullable view, and page changes go through the router.
 */
package dbx.weltavan.v9.car

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.gson.Gson
import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReserveTimeFarAlert
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReserveTimeNearPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTaxiMapMove
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.dpToPx
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.GoogleJson
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.QuotationObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderKey
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_request.FetchGPSRequest
import dbx.weltavan.v9.base.model.api_request.NCPMRelateInfoRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_request.ScenarioType
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.api_result.FetchGPSResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.NCPMRelateInfoResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.api_result.QueryResult
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.AirportLocationInfo
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.base.model.enums.DriverType
import dbx.weltavan.v9.base.model.enums.JobService
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.MapListenerType
import dbx.weltavan.v9.base.model.enums.NcpmType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.socketio.data.SocketIOModel
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.applyDefaultSettings
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.base.util.RequestRideModeUtil
import dbx.weltavan.v9.base.util.RideUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.editRecyclerAddedView.model.EditAddedViewModel
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.QueryStatusType
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.car.manager.CallCarTypeInferrer
import dbx.weltavan.v9.car.manager.LocationManagerHelper
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.car.manager.PolygonManager
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.car.model.polygon.SuggestPointModel
import dbx.weltavan.v9.car.new_ride_setting.CarCardConfigManger
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.reservationpool.ReservationResultParams
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Dependencies are injected. appContext supplies string resources for the memo toast,
 * dispatchQueryTimerHelper runs the recurring ride query, interactor performs the API calls and
 * router opens and closes pages.
 */
class CallCarMapPresenter @Inject constructor(
        private val appContext: Context,
        private val dispatchQueryTimerHelper: DispatchQueryTimerHelper,
        private val interactor: CallCarMapContract.Interactor,
        private val router: CallCarMapRouter
) : CallCarMapContract.Presenter {

    companion object {
        const val MAX_UPDATE_WAIT_TIME = 5000L
        const val FASTEST_UPDATE_INTERVAL = 3000L
        const val UPDATE_INTERVAL = 3000L
        const val CURRENT_LOCATION_ACCURACY_RANGE_1 = 50
        const val CURRENT_LOCATION_ACCURACY_RANGE_2 = 100
        /**
         * Used only by isAirportWebsiteGuideNeeded. Baggage is compared with a strict
         * greater-than, so with a limit of 2 it takes three or more bags to qualify.
         */
        private const val WEBSITE_GUIDE_PASSENGER_LIMIT = 4
        private const val WEBSITE_GUIDE_BAGGAGE_LIMIT = 2
    }

    /**
     * Set in bindView and cleared in unbindView. Every use in this class goes through a safe call,
     * so a network callback that lands after unbind updates nothing.
     */
    var contractView: CallCarMapContract.View? = null
    /**
     * Holds the map config, order object, customer info and call-car type shared with the view.
     * setMapListener, onCallCarChoseCreated, onCheckPickupCreated, resetCurrentLocation and
     * getCouponApi dereference it with !!, so they throw if bindView has not run.
     */
    private var commonBean: CommonBean? = null
    /**
     * Replaced on every receiveIntent call and read by isStartRideTask to decide whether any ride
     * task exists.
     */
    private var vehicleList: ArrayList<VehicleObj>? = null
    /**
     * Set whenever a ride page is opened. handleCountDownTime matches timers against its jobId.
     */
    private var currentVehicleObj: VehicleObj? = null
    /**
     * Stored by handleScrollToSpecificVehicleType. When non-null, it is forwarded to the view
     * after every call-rules response, whether that response succeeds or fails.
     */
    private var lastExTaxiCarType: OrderInfoSvcType? = null
    /**
     * Read from the Bundle in checkToRide. It is passed to the router only when exactly one ride
     * task is opened; the multi-task branch always passes true.
     */
    private var isFromMultiTask = false
    /**
     * Reset to false by receiveIntent, then only ever switched on by switchQueryData. A single
     * qualifying vehicle is enough to make the button visible.
     */
    private var isSwitchRideBtnVisible = false
    /**
     * Created in bindView. Until then every polygon check falls back to false through the elvis
     * operators.
     */
    private var polygonManager: PolygonManager? = null
    /**
     * Starts as MAP_WITH_BOTTOM_SHEET. goToJapanCallCarPage, onCallCarChoseCreated and
     * onCheckPickupCreated switch it to MAP_WITH_ONLY_PIN before they route.
     */
    internal var mapListenerType: MapListenerType = MapListenerType.MAP_WITH_BOTTOM_SHEET
    /**
     * Read in fetchGps. It gates both the map-move analytics event and the replacement of the
     * chosen address on the pickup pages.
     */
    internal var isUserMoveMap = false
    /**
     * Only matters on the RIDE page, where the switch button needs both this flag and
     * isSwitchRideBtnVisible to be true.
     */
    private var isNeedToShowSwitchRideButton = true

    /**
     * Order matters here. The view must be stored before bindDispatchQueryTimerHelper, because
     * that method reads contractView to find the Fragment. The query job is started only after its
     * lifecycle and toast listener are attached.
     */
    override fun bindView(commonBean: CommonBean, view: CallCarMapContract.View) {
        contractView = view
        this.commonBean = commonBean
        bindDispatchQueryTimerHelper()
        dispatchQueryTimerHelper.startQueryJob()
        initPolygonManager()
        clearCurrentLocationInto()
    }

    /**
     * Both callbacks route back into this presenter, so block-area checks and colours are applied
     * to whatever the manager decides to draw.
     */
    private fun initPolygonManager() {
        polygonManager = PolygonManager(
                onDrawSuggestPoints = { suggestPointList ->
                    drawSuggestPoints(suggestPointList)
                },
                onDrawPolygonPoints = { polygonPointList ->
                    drawPolygon(polygonPointList)
                }
        )
    }

    /**
     * Drops any resolved location left in the shared map config. checkIsInSuggestLocationArea,
     * drawPolygon and drawSuggestPoints therefore start from no location after binding.
     */
    private fun clearCurrentLocationInto() {
        val currentLocationInfo = commonBean?.mapConfig?.currentLocationInfo
        currentLocationInfo?.let {
            commonBean?.mapConfig?.currentLocationInfo = null
        }
    }

    // 前往日本叫車頁面
    private fun goToJapanCallCarPage() {
        // Does nothing when commonBean is null. The listener mode is switched to pin-only before
        // the router opens the page.
        commonBean?.let { bean ->
            val currentCallCarType = bean.currentCallCarType
            setMapListenerMode(MapListenerType.MAP_WITH_ONLY_PIN)
            router.startJapanCallCarPage(true, currentCallCarType)
        }
    }

    /**
     * Only the view reference is dropped; the dispatch query job is stopped separately through
     * stopQueryJob.
     */
    override fun unbindView() {
        contractView = null
    }

    /**
     * The button flag is recomputed from scratch for each incoming list. Each vehicle can only
     * turn it on, and checkSwitchRideBtn then applies it according to the current page. A null or
     * empty list hides the button directly.
     */
    override fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>?) {
        vehicleList = vehicleObjList
        isSwitchRideBtnVisible = false
        if (vehicleList?.isNotEmpty() == true) {
            vehicleList!!.forEach { vehicleObj ->
                switchQueryData(vehicleObj)
            }
            checkSwitchRideBtn()
        } else {
            contractView?.setSwitchRideBtnVisibility(false)
        }
    }

    /**
     * Both bindings need the view to be a Fragment. If the Fragment has no context yet, no toast
     * listener is set, and query errors are then not shown as toasts by this presenter.
     */
    private fun bindDispatchQueryTimerHelper() {
        contractView?.let { v ->
            if (v is Fragment) {
                dispatchQueryTimerHelper.bindFragmentLifecycle(v)
            }
        }
        (contractView as? Fragment)?.context?.let { ctx ->
            dispatchQueryTimerHelper.setErrorNoticeToastListener(ctx) { errMsg ->
                contractView?.showToast(errMsg)
            }
        }
    }

    /**
     * A missing IS_FROM_MULTI_TASK key or a null Bundle leaves the flag false. On the first page
     * load, a Bundle carrying a transfer page type skips the dispatch query entirely. Otherwise
     * the query result goes to CheckToRideObserver together with initPage, this presenter and the
     * Bundle.
     */
    override fun checkToRide(initPage: Boolean, arg: Bundle?) {
        isFromMultiTask = arg?.getBoolean("IS_FROM_MULTI_TASK") ?: false

        if (initPage && hasTransferPageAction(arg)) return

        interactor.dispatchQuery(CheckToRideObserver(initPage, this, arg))
    }

    /**
     * 是否有App Action傳遞的CallCarType
     */
    internal fun hasAppAction(arg: Bundle?): Boolean {
        // From API 33 (TIRAMISU) the typed getSerializable is used; older versions cast the
        // untyped value. On both paths a missing key or a value of another type yields null, and
        // therefore false.
        val callCarType = arg?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("ARG_CALL_CAR_TYPE", CallCarType::class.java)
            else it.getSerializable("ARG_CALL_CAR_TYPE") as? CallCarType
        }
        return callCarType != null
    }

    /**
     *  是否有轉接頁面進來的動作
     */
    private fun hasTransferPageAction(arg: Bundle?): Boolean {
        // True only when the Bundle carries "transfer_page_type"; a null Bundle or a missing key
        // gives false.
        return arg?.containsKey("transfer_page_type") == true
    }

    /**
     * Shows or hides the switch button from the vehicles in the query result and the current page,
     * then caches those vehicles through QueryStatusType.
     */
    internal fun keepInMainCallCarPage(data: QueryResult) {
        setSwitchRideBtnVisibility(data.vehicles as ArrayList<VehicleObj>?, contractView?.checkPageOn())
        saveQueryDataToMemory(data.vehicles)
    }

    /**
     * The button is shown only when the view reports the HOME page and RideUtil finds at least one
     * ride task. A null page type, any other page, or an empty task list all hide it.
     */
    private fun setSwitchRideBtnVisibility(vehicleObjList: ArrayList<VehicleObj>?, pageType: Int?) {
        val toRideTaskList = RideUtil.getToRideTaskList(vehicleObjList) as ArrayList<VehicleObj>
        val homePageType = CallCarMapFragment.PageType.HOME.value
        val isShowSwitchRideBtn = pageType != null && pageType == homePageType && toRideTaskList.isNotEmpty()
        contractView?.setSwitchRideBtnVisibility(isShowSwitchRideBtn)
    }

    /**
     * 切換工作至進行中頁面
     * @param vehicleObjList
     * @param multitaskSelectVehicleObj 多工時選取的車輛
     */
    override fun successGoToRidePage(vehicleObjList: List<VehicleObj>?,
                                     multitaskSelectVehicleObj: VehicleObj?) {
        openRidePage(vehicleObjList as ArrayList<VehicleObj>, multitaskSelectVehicleObj)
        saveQueryDataToMemory(vehicleObjList)
    }

    override fun isStartRideTask(): Boolean {
        return RideUtil.getToRideTaskList(vehicleList).isNotEmpty()
    }

    /**
     * Reconciles the remark the user typed with the memo for the driver stored on the pickup. Each
     * branch ends by calling remarkCallBack; in the dialog branches this happens only once the
     * user confirms or cancels. Example: user "A" and order "B" open the auto-insert dialog, where
     * confirm sets the remark to "B" and cancel keeps "A".
     */
    override fun insertAutoRemarkToRideSettings(remarkCallBack: () -> Unit) {
        val userMemo = commonBean?.rideSettingModel?.remark
        val orderMemo = commonBean?.orderCompObj?.from?.memoForDriver

        val isUserMemoEmpty = userMemo.isNullOrEmpty()
        val isOrderMemoEmpty = orderMemo.isNullOrEmpty()

        // When both memos are empty, or they are equal, there is nothing to choose. The remark
        // keeps the user's value and the flow continues at once.
        if (isUserMemoEmpty && isOrderMemoEmpty || userMemo == orderMemo) {
            commonBean?.rideSettingModel?.remark = userMemo
            remarkCallBack()
            return
        }

        // These locals are what the dialog callbacks write back, depending on which button the
        // user presses.
        val backupOrderMemo = orderMemo
        val backupUserMemo = userMemo

        when {
            // Reached when the user has a memo but the order has none. Confirming the delete
            // dialog replaces the remark with the empty order memo.
            !isUserMemoEmpty && isOrderMemoEmpty -> router.showDeleteRemarkDialog(
                lastMemo = userMemo,
                confirmCallBack = {
                    commonBean?.rideSettingModel?.remark = backupOrderMemo
                    remarkCallBack()
                },
                cancelCallBack = {
                    commonBean?.rideSettingModel?.remark = backupUserMemo
                    remarkCallBack()
                }
            )

            // Reached when only the order carries a memo. It is adopted without asking, and a
            // toast names it.
            isUserMemoEmpty && !isOrderMemoEmpty -> {
                val toastMessage =
                        appContext.getString(R.string.call_car_order_detail_alert_title_memo_set, orderMemo)

                contractView?.showToast(toastMessage)
                commonBean?.rideSettingModel?.remark = backupOrderMemo
                remarkCallBack()
            }

            // By this point the memos differ, so this branch takes every case where both memos are
            // non-empty.
            userMemo != orderMemo && !isOrderMemoEmpty -> router.showAutoInsertRemarkDialog(
                currentMemo = orderMemo,
                lastMemo = userMemo,
                confirmCallBack = {
                    commonBean?.rideSettingModel?.remark = backupOrderMemo
                    remarkCallBack()
                },
                cancelCallBack = {
                    commonBean?.rideSettingModel?.remark = backupUserMemo
                    remarkCallBack()
                })

            else -> {
                remarkCallBack()
            }
        }
    }

    /**
     * A null list is skipped. Otherwise a new QueryStatusType receives an ArrayList copy of the
     * vehicles.
     */
    private fun saveQueryDataToMemory(vehicleObjs: List<VehicleObj>?) {
        vehicleObjs?.run {
            QueryStatusType().saveQueryDataToMemory(ArrayList(vehicleObjs))
        }
    }

    /**
     * 切換至進行中的頁面
     */
    private fun openRidePage(vehicleObjList: ArrayList<VehicleObj>, multitaskSelectVehicleObj: VehicleObj? = null) {
        val toRideTaskList = RideUtil.getToRideTaskList(vehicleObjList) as ArrayList<VehicleObj>
        if (toRideTaskList.size == 1) {
            currentVehicleObj = toRideTaskList[0]
            // 清空地圖上的資訊
            contractView?.setFragmentToClearMap()
            router.startSuperAppRideCarFragment(toRideTaskList[0], isFromMultiTask)
        } else if (toRideTaskList.size > 1) {
            contractView?.setFragmentToClearMap()
            multitaskSelectVehicleObj?.let {
                currentVehicleObj = it
                router.startSuperAppRideCarFragment(it, true)
            }
        }

        SocketIOModel.chatRoomStatus.isAlreadySettingCallCarPage = true
    }

    /**
     * Resumes the first waiting call task, if any, as a CALLCAR_RECOVER_REENTRY call. The call-car
     * type is inferred from the last order rather than from the vehicle. An empty list does
     * nothing.
     */
    private fun openCallCarPage(vehicleObjList: ArrayList<VehicleObj>?, lastOrderCompObj: OrderCompObj?) {
        val waitingCarList = RideUtil.getCallCarTaskList(vehicleObjList) as ArrayList<VehicleObj>
        if (waitingCarList.isNotEmpty()) {
            val vehicleObj = waitingCarList[0]
            val type = CallCarTypeInferrer.inferFromLastOrder(lastOrderCompObj)
            callCar(type, lastOrderCompObj, callCarAction = CallCarAction.CALLCAR_RECOVER_REENTRY, vehicleObj = vehicleObj)
        }
    }

    /**
     * Vehicles without a jobId or traState are ignored. A waiting immediate call, or a task in
     * progress, turns the button on. A waiting booking turns it on only when
     * DateUtil.nowTimeAfterTarget, given the book time and 15, reports RANGE or AFTER.
     */
    private fun switchQueryData(vehicleObj: VehicleObj) {
        val jobId = vehicleObj.jobId
        val traState = vehicleObj.traState

        if (jobId.isNullOrEmpty() || traState == null) return

        if (traState == TraStateType.WAITING_CAR.value) {
            when (vehicleObj.svcType) {
                SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value -> isSwitchRideBtnVisible = true
                SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value -> {
                    val bookingQueryTimeState = DateUtil.nowTimeAfterTarget(vehicleObj.bookTime, 15)
                    if (bookingQueryTimeState == DateUtil.DateType.RANGE || bookingQueryTimeState == DateUtil.DateType.AFTER) {
                        isSwitchRideBtnVisible = true
                    }
                }
            }
        } else if (traState == TraStateType.TASK_IN_PROGRESS.value) {
            isSwitchRideBtnVisible = true
        }
    }

    /**
     * Only HOME and RIDE pages change the button. On RIDE, isNeedToShowSwitchRideButton can veto
     * it. Any other page type, or no view, leaves the button as it is.
     */
    private fun checkSwitchRideBtn() {
        contractView?.let { v ->
            when (v.checkPageOn()) {
                CallCarMapFragment.PageType.HOME.value -> v.setSwitchRideBtnVisibility(isSwitchRideBtnVisible)
                CallCarMapFragment.PageType.RIDE.value -> v.setSwitchRideBtnVisibility(isSwitchRideBtnVisible && isNeedToShowSwitchRideButton)
                else -> {}
            }
        }
    }

    // --------------------------------------------------
    // Map
    // --------------------------------------------------

    override fun onMapCreated(googleMap: GoogleMap) {
        // 設置地圖顏色
        setMapStyleToGoogleMap(WeltaVanApplication.context, googleMap)

        // 套用地圖預設設定
        googleMap.applyDefaultSettings()

        // 有定位權限時顯示目前位置
        val isEnable = LocationManagerHelper.isLocationPermissionGranted()
        // The Maps SDK throws a SecurityException when the location layer is enabled without a
        // granted location permission, so it is enabled only when permission exists.
        googleMap.isMyLocationEnabled = isEnable

        // 關閉指南針
        googleMap.uiSettings.isCompassEnabled = false

        // 設置地圖工具列
        googleMap.uiSettings.isMapToolbarEnabled = false

        // 設置 "定位按鈕"
        googleMap.uiSettings.isMyLocationButtonEnabled = true
        // The view adjusts its own locate button after the map's built-in one has been enabled.
        contractView?.setMapLocateButton()

        // 設置 Map Listener
        setMapListener(googleMap)
    }

    /**
     * Loads the map style from the raw map resource and turns off 3D buildings. A null context
     * skips both, leaving the default map style.
     */
    private fun setMapStyleToGoogleMap(context: Context?, googleMap: GoogleMap?) {
        context?.run {
            val styleOptions = MapStyleOptions.loadRawResourceStyle(this, R.raw.map)
            googleMap?.isBuildingsEnabled = false
            googleMap?.setMapStyle(styleOptions)
        }
    }

    /**
     * Constructs PresenterMapListener with the map, this presenter and the shared bean. The
     * instance is not stored here, and commonBean!! throws if bindView has not run.
     */
    private fun setMapListener(googleMap: GoogleMap) {
        PresenterMapListener(googleMap, this, commonBean!!)
    }

    /**
     * Uses the last known coordinates, the address id and the zoom level from the map config, plus
     * the call-car-specific block check. It shows the info window only when checkIsInPolygonArea
     * agrees, and always refreshes the pin style from the current location.
     */
    internal fun checkIsInSuggestLocationArea() {
        commonBean?.mapConfig?.run {

            val latitude = lastKnowLatitude
            val longitude = lastKnowLongitude
            val addrId = currentLocationInfo?.addrId
            val zoomLevel = currentZoomLevel

            val checkIsBlockAreaWithCallCarType =
                polygonManager?.checkIsBlockAreaWithCallCarType(
                    commonBean?.mapConfig?.currentLocationInfo,
                    commonBean?.currentCallCarType
                )
            // If polygonManager is null, the location counts as not blocked.
            val isInArea = checkIsInPolygonArea(latitude, longitude, addrId, zoomLevel, checkIsBlockAreaWithCallCarType ?: false)

            contractView?.setInfoWindowVisibility(isInArea)
            contractView?.setLocationPinStyle(commonBean?.mapConfig?.currentLocationInfo)
        }
    }

    /**
     * Returns true only when four things hold: the manager says a polygon applies at this point,
     * the zoom is at least MAP_ZOOM_LEVEL_4 or exactly the initial zoom, the current page wants
     * polygons, and the area is not force-blocked. Force-blocked means a block area while boarding
     * is selected. Example: inside the area at the right zoom but a blocked boarding point gives
     * false. No view also gives false.
     */
    private fun checkIsInPolygonArea(
        lat: Double,
        lng: Double,
        addrId: String?,
        zoomLevel: Float,
        isBlockArea: Boolean = false
    ): Boolean {
        val isInArea = polygonManager?.checkIsNeedDrawPolygon(lat, lng, addrId) ?: false
        val isSelectBoarding = contractView?.getIsSelectBoarding() ?: false
        val isForcingBlockArea = isBlockArea && isSelectBoarding

        if (isInArea && (zoomLevel >= MapConstants.MAP_ZOOM_LEVEL_4 || zoomLevel == MapConstants.MAP_INIT_ZOOM_LEVEL)) {
            contractView?.run {
                val isCurrentPageNeedDrawPolygon = checkCurrentPageNeedDrawPolygon()
                if (isCurrentPageNeedDrawPolygon && !isForcingBlockArea) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only stores the mode. goToJapanCallCarPage, onCallCarChoseCreated and onCheckPickupCreated
     * set pin-only through here.
     */
    override fun setMapListenerMode(mapListenerType: MapListenerType) {
        this.mapListenerType = mapListenerType
    }

    /**
     * True only for CallCarType.MOVING.
     */
    override fun isMoverInfoPageShow(callCarType: Int): Boolean = callCarType == CallCarType.MOVING.value

    /**
     * 是否需要繪製區域範圍的業務 (JUMP_START、指定代駕不需要)
     */
    override fun needDrawPolygonCallCarType(callCarType: Int?): Boolean =
        callCarType?.run {
            this != CallCarType.JUMP_START.value && this != CallCarType.DESIGNATED_DRIVER.value
        } ?: false

    /**
     * Switches the map to pin-only before routing. The current call-car type comes from
     * commonBean!!, so this throws if the presenter is not bound.
     */
    override fun onCallCarChoseCreated(isPickup: Boolean, pickup: GISGeocodeObj?, favoriteType: Int?, dropOff: GISGeocodeObj?, callCarChoseBackStack: CallCarChoseBackStack, isFromWhereDoYouWantToGo: Boolean, isCommon: Boolean, isSchedule: Boolean) {
        setMapListenerMode(MapListenerType.MAP_WITH_ONLY_PIN)
        router.startCallCarChoseFragment(
            isPickup,
            commonBean!!.currentCallCarType,
            pickup,
            favoriteType,
            dropOff,
            callCarChoseBackStack,
            isFromWhereDoYouWantToGo,
            isCommon,
            isSchedule
        )
    }

    /**
     * Draws the quotation route as one flat polyline 15 px wide. If the Google JSON cannot be
     * parsed, an empty polyline is still passed to the view.
     */
    override fun drawEstimatedRoute(estimatedFaresObj: EstimatedFaresObj) {
        val quotationObj: QuotationObj? = estimatedFaresObj.quotationObj
        val googleJsonPathList = parseGoogleJsonToLatLngList(quotationObj?.googleJson)

        val polylineOptions = PolylineOptions().apply { googleJsonPathList.forEach { add(LatLng(it.latitude, it.longitude)) } }

        polylineOptions.apply {
            width(15F)
            color(Color.parseColor("#99a3db"))
        }
        contractView?.addPolyLine(polylineOptions)
    }

    /**
     * 繪製費用試算路線
     */
    override fun drawEstimatedRoute(routeJsonString: String) {
        // Unlike the quotation overload, this draws the route as gradient segments through
        // drawGradientPolyline.
        drawGradientPolyline(parseGoogleJsonToLatLngList(routeJsonString))
    }

    /**
     * 繪製單色漸層路線
     */
    private fun drawGradientPolyline(points: List<LatLng>) {
        // 起點(藍色)、終點(淺藍色)
        val startColor = Color.parseColor("#3478F5")
        val endColor = Color.parseColor("#9ABCFA")
        val strokeWidth = 4.dpToPx()

        // With fewer than two points there is no segment to draw, so the view is not called and
        // any route it already shows stays.
        if (points.size < 2) return

        val polylineOptionsList = arrayListOf<PolylineOptions>()
        // Each segment gets its own PolylineOptions, because one polyline can carry only one
        // colour. Example with 3 points: two segments with ratios 0/2 and 1/2. The first uses
        // startColor, and the last only reaches the midpoint colour, never endColor.
        for (i in 0 until points.size - 1) {
            val color = interpolateColor(startColor, endColor, i.toFloat() / (points.size - 1))
            val polylineOptions = PolylineOptions().apply {
                add(points[i])
                add(points[i + 1])
                width(strokeWidth.toFloat())
                color(color)
                startCap(RoundCap())
                endCap(RoundCap())
                jointType(JointType.ROUND)
                // The high zIndex puts the route above overlays that use a lower zIndex.
                zIndex(999f)
            }
            polylineOptionsList.add(polylineOptions)
        }
        // All segments are handed over in one call so the view can add them together.
        contractView?.addEstimatedRoutePolyLine(polylineOptionsList)
    }

    /**
     * 根據比例計算漸層顏色
     */
    private fun interpolateColor(startColor: Int, endColor: Int, ratio: Float): Int {
        // Linear interpolation per channel, truncated by toInt. Example: start channel 40, end
        // channel 140, ratio 0.25 gives 40 + 100 × 0.25 = 65.
        val red = (Color.red(startColor) + (Color.red(endColor) - Color.red(startColor)) * ratio).toInt()
        val green = (Color.green(startColor) + (Color.green(endColor) - Color.green(startColor)) * ratio).toInt()
        val blue = (Color.blue(startColor) + (Color.blue(endColor) - Color.blue(startColor)) * ratio).toInt()
        return Color.rgb(red, green, blue)
    }

    /**
     * GoogleJsonObj 解析
     */
    private fun parseGoogleJsonToLatLngList(googleJsonContent: String?): ArrayList<LatLng> {
        // Only the overview polyline of the first route is decoded. Any exception thrown while
        // parsing, indexing an empty routes list, decoding or casting is logged and sent to
        // Crashlytics, and an empty list is returned instead.
        return try {
            val googleJsonObj = Gson().fromJson(googleJsonContent, GoogleJson::class.java)
            val points = googleJsonObj?.routes?.get(0)?.overviewPolylineObj?.points
            MapUtil.decodePolyline(points) as ArrayList<LatLng>
        } catch (e: Exception) {
            e.printStackTrace()
            CrashlyticsUtil.recordException(e)
            ArrayList()
        }
    }

    /**
     * Opens the ride page outside multi-task mode and remembers the vehicle for
     * handleCountDownTime.
     */
    override fun onReceivingStartRideCarPage(vehicleObj: VehicleObj, isFromCallCarSuccess: Boolean) {
        router.startSuperAppRideCarFragment(vehicleObj, false, isFromCallCarSuccess)
        currentVehicleObj = vehicleObj
    }

    /**
     * Uses the best known device location at MAP_ZOOM_LEVEL_2, or the initial map position at the
     * initial zoom when none exists. Only after the camera move completes does it reverse-geocode
     * the position and store it as the last known coordinates, which throws if the map config is
     * unreachable.
     */
    override fun resetCurrentLocation() {
        val lastKnownLocation = MainMapManager.getBestLocation(WeltaVanApplication.context)

        var currentLatLng = LatLng(MapConstants.MAP_INIT_LAT_LNG.latitude, MapConstants.MAP_INIT_LAT_LNG.longitude)
        val currentZoom: Float

        if (lastKnownLocation != null) {
            currentLatLng = LatLng(lastKnownLocation.latitude, lastKnownLocation.longitude)
            currentZoom = MapConstants.MAP_ZOOM_LEVEL_2
        } else {
            currentZoom = MapConstants.MAP_INIT_ZOOM_LEVEL
        }

        contractView?.moveMapCameraZoomLevelCallback(currentLatLng, currentZoom) {
            val latLng = LatLng(currentLatLng.latitude, currentLatLng.longitude)
            fetchGps(latLng)
            commonBean?.mapConfig!!.lastKnowLatitude = currentLatLng.latitude
            commonBean?.mapConfig!!.lastKnowLongitude = currentLatLng.longitude
        }
    }

    /**
     * Reverse-geocodes a map position. Only the first result is used; an empty or null result list
     * gives a null geocode object. That null still reaches the HOME branch, where
     * setCurrentAddressLocation clears the stored location.
     */
    override fun fetchGps(latLng: LatLng, isComFavorite: Boolean) {
        val request = FetchGPSRequest().apply {
            mode = 1
            longitude = latLng.longitude
            latitude = latLng.latitude
            isCompFavorite = isComFavorite
            scenarioType = 1
        }
        interactor.fetchGpsApi(request,
            object : RetrofitNoKeyResultObserver<FetchGPSResult>() {
                override fun onSuccess(data: FetchGPSResult) {
                    val resultList = data.data
                    val gisGeoCodeObj = if (!resultList.isNullOrEmpty()) resultList[0] else null

                    // 監聽移動地圖
                    if (isUserMoveMap && gisGeoCodeObj != null) {
                        // Logged only for user-driven map moves that resolved to an address.
                        setMixpanelEventForTaxiMapMove()
                    }

                    contractView?.run {
                        val pageType = checkPageOn()
                        val chooseLocationType = CallCarMapFragment.PageType.CHOOSE_LOCATION.value
                        val checkPickUpType = CallCarMapFragment.PageType.CHECK_PICKUP.value

                        if (pageType != null &&
                            (pageType == chooseLocationType || pageType == checkPickUpType) &&
                            isUserMoveMap
                        ) {
                            // On the choose-location and check-pickup pages, a user-driven move
                            // sets the chosen address. If polygonManager returns a suggested
                            // drop-off for the result, that suggestion is used in its place.
                            val isChinese = AddressResolutionUtil.isChineseAddress(gisGeoCodeObj?.memo)

                            val replaceKeyword = gisGeoCodeObj?.let { polygonManager?.checkSuggestionDropOff(it, isChinese) }
                            setChoseAddress(replaceKeyword ?: gisGeoCodeObj)
                        }

                        if (pageType != null && pageType == CallCarMapFragment.PageType.HOME.value) {
                            // The explicit qualifier calls the presenter's own method from inside
                            // the view's run scope.
                            this@CallCarMapPresenter.setCurrentAddressLocation(gisGeoCodeObj)
                        }
                    }
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: FetchGPSResult?) {
                    super.onFailure(e, data)
                    // A failed lookup leaves no resolved location, so later polygon and pin checks
                    // see null.
                    commonBean?.mapConfig?.currentLocationInfo = null
                }
            }

        )
    }

    /**
     * Suggested points are suppressed when the current location is a block area and boarding is
     * selected.
     */
    private fun drawSuggestPoints(suggestPointList: ArrayList<SuggestPointModel>) {
        val isBlockArea = polygonManager?.checkIsBlockArea(commonBean?.mapConfig?.currentLocationInfo) ?: false
        val isSelectBoarding = contractView?.getIsSelectBoarding() ?: false
        val isForcingBlockArea = isBlockArea && isSelectBoarding
        if (!isForcingBlockArea) {
            contractView?.addSuggestPoints(suggestPointList)
        }
    }

    /**
     * Needs the view to be an attached Fragment, because colours and the stroke width come from
     * its context. Without one, nothing is drawn. Every polygon in the list gets the same stroke
     * and fill colours, and all polygons are added in one call.
     */
    private fun drawPolygon(polygonPointList: List<List<LatLng>>) {
        (contractView as? Fragment)?.context?.let { context ->

            var strokeColor = ContextCompat.getColor(context, R.color.primary_green)
            var fillColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.green_50), 102)

            val isBlockArea = polygonManager?.checkIsBlockArea(commonBean?.mapConfig?.currentLocationInfo) ?: false
            val isSelectBoarding = contractView?.getIsSelectBoarding() ?: false
            val isForcingBlockArea = isBlockArea && isSelectBoarding

            // Red is used only when the forced block applies and the current call-car type draws
            // polygons at all.
            if (isForcingBlockArea && needDrawPolygonCallCarType(commonBean?.currentCallCarType)
            ) {
                // 禁止區域，變換成紅色
                strokeColor = ContextCompat.getColor(context, R.color.primary_red)
                fillColor = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.red_50), 102)
            }

            val width = ScreenUtil().convertDpToPixel(2f, context)
            val polygonOptionsList = ArrayList<PolygonOptions>()
            polygonPointList.forEach { polygonPoint ->
                val polygonOptions = PolygonOptions().apply {
                    addAll(polygonPoint)
                    strokeWidth(width)
                    strokeColor(strokeColor)
                    fillColor(fillColor)
                }
                polygonOptionsList.add(polygonOptions)
            }

            contractView?.addPolygon(polygonOptionsList)

        }
    }

    /**
     * The camera moves only when both latitude and longitude are present. Each coordinate is
     * stored on its own, but the location info is replaced even with null, which clears it.
     */
    override fun setCurrentAddressLocation(geocodeObj: GISGeocodeObj?) {
        val latLng = geocodeObj?.let { gis -> gis.lat?.let { lat -> gis.lng?.let { lng -> LatLng(lat, lng) } } }
        latLng?.let { contractView?.moveMapCamera(it) }

        geocodeObj?.lng?.let {
            commonBean?.mapConfig?.lastKnowLongitude = it
        }
        geocodeObj?.lat?.let {
            commonBean?.mapConfig?.lastKnowLatitude = it
        }
        commonBean?.mapConfig?.currentLocationInfo = geocodeObj
    }

    /**
     * Empties the default payments in the view first. If the call-rules request then succeeds,
     * getPaymentOptions can refill them. The call rules run as a non-ride-setting request, so the
     * coupon and payment requests follow.
     */
    override fun getRideSettingAllDefaultData(dateTime: String) {
        //get payment
        contractView?.setRideSettingDefaultPayment(emptyMap())
        getCallRulesApi(dateTime, false)
        getInsuranceSubscriptionStatus()
    }

    // --------------------------------------------------
    // Lifecycle
    // --------------------------------------------------

    override fun startQueryJob() {
        // Restarts the recurring dispatch query, the same job bindView starts.
        dispatchQueryTimerHelper.startQueryJob()
    }

    override fun stopQueryJob() {
        // Also called by the CALLCAR transfer branch before a waiting call is resumed.
        dispatchQueryTimerHelper.stopQueryJob()
    }

    override fun handleScrollToSpecificVehicleType(orderInfoSvcType: OrderInfoSvcType?) {
        // Consumed by checkEXTaxiCustomSelection after the next call-rules response.
        lastExTaxiCarType = orderInfoSvcType
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // Passes the fragment's hidden state to the query helper.
        dispatchQueryTimerHelper.isHiddenFragment(hidden)
    }

    // --------------------------------------------------
    // UI Interaction
    // --------------------------------------------------

    /**
     * 透過api取得預設付款方式
     */
    override fun getNCPMApi() {
        // The progress dialog is hidden on both success and failure.
        contractView?.setProgressDialog(true)
        interactor.getMobilePaymentApi(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                val list = data.data
                var defaultMobilePaymentList: NCPMObj? = null
                // Every entry marked default updates the shared payment singleton. If several are
                // marked, the last one is what the view receives. If none are, the view gets null.
                list?.forEach { it ->
                    if (it.content?.default!!) {
                        ValidCreditCardDataSingleton.updateDefaultMobilePayment(it)
                        defaultMobilePaymentList = it
                    }
                }
                contractView?.setDefaultPayment(defaultMobilePaymentList)
                contractView?.setProgressDialog(false)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                LogTool.d("$e")
                contractView?.setDefaultPayment(null)
                contractView?.setProgressDialog(false)
            }
        })
    }

    /**
     * 取得信用卡綁定相關資訊
     */
    override fun checkCardInfo() {
        // Only the progress dialog reacts to this request. The response body is not read on either
        // path.
        contractView?.setProgressDialog(true)

        val request = NCPMRelateInfoRequest()

        interactor.getNCPMRelateInfoApi(request,
            object : RetrofitNoKeyResultObserver<NCPMRelateInfoResult>() {
                override fun onSuccess(data: NCPMRelateInfoResult) {
                    contractView?.setProgressDialog(false)
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMRelateInfoResult?) {
                    super.onFailure(e, data)
                    contractView?.setProgressDialog(false)
                }
            })
    }

    override fun getInsuranceSubscriptionStatus() {
        // Failures are ignored through the empty error callback, so the view's insurance status
        // stays as it was.
        interactor.getInsuranceSubscriptionStatus(BaseRequest(), { data ->
            contractView?.run {
                setInsuranceStatus(data.data?.subscriptionStatus)
            }
        }, { })
    }

    /**
     * An empty defBookTime means now, formatted as "yyyy/MM/dd HH:mm" in the default locale, and
     * classes the later coupon request as an immediate call. Any other value is treated as a
     * booking. The chosen time is written back into the shared order as a side effect.
     */
    override fun getCallRulesApi(defBookTime: String, isFromRideSetting: Boolean) {
        contractView?.setProgressDialog(true)
        val calendar = Calendar.getInstance()
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        val currentDateTime = dateFormat.format(calendar.time)
        val bookTime = if (defBookTime.isNotEmpty()) defBookTime else currentDateTime
        commonBean?.orderCompObj?.bookTime = bookTime

        val from = commonBean?.orderCompObj?.from
        val to = commonBean?.orderCompObj?.to
        val addresses = setWayPoint(from, to)
        val decodeJourneyTo = commonBean?.orderCompObj?.to
        val airportName = if (commonBean?.currentCallCarType == CallCarType.AIRPORT_TAXI.value && decodeJourneyTo  != null)
            AirportLocationInfo.resolveAirport(decodeJourneyTo)?.airportName
         else null
        val isHourly = commonBean?.hourlyDriverModel?.isDefaultHourlyPageLoading

        val request = CallRulesRequest().apply {
            time = bookTime
            this.addresses = addresses
            mode = RequestRideModeUtil.getRequestRideModeList(commonBean?.currentCallCarType?.let { CallCarType.Companion.valueOf(it) },isHourly)
            this.airportName = airportName
            // The order's special-order map is copied into a mutable map. When the order has none,
            // an empty map is sent.
            specialOrder = commonBean?.orderCompObj?.specOrder?.toMutableMap() ?: linkedMapOf()
            this.hourly = commonBean?.hourlyDriverModel?.hourly
        }

        val svcType = if (defBookTime.isEmpty()) SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE else SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE

        interactor.getCallRulesApi(request,
            object : RetrofitNoKeyResultObserver<CallRulesResult>() {
                override fun onSuccess(data: CallRulesResult) {
                    contractView?.run {
                        setDefaultRideOption(data.data?.estimatedFares, data.data?.jobService)
                    }

                    // 車種有指定時，於自訂車種上置中，並保持選取狀態
                    checkEXTaxiCustomSelection()

                    // Combines the current call-car type and the returned job service into an
                    // order-info service value. That value is wrapped in EstimatedFaresObj, whose
                    // mode becomes the coupon request's service type.
                    val orderCompSvcType = OrderInfoSvcType.Companion.convertFrom(
                        commonBean?.currentCallCarType?.let { CallCarType.Companion.valueOf(it) },
                        data.data?.jobService?.let { JobService.Companion.valueOf(it) }
                    )?.value

                    val estimatedFaresObj = EstimatedFaresObj(orderCompSvcType)

                    // Outside ride settings, coupon and payment-option requests follow, and this
                    // method leaves the progress dialog open. Only from ride settings does it
                    // close the dialog here.
                    if (!isFromRideSetting) {
                        getCouponApi(isFromRideSetting, estimatedFaresObj.mode?.let { OrderInfoSvcType.Companion.valueOf(it) }, svcType)
                        getPaymentOptions()
                    } else {
                        contractView?.setProgressDialog(false)
                    }
                }

                override fun onFailure(e: BaseObserver.RetrofitResultException, data: CallRulesResult?) {
                    super.onFailure(e, data)
                    LogTool.d("$e")

                    contractView?.run {
                        // On failure the view gets no fares and job service 0, but the coupon and
                        // payment steps still run.
                        setDefaultRideOption(null, 0)
                    }

                    // 車種有指定時，於自訂車種上置中，並保持選取狀態
                    checkEXTaxiCustomSelection()

                    if (!isFromRideSetting) {
                        getCouponApi(false, null, svcType)
                        getPaymentOptions()
                    } else {
                        contractView?.setProgressDialog(false)
                    }

                }
            })
    }

    private fun checkEXTaxiCustomSelection() {
        // Does nothing when no vehicle type was stored.
        lastExTaxiCarType?.let {
            contractView?.checkEXTaxiCustomSelection(it)
            return
        }
    }

    /**
     * Pickup gets index 1 and destination index 2. Missing ends are left out, so a
     * destination-only order yields one waypoint with index 2.
     */
    private fun setWayPoint(from: GISGeocodeObj?, to: GISGeocodeObj?): List<WayPoint> {
        val addresses = java.util.ArrayList<WayPoint>()
        from?.let { addresses.add(WayPoint(1, it)) }
        to?.let { addresses.add(WayPoint(2, it)) }
        return addresses
    }

    /**
     * Builds the coupon request from the shared order endpoints and the call-car type.
     * GetCouponObserver handles the reply, carrying the ride-setting flag. customerInfo!! throws
     * if the bean has no customer info.
     */
    override fun getCouponApi(isFromRideSetting: Boolean, orderInfoSvcType: OrderInfoSvcType?, svcType: SvcType) {
        val jobSvc = JobSvcType.prepareJobSvc(commonBean?.currentCallCarType, orderInfoSvcType, commonBean)
        val specOrder = SpecOrderKey.serviceTypeToSpecOrder(orderInfoSvcType?.value)

        // Only the three diversified service types map to a vehicle type. Every other type, and a
        // failed conversion, send 0.
        val careType = when (orderInfoSvcType) {
            OrderInfoSvcType.DiversifiedComfort,
            OrderInfoSvcType.DiversifiedLuxury,
            OrderInfoSvcType.DiversifiedBusiness,
            -> {
                DiversifiedVehicleType.convertFrom(orderInfoSvcType)?.value ?: 0
            }
            else -> 0
        }

        val orderInfo = OrderCompObj().apply {
            this.jobSvc = jobSvc.value
            this.from = commonBean?.orderCompObj?.from
            this.to = commonBean?.orderCompObj?.to
            this.carType = careType
            this.specOrder = specOrder
            this.svcType = svcType.value
        }

        val request = TikListRequest().apply {
            custacct = this@CallCarMapPresenter.commonBean?.customerInfo!!.customerAccount
            this.orderInfo = orderInfo
            ncpmType = NcpmType.C_L_U_E_SINOPAC.value
            scenario = ScenarioType.APP_CALL_CAR.value
            appVersion = PackageUtil.getGitTagVersionName()
            driverType = DriverType.transformDriverType(orderInfoSvcType)
        }

        interactor.getCouponApi(request, GetCouponObserver(isFromRideSetting, this))
    }

    /**
     * 取得點數設定後檢查預設優惠
     */
    internal fun getRewardPoints(ticketObjs: List<TicketObj?>?) {
        // Closes the progress dialog on both outcomes, passing the non-null tickets to the view.
        // On failure the settings are null, so the view still checks the default promotion, only
        // without point settings.
        val request = PointGetSettingsRequest().apply {
            appVersion = PackageUtil.getGitTagVersionName()
        }
        interactor.getPointSettingsApi(
            request,
            object : RetrofitNoKeyResultObserver<PointGetSettingsResult>() {
                override fun onSuccess(data: PointGetSettingsResult) {
                    contractView?.setProgressDialog(false)
                    val pointSettingsInfo = data.data
                    contractView?.checkDefaultPromotion(ticketObjs?.filterNotNull(), pointSettingsInfo)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: PointGetSettingsResult?
                ) {
                    super.onFailure(e, data)
                    LogTool.d("$e")
                    contractView?.setProgressDialog(false)
                    contractView?.checkDefaultPromotion(ticketObjs?.filterNotNull(), null)
                }
            })
    }

    /**
     * Requests payment methods for the preload modes from the card config, using the shared
     * pickup.
     */
    private fun getPaymentOptions() {
        val request = PaymentMethodRequest().apply {
            mode = RequestRideModeUtil.getPreloadModeList(CarCardConfigManger.getSvcModeList())
            from = commonBean?.orderCompObj?.from
        }
        interactor.getSettingsPaymentMethodApi(request,
            onSuccess = {
                val list = it.data
                if (!list.isNullOrEmpty()) {
                    // Entries without a mode are dropped. If two entries share a mode, toMap keeps
                    // the later one. A null or empty list on success leaves the view's payments
                    // unchanged, while an error sets them to an empty map.
                    val map = list.mapNotNull { obj -> obj.mode?.let { it to obj.payments } }.toMap()
                    contractView?.setRideSettingDefaultPayment(map)
                }
            }, onError = {
                contractView?.setRideSettingDefaultPayment(emptyMap())
            })
    }

    // --------------------------------------------------
    // Page Controller
    // --------------------------------------------------

    /**
     *  從主頁進入服務流程
     */
    override fun checkToHomeServiceFlow(arg: Bundle?) {
        // With a non-null Bundle, a missing key makes getInt return 0 and getBoolean return false.
        // A null Bundle gives null for every value here.
        val transferPageType = arg?.getInt("transfer_page_type")
        val commonLocationType = arg?.getInt("common_location_type")
        val commonLocationInfo = arg?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("common_location_info", GISGeocodeObj::class.java)
            else it.getSerializable("common_location_info") as? GISGeocodeObj
        }
        val arg_home_call_car_type = arg?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("ARG_HOME_CALL_CAR_TYPE", CallCarType::class.java)
            else it.getSerializable("ARG_HOME_CALL_CAR_TYPE") as? CallCarType
        }
        val locationType = arg?.getInt("location_type")
        // Elements of the serialized list that are not VehicleObj are dropped.
        val vehicleObjList = arg
            ?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("home_vehicle_list", ArrayList::class.java)
                else it.getSerializable("home_vehicle_list") as? ArrayList<*>
            }
            ?.filterIsInstance<VehicleObj>()?.let {
                ArrayList(it)
            }
        val lastorderCompObj = arg?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("home_last_order_comp_obj", OrderCompObj::class.java)
            else it.getSerializable("home_last_order_comp_obj") as? OrderCompObj
        }
        val isFromJapanCallCar = arg?.getBoolean("IS_FOR_JAPAN_CALL_CAR") ?: false

        val pickup = arg?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("pick_up", GISGeocodeObj::class.java)
            else it.getSerializable("pick_up") as? GISGeocodeObj
        }
        val dropOff = arg?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("drop_off", GISGeocodeObj::class.java)
            else it.getSerializable("drop_off") as? GISGeocodeObj
        }
        val jumpCar = arg?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable("TASK_LIST_CURRENT_CAR_DATA", VehicleObj::class.java)
            else it.getSerializable("TASK_LIST_CURRENT_CAR_DATA") as? VehicleObj
        }
        val isFromCommonLocation = arg?.getBoolean("isFromCommonLocation")

        val isFromWhereDoYouWantToGo = arg?.getBoolean("isFromWhereDoYouWantToGo")

        // The call-car type from the home page is applied before branching, because the branches
        // below read it from the bean, for example through onCallCarChoseCreated.
        arg_home_call_car_type?.let { type ->
            commonBean?.let { bean ->
                bean.currentCallCarType = type.value
            }
        }
        when (transferPageType) {
            // The location from the home page becomes both the current location and the pickup,
            // and any destination is cleared.
            CallCarMapFragment.PageType.HOME.value -> {
                commonBean?.mapConfig?.currentLocationInfo = commonLocationInfo
                commonBean?.orderCompObj?.from = commonLocationInfo
                commonBean?.orderCompObj?.to = null
                contractView?.setServiceToRideSettings(false)
            }
            // The Japan call-car flag takes priority over the normal location chooser.
            CallCarMapFragment.PageType.CHOOSE_LOCATION.value -> {
                if (!isFromJapanCallCar) {
                    val isPickup = (locationType == dbx.weltavan.v9.base.model.enums.ScenarioType.PICK_UP.value) || (locationType != dbx.weltavan.v9.base.model.enums.ScenarioType.DESTINATION.value)
                    onCallCarChoseCreated(isPickup, commonLocationInfo, commonLocationType, dropOff, CallCarChoseBackStack.HOME_SERVICE, isFromWhereDoYouWantToGo ?: false, isFromCommonLocation ?: false)
                } else {
                    goToJapanCallCarPage()
                }
            }
            // Builds two rows: the first carries the pickup, and the second carries the drop-off
            // and is marked with the DROP_OFF marker style.
            CallCarMapFragment.PageType.RIDE_SETTING.value -> {
                val list = ArrayList<EditAddedViewModel>()
                list.add(EditAddedViewModel())
                list.add(EditAddedViewModel())
                list[0].locationInfo = pickup
                list[1].textRidingStats = MarkerManager.MarkerStyleType.DROP_OFF.value
                list[1].locationInfo = dropOff
                contractView?.openRideSettings(list)
            }
            // The task-list vehicle serves as the multi-task selection when several ride tasks
            // exist.
            CallCarMapFragment.PageType.RIDE.value -> {
                successGoToRidePage(vehicleObjList, jumpCar)
            }
            // Unlike the choose-location branch, this one passes the pick_up value rather than
            // common_location_info.
            CallCarMapFragment.PageType.CHECK_PICKUP.value -> {
                val isPickup = (locationType == dbx.weltavan.v9.base.model.enums.ScenarioType.PICK_UP.value) || (locationType != dbx.weltavan.v9.base.model.enums.ScenarioType.DESTINATION.value)
                onCheckPickupCreated(isPickup, pickup, commonLocationType, dropOff)
            }
            // Seeds the shared order the same way as HOME, then opens the designated-drive page
            // with that location and the customer info.
            CallCarMapFragment.PageType.DESIGNATED_DRIVE.value -> {
                commonBean?.let {
                    it.mapConfig.currentLocationInfo = commonLocationInfo
                    it.orderCompObj.from = commonLocationInfo
                    it.orderCompObj.to = null
                    router.startDesignatedDriveFragment(commonBean?.mapConfig?.currentLocationInfo, it.customerInfo)
                }
            }
            // The recurring query is stopped before the waiting call is resumed.
            CallCarMapFragment.PageType.CALLCAR.value -> {
                stopQueryJob()
                openCallCarPage(vehicleObjList, lastorderCompObj)
            }
        }
    }

    override fun closePage() {
        router.closePage()
    }

    override fun onCheckPickupCreated(isPickup: Boolean, pickup: GISGeocodeObj?, favoriteType: Int?, dropOff: GISGeocodeObj?) {
        // Switches to pin-only before routing. It needs commonBean bound because of the !!.
        setMapListenerMode(MapListenerType.MAP_WITH_ONLY_PIN)
        router.startCheckPickupFragment(isPickup, commonBean!!.currentCallCarType, pickup, favoriteType, dropOff)
    }

    override fun launchMoverInfoPage(dismissListener: () -> Unit) {
        router.startMoverInfoPage(dismissListener)
    }

    // --------------------------------------------------
    // Ride Page
    // --------------------------------------------------
    override fun handleCountDownTime() {
        // Marks for redisplay every countdown timer whose jobId equals that of the vehicle last
        // opened on the ride page.
        commonBean?.let {
            val countDownTimerObjectList = it.countDownTimerObjectList
            countDownTimerObjectList?.forEach { countDownTimerObject ->
                if (currentVehicleObj?.jobId == countDownTimerObject.jobId) {
                    countDownTimerObject.isRedisplayCountDownTimer = true
                }
            }
        }
    }

    /**
     * Only used by checkSwitchRideBtn on the RIDE page.
     */
    fun setIsNeedToShowSwitchRideButton(isShow: Boolean) {
        isNeedToShowSwitchRideButton = isShow
    }

    // --------------------------------------------------
    // Map Logic
    // --------------------------------------------------
    internal fun clearPolygon() {
        contractView?.clearPolygon()
    }

    // --------------------------------------------------
    // Interactor
    // --------------------------------------------------
    /**
     * 提交預約單COMP資訊
     */
    fun postCOMPApi(orderCompObj: OrderCompObj) {
        // The progress dialog is closed on both outcomes before anything else is shown.
        contractView?.setProgressDialog(true)

        // On success, a destination inside the CTA airport control area changes the result page's
        // wording. A missing destination counts as outside. On error, the two reservation-time
        // states each log their analytics event and show a dialog with the interactor's time
        // limit. Any other state shows the raw error message.
        interactor.postCOMPApi(
            orderCompObj,
            onSuccess = {
                contractView?.setProgressDialog(false)

                // 試算為判斷如果目的地位於機場禁止載客區域則文案不同
                val isCtaAirportControlArea = orderCompObj.to?.let { to ->
                    polygonManager?.checkIsInCTAAirportControlArea(to) ?: false
                } ?: false
                router.openReservationResultPage(ReservationResultParams(isCtaAirportControlArea, orderCompObj.to?.addrId))
            },
            onError = { errMsg, state ->
                contractView?.setProgressDialog(false)

                val timeLimitString = "${interactor.getTimeLimitString(state)}"
                val bookingService = orderCompObj.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value

                when (state) {
                    State.FAIL_RESERVATION_TIME_TOO_FAR.value -> {
                        setMixpanelEventForReserveTimeFarAlert(commonBean?.currentCallCarType, bookingService)
                        contractView?.showReservationTimeHintDialog(
                            R.string.call_car_reservation_alert_title_time_too_far,
                            R.string.call_car_reservation_alert_content_time_too_far,
                            timeLimitString
                        )
                    }
                    State.FAIL_RESERVATION_TIME_TOO_CLOSE.value -> {
                        setMixpanelEventForReserveTimeNearPopupViewed(commonBean?.currentCallCarType, bookingService)
                        contractView?.showReservationTimeHintDialog(
                            R.string.call_car_reservation_alert_title_time_too_close,
                            R.string.call_car_reservation_alert_content_time_too_close,
                            timeLimitString
                        )
                    }
                    else -> contractView?.showErrorMsgUI(errMsg)
                }
            }
        )
    }

    // --------------------------------------------------
    // Router
    // --------------------------------------------------

    override fun launchPaymentDiscount(
        callCarType: CallCarType?,
        orderInfoSvcType: OrderInfoSvcType?,
        svcType: SvcType?,
        selectedPaymentType: PaymentOptionType?,
        isShowInCarPayment: Boolean,
        isApplyPromotion: Boolean?,
        isEnableDiscount: Boolean?,
        selectedTicketObj: TicketObj?,
        selectedPointsDiscount: ArrayList<RewardPointsModel>?,
        onChangePaymentDiscountOption: (
            PaymentOptionType?,
            TicketObj?,
            List<RewardPointsModel>?,
        ) -> Unit,
    ) {
        // Passes every argument unchanged to the router, which reports the user's choice through
        // onChangePaymentDiscountOption.
        router.launchPaymentDiscount(
            callCarType,
            orderInfoSvcType,
            svcType,
            selectedPaymentType,
            isShowInCarPayment,
            isApplyPromotion,
            isEnableDiscount,
            selectedTicketObj,
            selectedPointsDiscount,
            onChangePaymentDiscountOption,
        )
    }

    override fun callCar(callCarType: CallCarType?, orderCompObj: OrderCompObj?, fee: Int?, tipIncreaseUnit: Int?, callCarAction: CallCarAction?, vehicleObj: VehicleObj?) {
        // A thin pass-through to the router. openCallCarPage uses it to resume a waiting call.
        router.startCallCarFragment(callCarType, orderCompObj, fee, tipIncreaseUnit, callCarAction, vehicleObj)
    }

    override fun startRideSettingFragment(
        callCarType: CallCarType?,
        pickup: GISGeocodeObj?,
        objDropOff: GISGeocodeObj?,
    ) {
        router.startRideSettingFragment(callCarType, pickup, objDropOff)
    }

    override fun popBackMapFragment() = router.popBackMapFragment()

    override fun isAirportWebsiteGuideNeeded(
        pickupTime: String,
        passengerQuantity: Int,
        baggageQuantity: Int,
    ): Boolean {
        // An unparsable pickup time ends the check with false.
        val diffMins = TimeUtil.diffMinutesFromNow(pickupTime) ?: return false
        val isMoreThanPassengerLimit = passengerQuantity == WEBSITE_GUIDE_PASSENGER_LIMIT
        val isMoreThanBaggageLimit = baggageQuantity > WEBSITE_GUIDE_BAGGAGE_LIMIT

        // The range is inclusive at both ends. Example: 3000 minutes ahead with 3 bags and website
        // support gives true, while 4321 minutes gives false.
        val isOverPlaceOrderHardTimer = diffMins in 2880L..4320L // 2~3天前

        // The guide is needed only when all three hold: the load condition, the time window, and
        // website support. A null support flag counts as false.
        if ((isMoreThanBaggageLimit || isMoreThanPassengerLimit)
            && isOverPlaceOrderHardTimer
            && commonBean?.isAirportSupportedByWebsite == true
        ) {
            return true
        }

        return false
    }
}
