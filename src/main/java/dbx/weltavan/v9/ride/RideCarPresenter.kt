/*
 * Drives the ride-tracking screen for one order, from waiting for the car through the trip to its
 * end. bindView stores the view, session bean and order, starts the view's map query job and
 * builds a CarMarkerMoveManager whose callbacks draw the car markers and route back through this
 * class. Each polled order goes through switchQueryData, which keeps currentVehicleObj, redraws
 * driver cards, pins, trace and camera, and on state changes opens the on-car, not-on-car, cancel,
 * rating, payment or trip-detail flows through the router. Network requests go through
 * rideCarInteractor, and most read account, tokens and signatures from commonBean, so bindView
 * must run before them.
 */
package dbx.weltavan.v9.ride

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson

import dbx.weltavan.R
import dbx.weltavan.base.logtool.LogTool
import dbx.weltavan.util.DateUtil
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_object.CarTypeCode
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.car.constants.MapConstants
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.base.model.api_object.NcpmTranNoContentObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TypeOfPoint
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_request.JobIdContentRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.NCPMTranNoContentRequest
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult
import dbx.weltavan.v9.base.model.api_result.JobIdContentResult
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.api_result.LastOrderInfoResult
import dbx.weltavan.v9.base.model.api_result.NCPMTranNoContentResult
import dbx.weltavan.v9.base.model.api_result.ShareRouteUrlResult
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PromotionType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.PaymentUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.widget.rideCar.OtherInfoType
import dbx.weltavan.v9.base.widget.rideCar.RideCarActionIcon
import dbx.weltavan.v9.base.widget.rideCar.RideCarActionText
import dbx.weltavan.v9.base.widget.rideCar.RideCarOtherInfoModel
import dbx.weltavan.v9.base.widget.rideCar.RidePassengerInfoModel
import dbx.weltavan.v9.base.widget.rideCar.adapter.RideCarLocationModel
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarHeaderModel
import dbx.weltavan.v9.base.widget.rideCar.model.setCarDoorsAndCarColor
import dbx.weltavan.v9.car.manager.CarMarkerMoveManager
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter
import dbx.weltavan.v9.login.LoginInteractor
import dbx.weltavan.v9.payment.signing.viewholder.CompanyItemUIInfo
import dbx.weltavan.v9.ride.model.CarLatLngCacheModel
import dbx.weltavan.v9.superappride.manager.RequestRideAgainManager

import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

import rx.subjects.AsyncSubject

/**
 * All UI work goes through the nullable contractView with safe calls, so view updates made after
 * unbindView are skipped, while router calls still run; the injected sound and vibration utilities
 * are released in unbindView.
 */
class RideCarPresenter @Inject constructor(
    private val loginInteractor: LoginInteractor,
    private val vibratorUtils: VibratorUtil,
    private val soundPoolUtils: SoundPoolUtil,
    private val systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil,
    private val rideCarInteractor: RideCarInteractor,
    private val router: RideCarRouter,
    internal val chatWaitTripPresenter: ChatWaitTripPresenter
) : RideCarContract.Presenter,
    ShareRouteContractor.Presenter {

    /**
     * Set by bindView and cleared by unbindView; while it is null every view call made through it
     * does nothing.
     */
    internal var contractView: RideCarContract.View? = null

    fun getContractView(): RideCarContract.View? {
        return contractView
    }

    fun setContractView(contractView: RideCarContract.View?) {
        this.contractView = contractView
    }

    /**
     * Set by bindView and never cleared in this class; the share-route flow only uses the contract
     * view.
     */
    internal var shareRouteView: ShareRouteContractor.View? = null

    fun getShareRouteView(): ShareRouteContractor.View? {
        return shareRouteView
    }

    fun setShareRouteView(shareRouteView: ShareRouteContractor.View?) {
        this.shareRouteView = shareRouteView
    }

    /**
     * Session data from bindView: account, server access and key tokens and per-API signatures,
     * read by the cancel, trace, boarding, payment-detail and trip-detail requests. While it is
     * null those fields stay null, except in resetDriverCarPath, whose !! throws.
     */
    private var commonBean: CommonBean? = null

    /**
     * Taken from the fragment in bindView; several methods dereference it with !!, so they need
     * bindView to have run with an attached fragment.
     */
    private var context: Context? = null

    fun getContext(): Context? {
        return context
    }

    fun setContext(context: Context?) {
        this.context = context
    }

    private var fragment: Fragment? = null

    fun getFragment(): Fragment? {
        return fragment
    }

    fun setFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    /**
     * Created in bindView, so every call on it before then does nothing; it owns the car-marker
     * animation and holds callbacks that forward to addVehicleMarker, updateTopItemMarker,
     * addPolylineOptions and updatePolyLine.
     */
    private var carMarkerMoveManager: CarMarkerMoveManager? = null

    /**
     * Must be called before any other method here, since it supplies the view, the session bean
     * and the first order that the rest of the class reads.
     */
    override fun bindView(
        commonBean: CommonBean,
        view: RideCarContract.View,
        shareRouteView: ShareRouteContractor.View,
        vehicleObj: VehicleObj
    ) {
        // State is stored first; the map query job started below and the later callbacks read
        // currentVehicleObj and commonBean from these fields.
        this.contractView = view
        this.shareRouteView = shareRouteView
        this.commonBean = commonBean
        this.currentVehicleObj = vehicleObj

        // The view must itself be a Fragment, or the as cast throws ClassCastException; context is
        // null if the fragment is not attached yet.
        fragment = view as Fragment
        context = fragment?.context

        contractView?.startCallCarMapQueryJob()
        // Four callbacks: the first two get a position and an order and add or update the car
        // markers, the third gets the route points for a new polyline, the fourth gets a position
        // to extend the drawn polyline.
        carMarkerMoveManager = CarMarkerMoveManager(context, { latLng, currentVehicleObj ->
            addVehicleMarker(latLng, currentVehicleObj)
        }, { latLng, currentVehicleObj ->
            updateTopItemMarker(latLng, currentVehicleObj)
        }, { dataList ->
            // 日本訂車不畫路線
            if (currentVehicleObj?.srvType != OrderSrvType.JP_NOW.value) {
                // currentVehicleObj here is the presenter's field read when the callback runs, not
                // a lambda parameter, so the JP_NOW check follows the latest polled order.
                addPolylineOptions(dataList)
            }
        }, { latLng ->
            updatePolyLine(latLng)
        })
    }

    /**
     * Chat wiring is handed to chatWaitTripPresenter as is.
     */
    override fun bindChatView(view: ChatWaitTripContract.View) {
        chatWaitTripPresenter.bindChatView(view)
    }

    /**
     * Releases both sound pools, empties the car position cache and unbinds the chat presenter and
     * the marker manager; the fragment, context and shareRouteView fields are left set.
     */
    override fun unbindView() {
        contractView = null
        soundPoolUtils.release()
        systemSoundAndVibratePoolUtils.release()
        carLatLngCacheModel.clear()
        chatWaitTripPresenter.unbindView()
        carMarkerMoveManager?.unBindView()
    }

    /**
     * While paused the car animation is stopped, its marker model is cleared and the route is
     * removed, so the map shows no moving car or route until they are drawn again.
     */
    override fun onPause() {
        carMarkerMoveManager?.stopVehicleMarkerMoving()
        carMarkerMoveManager?.clearCarMarkerModel()
        contractView?.removePolyLine()
    }

    /**
     * Refreshes the unread chat badge for the current job; a null jobId is passed on as is when
     * there is no order.
     */
    override fun onResume() {
        chatWaitTripPresenter.showCurrentUnReadInMessageListBadge(currentVehicleObj?.jobId)
    }

    private val traceLastTime = ""
    /**
     * The order being shown. bindView sets it, and switchQueryData replaces it only for
     * WAITING_CAR and TASK_IN_PROGRESS results, so the stop states keep the previous order.
     */
    internal var currentVehicleObj: VehicleObj? = null
    /**
     * Boarding, destination and stop pins; each becomes non-null once drawn, which stops
     * refreshPathMarkers from drawing it again until clearMap resets it.
     */
    private var currentMarkerForInit: Marker? = null
    private var currentMarkerForDestination: Marker? = null
    private var currentMarkerForStop: Marker? = null

    /**
     * Becomes true on the first TASK_IN_PROGRESS poll, the first JP_NOW completion or an
     * in-progress start in checkIsTripStart, and nothing in this class resets it, so the on-car
     * prompt opens at most once.
     */
    private var isTripStart = false
    /**
     * True while a car marker add is pending, so addVehicleMarker drops overlapping calls until
     * the view's callback clears it.
     */
    private var isDrawingMarker = false
    /**
     * Keeps the call-car tip sound and vibration to one play per presenter; nothing in this class
     * resets it.
     */
    private var isNotifiedCallCarTipsSoundAndVibrate = false

    /**
     * Chooses the starting mode: before the trip it sets up chat joining and the wait actions,
     * during it the on-car layout. In the second case isTripStart is already true when
     * switchQueryData runs, so the on-car confirmation flow is skipped.
     */
    override fun checkIsTripStart(currentVehicleObj: VehicleObj) {
        if (currentVehicleObj.traState != TraStateType.TASK_IN_PROGRESS.value) {
            chatWaitTripPresenter.setJoinToChatListener(currentVehicleObj)
            contractView?.setWaitCarAction()
        } else {
            setIsTripStart(true)
            initOnCar()
        }
        switchQueryData(currentVehicleObj)
    }

    /**
     * Only entries whose jobId equals the current order's are applied; with no current order
     * nothing is applied, and duplicate entries are each applied in turn. A null list closes the
     * screen and hides the switch-ride control.
     */
    override fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>?) {
        if (vehicleObjList == null) {
            popBack()
            contractView?.setSwitchRideVisible(false)
            return
        }

        vehicleObjList.forEach {
            if (currentVehicleObj != null && currentVehicleObj?.jobId == it.jobId) {
                switchQueryData(it)
            }
        }
    }

    /**
     * Only ever called with true in this class, so it only switches map location off and tracking
     * on.
     */
    private fun setIsTripStart(isTripStart: Boolean) {
        this.isTripStart = isTripStart
        // 搭車中與到達上車點時，停止地圖定位
        contractView?.setMapLocationEnabled(!isTripStart)
        // 地圖重新追蹤車輛
        setIsTrackingEnabled(true)
    }

    /**
     * Switches to the on-car layout: banners, main driver card and title hidden, compact driver
     * card shown, chat badge hidden. Without a current order only the visibility changes and
     * setOnCarAction are applied; action row and driver card are left as they were.
     */
    override fun initOnCar() {
        contractView?.setRideCarBannerVisible(false)
        contractView?.setWaitCarBannerVisible(false)
        contractView?.setRideCarDriverInfoVisible(false)
        contractView?.setRideCarSubDriverInfoVisible(true)
        contractView?.setRideCarTitleVisible(false)
        chatWaitTripPresenter.setChatRoomReadBadgeVisible(currentVehicleObj?.jobId, false)
        currentVehicleObj?.let { vehicleObj ->
            resetCarAction(vehicleObj)
        }
        contractView?.setOnCarAction()
        currentVehicleObj?.let { vehicleObj ->
            resetDriverInfo(vehicleObj)
        }
    }

    /**
     * 是否追蹤司機車輛位置
     */
    private var mIsTrackingCarEnabled: Boolean = true

    /**
     * true hides the my-location button and lets switchQueryData refit the camera on every poll;
     * false shows the button and stops refitting until setIsTripStart turns it back on.
     */
    override fun setIsTrackingEnabled(isTracking: Boolean) {
        mIsTrackingCarEnabled = isTracking
        // 搭車中待機狀態下，地圖回到定點按鈕隱藏
        contractView?.setMyLocationVisible(!isTracking)
    }

    /**
     * 切換不同狀態下所要處理的邏輯
     */
    private fun switchQueryData(currentVehicleObj: VehicleObj) {
        // States not listed here have no effect. WAITING_CAR and TASK_IN_PROGRESS store the order
        // and refresh the map; the cancel and no-show states only show a hint and keep the stored
        // order.
        when (currentVehicleObj.traState) {
            TraStateType.WAITING_CAR.value -> {
                // driverInfo is compared with the previous order's before the field is overwritten
                // below, using equals through !=, so the driver card is rebuilt only when the
                // driver data differs.
                if (this.currentVehicleObj?.driverInfo != currentVehicleObj.driverInfo) {
                    resetDriverInfo(currentVehicleObj)
                }
                this.currentVehicleObj = currentVehicleObj

                // Every poll in this state refreshes the toolbar ETA, the pins, the trace request
                // and the location list, and fits the camera only while tracking is on.
                resetEstimatedTime(currentVehicleObj)
                refreshPathMarkers(currentVehicleObj)
                resetDriverCarPath(currentVehicleObj)
                resetRideLocationList(currentVehicleObj)

                if (mIsTrackingCarEnabled) {
                    getMarkerBound()
                }
            }

            TraStateType.TASK_IN_PROGRESS.value -> {
                // Same refresh as WAITING_CAR; the extra block below runs only on the first
                // in-progress poll.
                if (this.currentVehicleObj?.driverInfo != currentVehicleObj.driverInfo) {
                    resetDriverInfo(currentVehicleObj)
                }
                this.currentVehicleObj = currentVehicleObj

                resetEstimatedTime(currentVehicleObj)
                refreshPathMarkers(currentVehicleObj)
                resetDriverCarPath(currentVehicleObj)
                resetRideLocationList(currentVehicleObj)

                if (mIsTrackingCarEnabled) {
                    getMarkerBound()
                }

                if (!isTripStart) {
                    // Marked first, so later polls in this state skip the whole block even while
                    // the on-car dialog is still open.
                    setIsTripStart(true)
                    // 預約訂車、本地輔助功能開啟、助招 跳過
                    if (SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value != currentVehicleObj.svcType &&
                        currentVehicleObj.specOrder?.get("ElectricalConn") != true &&
                        currentVehicleObj.srvType != OrderSrvType.ASSIST.value
                    ) {
                        // 一般單
                        setSoundAndVibrate(true)
                        // The dialog gets two callbacks: confirming boarding switches to the
                        // on-car layout and redraws the map for the trip; denying stops polling
                        // and reports not boarding. An ElectricalConn flag counts as off when
                        // specOrder or the key is missing, since only true is compared.
                        router.startOnCarFragment(currentVehicleObj, {
                            initOnCar()
                            refreshMarkersAfterGetOn(currentVehicleObj)
                        }, {
                            contractView?.stopCallCarMapQueryJob()
                            // Both designated-driver kinds skip the not-on-car screen: the
                            // cancellation event is sent to Mixpanel and the not-boarded report
                            // goes out at once, closing the screen only when the report succeeds.
                            if (currentVehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER.value ||
                                currentVehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
                            ) {
                                setMixpanelEventForSuccessCancelled(
                                    "回報未上車",
                                    currentVehicleObj
                                )
                                reportPassengerGetIntoCar(false, currentVehicleObj, {
                                    popBack()
                                }, {
                                })
                            } else {
                                // Three choices: report not boarded, cancel the job with an empty
                                // reason so no cause is sent, or request the ride again; the first
                                // two close the screen on success.
                                router.startNotOnCarFragment({
                                    reportPassengerGetIntoCar(false, currentVehicleObj, {
                                        popBack()
                                    }, {
                                    })
                                }, {
                                    cancelJob("", currentVehicleObj, {
                                        popBack()
                                    })
                                }, {
                                    requestRideAgain(currentVehicleObj)
                                })
                            }
                        })
                    } else {
                        // Booking, ElectricalConn and ASSIST orders go straight to the on-car
                        // layout with no prompt, sound or vibration.
                        initOnCar()
                    }
                }
            }

            TraStateType.TASK_COMPLETED.value -> {
                // ASSIST orders only close the screen when completed.
                if (currentVehicleObj.srvType == OrderSrvType.ASSIST.value) {
                    popBack()
                    return
                } else if (currentVehicleObj.srvType == OrderSrvType.JP_NOW.value && !isTripStart) {
                    // A JP_NOW order that completes before any in-progress poll gets the on-car
                    // prompt instead of rating, and its callback closes the Japan pages and
                    // returns to navMine. Once isTripStart is true, a later completion falls
                    // through to the rating path below.
                    setIsTripStart(true)
                    setSoundAndVibrate(true)
                    router.startOnCarFragment(
                        currentVehicleObj,
                        {
                            contractView?.closeJapanCallCarPages()
                            contractView?.popBackToPage(R.id.navMine)
                        }
                    )
                    return
                }
                // Polling stops before the post-trip flow. When
                // TimeUtil.compareDateMoreThen24Hr(offTime) is false the rating check leads on to
                // payment or trip detail; when true the screen simply closes.
                contractView?.stopCallCarMapQueryJob()
                if (!TimeUtil.compareDateMoreThen24Hr(currentVehicleObj.offTime)) {
                    checkRating(currentVehicleObj)
                } else {
                    popBack()
                }
            }

            TraStateType.TASK_CANCEL.value -> {
                contractView?.showStopHint(R.string.dispatch_query_6_hint)
            }

            TraStateType.DRIVER_TASK_CANCEL.value -> {
                contractView?.showStopHint(R.string.dispatch_status_7)
            }

            TraStateType.DRIVER_TIMEOUT_CANCEL.value -> {
                // Orders with agentInfo get the agent title and retry hint; others get the
                // standard no-show texts.
                val titleRes: Int
                val hintRes: Int
                if (currentVehicleObj.agentInfo != null) {
                    titleRes = R.string.no_show_agent
                    hintRes = R.string.dispatch_retry_agent
                } else {
                    titleRes = R.string.no_show
                    hintRes = R.string.dispatch_retry
                }

                contractView?.showDriverNotFindYouHint(titleRes, hintRes)
            }

            TraStateType.PASSENGER_REPORT_NOT_BOARDING.value -> {
                contractView?.showStopHint(R.string.callCar_navTitle_passengerReportNotGetIn)
            }
        }
    }

    /**
     * 取消叫車
     */
    override fun startCancelCallCar() {
        // Copied to a local so the null check smart-casts; with no order a cancel-failed hint is
        // shown and no dialog opens.
        val currentVehicleObj = currentVehicleObj
        if (currentVehicleObj == null) {
            contractView?.run {
                val hint = context!!.getString(R.string.cancel_fail)
                showHint(hint)
            }
            return
        }

        // The callback reads the field again instead of the local, so the order current when a
        // reason is picked is the one cancelled, and nothing happens if the field is null by then.
        router.startCancelDialogFragment(currentVehicleObj) { reason ->
            this.currentVehicleObj?.let {
                cancelJob(reason, it, {
                    popBack()
                })
            }
        }
    }

    /**
     * Polling is paused for the request: it stays stopped on success, where every caller passes
     * popBack, and restarts on failure. An empty reason leaves cause unset. A failure hint joins
     * code and message, e.g. code 500 and message timeout give 500 , timeout.
     */
    private fun cancelJob(
        cancelReason: String,
        currentVehicleObj: VehicleObj,
        onSuccess: () -> Unit = {},
        onFail: () -> Unit = {}
    ) {
        contractView?.showProgressHint()
        contractView?.stopCallCarMapQueryJob()
        val request = DispatchCancelRequest()
        if (cancelReason.isNotEmpty()) {
            request.cause = cancelReason
        }
        request.userId = commonBean?.account
        request.jobId = currentVehicleObj.jobId
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.cancel

        rideCarInteractor.cancelCallCarApi(
            request,
            object : RetrofitNoKeyResultObserver<DispatchCancelResult>() {
                // Success only hides the progress and runs the caller's onSuccess; polling is not
                // restarted here.
                override fun onSuccess(data: DispatchCancelResult) {
                    contractView?.hideProgressHint()
                    onSuccess()
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: DispatchCancelResult?
                ) {
                    super.onFailure(e, data)
                    onFail()
                    contractView?.startCallCarMapQueryJob()
                    contractView?.hideProgressHint()
                    contractView?.showHint("${e.code} , ${e.msg}")
                }
            })
    }

    /**
     * 設定預估到達時間
     */
    override fun resetEstimatedTime(currentVehicleObj: VehicleObj) {
        // Before bindView creates the manager nothing is shown; the title text comes from the
        // manager's getDriverArrivedState with false as its second argument.
        carMarkerMoveManager?.let {
            contractView?.setToolbarTitle(it.getDriverArrivedState(currentVehicleObj, false))
        }
    }

    /**
     * Only WAITING_CAR and TASK_IN_PROGRESS change the cards. While waiting, JP_NOW orders show
     * the Yamato card and others the standard card; during the trip both are hidden and the
     * compact sub card gets the standard model.
     */
    override fun resetDriverInfo(currentVehicleObj: VehicleObj) {
        if (currentVehicleObj.traState == TraStateType.WAITING_CAR.value) {
            if (currentVehicleObj.srvType == OrderSrvType.JP_NOW.value) {
                contractView?.setRideCarDriverInfoVisible(false)
                contractView?.setYamatoRideCarDriverInfoVisible(true)
                contractView?.setYamatoDriverInfo(setYamatoRideCarHeaderModel(currentVehicleObj))
            } else {
                contractView?.setRideCarDriverInfoVisible(true)
                contractView?.setYamatoRideCarDriverInfoVisible(false)
                contractView?.setDriverInfo(setRideCarHeaderModel(currentVehicleObj))
            }
        } else if (currentVehicleObj.traState == TraStateType.TASK_IN_PROGRESS.value) {
            contractView?.setRideCarDriverInfoVisible(false)
            contractView?.setYamatoRideCarDriverInfoVisible(false)
            contractView?.setSubDriverInfo(setRideCarHeaderModel(currentVehicleObj))
        }
    }

    /**
     * The car type is picked by prefix of carTypeCode, defaulting to BLACK when the info or the
     * code is missing; a code matching neither prefix leaves icon and name at the
     * RideCarHeaderModel defaults. The car number falls back to the model's own value.
     */
    private fun setYamatoRideCarHeaderModel(vehicleObj: VehicleObj): RideCarHeaderModel {
        val typeCode = vehicleObj.meitetsucomTakeCarInfo?.carTypeCode ?: CarTypeCode.BLACK.value
        val rideCarHeaderModel = RideCarHeaderModel()
        when {
            typeCode.startsWith(CarTypeCode.BLACK.value) -> {
                rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_02_yamato_bk
                rideCarHeaderModel.driverCarName =
                    context?.getString(R.string.japan_order_car_take_car_title_black_car) ?: ""
            }

            typeCode.startsWith(CarTypeCode.YELLOW.value) -> {
                rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_00_yamato_taxi
                rideCarHeaderModel.driverCarName =
                    context?.getString(R.string.japan_order_car_take_car_title_yellow_car) ?: ""
            }
        }
        rideCarHeaderModel.driverMemberNumber =
            vehicleObj.meitetsucomTakeCarInfo?.carNumber ?: rideCarHeaderModel.driverMemberNumber
        return rideCarHeaderModel
    }

    /**
     * Fields missing on the order keep the RideCarHeaderModel defaults. For the icon, no ordExInfo
     * gives the taxi icon, a missing carType gives ic_car_02_bk, and types outside the listed
     * cases keep the default icon.
     */
    private fun setRideCarHeaderModel(vehicleObj: VehicleObj): RideCarHeaderModel {
        val rideCarHeaderModel = RideCarHeaderModel()
        vehicleObj.driverInfo?.name?.run { rideCarHeaderModel.driverName = this }
        vehicleObj.carNo?.run { rideCarHeaderModel.driverMemberNumber = this }
        vehicleObj.driverInfo?.extensionInfo?.rate?.run { rideCarHeaderModel.driverScore = "$this" }
        vehicleObj.driverInfo?.portraitData?.run { rideCarHeaderModel.iconDriverUrl = this }
        if (vehicleObj.ordExInfo != null) {
            when (
                vehicleObj.ordExInfo?.carType?.let {
                    // The BabyTeam flag from specOrder is passed along with the car type; a
                    // missing flag counts as false.
                    DiversifiedVehicleType.valueOf(
                        it,
                        vehicleObj.specOrder?.get("BabyTeam") ?: false
                    )
                }
            ) {
                null -> {
                    rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_02_bk
                }

                DiversifiedVehicleType.COMFORT -> {
                    rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_01_wh
                }

                DiversifiedVehicleType.LUXURY -> {
                    rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_02_bk
                }

                DiversifiedVehicleType.BUSINESS -> {
                    rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_03_gy
                }

                DiversifiedVehicleType.BABY -> {
                    rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_01_wh
                }

                else -> {
                }
            }
        } else {
            rideCarHeaderModel.iconCarResourceId = R.drawable.ic_car_00_taxi
        }

        // Designated-driver orders skip plate, car name, doors and colour. For the name, brand A
        // and series B give "A B"; a brand first clears any default name, but a series without a
        // brand is appended to the default name.
        if (vehicleObj.srvType != OrderSrvType.DESIGNATED_DRIVER.value &&
            vehicleObj.srvType != OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value) {
            vehicleObj.driverInfo?.carLicNum?.run { rideCarHeaderModel.driverCarNumber = this }
            vehicleObj.driverInfo?.extensionInfo?.brand?.run {
                rideCarHeaderModel.driverCarName = ""
                rideCarHeaderModel.driverCarName += "$this "
            }
            vehicleObj.driverInfo?.extensionInfo?.series?.run {
                rideCarHeaderModel.driverCarName += "$this"
            }
            rideCarHeaderModel.setCarDoorsAndCarColor(vehicleObj.driverInfo)
        }

        return rideCarHeaderModel
    }

    /**
     * The view receives the whole order, but only when srvType is set.
     */
    override fun resetCarType(currentVehicleObj: VehicleObj) {
        currentVehicleObj.srvType?.let {
            contractView?.setRideCarTypeText(currentVehicleObj)
        }
    }

    /**
     * Sets the bottom action row. While waiting, cancel plus contact, with the chat icon when the
     * chat presenter allows a chat room and the call icon otherwise; JP_NOW orders get only the
     * cancel action. During the trip, pay, report and share.
     */
    override fun resetCarAction(currentVehicleObj: VehicleObj) {
        if (currentVehicleObj.traState == TraStateType.WAITING_CAR.value) {
            if (currentVehicleObj.srvType != OrderSrvType.JP_NOW.value) {
                contractView?.setActionText(
                    RideCarActionText(
                        fragment?.context?.getString(R.string.common_title_cancelToSearch),
                        fragment?.context?.getString(R.string.takeCar_btnTitle_contactDriver)
                    )
                )
                val contactIcon = if (isEnableChatRoomIcon(currentVehicleObj)) {
                    R.drawable.ic_driver_contact
                } else {
                    R.drawable.ic_btn_call
                }
                contractView?.setActionIcon(
                    RideCarActionIcon(R.drawable.ic_btn_cancel, contactIcon)
                )
            } else {
                // Unused label slots are null and the three flags false; the last argument is 1
                // here, against 3 in the in-trip row below.
                contractView?.setActionText(
                    RideCarActionText(
                        fragment?.context?.getString(R.string.common_title_cancelToSearch),
                        null,
                        null,
                        false,
                        false,
                        false,
                        1
                    )
                )
                contractView?.setActionIcon(
                    RideCarActionIcon(R.drawable.ic_btn_cancel)
                )
            }
        } else if (currentVehicleObj.traState == TraStateType.TASK_IN_PROGRESS.value) {
            // Pay is enabled only without a pre-quoted job and outside hourly designated-driver
            // orders; e.g. an order with a preQuotaJob gets the disabled pay icon and a disabled
            // pay action.
            val isPayButtonEnabled =
                currentVehicleObj.preQuotaJob == null &&
                    currentVehicleObj.srvType != OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
            contractView?.setActionText(
                RideCarActionText(
                    fragment?.context?.getString(R.string.common_title_pay_now),
                    fragment?.context?.getString(R.string.common_title_feedback_problem),
                    fragment?.context?.getString(R.string.common_title_share_trip),
                    isPayButtonEnabled,
                    false,
                    false,
                    3
                )
            )
            contractView?.setActionIcon(
                RideCarActionIcon(
                    if (isPayButtonEnabled) {
                        R.drawable.ic_btn_pay
                    } else {
                        R.drawable.ic_btn_pay_disable
                    },
                    R.drawable.ic_btn_report,
                    R.drawable.ic_btn_share
                )
            )
        }
    }

    private fun isEnableChatRoomIcon(vehicleObj: VehicleObj): Boolean {
        return chatWaitTripPresenter.isEnableChatRoomIcon(vehicleObj)
    }

    /**
     * 目的地圖套切換
     */
    override fun resetDropOffAddress(currentVehicleObj: VehicleObj?) {
        // Visible only when gisTo exists with both coordinates above zero; e.g. lat 25.03 and lng
        // 121.56 show the row, while a zero or negative coordinate hides it. A gisTo with a null
        // lat or lng makes !! throw.
        val isDropOffAddressVisible = currentVehicleObj?.gisTo != null &&
            currentVehicleObj.gisTo?.lat!! > 0.0 &&
            currentVehicleObj.gisTo?.lng!! > 0.0
        contractView?.setRideCarDropOffVisible(isDropOffAddressVisible)
        if (isDropOffAddressVisible && currentVehicleObj != null) {
            currentVehicleObj.gisTo?.address?.run {
                // Only the others part of the resolved address is shown, and a null others makes
                // !! throw.
                val addressResolution = AddressResolutionUtil.addressResolution(this).others
                contractView?.setRideCarDropOffAddress(addressResolution!!)
            }
        }
    }

    /**
     * 叫車其他資訊設定 (車資、優惠券、紅利等等)
     */
    override fun resetRideSettingInfoList() {
        // BOUND orders fetch the stored mobile payments first, without a progress hint; other pay
        // types are rendered at once with a null payment list. Without a current order nothing
        // happens.
        this.currentVehicleObj?.run {
            if (this.custPayType == PaymentType.BOUND.value) {
                setMobilePayment(false)
            } else {
                setRideSettingInfo(null, this)
            }
        }
    }

    /**
     * 訂車起訖地點
     */
    override fun resetRideLocationList(currentVehicleObj: VehicleObj?) {
        // A null order still sends an empty list, clearing the view's locations.
        val rideLocationList = mutableListOf<RideCarLocationModel>()
        if (currentVehicleObj != null) {
            // With pre-quoted points, only points flagged isShow that are stops or the end point
            // are listed, each with the change-trip button; a null isShow makes !! throw. The
            // fallback below runs only when preQuotaJob or its points are null, since this block
            // otherwise yields Unit.
            currentVehicleObj.preQuotaJob?.points?.run {
                currentVehicleObj.preQuotaJob?.let {
                    val preQuotaJob = it
                    preQuotaJob.points?.let {
                        it.forEach {
                            if (it.isShow!!) {
                                val type = it.type
                                if (type == TypeOfPoint.STOP_POINT.value ||
                                    type == TypeOfPoint.END_POINT.value) {
                                    rideLocationList.add(
                                        RideCarLocationModel(
                                            it.type,
                                            locationAddress = it.point?.address,
                                            isChangeTripBtnVisible = true
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            } ?: run {
                // Fallback: JP_NOW lists whichever boarding and alighting addresses are non-empty;
                // other orders list gisTo's address as the end point, or nothing when gisTo is
                // null.
                if (currentVehicleObj.srvType == OrderSrvType.JP_NOW.value) {
                    if (!currentVehicleObj.meitetsucomTakeCarInfo?.getInAddress.isNullOrEmpty()) {
                        currentVehicleObj.meitetsucomTakeCarInfo?.run {
                            rideLocationList.add(
                                RideCarLocationModel(
                                    TypeOfPoint.STARTING_POINT.value,
                                    this.getInAddress,
                                    false
                                )
                            )
                        }
                    }
                    if (!currentVehicleObj.meitetsucomTakeCarInfo?.getOutAddress.isNullOrEmpty()) {
                        currentVehicleObj.meitetsucomTakeCarInfo?.run {
                            rideLocationList.add(
                                RideCarLocationModel(
                                    TypeOfPoint.END_POINT.value,
                                    this.getOutAddress,
                                    false
                                )
                            )
                        }
                    }
                } else {
                    currentVehicleObj.gisTo?.run {
                        rideLocationList.add(
                            RideCarLocationModel(TypeOfPoint.END_POINT.value, this.address, false)
                        )
                    }
                }
            }
        }
        contractView?.setRideLocationList(rideLocationList)
    }

    /**
     * 司機車位移動軌跡
     */
    override fun resetDriverCarPath(currentVehicleObj: VehicleObj) {
        // Needs commonBean and its serverAccessToken; if either is null the !! throws before any
        // request is sent.
        val request = JobTraceRequest()
        request.userId = commonBean?.account
        request.jobId = currentVehicleObj.jobId
        request.iveno = currentVehicleObj.carNo
        request.accessToken = commonBean?.serverAccessToken!!.accessToken
        request.signature = commonBean?.signature?.query
        if (traceLastTime.isNotEmpty()) {
            request.sTime = traceLastTime
        }

        // On success the trace points go to parseDriverPosition and on to the marker manager; for
        // orders other than JP_NOW a failure is only logged.
        rideCarInteractor.getDriverPositionApi(
            request,
            object : RetrofitNoKeyResultObserver<JobTraceResult>() {
                override fun onSuccess(data: JobTraceResult) {
                    parseDriverPosition(data, currentVehicleObj)
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: JobTraceResult?
                ) {
                    LogTool.e(Gson().toJson(e))

                    // 日本訂車需要在請求失敗的時候設置車輛圖示
                    if (currentVehicleObj.srvType == OrderSrvType.JP_NOW.value) {
                        parseJapanCallCarRoute(currentVehicleObj)
                    }
                }
            })
    }

    /**
     * Orders other than JP_NOW hide the passenger block; JP_NOW shows it, filled from
     * meitetsucomTakeCarInfo, or with an empty model when that info is missing.
     */
    override fun resetPassengerInfo(vehicleObj: VehicleObj) {
        if (vehicleObj.srvType != OrderSrvType.JP_NOW.value) {
            contractView?.setPassengerInfoVisible(false)
        } else {
            var ridePassengerInfoModel = RidePassengerInfoModel()
            if (vehicleObj.meitetsucomTakeCarInfo != null) {
                ridePassengerInfoModel = RidePassengerInfoModel(
                    vehicleObj.meitetsucomTakeCarInfo!!.name, vehicleObj.meitetsucomTakeCarInfo!!.sex,
                    vehicleObj.meitetsucomTakeCarInfo!!.phone, vehicleObj.meitetsucomTakeCarInfo!!.email
                )
            }
            contractView?.setPassengerInfoVisible(true)
            contractView?.setPassengerInfo(ridePassengerInfoModel)
        }
    }

    /**
     * Three sources in turn: the cached driverInfo when its carNo matches, then
     * driverInfoFromQuery, which is cached, then a lookup by carNo behind a progress hint. The
     * first path maps a null srvType to -1; the others pass it unchanged.
     */
    override fun resetDriverInfoLicense(carNo: String, driverInfoFromQuery: DriverInfoObj?) {
        if (driverInfo != null && carNo == driverInfo?.carNo) {
            router.startDriverLicense(
                driverInfo ?: return,
                OrderSrvType.valueOf(currentVehicleObj?.srvType ?: -1)
            )
            return
        } else if (driverInfoFromQuery != null) {
            driverInfo = driverInfoFromQuery
            router.startDriverLicense(
                driverInfoFromQuery,
                OrderSrvType.valueOf(currentVehicleObj?.srvType)
            )
            return
        }
        contractView?.showProgressHint()
        rideCarInteractor.getDriverInfo(
            carNo,
            {
                contractView?.hideProgressHint()
                it.driver?.run {
                    // driverInfoFromQuery is always null on this path, since a non-null value
                    // returned above, so the looked-up driver is cached; a reply without a driver
                    // only hides the progress.
                    driverInfo = driverInfoFromQuery ?: this
                    driverInfo?.run {
                        router.startDriverLicense(
                            this,
                            OrderSrvType.valueOf(currentVehicleObj?.srvType)
                        )
                    }
                }
            },
            {
                contractView?.hideProgressHint()
            })
    }

    /**
     * Driver cache for the license screen, reused while carNo matches; nothing in this class
     * clears it.
     */
    private var driverInfo: DriverInfoObj? = null
    /**
     * Cleared in unbindView; getMarkerBound hands it the order and the bounds builder and stops
     * when it returns false.
     */
    private val carLatLngCacheModel = CarLatLngCacheModel()

    /**
     * Used only by requestRideAgain.
     */
    private val requestRideAgainManager = RequestRideAgainManager()

    /**
     * This does nothing without a current order. onSuccess runs only after a successful load. The
     * error callback still renders the payment rows, with no list.
     */
    override fun setMobilePayment(isShowProgress: Boolean, onSuccess: () -> Unit) {
        if (currentVehicleObj == null) {
            return
        }
        if (isShowProgress) {
            contractView?.showProgressHint()
        }
        // Three callback objects are built with the progress flag and this presenter; only the
        // cards callback also gets onSuccess.
        rideCarInteractor.getMobilePaymentApi(
            SetMobilePaymentCardsCallback.getInstance(isShowProgress, this, onSuccess),
            SetMobilePaymentSettingCallback.getInstance(isShowProgress, this),
            SetMobilePaymentErrorCallback.getInstance(isShowProgress, this)
        )
    }

    /**
     * Builds the info rows under the driver card. JP_NOW orders get one payment row; other orders
     * get, in this order, the payment row, promotion, coupon, hourly customer row, quoted fare,
     * rating and call fee, each only when its data is present.
     */
    internal fun setRideSettingInfo(ncpmList: List<NCPMObj>?, currentVehicleObj: VehicleObj) {

        if (currentVehicleObj.srvType == OrderSrvType.JP_NOW.value) {
            val rideCarOtherInfoModelList = ArrayList<RideCarOtherInfoModel>().apply {
                val paymentText =
                    context?.getString(R.string.japan_order_car_take_car_title_payment)
                this.add(
                    RideCarOtherInfoModel(
                        otherInfoTitle = paymentText,
                        otherInfoType = OtherInfoType.PAYMENT.value
                    )
                )
            }
            contractView?.setRideSettingInfoList(rideCarOtherInfoModelList)
        } else {
            val rideCarOtherInfoModelList = ArrayList<RideCarOtherInfoModel>()

            // A null custPayType, or a null result from PaymentType.fromInt, falls back to CASH.
            val custPayType = currentVehicleObj.custPayType?.let {
                PaymentType.fromInt(it)
            } ?: PaymentType.CASH
            // Hourly designated-driver orders count as blue plate, which changes the sub text of
            // the payment row.
            val isBluePlate = currentVehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
            when {
                // With no stored payments the row follows the order's pay type: TAXI_TICKET shows
                // company pay as a BUSINESS row, BOUND shows personal with the other-payments sub
                // text only for blue plate, and other types show the order's payTypeString or the
                // PaymentType name.
                ncpmList.isNullOrEmpty() -> {
                    // 沒有設定任何付款方式時，回傳訂單中的支付類型
                    when (custPayType) {
                        PaymentType.TAXI_TICKET -> {
                            val taxiTicketTitle =
                                fragment?.context?.getString(R.string.common_title_companyPay)
                            rideCarOtherInfoModelList.add(
                                RideCarOtherInfoModel(
                                    otherInfoTitle = taxiTicketTitle,
                                    otherInfoType = OtherInfoType.BUSINESS.value
                                )
                            )
                        }

                        PaymentType.BOUND -> {
                            if (isBluePlate) {
                                val boundTitle = fragment?.context?.getString(R.string.common_title_personal)
                                val boundTag = fragment?.context?.getString(R.string.pay_cell_paymentOthers)
                                rideCarOtherInfoModelList.add(
                                    RideCarOtherInfoModel(
                                        otherInfoTitle = boundTitle,
                                        otherInfoSub = boundTag,
                                        otherInfoType = OtherInfoType.PAYMENT.value
                                    )
                                )
                            } else {
                                val boundTitle = fragment?.context?.getString(R.string.common_title_personal)
                                rideCarOtherInfoModelList.add(
                                    RideCarOtherInfoModel(
                                        otherInfoTitle = boundTitle,
                                        otherInfoType = OtherInfoType.PAYMENT.value
                                    )
                                )
                            }
                        }

                        // 其他顯示訂單中返回的字串
                        else -> {
                            val text = currentVehicleObj.paymentStatus?.payTypeString ?: fragment?.context?.let {
                                PaymentType.getPaymentName(custPayType, it)
                            }
                            rideCarOtherInfoModelList.add(
                                RideCarOtherInfoModel(
                                    otherInfoTitle = text,
                                    otherInfoType = OtherInfoType.PAYMENT.value
                                )
                            )
                        }
                    }
                }

                else -> {
                    // With stored payments the title is PaymentUtil's default display text, or
                    // personal when that is null; here the other-payments sub text is added only
                    // for orders that are not blue plate, the reverse of the BOUND case above.
                    val text =
                        PaymentUtil.parseDefaultDisplayText(ncpmList).displayText
                            ?: (fragment?.context?.getString(R.string.common_title_personal) as String)
                    if (isBluePlate) {
                        rideCarOtherInfoModelList.add(
                            RideCarOtherInfoModel(
                                otherInfoType = OtherInfoType.PAYMENT.value,
                                otherInfoTitle = text
                            )
                        )
                    } else {
                        val otherPayment = fragment?.context?.getString(R.string.pay_cell_paymentOthers)
                        rideCarOtherInfoModelList.add(
                            RideCarOtherInfoModel(
                                otherInfoType = OtherInfoType.PAYMENT.value,
                                otherInfoTitle = text,
                                otherInfoSub = otherPayment
                            )
                        )
                    }
                }
            }
            // Promotion and coupon rows are added only for non-empty titles; the coupon row
            // appends a literal suffix to its title.
            val promoTitle = PromotionType.getPromotionTitle(currentVehicleObj)
            val couponTitle = PromotionType.getCouponTitle(currentVehicleObj)
            if (promoTitle.isNotEmpty()) {
                rideCarOtherInfoModelList.add(
                    RideCarOtherInfoModel(
                        otherInfoTitle = promoTitle,
                        otherInfoType = OtherInfoType.PROMO.value
                    )
                )
            }
            if (couponTitle.isNotEmpty()) {
                rideCarOtherInfoModelList.add(
                    RideCarOtherInfoModel(
                        otherInfoTitle = "$couponTitle" + "折抵",
                        otherInfoType = OtherInfoType.PROMO.value
                    )
                )
            }

            // Hourly designated-driver orders get a clickable passenger-info row with an empty sub
            // text.
            if (currentVehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value) {
                rideCarOtherInfoModelList.add(
                    RideCarOtherInfoModel(
                        otherInfoType = OtherInfoType.CUSTOMER.value,
                        otherInfoTitle = fragment?.context?.getString(R.string.common_title_passenger_info),
                        otherInfoSub = "",
                        isShowSubText = true,
                        isClickable = true
                    )
                )
            }

            // The quoted fare row appears only when the preQuotaJob has qAmount, formatted by
            // StringFormatUtil after a literal prefix.
            currentVehicleObj.preQuotaJob?.qAmount?.let { qAmount ->
                rideCarOtherInfoModelList.add(
                    RideCarOtherInfoModel(
                        otherInfoType = OtherInfoType.PRICE.value,
                        otherInfoTitle = "此趟車資 ${StringFormatUtil.getFareNumberString(qAmount)}"
                    )
                )
            }

            // The rate is shown only when above zero as a Double, e.g. 4.8 adds a rate row and 0
            // adds none.
            currentVehicleObj.ordExInfo?.rate?.toDouble()?.takeIf { it > 0 }?.let { likeCount ->
                rideCarOtherInfoModelList.add(
                    RideCarOtherInfoModel(
                        otherInfoType = OtherInfoType.RATE.value,
                        otherInfoTitle = fragment?.context?.getString(
                            R.string.take_car_label_car_rate,
                            likeCount
                        )
                    )
                )
            }

            // 叫車費用(固定費)
            val fee = if (currentVehicleObj.ordExInfo != null) {
                // ordExInfo takes precedence: its fee is used even when null, and normalFee only
                // when ordExInfo is absent.
                currentVehicleObj.ordExInfo?.fee
            } else {
                currentVehicleObj.normalFee
            }
            // feeNum is formatted before the check, but the row is added only for a fee above
            // zero, so a null or zero fee adds nothing.
            val feeNum =
                StringFormatUtil.getFareNumberStringWithMoney(fee)
            fee?.takeIf { it > 0 }?.run {
                rideCarOtherInfoModelList.add(
                    RideCarOtherInfoModel(
                        otherInfoType = OtherInfoType.PRICE.value,
                        otherInfoTitle = fragment?.context?.getString(
                            R.string.takeCar_label_fee,
                            feeNum
                        )
                    )
                )
            }

            contractView?.setRideSettingInfoList(rideCarOtherInfoModelList)
        }
    }

    /**
     * Trace data comes as triples of time, longitude and latitude, e.g. [t, 121.5, 25.0] becomes
     * LatLng(25.0, 121.5); entries of any other size are skipped. A null result does nothing, and
     * an unparsable time throws ParseException out of the success callback.
     */
    @Throws(ParseException::class)
    private fun parseDriverPosition(data: JobTraceResult?, currentVehicleObj: VehicleObj) {
        data?.let {
            val latLngList = it.data
            val onTime = it.onTime
            val smoothLatLngList = arrayListOf<LatLng>()
            // Without onTime every point is kept. With it, onTime is parsed in the dash-and-T
            // format and each point's time in the slash format, and only points for which
            // DateUtil.compareTime(date, timeDate) is false are kept.
            if (onTime.isNullOrEmpty()) {
                latLngList?.forEach { item ->
                    if (item?.size == 3) {
                        val lat = item[2].toDouble()
                        val lon = item[1].toDouble()
                        val smoothLatLng = LatLng(lat, lon)
                        smoothLatLngList.add(smoothLatLng)
                    }
                }
            } else {
                // Locale.TAIWAN sets only the locale; both formatters parse in the device's
                // default time zone.
                val simpleDateFormatTaiwan =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN)
                val onTimeSimpleDateFormatTaiwan =
                    SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.TAIWAN)

                val timeDate = simpleDateFormatTaiwan.parse(onTime)
                latLngList?.forEach { item ->
                    if (item?.size == 3) {
                        val date = onTimeSimpleDateFormatTaiwan.parse(item[0])
                        val lat = item[2].toDouble()
                        val lon = item[1].toDouble()

                        if (!DateUtil.compareTime(date, timeDate)) {
                            val smoothLatLng = LatLng(lat, lon)
                            smoothLatLngList.add(smoothLatLng)
                        }
                    }
                }
            }

            // The filtered list, even when empty, goes to the marker manager with the result's
            // carsAzimuth.
            carMarkerMoveManager?.handleVehicleMarker(
                smoothLatLngList,
                currentVehicleObj,
                it.carsAzimuth
            )
        }
    }

    /**
     * Same manager call as for a trace result, with an empty point list and a null azimuth.
     */
    private fun parseJapanCallCarRoute(currentVehicleObj: VehicleObj) {
        carMarkerMoveManager?.handleVehicleMarker(arrayListOf(), currentVehicleObj, null)
    }

    /**
     * Sends whether the passenger got in, with job, car, account, access token and getIn
     * signature. Every caller in this class passes false, popBack on success and an empty failure
     * callback.
     */
    internal fun reportPassengerGetIntoCar(isGetIn: Boolean, currentVehicleObj: VehicleObj, onSuccess: () -> Unit, onFail: () -> Unit) {
        val request = IsCustGetInRequest()
        request.userId = commonBean?.account
        request.jobId = currentVehicleObj.jobId
        request.carNo = currentVehicleObj.carNo
        request.getIn = isGetIn
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.getIn

        rideCarInteractor.passengerGetInCarApi(
            request,
            object : RetrofitNoKeyResultObserver<IsCustGetInResult>() {
                override fun onSuccess(data: IsCustGetInResult) {
                    onSuccess()
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: IsCustGetInResult?
                ) {
                    super.onFailure(e, data)
                    onFail()
                }
            }
        )
    }

    /**
     * Looks up the payment by aasTranNo. With data, payResult -1 opens the pay-fail page, 1 the
     * pay-success page and other values neither, and the screen then closes; missing data or a
     * failed call falls back to getTripDetail. A null payResult makes !! throw.
     */
    private fun getPaymentDetail(currentVehicleObj: VehicleObj) {
        val paymentStatus = currentVehicleObj.paymentStatus

        val request = NCPMTranNoContentRequest()
        request.userId = commonBean?.account
        request.keyToken = commonBean?.serverAccessToken?.keyToken
        request.tranNo = paymentStatus?.aasTranNo
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.appApi

        rideCarInteractor.getPaymentDetailApi(
            request,
            object : RetrofitNoKeyResultObserver<NCPMTranNoContentResult>() {
                override fun onSuccess(data: NCPMTranNoContentResult) {
                    LogTool.d(Gson().toJson(data))
                    if (data.data != null) {
                        val payResult = data.data?.payResult!!
                        // The data is copied into an NcpmTranNoContentObj by a Gson round trip
                        // through JSON.
                        val ncpmTranNoContentObj = Gson().fromJson(
                            Gson().toJson(data.data),
                            NcpmTranNoContentObj::class.java
                        )
                        when (payResult) {
                            -1 -> {
                                router.startPayFailPage(ncpmTranNoContentObj)
                            }

                            1 -> {
                                LogTool.i(Gson().toJson(ncpmTranNoContentObj))
                                router.startPaySuccessPage(
                                    ncpmTranNoContentObj,
                                    currentVehicleObj.jobId!!,
                                    currentVehicleObj.carNo!!
                                )
                            }
                        }
                        // Runs after any payResult, including values that open no page.
                        popBack()
                    } else {
                        getTripDetail(currentVehicleObj)
                    }
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: NCPMTranNoContentResult?
                ) {
                    super.onFailure(e, data)
                    getTripDetail(currentVehicleObj)
                }
            }
        )
    }

    /**
     * On success the trip-detail page opens when the reply has a value, which needs a non-null
     * jobId and carNo; the screen closes on success and on failure alike.
     */
    private fun getTripDetail(currentVehicleObj: VehicleObj) {
        val request = JobIdContentRequest()
        request.userId = commonBean?.account
        request.keyToken = commonBean?.serverAccessToken?.keyToken
        request.jobid = currentVehicleObj.jobId
        request.accessToken = commonBean?.serverAccessToken?.accessToken
        request.signature = commonBean?.signature?.query

        rideCarInteractor.getTripDetailApi(
            request,
            object : RetrofitNoKeyResultObserver<JobIdContentResult>() {
                override fun onSuccess(data: JobIdContentResult) {
                    LogTool.d(Gson().toJson(data))
                    data.value?.run {
                        router.startTripDetailPage(
                            this,
                            currentVehicleObj.jobId!!,
                            currentVehicleObj.carNo!!
                        )
                    }
                    popBack()
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: JobIdContentResult?
                ) {
                    popBack()
                }
            }
        )
    }

    /**
     * Both callbacks lead to toPaymentResult, so the evaluate call's outcome never changes the
     * path.
     */
    private fun checkRating(currentVehicleObj: VehicleObj) {
        IsJobEvaluateRequest()
            .apply {
                jobId = currentVehicleObj.jobId
            }.run {
                rideCarInteractor.postIsJobEvaluateApi(this, {
                    toPaymentResult(currentVehicleObj)
                }, {
                    toPaymentResult(currentVehicleObj)
                })
            }
    }

    /**
     * Payment detail is fetched only with a non-empty aasTranNo and a status other than 0. E.g.
     * status 0, or no paymentStatus at all where aasTranNo stays empty, goes to trip detail, while
     * status 1 with a transaction number goes to payment detail.
     */
    internal fun toPaymentResult(currentVehicleObj: VehicleObj) {
        var aasTranNo: String? = ""
        val status = currentVehicleObj.paymentStatus?.let {
            aasTranNo = it.aasTranNo
            it.status
        }
        if (status == 0 || aasTranNo.isNullOrEmpty()) {
            getTripDetail(currentVehicleObj)
        } else {
            getPaymentDetail(currentVehicleObj)
        }
    }

    /**
     * 處理地圖上的起訖點車動畫圖示
     */
    private fun refreshPathMarkers(currentVehicleObj: VehicleObj) {
        // These three are shared by the boarding and destination sections; the two run in mutually
        // exclusive states, so values never carry from one to the other.
        var latitude1: Double? = null
        var longitude1: Double? = null
        var snippet1: String? = null
        // 起點
        if (currentMarkerForInit == null && currentVehicleObj.traState == TraStateType.WAITING_CAR.value) {
            // The boarding pin is drawn only while waiting and only once; JP_NOW takes the getIn
            // coordinates when present, else the gisFrom ones, and labels the pin with
            // getInAddress.
            if (currentVehicleObj.gisFrom != null) {
                latitude1 = currentVehicleObj.gisFrom?.lat?.toDouble()
                longitude1 = currentVehicleObj.gisFrom?.lng?.toDouble()
                snippet1 = AddressResolutionUtil.addressResolution(
                    currentVehicleObj.gisFrom?.address
                ).others ?: ""
            }

            if (currentVehicleObj.srvType == OrderSrvType.JP_NOW.value) {
                latitude1 = currentVehicleObj.meitetsucomTakeCarInfo?.getIn?.lat ?: latitude1
                longitude1 = currentVehicleObj.meitetsucomTakeCarInfo?.getIn?.lng ?: longitude1
                snippet1 = currentVehicleObj.meitetsucomTakeCarInfo?.getInAddress ?: ""
            }

            // Skipped when no coordinates were found, e.g. an order other than JP_NOW without
            // gisFrom.
            if (latitude1 != null && longitude1 != null && snippet1 != null) {
                contractView?.addMarker(
                    MarkerManager.MarkerConfig(
                        LatLng(latitude1, longitude1),
                        MarkerManager.MarkerIconType.PIN.value,
                        MarkerManager.MarkerStyleType.BOARDING.value,
                        subjectText = snippet1,
                        isShowInfoWindow = true
                    )
                ) {
                    // The marker arrives through the view callback; storing it stops later polls
                    // from drawing the pin again.
                    currentMarkerForInit = it
                }
            }
        }

        // 終點
        if (currentMarkerForDestination == null &&
            currentVehicleObj.traState == TraStateType.TASK_IN_PROGRESS.value) {
            // The destination pin has no label; JP_NOW prefers the getOut coordinates over gisTo.
            if (currentVehicleObj.gisTo != null) {
                latitude1 = currentVehicleObj.gisTo?.lat?.toDouble()
                longitude1 = currentVehicleObj.gisTo?.lng?.toDouble()
            }

            if (currentVehicleObj.srvType == OrderSrvType.JP_NOW.value) {
                latitude1 = currentVehicleObj.meitetsucomTakeCarInfo?.getOut?.lat ?: latitude1
                longitude1 = currentVehicleObj.meitetsucomTakeCarInfo?.getOut?.lng ?: longitude1
            }

            if (latitude1 != null && longitude1 != null) {
                contractView?.addMarker(
                    MarkerManager.MarkerConfig(
                        LatLng(latitude1, longitude1),
                        MarkerManager.MarkerIconType.PIN.value,
                        MarkerManager.MarkerStyleType.DROP_OFF_ESTIMATED_TIME.value
                    )
                ) {
                    currentMarkerForDestination = it
                }
            }
        }

        // 停靠點
        if (currentMarkerForStop == null &&
            currentVehicleObj.traState == TraStateType.TASK_IN_PROGRESS.value) {
            // Every stop with both coordinates above zero is drawn and currentMarkerForStop ends
            // up holding the last one added; once it is set, no stops are drawn again. A stop
            // without coordinates makes !! throw.
            currentVehicleObj.preQuotaJob?.run {
                currentVehicleObj.preQuotaJob?.let {
                    val preQuotaJob = it
                    preQuotaJob.points?.let {
                        it.forEach {
                            if (it.type == TypeOfPoint.STOP_POINT.value) {
                                val latitude = it.point?.lat!!
                                val longitude = it.point?.lng!!
                                if (latitude > 0.0 && longitude > 0.0) {
                                    contractView?.addMarker(
                                        MarkerManager.MarkerConfig(
                                            LatLng(latitude, longitude),
                                            MarkerManager.MarkerIconType.PIN.value,
                                            MarkerManager.MarkerStyleType.STOPOVER.value
                                        )
                                    ) {
                                        currentMarkerForStop = it
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * clearMap must run before refreshPathMarkers, because pins are drawn only while their fields
     * are null; the trace is then requested again for the new state.
     */
    private fun refreshMarkersAfterGetOn(currentVehicleObj: VehicleObj) {
        carMarkerMoveManager?.stopVehicleMarkerMoving()
        clearMap()
        refreshPathMarkers(currentVehicleObj)

        // 重新查詢軌跡
        resetDriverCarPath(currentVehicleObj)
    }

    /**
     * Resets the three pin fields along with the view's map, so they match an empty map.
     */
    private fun clearMap() {
        carMarkerMoveManager?.clearCarMarkerModel()
        contractView?.clearMap()
        currentMarkerForInit = null
        currentMarkerForDestination = null
        currentMarkerForStop = null
    }

    /**
     * Adds the top marker with the manager's config and hands it back to the manager. When the
     * order has pushCust, the first such update also plays the call-car tip sound and vibration
     * with the SWITCH_CALL_CAR_PROMPT_SOUND key.
     */
    private fun updateTopItemMarker(latLng: LatLng, currentVehicleObj: VehicleObj) {
        carMarkerMoveManager?.getVehicleMarkerConfig(latLng, currentVehicleObj)?.run {
            contractView?.addTopItemMarker(this) {
                it?.setAnchor(CarMarkerMoveManager.TOP_MARKER_ANCHOR_U, CarMarkerMoveManager.TOP_MARKER_ANCHOR_V)
                carMarkerMoveManager?.updateTopItem(it)

                currentVehicleObj.pushCust?.run {
                    if (!isNotifiedCallCarTipsSoundAndVibrate) {
                        systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate(
                            PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND,
                            vibratorUtils
                        )
                        isNotifiedCallCarTipsSoundAndVibrate = true
                    }
                }
            }
        }
    }

    /**
     * Calls arriving while an add is pending are dropped; the flag is cleared only in the view's
     * callback, after both markers are anchored and handed to the manager.
     */
    private fun addVehicleMarker(latLng: LatLng, currentVehicleObj: VehicleObj) {
        if (isDrawingMarker) {
            return
        }

        isDrawingMarker = true
        carMarkerMoveManager?.getVehicleMarkerConfig(latLng, currentVehicleObj)?.run {
            contractView?.addVehicleMarker(this) { marker, markerForIcon ->
                marker?.setAnchor(CarMarkerMoveManager.TOP_MARKER_ANCHOR_U, CarMarkerMoveManager.TOP_MARKER_ANCHOR_V)
                markerForIcon?.setAnchor(CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_U, CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_V)
                // 將mapView所產生的marker 給移動地圖元件
                carMarkerMoveManager?.updateCarMarkerModel(marker, markerForIcon)
                isDrawingMarker = false
            }
        }
    }

    private fun addPolylineOptions(dataList: ArrayList<LatLng>) {
        LogTool.e("addPolylineOptions in ")
        val polylineOptions = PolylineOptions().geodesic(true)
        polylineOptions.addAll(dataList)
        polylineOptions.color(ContextCompat.getColor(context!!, R.color.ride_car_route_color))
        polylineOptions.width(10f)
        contractView?.addPolyline(polylineOptions)
    }

    private fun updatePolyLine(latLng: LatLng) {
        contractView?.updatePolyLine(latLng)
    }

    /**
     * Opens chat when it is enabled, otherwise calls the driver by phone.
     */
    override fun phoneCallToDriver(enableChatRoom: Boolean, currentVehicleObj: VehicleObj) {
        if (enableChatRoom) {
            launchTextChatPage(currentVehicleObj)
            return
        }
        callTelPhoneToDriver(currentVehicleObj)
    }

    private fun launchTextChatPage(currentVehicleObj: VehicleObj) {
        chatWaitTripPresenter.launchTextChatPage(currentVehicleObj)
    }

    /**
     * cellPhone2 is used only when cellPhone1 is null, so an empty cellPhone1 leads to the fail
     * dialog. The dial string is URL-encoded, so e.g. number 123 becomes %2331%23123.
     */
    private fun callTelPhoneToDriver(currentVehicleObj: VehicleObj) {
        val phoneNumber =
            currentVehicleObj.driverInfo?.cellPhone1 ?: currentVehicleObj.driverInfo?.cellPhone2

        phoneNumber.takeIf { !phoneNumber.isNullOrEmpty() }?.let {
            contractView?.run {
                this.toMakeAPhoneCall(URLEncoder.encode("#31#$it", "UTF-8"))
            }
        }
            ?: run {
                contractView?.showPhoneCallFailDialog()
            }
    }

    /**
     * Fits the camera to the pickup point while waiting, with JP_NOW using getIn, or to the
     * destination during the trip, then lets carLatLngCacheModel add to the builder. Other states,
     * or a trip without gisTo, pass isVehicleLatLngEnable false; when the cache model returns
     * false the camera does not move.
     */
    override fun getMarkerBound() {
        // 產生邊界範圍
        val boundsBuilder = LatLngBounds.Builder()
        // 當前訂車不存在時
        val currentVehicleObj = currentVehicleObj ?: return
        var isVehicleLatLngEnable = true
        currentVehicleObj.run {
            when (this.traState) {
                TraStateType.WAITING_CAR.value -> {
                    val latitude1: Double?
                    val longitude1: Double?
                    if (this.gisFrom != null) {
                        latitude1 = this.gisFrom?.lat
                        longitude1 = this.gisFrom?.lng
                    } else {
                        latitude1 = null
                        longitude1 = null
                    }

                    // 日本訂單
                    val latitude2 =
                        if (this.srvType == OrderSrvType.JP_NOW.value) {
                            this.meitetsucomTakeCarInfo?.getIn?.lat
                        } else {
                            latitude1
                        }
                    val longitude2 =
                        if (this.srvType == OrderSrvType.JP_NOW.value) {
                            this.meitetsucomTakeCarInfo?.getIn?.lng
                        } else {
                            longitude1
                        }

                    if (latitude2 != null && longitude2 != null) {
                        val latLngForInit = LatLng(latitude2, longitude2)
                        boundsBuilder.include(latLngForInit)
                    }
                }

                TraStateType.TASK_IN_PROGRESS.value -> {
                    if (this.gisTo != null) {
                        // A gisTo with a null lat or lng makes !! throw.
                        val latLngForDestination = LatLng(this.gisTo?.lat!!, this.gisTo?.lng!!)
                        boundsBuilder.include(latLngForDestination)
                    } else {
                        isVehicleLatLngEnable = false
                    }
                }

                else -> {
                    isVehicleLatLngEnable = false
                }
            }
        }
        if (!carLatLngCacheModel.setCarLatLngBoundBuilder(
                currentVehicleObj,
                boundsBuilder,
                isVehicleLatLngEnable
            )) {
            return
        }
        val bounds = boundsBuilder.build()

        // Padding example: a 1080 px wide screen gives headPadding 216, so 216 left, 432 top, 216
        // right, and 216 plus the converted 224 dp at the bottom.
        val width = context!!.resources.displayMetrics.widthPixels
        val height = context!!.resources.displayMetrics.heightPixels

        val headPadding = (width * 0.2).toInt()
        val bottomPadding =
            ScreenUtil().convertDpToPixel(224f, context!!).toInt()
        try {
            // The bounds update uses the full screen size with zero padding; the map padding is
            // set around the move and reset afterwards.
            val cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0)
            contractView?.setMapPadding(
                headPadding,
                headPadding * 2,
                headPadding,
                headPadding + bottomPadding
            )
            contractView?.moveMapCamera(cu)

            // When northeast equals southwest the bounds hold a single point, so the camera is
            // recentred there at MAP_ZOOM_LEVEL_2.
            if (bounds.northeast == bounds.southwest) {
                contractView?.moveMapCamera(
                    bounds.center,
                    MapConstants.MAP_ZOOM_LEVEL_2
                )
            }

            contractView?.resetMapPadding()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Three choices: contact the driver as phoneCallToDriver decides, dial the contact line, or
     * report not boarded and close on success.
     */
    override fun toReportQuestion(currentVehicleObj: VehicleObj) {
        router.startReportQuestionDialogFragment(
            currentVehicleObj,
            {
                phoneCallToDriver(isEnableChatRoomIcon(currentVehicleObj), currentVehicleObj)
            },
            {
                toContactUs()
            },
            {
                reportPassengerGetIntoCar(false, currentVehicleObj, {
                    popBack()
                }, {
                })
            })
    }

    /**
     * After the share confirmation, the share URL is requested for the current job; success and
     * failure both only hide the progress hint.
     */
    override fun showConfirmToShareRideOptions() {
        router.startToShareRide {
            val request = ShareRouteRequest(currentVehicleObj?.jobId)
            getContractView()?.showProgressHint()
            rideCarInteractor.getShareRouteUrlApi(
                request,
                object : RetrofitNoKeyResultObserver<ShareRouteUrlResult>() {
                    override fun onSuccess(data: ShareRouteUrlResult) {
                        getContractView()?.hideProgressHint()
                    }

                    override fun onFailure(
                        e: BaseObserver.RetrofitResultException,
                        data: ShareRouteUrlResult?
                    ) {
                        super.onFailure(e, data)
                        getContractView()?.hideProgressHint()
                    }
                })
        }
    }

    /**
     * The entry is marked default before the edit request; success runs onSuccess, failure shows
     * the returned message.
     */
    override fun updateMobilePayment(content: NCPMObj, onSuccess: () -> Unit) {
        content.content?.default = true
        rideCarInteractor.getEditNCPMApi(content, {
            onSuccess()
        }, {
            getContractView()?.showHint(it)
        })
    }

    /**
     * Confirm of the payment dialog: the picked payment becomes the default only when it differs
     * from the card that was checked when the dialog opened; the payment rows are then rebuilt.
     */
    fun updateDefaultPaymentData(selectedNcpmObj: NCPMObj, defaultCreditCardInfo: CreditCardItemUiInfo?) {
        // E.g. with card A checked, picking B sends the update and rebuilds the rows; picking A
        // again, or an entry without paymentID, sends nothing.
        if (selectedNcpmObj.paymentID != null && defaultCreditCardInfo?.paymentID != selectedNcpmObj.paymentID) {
            updateMobilePayment(selectedNcpmObj) { resetRideSettingInfoList() }
        }
    }

    /**
     * Builds the company picker. An entry is checked when its companyId equals the default id, so
     * a null default id checks entries with a null companyId; other null fields become empty
     * strings and the third field is always empty.
     */
    override fun getCompanyList() {
        rideCarInteractor.initSigningCompanyData()
        val accountListObjList = rideCarInteractor.getAccountList()
        val defaultCompanyId = rideCarInteractor.getDefaultCompanyId()
        val companyItemUIInfoList = arrayListOf<CompanyItemUIInfo>()
        accountListObjList.forEach {
            companyItemUIInfoList.add(
                CompanyItemUIInfo(
                    defaultCompanyId == it.companyId,
                    it.companyName ?: "",
                    "",
                    it.companyId ?: "",
                    it.accoundId ?: "",
                    it.taxNumber ?: "",
                    it.empNo ?: ""
                )
            )
        }
        val isTaiwanSigning = rideCarInteractor.isTaiwanSigning()
        contractView?.showCompanyListDialog(
            companyItemUIInfoList,
            defaultCompanyId ?: "",
            isTaiwanSigning
        )
    }

    /**
     * Needs a non-null context.
     */
    override fun isLaunchBusinessLoginPage(): Boolean {
        return rideCarInteractor.isLaunchBusinessLoginPage(context!!)
    }

    /**
     * The id is set on the interactor first, then saved.
     */
    override fun updateDefaultCompanyData(companyId: String) {
        rideCarInteractor.updateDefaultCompanyId(companyId)
        rideCarInteractor.saveDefaultCompanyId(companyId)
    }

    override fun goToAddPaymentMethodPage() {
        router.goToAddPaymentMethodPage()
    }

    override fun changeRoute(positionForAddressFocus: Int) {
        contractView?.showChangeRoute(positionForAddressFocus)
    }

    /**
     * Does nothing without a current order; the same holds for launchCustomerPopUp.
     */
    override fun launchChangeTripPage(positionForAddressFocus: Int) {
        this.currentVehicleObj?.run {
            router.launchChangeTripPage(this, positionForAddressFocus)
        }
    }

    override fun getCurrentVehicleInfo(): VehicleObj? {
        return currentVehicleObj
    }

    override fun launchCustomerPopUp() {
        this.currentVehicleObj?.run {
            router.launchCustomerPopUp(this)
        }
    }

    override fun initAdBanner() {
        contractView?.setAdBannerContent()
    }

    /**
     * The manager gets a supplier for the last order and a callback that starts the request-again
     * activity with a key and value; a null order does nothing.
     */
    internal fun requestRideAgain(currentVehicleObj: VehicleObj?) {
        currentVehicleObj?.let {
            requestRideAgainManager.requestRideAgain(it, {
                getLastRequestRideData()
            }, { key, value ->
                router.startRequestRideAgainActivity(key, value)
            })
        }
    }

    /**
     * Blocks the calling thread until the request ends. AsyncSubject emits only its last value on
     * completion, so success returns data.data, while failure completes with no value and
     * firstOrDefault returns null.
     */
    private fun getLastRequestRideData(): OrderCompObj? {
        val subject = AsyncSubject.create<OrderCompObj>()

        rideCarInteractor.lastOrderInfoApi(
            LastOrderInfoRequest(),
            object : RetrofitNoKeyResultObserver<LastOrderInfoResult>() {
                override fun onSuccess(data: LastOrderInfoResult) {
                    subject.onNext(data.data)
                    subject.onCompleted()
                }

                override fun onFailure(
                    e: BaseObserver.RetrofitResultException,
                    data: LastOrderInfoResult?
                ) {
                    super.onFailure(e, data)
                    subject.onCompleted()
                }
            })

        return subject.toBlocking().firstOrDefault(null)
    }

    // 聯絡我們
    private fun toContactUs() {
        // Dials a fixed number with the same encoding as the driver call.
        contractView?.run {
            val phoneNumber = "55688"
            this.toMakeAPhoneCall(URLEncoder.encode("#31#$phoneNumber", "UTF-8"))
        }
    }

    /**
     * true vibrates and plays the success sound, false plays the fail sound; only true is passed
     * in this class.
     */
    private fun setSoundAndVibrate(isSuccess: Boolean) {
        vibratorUtils.showVibration(isSuccess)
        if (isSuccess) {
            soundPoolUtils.playSuccessSound()
        } else {
            soundPoolUtils.playFailSound()
        }
    }

    /**
     * Closes the on-car dialog before popping the screen; the router call runs even when
     * contractView is null.
     */
    internal fun popBack() {
        router.dismissOnCarFragment()
        contractView?.popBack()
    }
}
