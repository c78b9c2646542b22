/*
 * Runs the screen that follows a ride order from waiting for the car through the trip, driven by
 * repeated polls of the user's order list. bindView stores the view and starts polling, and
 * initView, which needs the context bindView captured, stores the order and builds the
 * CarMarkerMoveManager whose callbacks draw the car, its top marker and the route. Each poll
 * reaches receiveIntent, which either hands the screen to a job created by redispatch or passes
 * the current job to switchQueryData, where traState picks a handler that refreshes driver info,
 * markers, route, location list, payment details and the driver-wait count-down, or leaves the
 * page. Cancel, boarding and not-boarded flows send requests through the interactor and open
 * screens through the router. Shared state includes currentVehicleObj, isTripStart, the three
 * path-marker fields, the redispatch job ids and the cancellationExitRequested latch, and
 * unbindView drops the view and releases the sound players.
 */
package dbx.weltavan.v9.superappride

import android.content.Context
import android.os.CountDownTimer
import android.widget.TextView

import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.PolylineOptions

import dbx.weltavan.R
import dbx.weltavan.v9.analytics.bebit.setBebitEventForTripBegan
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSuccessCanceled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRouteShareClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReportClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMessageDriverClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForContactDriverClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForWaitingViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForRideTaskExit
import dbx.weltavan.v9.analytics.mixpanel.setClearJobIdToMixpanelETA
import dbx.weltavan.v9.analytics.mixpanel.checkSendMixpanelEventForFirstETAGot
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSuccessCancelled
import dbx.weltavan.v9.analytics.mixpanel.checkIsTaxiSuccessCancelled
import dbx.weltavan.v9.analytics.mixpanel.RideTaskExitAction
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.model.api_object.AlertMessageObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoCertificationObj
import dbx.weltavan.v9.base.model.api_object.MonkeyBranching
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.TypeOfPoint
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_object.isCancelFeeApplicable
import dbx.weltavan.v9.base.model.api_request.DispatchCancelRequest
import dbx.weltavan.v9.base.model.api_request.GetCertificationRequest
import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_request.JobTraceRequest
import dbx.weltavan.v9.base.model.api_request.LastOrderInfoRequest
import dbx.weltavan.v9.base.model.api_request.LocationSharingType
import dbx.weltavan.v9.base.model.api_request.ShareRouteRequest
import dbx.weltavan.v9.base.model.api_result.JobTraceResult
import dbx.weltavan.v9.base.model.enums.CarStatusType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PromotionType
import dbx.weltavan.v9.base.model.enums.RedispatchStateType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.network.helper.share_route.ShareRouteContractor
import dbx.weltavan.v9.base.util.AddressResolutionUtil
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.MapUtil
import dbx.weltavan.v9.base.util.PaymentUtil
import dbx.weltavan.v9.base.util.RideUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.widget.countDownTimer.cancelCountDownTimer
import dbx.weltavan.v9.base.widget.countDownTimer.finishCountDownTimer
import dbx.weltavan.v9.base.widget.countDownTimer.startCountDownTimer
import dbx.weltavan.v9.base.widget.rideCar.model.RideCarLocationModel
import dbx.weltavan.v9.base.widget.rideCar.superApp.PassengerInfoModel
import dbx.weltavan.v9.base.widget.rideCar.superApp.PaymentDetailInfo
import dbx.weltavan.v9.base.widget.rideCar.superApp.RideCarActionIcon
import dbx.weltavan.v9.base.widget.rideCar.superApp.RideCarActionText
import dbx.weltavan.v9.car.manager.CarMarkerMoveManager
import dbx.weltavan.v9.car.manager.MarkerManager
import dbx.weltavan.v9.chat.trip.ChatWaitTripContract
import dbx.weltavan.v9.chat.trip.ChatWaitTripPresenter
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.creditcard.viewholder.CreditCardItemUiInfo
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.remote_config.RemoteConfigManager
import dbx.weltavan.v9.superappride.manager.BottomSheetStatusManager
import dbx.weltavan.v9.superappride.manager.RedispatchStateManager
import dbx.weltavan.v9.superappride.manager.RequestRideAgainManager
import dbx.weltavan.v9.superappride.manager.RideCarTitleManager
import dbx.weltavan.v9.superappride.manager.TaskStatusManager
import dbx.weltavan.v9.superappride.model.CarLatLngCacheModel
import dbx.weltavan.v9.superappride.model.RedispatchRecoveryData
import dbx.weltavan.v9.superappride.model.TaskStatus

import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

import rx.subjects.AsyncSubject

/**
 * Each contract call does one of three things: it updates fields and tells the bound view what to
 * show, it posts a request through interactor whose callbacks run later, or it opens another
 * screen through router. Chat work for the waiting phase goes to chatWaitTripPresenter, which is
 * bound and unbound together with this presenter.
 */
class SuperAppRideCarPresenter(
    private val interactor: SuperAppRideCarContract.Interactor,
    private val router: SuperAppRideCarContract.Router,
    private val vibratorUtils: VibratorUtil,
    private val soundPoolUtils: SoundPoolUtil,
    private val systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil,
    private val chatWaitTripPresenter: ChatWaitTripPresenter
) : SuperAppRideCarContract.Presenter, ShareRouteContractor.Presenter {

    /**
     * Null before bindView and after unbindView. Every view call goes through a safe call, so
     * callbacks that arrive while no view is bound have no effect.
     */
    private var contractView: SuperAppRideCarContract.View? = null
    /**
     * fragment and context are public and are set only by bindView. Code that needs strings,
     * colours or pixel sizes checks one of them and skips its work when it is null.
     */
    var fragment: Fragment? = null
    var context: Context? = null
    private var commonBean: CommonBean? = null
    /**
     * The job this screen shows. initView and the waiting and in-progress handlers replace it with
     * the polled copy of the same job. Polls in other states leave the older copy in place, and
     * that copy is what shouldReturnWhenCurrentTaskMissing, the cancel flow and the click handlers
     * then read.
     */
    private var currentVehicleObj: VehicleObj? = null
    /**
     * A null marker field means that path marker has not been drawn yet. refreshPathMarkers draws
     * only into null fields, the view's callback fills them, and clearMap empties all three.
     */
    private var currentMarkerForInit: Marker? = null
    private var currentMarkerForDestination: Marker? = null
    private var currentMarkerForStop: Marker? = null
    /**
     * Created in initView, so every call on it made before initView is skipped by the safe call.
     */
    private var carMarkerMoveManager: CarMarkerMoveManager? = null
    /**
     * Replaced by the card list from the latest resetPaymentDetailInfo, after the view and the
     * caller's onSuccess have already received that list.
     */
    private var creditCardItemUiInfo: ArrayList<CreditCardItemUiInfo> = ArrayList()
    /**
     * While true, each waiting or in-progress poll refits the camera through getMarkerBound.
     * setIsTrackingEnabled changes it, and setIsTripStart always turns it back on.
     */
    private var mIsTrackingCarEnabled = true
    /**
     * Keeps the last non-empty certification list for the certified page opened by
     * onClickDriverCertified. It stays null until a designated-driver fetch returns data.
     */
    var certificationList: ArrayList<DriverInfoCertificationObj>? = null
    /**
     * Written only through setIsTripStart. It decides whether an in-progress poll still runs the
     * trip-start flow, and whether a JP_NOW completion shows the on-car page or closes the screen.
     */
    private var isTripStart = false
    /**
     * The last polled order list, read by the redispatch recovery and by getAllVehicleObj. It is
     * null before the first poll, after a poll with no list, and after onStop.
     */
    private var allVehicleObj: List<VehicleObj>? = null
    private val requestRideAgainManager =
        RequestRideAgainManager()

    private val traceLastTime: String = ""
    /**
     * Running timers are passed to the count-down helpers along with the job id.
     */
    private val countDownTimerMap: MutableMap<String, CountDownTimer> = mutableMapOf()
    /**
     * Set up by initBottomSheetStatusManager with the callback that expands the main view. After
     * that it is fed the current job's state on each poll in which that job is in no redispatch
     * state.
     */
    private val bottomSheetStatusManager = BottomSheetStatusManager()
    /**
     * Set by the view, and used as the bottom padding whenever getMarkerBound moves the camera.
     */
    private var mapPaddingBottom = 0
    /**
     * This is a one-shot flag consumed by resetShareLocationBtn.
     */
    private var shouldIgnorePollingUpdate = false
    /**
     * The status derived from traState and currentCarStatusType at the last handled poll. A poll
     * sends the waiting-viewed event only when its derived status differs from this one.
     */
    private var lastTaskStatus: TaskStatus = TaskStatus.DEFAULT
    private var isNotifiedCallCarTipsSoundAndVibrate: Boolean = false
    /**
     * This is set once an exit after a cancel has been requested, so later polls cannot exit
     * again.
     */
    private var cancellationExitRequested = false
    /**
     * Job id of the redispatched job whose LastOrderInfo request has been sent. It is cleared when
     * the response carries no data, when the request fails while still current, and by
     * clearRedispatchRecovery.
     */
    private var requestedRedispatchJobId: String? = null
    /**
     * Job id last accepted by router.recoverRedispatchedTask. clearRedispatchRecovery leaves it
     * set, so this presenter never hands a job over a second time.
     */
    private var recoveredRedispatchJobId: String? = null
    /**
     * This holds the new job's data until the router accepts the hand-off. It is cleared when that
     * job is no longer recoverable.
     */
    internal var redispatchRecoveryData: RedispatchRecoveryData? = null
        private set
    /**
     * Receives the share-route link, or the error message, from showConfirmToShareRideOptions.
     */
    private var shareRouteView: ShareRouteContractor.View? = null

    /**
     * fragment and context come from the view, so they stay null if the view is not a Fragment.
     * Polling starts as soon as a view is bound.
     */
    override fun bindView(view: SuperAppRideCarContract.View, shareRouteView: ShareRouteContractor.View) {
        contractView = view
        this.shareRouteView = shareRouteView
        fragment = view as? Fragment
        // Fragment.context is null while the fragment is not attached, and it is read only here. A
        // view bound before attachment therefore leaves every context-guarded step off for as long
        // as this binding lasts.
        context = fragment?.context
        contractView?.startCallCarMapQueryJob()
    }

    /**
     * Must follow bindView. The context passed to CarMarkerMoveManager and to the banner setup is
     * the one bindView captured, so calling initView first would pass null to both.
     */
    override fun initView(
        commonBean: CommonBean?,
        vehicleObj: VehicleObj
    ) {
        this.commonBean = commonBean
        currentVehicleObj = vehicleObj
        // The polyline callbacks check isNeedDrawPolyline each time they are called, against
        // whatever currentVehicleObj is then.
        carMarkerMoveManager = CarMarkerMoveManager(
            context = context,
            onAddVehicleMarker = ::addVehicleMarker,
            onUpdateTopItemMarker = ::updateTopItemMarker,
            onAddPolylineOptions = { dataList ->
                if (isNeedDrawPolyline()) {
                    addPolylineOptions(dataList)
                }
            },
            onUpdatePolyLine = { latLng ->
                if (isNeedDrawPolyline()) {
                    updatePolyLine(latLng)
                }
            },
        )
        // Seeding the status means the first poll with an unchanged status sends no Mixpanel
        // event.
        lastTaskStatus =
            TaskStatusManager.checkTaskStatus(
                vehicleObj.traState,
                vehicleObj.currentCarStatusType
            )
        // The banner title falls back to an empty string when there is no context. The banner's
        // visibility and message are decided inside fetchAnnouncementBannerConfig from the remote
        // config and the job.
        fetchAnnouncementBannerConfig(
            context,
            vehicleObj,
            HelperPagePrefsKey.CANCEL_RIDE,
            context?.getString(R.string.cancel_fee_announcement_banner_title) ?: ""
        )
        // insuranceEnabled is nullable, so only an explicit true shows the driving protection
        // section. Null and false both hide it.
        contractView?.setDrivingProtectionVisibility(vehicleObj.insuranceEnabled == true)
    }

    override fun bindChatView(view: ChatWaitTripContract.View) {
        chatWaitTripPresenter.bindChatView(view)
    }

    override fun unbindView() {
        // The view is dropped first so that callbacks from requests still in flight do nothing.
        contractView = null
        carMarkerMoveManager?.unBindView()
        // The cached car data that getMarkerBound passes its bounds to is cleared together with
        // the marker manager's view.
        CarLatLngCacheModel.clear()
        systemSoundAndVibratePoolUtils.release()
        soundPoolUtils.release()
        chatWaitTripPresenter.unbindView()
        // Cancelling the count-down last uses currentVehicleObj's job id. With no current job, the
        // id passed is null.
        checkCancelCountDownTimer()
    }

    /**
     * countDownTimeFlow stores timers in countDownTimerMap by job id, so only the current job's
     * timer is cancelled here.
     */
    override fun checkCancelCountDownTimer() {
        cancelCountDownTimer(
            currentVehicleObj?.jobId,
            countDownTimerMap
        )
    }

    override fun onStop() {
        // With the list gone, resumeRedispatchRecovery waits until the next receiveIntent.
        allVehicleObj = null
        // The car marker's movement, its marker model and the route line are removed. onStart does
        // not redraw them, so only later polls feed new positions to CarMarkerMoveManager.
        carMarkerMoveManager?.stopVehicleMarkerMoving()
        carMarkerMoveManager?.clearCarMarkerModel()
        contractView?.removePolyLine()
        BebitManager.clearBebitSetPage()
    }

    override fun onStart() {
        // With no current job the badge call receives a null job id.
        chatWaitTripPresenter.showCurrentUnReadInMessageListBadge(currentVehicleObj?.jobId)
        BebitManager.setBebitCurrentPage("wait_car")
    }

    /**
     * Sets up the first state of the screen. A job already in progress skips the boarding
     * confirmation: isTripStart is set before switchQueryData runs, so handleTripInProgress
     * returns true and the driver-wait count-down is finished in the same call. Any other state
     * joins the chat room and shows the waiting actions before the state handler runs.
     */
    override fun checkIsTripStart(vehicleObj: VehicleObj) {
        val traState = vehicleObj.traState
        if (traState != TraStateType.TASK_IN_PROGRESS.value) {
            chatWaitTripPresenter.setJoinToChatListener(vehicleObj)
            contractView?.setWaitCarAction()
        } else {
            setIsTripStart(true)
            initOnCar()
        }
        val redispatchState = RedispatchStateManager.getRedispatchState(vehicleObj)
        switchQueryData(vehicleObj, redispatchState)
    }

    /**
     * Handles one poll in a fixed order: drop a stale redispatch recovery, close on a null list,
     * hand over to a linked redispatched job, and only then process the current job. Example: with
     * current job A and the list [A in DRIVER_TASK_CANCEL, B with originalJob A in WAITING_CAR], B
     * is found, its recovery starts, and A's entry is not processed in this poll.
     */
    override fun receiveIntent(vehicleObjList: ArrayList<VehicleObj>?) {
        // The list is stored before any check, so the recovery code below and getAllVehicleObj see
        // this poll, including a null result.
        allVehicleObj = vehicleObjList
        // A pending redispatch recovery survives only while the polled list still holds that new
        // job in a searching, waiting or in-progress state. A null list gives false here, so it
        // also clears the recovery.
        requestedRedispatchJobId?.let { redispatchJobId ->
            val hasRedispatchTask = vehicleObjList?.any { vehicleObj ->
                vehicleObj.jobId == redispatchJobId && isRecoverableRedispatchTask(vehicleObj)
            } == true
            if (!hasRedispatchTask) {
                clearRedispatchRecovery()
            }
        }

        // A poll with no list closes the page at once, whatever the current job's state, and hides
        // the switch-ride entry.
        if (vehicleObjList == null) {
            popBack()
            contractView?.setSwitchRideVisible(false)
            return
        }

        // A new job created by redispatching the current one takes over this screen. The current
        // job's own entry is then not processed in this poll, and the missing-task pop back is
        // skipped.
        findLinkedRedispatchedTask(vehicleObjList)?.let { redispatchedTask ->
            handleRedispatchedTask(redispatchedTask)
            return
        }

        // When the current job has left the list while it was waiting, in progress or waiting for
        // a redispatch, the page closes. In any other state it stays.
        val hasCurrentTask = handleCurrentTaskFromQuery(vehicleObjList)
        if (!hasCurrentTask && shouldReturnWhenCurrentTaskMissing(currentVehicleObj)) {
            popBack()
        }
    }

    /**
     * Every entry with the current job id is handled, so a list holding the id twice runs the
     * handlers twice. currentVehicleObj is read again on each pass because the handlers may
     * replace it with the polled copy. The result is true when at least one entry matched, and
     * receiveIntent uses it to decide whether the job has left the list.
     */
    private fun handleCurrentTaskFromQuery(vehicleObjList: List<VehicleObj>): Boolean {
        var hasCurrentTask = false
        for (vehicleObj in vehicleObjList) {
            val currentTask = currentVehicleObj
            if (currentTask == null || currentTask.jobId != vehicleObj.jobId) {
                continue
            }
            hasCurrentTask = true
            val redispatchState =
                RedispatchStateManager.getRedispatchState(vehicleObj)
            switchQueryData(vehicleObj, redispatchState)
            // A REDISPATCHED current job points to its new job through redispatchObj.newJobId, and
            // that job is looked up in this same poll.
            if (redispatchState == RedispatchStateType.REDISPATCHED) {
                loadRedispatchedTask(vehicleObj, vehicleObjList)
            }
            if (redispatchState != null) {
                // A task in any redispatch state skips the bottom sheet and status event updates.
                continue
            }
            bottomSheetStatusManager.checkBottomSheetStatus(
                vehicleObj.traState,
                vehicleObj.currentCarStatusType
            )
            sendMixpanelEventWhenTaskStatusChange(vehicleObj)
        }
        return hasCurrentTask
    }

    /**
     * Looks for a different job that names the current job as its originalJob. Example: with
     * current id A and the list [A waiting, B with originalJob A in SEARCHING_CAR], B is returned.
     * If B were TASK_COMPLETED, null is returned and A is handled normally. Only the first match
     * counts.
     */
    private fun findLinkedRedispatchedTask(vehicleObjList: List<VehicleObj>): VehicleObj? {
        val originJobId = currentVehicleObj?.jobId ?: return null
        // A blank original id would match every task whose redispatchObj.originalJob is also
        // blank, so no link is looked for.
        if (originJobId.isBlank()) return null

        return vehicleObjList.firstOrNull { vehicleObj ->
            vehicleObj.jobId != originJobId &&
                !vehicleObj.jobId.isNullOrBlank() &&
                vehicleObj.redispatchObj?.originalJob == originJobId &&
                (
                    isRecoverableRedispatchTask(vehicleObj) ||
                        vehicleObj.traState == TraStateType.NOT_FINDING_CAR.value
                    )
        }
    }

    /**
     * Recovery is possible only while the new job is searching, waiting or in progress.
     * NOT_FINDING_CAR is checked separately by the callers, because it closes the page instead.
     */
    private fun isRecoverableRedispatchTask(vehicleObj: VehicleObj): Boolean {
        val traState = vehicleObj.traState
        return traState == TraStateType.SEARCHING_CAR.value ||
            traState == TraStateType.WAITING_CAR.value ||
            traState == TraStateType.TASK_IN_PROGRESS.value
    }

    /**
     * recoveredRedispatchJobId is left as it is, so a job that was already handed to the router
     * stays blocked from a second hand-off.
     */
    private fun clearRedispatchRecovery() {
        requestedRedispatchJobId = null
        redispatchRecoveryData = null
    }

    /**
     * Reads the copy of the current job kept from earlier polls, because the job is absent from
     * this one. A job last seen while searching, or after completion, keeps the page open.
     */
    private fun shouldReturnWhenCurrentTaskMissing(currentTask: VehicleObj?): Boolean {
        if (currentTask == null) return false
        return currentTask.traState == TraStateType.WAITING_CAR.value ||
            currentTask.traState == TraStateType.TASK_IN_PROGRESS.value ||
            RedispatchStateManager.getRedispatchState(currentTask) == RedispatchStateType.WAITING
    }

    /**
     * Nothing happens when the old job has no new id, or when the new job is not in this poll. A
     * later poll tries again.
     */
    private fun loadRedispatchedTask(
        oldVehicleObj: VehicleObj,
        vehicleObjList: List<VehicleObj>
    ) {
        val newJobId = oldVehicleObj.redispatchObj?.newJobId.orEmpty()
        if (newJobId.isBlank()) return

        vehicleObjList.firstOrNull { it.jobId == newJobId }?.let(::handleRedispatchedTask)
    }

    /**
     * Only recoverable or NOT_FINDING_CAR states lead anywhere. Every other state of the new job
     * is ignored until a later poll changes it.
     */
    private fun handleRedispatchedTask(newVehicleObj: VehicleObj) {
        if (isRecoverableRedispatchTask(newVehicleObj)) {
            loadRedispatchRecovery(newVehicleObj)
            return
        }
        // A redispatch that found no car clears any pending recovery, hides the banner and leaves
        // the page. This exit does not go through the cancellation latch and sends no exit event.
        if (newVehicleObj.traState == TraStateType.NOT_FINDING_CAR.value) {
            clearRedispatchRecovery()
            contractView?.setRedispatchWaitingVisible(false)
            popBack()
        }
    }

    /**
     * A job without an id is skipped before the waiting banner is shown.
     */
    private fun loadRedispatchRecovery(newVehicleObj: VehicleObj) {
        val newJobId = newVehicleObj.jobId ?: return
        contractView?.setRedispatchWaitingVisible(true)
        // A repeat poll for a job whose LastOrderInfo request is already sent only refreshes the
        // stored vehicle and retries the hand-off. It never sends a second request. While the
        // first response is still pending, redispatchRecoveryData is null, so the copy stays null
        // and the resume returns at once.
        if (requestedRedispatchJobId == newJobId) {
            redispatchRecoveryData = redispatchRecoveryData?.copy(vehicleObj = newVehicleObj)
            resumeRedispatchRecovery()
            return
        }

        // This is set before the request goes out so the callbacks can tell a stale response from
        // the current one. Polls that arrive in between take the early branch above.
        requestedRedispatchJobId = newJobId
        // The request carries no job id. Its response is used only while newJobId is still the
        // requested job. The vehicle stored with the recovery comes from the latest poll when that
        // poll lists the new job, and otherwise from the copy the request began with.
        interactor.postLastOrderInfoApi(
            lastOrderInfoRequest = LastOrderInfoRequest(),
            onSuccess = { redispatchResult ->
                if (requestedRedispatchJobId != newJobId) return@postLastOrderInfoApi

                val redispatchOrderData = redispatchResult.data
                if (redispatchOrderData == null) {
                    // A response with no order data resets the request id, so the next poll that
                    // still lists the new job sends the request again.
                    requestedRedispatchJobId = null
                    return@postLastOrderInfoApi
                }

                val latestVehicleObj = allVehicleObj
                    ?.firstOrNull { it.jobId == newJobId }
                    ?: newVehicleObj

                redispatchRecoveryData = RedispatchRecoveryData(
                    vehicleObj = latestVehicleObj,
                    redispatchOrderData = redispatchOrderData
                )
                resumeRedispatchRecovery()
            },
            onFail = { error ->
                if (requestedRedispatchJobId == newJobId) {
                    // The id is cleared only if no newer request has replaced it, so a late
                    // failure for an earlier job cannot cancel the current request.
                    requestedRedispatchJobId = null
                }
                LogTool.e("LastOrderInfo after redispatch failed: $error")
            }
        )
    }

    /**
     * Public entry for the view. It does nothing until recovery data exists with a vehicle that
     * has a job id, and then checks that job against the stored list.
     */
    override fun resumeRedispatchRecovery() {
        val recoveryData = redispatchRecoveryData ?: return
        val newJobId = recoveryData.vehicleObj?.jobId ?: return
        resumeRedispatchRecovery(recoveryData, newJobId, allVehicleObj)
    }

    private fun resumeRedispatchRecovery(
        recoveryData: RedispatchRecoveryData,
        newJobId: String,
        latestVehicles: List<VehicleObj>?
    ) {
        // recoveredRedispatchJobId makes sure the router is handed a given new job only once. It
        // is set only when recoverRedispatchedTask returns true, so a refused hand-off is retried
        // on the next poll. A null list, for example after onStop, leaves the recovery pending
        // rather than clearing it.
        if (recoveredRedispatchJobId == newJobId || latestVehicles == null) return

        // The new job must still be in the list and in a recoverable state. Otherwise the pending
        // recovery is dropped.
        val latestVehicleObj = latestVehicles.firstOrNull {
            it.jobId == newJobId && isRecoverableRedispatchTask(it)
        }
        if (latestVehicleObj == null) {
            clearRedispatchRecovery()
            return
        }

        // The stored data is refreshed with the newest vehicle before each hand-off attempt, so a
        // retry on a later poll hands over current data.
        redispatchRecoveryData = recoveryData.copy(vehicleObj = latestVehicleObj)
        // The non-null assertion holds because the field was assigned on the line above.
        if (router.recoverRedispatchedTask(redispatchRecoveryData!!)) {
            recoveredRedispatchJobId = newJobId
        }
    }

    /**
     * Routes one poll of the current job by its traState. Only the driver-cancel branch uses
     * redispatchState, and all branches share the count-down check at the end.
     */
    private fun switchQueryData(vehicleObj: VehicleObj, redispatchState: RedispatchStateType?) {
        // Branches that clear this flag keep the driver-wait count-down running. Those are the
        // driver cancel and not-boarded states, a trip start that goes straight to the on-car
        // view, and a JP_NOW completion shown before the trip start.
        var shouldCheckDisplayCountDownTimer = true
        val traState = vehicleObj.traState
        // Every state except a driver cancel hides the redispatch waiting banner.
        // handleDriverTaskCancel decides that banner itself, so it is not hidden first.
        if (traState != TraStateType.DRIVER_TASK_CANCEL.value) {
            contractView?.setRedispatchWaitingVisible(false)
        }
        // States with no branch here, such as SEARCHING_CAR or NOT_FINDING_CAR, only hide the
        // banner and reach the count-down check below, which finishes nothing for them.
        when (traState) {
            TraStateType.WAITING_CAR.value -> {
                handleWaitingCar(vehicleObj)
            }

            TraStateType.TASK_IN_PROGRESS.value -> {
                shouldCheckDisplayCountDownTimer = handleTripInProgress(vehicleObj)
            }

            TraStateType.TASK_COMPLETED.value -> {
                shouldCheckDisplayCountDownTimer = handleTaskCompleted(vehicleObj)
            }

            // A task cancel pops back through the latch. A driver timeout, below, also stops
            // polling and returns to the home page instead.
            TraStateType.TASK_CANCEL.value -> {
                popBackAfterTaskCancel(TraStateType.TASK_CANCEL.value)
            }

            TraStateType.DRIVER_TASK_CANCEL.value -> {
                handleDriverTaskCancel(redispatchState)
                shouldCheckDisplayCountDownTimer = false
            }

            TraStateType.DRIVER_TIMEOUT_CANCEL.value -> {
                returnToHomeAfterTaskCancel(TraStateType.DRIVER_TIMEOUT_CANCEL.value)
            }

            TraStateType.PASSENGER_REPORT_NOT_BOARDING.value -> {
                handlePassengerReportNotBoarding()
                shouldCheckDisplayCountDownTimer = false
            }
        }

        // Example: a TASK_CANCEL poll keeps the flag true and is an ending state, so the
        // count-down display is hidden and its timer finished. A WAITING_CAR poll keeps the flag
        // true but is not an ending state, so nothing is finished.
        if (shouldCheckDisplayCountDownTimer) {
            // The count-down is finished only here, once the trip has started or ended.
            // checkDisplayCountDownTimer can only turn it on.
            if (checkTaskStatusIsCloseCountDownTimer(vehicleObj.traState)) {
                setRideCarCountDownTimeDisplayUi(false)
                finishCountDownTimer(
                    commonBean?.countDownTimerObjectList,
                    vehicleObj.jobId,
                    countDownTimerMap = countDownTimerMap
                )
                // The ETA job id is cleared only while a context is bound.
                if (context != null) {
                    setClearJobIdToMixpanelETA(currentVehicleObj?.jobId)
                }
            }
        }
    }

    /**
     * currentVehicleObj is replaced first because getMarkerBound and the route callbacks read that
     * field rather than the argument. The ride title is refreshed only once the driver has
     * arrived, so earlier polls leave it unchanged. The count-down display is switched on here and
     * is switched off only by an ending state in switchQueryData.
     */
    private fun handleWaitingCar(vehicleObj: VehicleObj) {
        currentVehicleObj = vehicleObj
        resetDriverInfo(vehicleObj)
        resetCertificationInfo(vehicleObj)
        refreshPathMarkers(vehicleObj)
        resetDriverCarPath(vehicleObj)
        resetRideLocationList(vehicleObj)
        resetShareLocationBtn(vehicleObj)
        checkMonkeyBranchingStatus(vehicleObj.monkeyBranching)
        setPaymentDetailInfo(vehicleObj)
        if (mIsTrackingCarEnabled) {
            getMarkerBound()
        }
        if (vehicleObj.currentCarStatusType == CarStatusType.DRIVER_ARRIVED.value) {
            resetRideTitle(vehicleObj)
        }
        checkDisplayCountDownTimer(vehicleObj)

        if (context != null) {
            checkSendMixpanelEventForFirstETAGot(vehicleObj)
        }
    }

    /**
     * Runs the same refresh as the waiting handler, without the branching-marker and count-down
     * checks. initOnCar removes the branching marker once the passenger is on board.
     */
    private fun handleTripInProgress(vehicleObj: VehicleObj): Boolean {
        currentVehicleObj = vehicleObj
        resetShareLocationBtn(vehicleObj)
        resetDriverInfo(vehicleObj)
        resetCertificationInfo(vehicleObj)
        refreshPathMarkers(vehicleObj)
        resetDriverCarPath(vehicleObj)
        resetRideLocationList(vehicleObj)
        setPaymentDetailInfo(vehicleObj)
        if (mIsTrackingCarEnabled) {
            getMarkerBound()
        }
        // Only the first in-progress poll runs the trip-start flow. Later polls return true, which
        // ends the count-down.
        return if (!isTripStart) {
            setIsTripStart(true)
            handleTripStart(vehicleObj)
        } else {
            true
        }
    }

    /**
     * The result goes back to switchQueryData as shouldCheckDisplayCountDownTimer.
     * Designated-driver orders also skip the confirmation, but play the success sound and
     * vibration first. In the confirmation flow, both the confirm and the not-in-car callbacks use
     * the vehicleObj of the poll that started it, not a later poll's copy.
     */
    private fun handleTripStart(vehicleObj: VehicleObj): Boolean {
        return when {
            // Booking, jump-start ("ElectricalConn") and assist orders switch to the on-car view
            // with no boarding confirmation. Returning false leaves the count-down alone.
            SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value == vehicleObj.svcType ||
                vehicleObj.specOrder?.get("ElectricalConn") == true ||
                vehicleObj.srvType == OrderSrvType.ASSIST.value -> {
                initOnCar()
                refreshMarkersAfterGetOn(vehicleObj)
                false
            }

            isDesignatedDriver(vehicleObj) -> {
                setSoundAndVibrate(true)
                initOnCar()
                refreshMarkersAfterGetOn(vehicleObj)
                false
            }

            else -> {
                // Returning true lets switchQueryData finish the driver-wait count-down while the
                // confirmation is shown.
                showOnCarConfirmation(vehicleObj)
                // 行程開始埋 logEvent
                setBebitEventForTripBegan()
                true
            }
        }
    }

    /**
     * 顯示上車確認流程
     */
    private fun showOnCarConfirmation(vehicleObj: VehicleObj) {
        // onNotInCar stops polling before the not-boarded options open, so a poll result cannot
        // move the page while the passenger chooses.
        router.startOnCarFragment(
            currentVehicleObj = vehicleObj,
            onConfirm = {
                initOnCar()
                refreshMarkersAfterGetOn(vehicleObj)
            },
            onNotInCar = {
                contractView?.stopCallCarMapQueryJob()
                showNotOnCarOptions(vehicleObj)
            }
        )
    }

    /**
     * 顯示未上車選項
     */
    private fun showNotOnCarOptions(vehicleObj: VehicleObj) {
        // Both not-boarded choices report the passenger as not in the car, and act only after that
        // report succeeds. A failed report shows the error hint and does nothing else. Choosing to
        // get in restarts polling before the report is sent, and switches to the on-car view once
        // it succeeds.
        router.startNotOnCarFragment(
            currentVehicleObj = vehicleObj,
            onRequestRideAgain = {
                setMixpanelEventForSuccessCancelled("重新搜車", vehicleObj)
                reportPassengerGetIntoCar(false, vehicleObj) {
                    context?.getString(R.string.common_toast_report_not_boarding)
                        ?.let { contractView?.showToast(it) }
                    requestRideAgain(vehicleObj)
                }
            },
            onCancel = {
                setMixpanelEventForSuccessCancelled("回報未上車", vehicleObj)
                reportPassengerGetIntoCar(false, vehicleObj) {
                    popBack()
                    context?.getString(R.string.common_toast_report_not_boarding)
                        ?.let { contractView?.showToast(it) }
                }
            },
            onGetIntoCar = {
                contractView?.startCallCarMapQueryJob()
                reportPassengerGetIntoCar(true, vehicleObj) {
                    initOnCar()
                }
            }
        )
    }

    /**
     * The result becomes shouldCheckDisplayCountDownTimer. True finishes the driver-wait
     * count-down, and false leaves it running.
     */
    private fun handleTaskCompleted(vehicleObj: VehicleObj): Boolean {
        return when (vehicleObj.srvType) {
            // An assist order closes the page without stopping polling, unlike the default branch.
            OrderSrvType.ASSIST.value -> {
                popBack()
                false
            }

            OrderSrvType.JP_NOW.value -> {
                // A JP_NOW completion that arrives before any in-progress poll is treated as the
                // boarding. It shows the on-car page first, and the next completed poll closes the
                // screen.
                if (isTripStart) {
                    contractView?.stopCallCarMapQueryJob()
                    popBack()
                    true
                } else {
                    // This first pass returns false, so the count-down is left running. The
                    // closing pass above returns true and finishes it.
                    setIsTripStart(true)
                    setSoundAndVibrate(true)
                    // Only onConfirm is given here. Confirming closes the Japan call-car pages and
                    // pops back to the navMine destination.
                    router.startOnCarFragment(
                        currentVehicleObj = vehicleObj,
                        onConfirm = {
                            contractView?.closeJapanCallCarPages()
                            contractView?.popBackToPage(R.id.navMine)
                        }
                    )
                    false
                }
            }

            else -> {
                contractView?.stopCallCarMapQueryJob()
                popBack()
                true
            }
        }
    }

    private fun handleDriverTaskCancel(redispatchState: RedispatchStateType?) {
        // The banner stays up while a redispatch is pending or done. Only null or NOT_REDISPATCHED
        // makes the page exit.
        contractView?.setRedispatchWaitingVisible(
            redispatchState == RedispatchStateType.WAITING ||
                redispatchState == RedispatchStateType.REDISPATCHED
        )

        when (redispatchState) {
            null,
            RedispatchStateType.NOT_REDISPATCHED -> popBackAfterTaskCancel(
                TraStateType.DRIVER_TASK_CANCEL.value
            )
            else -> Unit
        }
    }

    /**
     * Only switches the count-down on. A poll where the driver has not arrived, or where no wait
     * limit is set, leaves the display as it was.
     */
    private fun checkDisplayCountDownTimer(vehicleObj: VehicleObj) {
        if (vehicleObj.driverWaitLimitedTime != null && vehicleObj.currentCarStatusType == CarStatusType.DRIVER_ARRIVED.value) {
            setRideCarCountDownTimeDisplayUi(true)
        }
    }

    /**
     * True for in progress, completed, and the four cancel or not-boarded states. WAITING_CAR,
     * SEARCHING_CAR and any other value give false.
     */
    private fun checkTaskStatusIsCloseCountDownTimer(traState: Int?): Boolean {
        return traState == TraStateType.TASK_IN_PROGRESS.value ||
            traState == TraStateType.TASK_COMPLETED.value ||
            traState == TraStateType.TASK_CANCEL.value ||
            traState == TraStateType.DRIVER_TASK_CANCEL.value ||
            traState == TraStateType.DRIVER_TIMEOUT_CANCEL.value ||
            traState == TraStateType.PASSENGER_REPORT_NOT_BOARDING.value
    }

    private fun checkMonkeyBranchingStatus(monkeyBranching: MonkeyBranching?) {
        // A null branching clears the marker. A branching with a missing coordinate leaves any
        // existing marker in place.
        if (monkeyBranching == null) {
            clearMonkeyBranchingMarker()
            return
        }

        val lat = monkeyBranching.lat
        val lng = monkeyBranching.lng
        if (lat != null && lng != null) {
            drawMonkeyBranchingMarker(LatLng(lat, lng))
        }
    }

    private fun drawMonkeyBranchingMarker(latLng: LatLng) {
        contractView?.addMonkeyBranchingMarker(latLng)
    }

    private fun clearMonkeyBranchingMarker() {
        contractView?.clearMonkeyBranchingMarker()
    }

    override fun getCurrentVehicleInfo(): VehicleObj? {
        return currentVehicleObj
    }

    /**
     * Builds camera bounds from the current job: the pickup while waiting, and the destination
     * while in progress. Other states add nothing and pass hasLatLng as false. With no current
     * job, nothing happens.
     */
    override fun getMarkerBound() {
        val vehicle = currentVehicleObj ?: return
        val builder = LatLngBounds.Builder()
        var hasLatLng = false

        // A waiting order counts as having a location even without pickup coordinates. A JP_NOW
        // order takes its getIn coordinates, which may be null, over gisFrom.
        when (vehicle.traState) {
            TraStateType.WAITING_CAR.value -> {
                val gisFrom = vehicle.gisFrom
                var fromLat = gisFrom?.lat
                var fromLng = gisFrom?.lng

                if (vehicle.srvType == OrderSrvType.JP_NOW.value) {
                    fromLat = vehicle.meitetsucomTakeCarInfo?.getIn?.lat
                    fromLng = vehicle.meitetsucomTakeCarInfo?.getIn?.lng
                }

                if (fromLat != null && fromLng != null) {
                    builder.include(LatLng(fromLat, fromLng))
                }
                hasLatLng = true
            }

            TraStateType.TASK_IN_PROGRESS.value -> {
                val gisTo = vehicle.gisTo
                if (gisTo != null) {
                    builder.include(LatLng(gisTo.lat!!, gisTo.lng!!))
                    hasLatLng = true
                }
            }
        }

        // CarLatLngCacheModel decides whether the camera moves. The move happens only when the
        // view is a SuperAppRideCarFragment.
        val needCenter = CarLatLngCacheModel.setCarLatLngBoundBuilder(vehicle, builder, hasLatLng)
        if (needCenter) {
            val fragment = contractView as? SuperAppRideCarFragment
            fragment?.let {
                MapUtil.notifyCallCarMapMoveMapCamera(it, builder, mapPaddingBottom)
            }
        }
    }

    /**
     * The list is rebuilt from scratch on each call. Example for the points branch: points [start
     * shown, stop shown, end hidden] with an empty onTime give two entries, the start without the
     * change-trip button and the stop with it. Points of any other type are skipped.
     */
    override fun resetRideLocationList(vehicleObj: VehicleObj?) {
        val rideCarLocationModelList: ArrayList<RideCarLocationModel> = arrayListOf()

        if (vehicleObj != null) {
            when {
                // The source is chosen in this order: preQuotaJob points, then the JP_NOW take-car
                // info, then a jump-start location, then gisFrom and gisTo.
                vehicleObj.preQuotaJob?.points != null -> {
                    vehicleObj.preQuotaJob?.points?.forEach { newPointObj ->
                        if (newPointObj.isShow == true) {
                            when (newPointObj.type) {
                                TypeOfPoint.STARTING_POINT.value -> {
                                    // The starting point is listed only while onTime is null or
                                    // empty.
                                    if (vehicleObj.onTime.isNullOrEmpty()) {
                                        rideCarLocationModelList.add(
                                            RideCarLocationModel(
                                                locationType = newPointObj.type,
                                                locationAddress = newPointObj.point?.locationTitleForDisplay,
                                                isChangeTripBtnVisible = false
                                            )
                                        )
                                    }
                                }

                                TypeOfPoint.STOP_POINT.value, TypeOfPoint.END_POINT.value -> {
                                    rideCarLocationModelList.add(
                                        RideCarLocationModel(
                                            locationType = newPointObj.type,
                                            locationAddress = newPointObj.point?.locationTitleForDisplay,
                                            isChangeTripBtnVisible = true
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // Each JP_NOW address is added only when it is non-empty, and neither entry offers
                // the change-trip button.
                vehicleObj.srvType == OrderSrvType.JP_NOW.value -> {
                    vehicleObj.meitetsucomTakeCarInfo?.getInAddress?.takeIf { it.isNotEmpty() }?.let { getInAddress ->
                        rideCarLocationModelList.add(
                            RideCarLocationModel(
                                locationType = TypeOfPoint.STARTING_POINT.value,
                                locationAddress = vehicleObj.meitetsucomTakeCarInfo?.getInAddress,
                                isChangeTripBtnVisible = false
                            )
                        )
                    }
                    vehicleObj.meitetsucomTakeCarInfo?.getOutAddress?.takeIf { it.isNotEmpty() }?.let { getOutAddress ->
                        rideCarLocationModelList.add(
                            RideCarLocationModel(
                                locationType = TypeOfPoint.END_POINT.value,
                                locationAddress = vehicleObj.meitetsucomTakeCarInfo?.getOutAddress,
                                isChangeTripBtnVisible = false
                            )
                        )
                    }
                }

                else -> {
                    when {
                        // A jump-start order lists only its gisFrom location, typed as JumpStart,
                        // and no destination.
                        vehicleObj.specOrder?.get("ElectricalConn") == true -> {
                            vehicleObj.gisFrom?.run {
                                rideCarLocationModelList.add(
                                    RideCarLocationModel(
                                        locationType = OrderInfoSvcType.JumpStart.value,
                                        locationAddress = locationTitleForDisplay,
                                        isChangeTripBtnVisible = false
                                    )
                                )
                            }
                        }

                        else -> {
                            // A non-empty onTime leaves only the destination entry.
                            if (vehicleObj.onTime.isNullOrEmpty()) {
                                vehicleObj.gisFrom?.run {
                                    rideCarLocationModelList.add(
                                        RideCarLocationModel(
                                            locationType = TypeOfPoint.STARTING_POINT.value,
                                            // 起點優先顯示 locationTitleForDisplay，否則顯示地址解析後的「其他」，再否則顯示原地址
                                            locationAddress = locationTitleForDisplay
                                                ?: AddressResolutionUtil.addressResolution(address).others
                                                ?: address,
                                            isChangeTripBtnVisible = false
                                        )
                                    )
                                }
                            }

                            vehicleObj.gisTo?.run {
                                rideCarLocationModelList.add(
                                    RideCarLocationModel(
                                        locationType = TypeOfPoint.END_POINT.value,
                                        // 終點優先顯示 locationTitleForDisplay，否則顯示地址解析後的「其他」，再否則顯示原地址
                                        locationAddress = locationTitleForDisplay
                                            ?: AddressResolutionUtil.addressResolution(address).others
                                            ?: address,
                                        isChangeTripBtnVisible = false
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        // The list is always set, even when empty, so the previous entries are replaced.
        contractView?.setRideLocationList(rideCarLocationModelList)
        // Visibility is adjusted only for waiting and in-progress jobs. A null vehicleObj, or any
        // other state, leaves it unchanged.
        when (vehicleObj?.traState) {
            // 等車
            TraStateType.WAITING_CAR.value -> {
                contractView?.setServiceHourVisibility(
                    vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
                )
            }

            // 搭乘中
            TraStateType.TASK_IN_PROGRESS.value -> {
                when (vehicleObj.srvType) {
                    // 1-1-2(代駕-時間) 隱藏地址，改成顯示服務時間
                    OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                        contractView?.setLocationAddressVisibility(false)
                        // 搭乘中 顯示服務時間
                        contractView?.setServiceHourVisibility(true)
                        resetServiceHour(vehicleObj)
                    }

                    OrderSrvType.DESIGNATED_DRIVER.value -> {
                        // With no destination, a single-trip designated-driver order hides the
                        // whole location block instead of the service hour.
                        if (vehicleObj.gisTo != null) {
                            contractView?.setServiceHourVisibility(false)
                        } else {
                            // 1-1-1(代駕-單趟) 目的地為空時，隱藏地點區塊
                            contractView?.setLocationViewVisibility(false)
                        }
                    }

                    else -> {
                        contractView?.setServiceHourVisibility(false)
                    }
                }
            }
        }
    }

    /**
     * A missing service hour leaves the text that was shown before.
     */
    override fun resetServiceHour(vehicleObj: VehicleObj?) {
        vehicleObj?.hourlyDriverInfo?.serviceHour?.let { serviceHour ->
            contractView?.setServiceHour(
                serviceHour.toString()
            )
        }
    }

    /**
     * Each call posts a new trace request. Every response is parsed with the vehicleObj of its own
     * call, and responses are not compared with each other. JP_NOW orders send no request.
     */
    override fun resetDriverCarPath(vehicleObj: VehicleObj) {
        if (vehicleObj.srvType != OrderSrvType.JP_NOW.value) {
            val request = JobTraceRequest().apply {
                this.jobId = vehicleObj.jobId
                this.iveno = vehicleObj.carNo
                this.signature = commonBean?.signature?.query
                if (traceLastTime.isNotEmpty()) {
                    this.sTime = traceLastTime
                }
            }
            interactor.postDriverPositionApi(
                jobTraceRequest = request,
                onSuccess = { result ->
                    parseDriverPosition(
                        data = result,
                        vehicleObj = vehicleObj
                    )
                },
                onFail = { error ->
                    contractView?.showHint(error)
                }
            )
        } else {
            // 日本呼車不用畫線
            parseJapanCallCarRoute(vehicleObj)
        }
    }

    private fun parseJapanCallCarRoute(vehicleObj: VehicleObj) {
        val pointList = arrayListOf<LatLng>()
        carMarkerMoveManager?.handleVehicleMarker(pointList, vehicleObj, null)
    }

    /**
     * Example of one trace entry: ["t", "120.5", "23.5"] becomes LatLng(23.5, 120.5). Without an
     * onTime, every three-item entry is kept. With one, each entry's time is compared with it
     * first.
     */
    private fun parseDriverPosition(data: JobTraceResult, vehicleObj: VehicleObj) {
        val lineList = data.data
        val startTraceDateString = data.onTime
        val pointList: ArrayList<LatLng> = arrayListOf()
        if (startTraceDateString.isNullOrEmpty()) {
            // Each point is [time, longitude, latitude]. Index 1 is longitude and index 2 is
            // latitude, and entries without exactly three items are skipped.
            lineList?.map {
                if (it != null && it.size == 3) {
                    val latitude = it[2].toDouble()
                    val longitude = it[1].toDouble()
                    pointList.add(LatLng(latitude, longitude))
                }
            }
        } else {
            // The start time and the point times use different patterns. The API uses 'T' and
            // dashes, and the points use slashes and a space. Both are parsed with the Taiwan
            // locale.
            val dateFormatAPI = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.TAIWAN)
            val dateFormatGPS = SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS", Locale.TAIWAN)
            val startDate = dateFormatAPI.parse(startTraceDateString)
            lineList?.map {
                if (it != null && it.size == 3) {
                    val traceDate = dateFormatGPS.parse(it[0])
                    val latitude = it[2].toDouble()
                    val longitude = it[1].toDouble()
                    // With an onTime, only points for which DateUtil.compareTime(traceDate,
                    // startDate) is false are kept.
                    if (DateUtil.compareTime(traceDate!!, startDate).not()) {
                        pointList.add(LatLng(latitude, longitude))
                    }
                }
            }
        }
        // JP_NOW orders send an empty list and no azimuth in parseJapanCallCarRoute, so only the
        // vehicle marker is handled and no trace is drawn.
        carMarkerMoveManager?.handleVehicleMarker(pointList, vehicleObj, data.carsAzimuth)
    }

    /**
     * 補打點
     */
    private fun refreshPathMarkers(vehicleObj: VehicleObj) {
        // Each of the three markers is added only while its field is null. The field is filled in
        // the view's callback, and clearMap resets all three.
        if (currentMarkerForInit == null && vehicleObj.traState == TraStateType.WAITING_CAR.value) {
            val gisFrom = vehicleObj.gisFrom
            var info: String? = ""
            var lat: Double? = null
            var lng: Double? = null
            val addressFrom: String? = gisFrom?.let {
                lat = it.lat
                lng = it.lng
                // Outside JP_NOW, the boarding marker needs gisFrom. With no gisFrom, addressFrom
                // is null and no marker is drawn.
                AddressResolutionUtil.addressResolution(it.address).others ?: ""
            }
            // Outside JP_NOW, the marker text is the resolved "others" part of gisFrom's address,
            // or an empty string when that part is null. For a JP_NOW job with only getIn.lat
            // present, the latitude comes from getIn and the longitude from gisFrom.
            info = when (vehicleObj.srvType) {
                OrderSrvType.JP_NOW.value -> {
                    // JP_NOW uses the getIn coordinates and address and falls back to gisFrom for
                    // any part that is missing. A missing getInAddress keeps the empty info text.
                    lat = vehicleObj.meitetsucomTakeCarInfo?.getIn?.lat ?: lat
                    lng = vehicleObj.meitetsucomTakeCarInfo?.getIn?.lng ?: lng
                    vehicleObj.meitetsucomTakeCarInfo?.getInAddress ?: info
                }

                else -> addressFrom
            }
            // info is null only when a non-JP_NOW order has no gisFrom, so no boarding marker is
            // drawn then.
            if (lat != null && lng != null && info != null) {
                contractView?.addMarker(
                    markerConfig = MarkerManager.MarkerConfig(
                        latLng = LatLng(lat!!, lng!!),
                        resourceType = MarkerManager.MarkerIconType.PIN.value,
                        markerStyleType = MarkerManager.MarkerStyleType.BOARDING.value,
                        subjectText = info
                    )
                ) {
                    currentMarkerForInit = it
                }
            }
        }
        // Destination coordinates come from gisTo. For JP_NOW, each getOut coordinate that is
        // present replaces the matching one.
        if (currentMarkerForDestination == null && vehicleObj.traState == TraStateType.TASK_IN_PROGRESS.value) {
            var lat: Double? = null
            var lng: Double? = null
            vehicleObj.gisTo?.let {
                lat = it.lat
                lng = it.lng
            }
            when (vehicleObj.srvType) {
                OrderSrvType.JP_NOW.value -> {
                    lat = vehicleObj.meitetsucomTakeCarInfo?.getOut?.lat ?: lat
                    lng = vehicleObj.meitetsucomTakeCarInfo?.getOut?.lng ?: lng
                }
            }
            if (lat != null && lng != null) {
                contractView?.addMarker(
                    markerConfig = MarkerManager.MarkerConfig(
                        latLng = LatLng(lat!!, lng!!),
                        resourceType = MarkerManager.MarkerIconType.PIN.value,
                        markerStyleType = MarkerManager.MarkerStyleType.DROP_OFF_ESTIMATED_TIME.value
                    )
                ) {
                    currentMarkerForDestination = it
                }
            }
        }
        if (currentMarkerForStop == null && vehicleObj.traState == TraStateType.TASK_IN_PROGRESS.value) {
            vehicleObj.preQuotaJob?.points?.let { stopPoints ->
                stopPoints.forEach { point ->
                    if (point.type == TypeOfPoint.STOP_POINT.value) {
                        val lat = point.point!!.lat!!
                        val lng = point.point!!.lng!!
                        // Stop points with a coordinate at or below zero get no marker.
                        // currentMarkerForStop ends up holding the last stop that was added.
                        if (lat > 0.0 && lng > 0.0) {
                            contractView?.addMarker(
                                markerConfig = MarkerManager.MarkerConfig(
                                    latLng = LatLng(lat, lng),
                                    resourceType = MarkerManager.MarkerIconType.PIN.value,
                                    markerStyleType = MarkerManager.MarkerStyleType.STOPOVER.value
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

    /**
     * The success flag picks both the vibration passed to vibratorUtils and which of the two
     * sounds plays.
     */
    private fun setSoundAndVibrate(isSuccess: Boolean) {
        vibratorUtils.showVibration(isSuccess)
        if (isSuccess) {
            soundPoolUtils.playSuccessSound()
        } else {
            soundPoolUtils.playFailSound()
        }
    }

    // 行程開始
    private fun setIsTripStart(isStart: Boolean) {
        // Once the trip starts the my-location layer is turned off. Car tracking is always
        // switched back on, which hides the my-location button.
        isTripStart = isStart
        contractView?.setMapLocationEnabled(!isStart)
        setIsTrackingEnabled(true)
    }

    /**
     * Switches the screen to its on-board layout using currentVehicleObj, so the steps that need a
     * job are skipped when none is stored. It is reached from checkIsTripStart, the trip-start
     * branches, the boarding confirmation and the got-in report.
     */
    override fun initOnCar() {
        chatWaitTripPresenter.setChatRoomReadBadgeVisible(currentVehicleObj?.jobId, false)
        currentVehicleObj?.let { resetRideTitle(it) }
        currentVehicleObj?.let { resetCarAction(it) }
        contractView?.setOnCarAction()
        currentVehicleObj?.let { resetDriverInfo(it) }
        currentVehicleObj?.let { resetCertificationInfo(it) }
        // Once on board, cancelling is no longer offered and the branching marker is removed.
        contractView?.setCancelCallCarBtnVisibility(false)
        clearMonkeyBranchingMarker()
    }

    override fun resetRideTitle(vehicleObj: VehicleObj) {
        contractView?.setRideCarTitle(RideCarTitleManager.getRideCarTitleStringId(vehicleObj))
    }

    override fun resetShareLocationBtn(vehicleObj: VehicleObj) {
        // The flag suppresses the share-location button update exactly once. The next poll after
        // setShouldIgnorePollingUpdate(true) is skipped, and the flag is cleared.
        if (shouldIgnorePollingUpdate) {
            shouldIgnorePollingUpdate = false
            return
        }
        contractView?.updateShareLocationButton(vehicleObj)
    }

    override fun resetDriverInfo(vehicleObj: VehicleObj) {
        contractView?.setDriverInfo(vehicleObj)
    }

    override fun resetCertificationInfo(vehicleObj: VehicleObj) {
        // Certifications are fetched only for designated-driver orders.
        if (!isDesignatedDriver(vehicleObj)) return

        val request = GetCertificationRequest().apply {
            IVENO = vehicleObj.carNo
        }
        // The result goes to the view even when it is empty. On failure the view is given null and
        // the stored certification list is kept.
        interactor.postGetCertificationApi(request, { result ->
            result.data?.let { data ->
                if (data.isNotEmpty()) {
                    // An empty result keeps the earlier certification list for the certified page,
                    // while the view is given the empty data.
                    certificationList = ArrayList(data)
                }
            }
            // The width is set from the result size, which is null when there is no data.
            contractView?.setDriverCertifiedInfo(result.data)
            contractView?.setDriverCertifiedClickViewWidth(result.data?.size)
        }, {
            contractView?.setDriverCertifiedInfo(null)
        })
    }

    /**
     * In progress there are three actions: pay now, share trip and report a problem, with pay
     * enabled only per isPaidPay. While waiting there are two: chat and phone call, with chat
     * enabled as the chat presenter decides. Labels are null when the fragment has no context.
     */
    override fun resetCarAction(vehicleObj: VehicleObj) {
        var rideTitle: String? = null
        var phone: String? = null
        var conclude: String? = null
        var isPaidPay: Boolean = false
        var icon1: Int
        var icon2: Int

        // States other than in progress and waiting leave the action bar as it is.
        when (vehicleObj.traState) {
            // Example: a job with any preQuotaJob gets the disabled pay icon and a disabled first
            // action, even when it is not an hourly order.
            TraStateType.TASK_IN_PROGRESS.value -> {
                // Scan-to-pay is enabled only when there is no preQuotaJob and the order is not an
                // hourly designated-driver order.
                isPaidPay = vehicleObj.preQuotaJob == null &&
                    vehicleObj.srvType != OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
                // 說明字串
                contractView?.let {
                    rideTitle = fragment?.context?.getString(R.string.common_title_pay_now)
                    phone = fragment?.context?.getString(R.string.common_title_share_trip)
                    conclude = fragment?.context?.getString(R.string.common_title_feedback_problem)
                    it.setActionText(
                        RideCarActionText(
                            actionOneText = rideTitle,
                            actionTwoText = phone,
                            actionThreeText = conclude,
                            actionOneIsEnable = isPaidPay,
                            actionTextAmount = 3
                        )
                    )
                }
                // 圖示
                contractView?.let {
                    icon1 = if (isPaidPay) {
                        R.drawable.ic_super_app_ride_car_scan_pay
                    } else {
                        R.drawable.ic_super_app_ride_car_scan_pay_disable
                    }
                    icon2 = R.drawable.ic_super_app_ride_car_share
                    val icon3 = R.drawable.ic_super_app_ride_car_report
                    it.setActionIcon(
                        RideCarActionIcon(
                            actionOneIcon = icon1,
                            actionTwoIcon = icon2,
                            actionThreeIcon = icon3
                        )
                    )
                }
            }

            TraStateType.WAITING_CAR.value -> {
                // 聊天室是否開啟
                val isChatRoomEnable = isChatRoomEnable(vehicleObj)
                contractView?.let {
                    // 說明字串
                    rideTitle = fragment?.context?.getString(R.string.common_title_chat)
                    phone = fragment?.context?.getString(R.string.common_title_make_phone_call)
                    it.setActionText(
                        RideCarActionText(
                            actionOneText = rideTitle,
                            actionTwoText = phone,
                            actionOneIsEnable = isChatRoomEnable
                        )
                    )
                }
                // 按鈕圖示
                contractView?.let {
                    // icon1 依聊天室是否開啟，呈現不同 UI 狀態
                    icon1 = if (isChatRoomEnable) {
                        R.drawable.ic_super_app_ride_car_chat_on
                    } else {
                        R.drawable.ic_super_app_ride_car_chat_disable
                    }
                    icon2 = R.drawable.ic_super_app_ride_car_phone
                    it.setActionIcon(
                        RideCarActionIcon(
                            actionOneIcon = icon1,
                            actionTwoIcon = icon2
                        )
                    )
                }
            }
        }
    }

    override fun isChatRoomEnable(vehicleObj: VehicleObj): Boolean {
        return chatWaitTripPresenter.isEnableChatRoomIcon(vehicleObj)
    }

    /**
     * Nothing opens when the current job has no driver info.
     */
    override fun onClickDriverInfo() {
        currentVehicleObj?.driverInfo?.let { driverInfoObj ->
            router.startDriverInfoDialogFragment(
                driverInfoObj = driverInfoObj,
                orderSrvType = OrderSrvType.Companion.valueOf(currentVehicleObj?.srvType),
                vehicleObj = currentVehicleObj
            )
        }
    }

    override fun onShareLocationBtnClicked(
        onConfirm: () -> Unit,
        onCancel: () -> Unit,
        onSubCall: () -> Unit,
        messageLinkUrlClick: () -> Unit
    ) {
        router.showShareCurrentLocationDialog(
            onConfirm,
            onCancel,
            onSubCall,
            messageLinkUrlClick
        )
    }

    override fun onClickDriverCertified() {
        router.startDriverCertifiedFragment(certificationList)
    }

    override fun setIsTrackingEnabled(isEnabled: Boolean) {
        // Tracking the car and showing the my-location button exclude each other.
        mIsTrackingCarEnabled = isEnabled
        contractView?.setMyLocationVisible(!isEnabled)
    }

    /**
     * Name and phone are filled only for the four listed service types. Other orders rely on memo
     * and special demand. Example: a plain order with no memo and no special demand hides the
     * section.
     */
    override fun resetPassengerInfo(vehicleObj: VehicleObj) {
        val passengerInfoModel = PassengerInfoModel()
        when (vehicleObj.srvType) {
            OrderSrvType.DESIGNATED_DRIVER.value -> {
                passengerInfoModel.name = vehicleObj.agentInfo?.contact
                passengerInfoModel.phone = vehicleObj.agentInfo?.contactPhone
            }

            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                passengerInfoModel.name = vehicleObj.hourlyDriverInfo?.contact
                passengerInfoModel.phone = vehicleObj.hourlyDriverInfo?.contactPhone
            }

            OrderSrvType.JP_NOW.value -> {
                passengerInfoModel.name = vehicleObj.meitetsucomTakeCarInfo?.name
                passengerInfoModel.phone = vehicleObj.meitetsucomTakeCarInfo?.phone
            }

            OrderSrvType.ASSIST.value -> {
                passengerInfoModel.name = vehicleObj.srvTypeExt?.get(RideUtil.PASSENGER_NAME_KEY)
                passengerInfoModel.phone = vehicleObj.srvTypeExt?.get(RideUtil.PASSENGER_PHONE_KEY)
            }
        }

        passengerInfoModel.requirement = vehicleObj.memo
        passengerInfoModel.tags = getSpecOrderTags(vehicleObj)

        // 乘客資訊皆為空時隱藏 passenger info
        val shouldShowPassengerInfo =
            passengerInfoModel.name.isNullOrEmpty().not() || passengerInfoModel.phone.isNullOrEmpty()
                .not() || passengerInfoModel.requirement.isNullOrEmpty().not() ||
                passengerInfoModel.tags.isNullOrEmpty().not()
        contractView?.setPassengerInfoVisibility(shouldShowPassengerInfo)
        contractView?.setPassengerInfo(passengerInfoModel)
    }

    private fun getSpecOrderTags(vehicleObj: VehicleObj): List<String> {
        return vehicleObj.specialDemand ?: emptyList()
    }

    /**
     * Does nothing, not even the progress hint, when no current job is stored. The caller's
     * onSuccess runs from the card-list callback. Mobile-payment data and failure both reset the
     * payment name and details for the same captured job.
     */
    override fun resetPaymentDetailInfo(isShowProgress: Boolean, onSuccess: () -> Unit) {
        currentVehicleObj?.let { vehicleObj ->
            if (isShowProgress) {
                contractView?.showProgressHint()
            }
            interactor.postMobilePaymentApi(
                creditCardUIInfoList = { newData ->
                    if (isShowProgress) {
                        contractView?.hideProgressHint()
                    }
                    contractView?.getCreditCardItemUiInfo(newData)
                    onSuccess()
                    creditCardItemUiInfo = newData
                },
                mobilePaymentsCallBack = { mobilePayDataList ->
                    setPaymentName(
                        ncpmList = mobilePayDataList,
                        vehicleObj = vehicleObj
                    )
                    setPaymentDetailInfo(vehicleObj)
                },
                onFail = { error ->
                    if (isShowProgress) {
                        contractView?.hideProgressHint()
                    }
                    setPaymentName(null, vehicleObj)
                    setPaymentDetailInfo(vehicleObj)
                }
            )
        }
    }

    /**
     * Example: a BOUND order with a non-empty list shows the list's default display text. A cash
     * order with the same list shows paymentStatus.payTypeString, which can be null. With no list,
     * payTypeString is used, or else the payment type's name. Without a fragment context nothing
     * is set.
     */
    private fun setPaymentName(ncpmList: List<NCPMObj>?, vehicleObj: VehicleObj) {
        val cashPaid = vehicleObj.custPayType?.let { PaymentType.fromInt(it) } ?: PaymentType.CASH
        fragment?.context?.let { context ->
            val paymentName = if (!ncpmList.isNullOrEmpty()) {
                if (cashPaid == PaymentType.BOUND) {
                    PaymentUtil.parseDefaultDisplayText(ncpmList).displayText
                } else {
                    vehicleObj.paymentStatus?.payTypeString
                }
            } else {
                vehicleObj.paymentStatus?.payTypeString ?: PaymentType.getPaymentName(cashPaid, context)
            }
            contractView?.setPaymentName(
                paymentName = paymentName
            )
        }
    }

    override fun setPaymentDetailInfo(vehicleObj: VehicleObj) {
        // A missing custPayType is treated as cash, so the change-payment option stays hidden.
        val paidType = vehicleObj.custPayType?.let { PaymentType.fromInt(it) } ?: PaymentType.CASH
        // A fresh PaymentDetailInfo is built each time, so any field the helpers below do not set
        // keeps its default rather than the previous value.
        val paymentDetailInfo = PaymentDetailInfo()
        setEstimateFareInfo(paymentDetailInfo, vehicleObj)
        setDiscountAndPointInfo(paymentDetailInfo, vehicleObj)
        setPaymentVisibilityInfo(paymentDetailInfo, vehicleObj, paidType)
        setRateAndExtraFeeInfo(paymentDetailInfo, vehicleObj)
        setFareAndTipInfo(paymentDetailInfo, vehicleObj)
        contractView?.setPaymentDetailInfo(paymentDetailInfo)
    }

    /**
     * The estimated fare is set only for the two designated-driver types. Other orders leave it
     * unset.
     */
    private fun setEstimateFareInfo(paymentDetailInfo: PaymentDetailInfo, vehicleObj: VehicleObj) {
        when (vehicleObj.srvType) {
            OrderSrvType.DESIGNATED_DRIVER.value -> {
                // 1-1-1(代駕-單趟) 有目的地時才設定預估費用
                if (vehicleObj.gisTo != null) {
                    paymentDetailInfo.estimateFare = getEstimateFareString(
                        vehicleObj.agentInfo?.estimatedFare,
                        vehicleObj.agentInfo?.discount,
                        vehicleObj.agentInfo?.payableFares
                    )
                }
            }

            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                paymentDetailInfo.estimateFare = getEstimateFareString(
                    vehicleObj.hourlyDriverInfo?.estimatedFare,
                    vehicleObj.hourlyDriverInfo?.discount,
                    vehicleObj.hourlyDriverInfo?.payableFares
                )
            }
        }
    }

    private fun setDiscountAndPointInfo(
        paymentDetailInfo: PaymentDetailInfo,
        vehicleObj: VehicleObj
    ) {
        paymentDetailInfo.discountDetail = vehicleObj.discountInfo
        paymentDetailInfo.pointDetail = PromotionType.getPromotionTitle(vehicleObj)
    }

    private fun setPaymentVisibilityInfo(
        paymentDetailInfo: PaymentDetailInfo,
        vehicleObj: VehicleObj,
        paidType: PaymentType
    ) {
        // Payment can be changed only for BOUND orders with no preQuotaJob points.
        paymentDetailInfo.changePaymentVisibility =
            vehicleObj.preQuotaJob?.points == null && paidType == PaymentType.BOUND
        paymentDetailInfo.paymentCautionVisibility =
            vehicleObj.srvType == OrderSrvType.JP_NOW.value
    }

    private fun setRateAndExtraFeeInfo(paymentDetailInfo: PaymentDetailInfo, vehicleObj: VehicleObj) {
        when (vehicleObj.srvType) {
            // 1-1-1(代駕-單趟)
            OrderSrvType.DESIGNATED_DRIVER.value -> {
                paymentDetailInfo.rate = vehicleObj.agentInfo?.rate
            }

            // 1-1-2(代駕-時間)
            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                paymentDetailInfo.rate = vehicleObj.hourlyDriverInfo?.rate
            }

            else -> {
                // Other orders take the rate from ordExInfo, converted to Double. The extra fee
                // below is set only for the designated-driver types.
                paymentDetailInfo.rate = vehicleObj.ordExInfo?.rate?.toDouble()
            }
        }
        when (vehicleObj.srvType) {
            // 1-1-1(代駕-單趟)
            OrderSrvType.DESIGNATED_DRIVER.value -> {
                paymentDetailInfo.extraFee = vehicleObj.agentInfo?.speciallyServiceFee
            }

            // 1-1-2(代駕-時間)
            OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value -> {
                paymentDetailInfo.extraFee = vehicleObj.hourlyDriverInfo?.speciallyServiceFee
            }
        }
    }

    private fun setFareAndTipInfo(paymentDetailInfo: PaymentDetailInfo, vehicleObj: VehicleObj) {
        // A qAmount of 350 gives "$350". Zero or a negative amount hides the fare.
        paymentDetailInfo.fare = vehicleObj.preQuotaJob?.qAmount?.let {
            if (it > 0) {
                "$$it"
            } else {
                null
            }
        }
        // Example: ordExInfo.fee 0 with normalFee 50 gives "$50", because the first branch needs a
        // fee above zero.
        paymentDetailInfo.tip = when {
            // ordExInfo.fee takes precedence over normalFee. Only positive values show.
            vehicleObj.ordExInfo?.fee != null && vehicleObj.ordExInfo!!.fee!! > 0 -> {
                // 1-5-1(日本派車)
                "$" + vehicleObj.ordExInfo?.fee
            }

            vehicleObj.normalFee != null && vehicleObj.normalFee!! > 0 -> {
                // 1-1-1(代駕-單趟)
                "$" + vehicleObj.normalFee
            }

            else -> {
                null
            }
        }
    }

    /**
     * One more case: (0, 100, 300) fails both of the first conditions and gives "$300" from
     * payableFares.
     */
    private fun getEstimateFareString(
        estimatedFare: Int?,
        discount: Int?,
        payableFares: Int?
    ): String? {
        return when {
            // Worked numbers: (500, 0, any) gives "$500", and (0, 0, any) gives null. (500, 100,
            // 400) gives "$400" from payableFares. (null, 0, any) gives null. (null, null, 300)
            // gives "$300".
            estimatedFare != 0 && discount == 0 -> {
                if (estimatedFare != null && estimatedFare > 0) {
                    "$$estimatedFare"
                } else {
                    null
                }
            }

            estimatedFare == 0 && discount == 0 -> {
                null
            }

            else -> {
                if (payableFares != null && payableFares > 0) {
                    "$$payableFares"
                } else {
                    null
                }
            }
        }
    }

    /**
     * cancelJob stops polling and sends the request. On success the cancel event is sent,
     * afterCancelJob cleans up, and checkIsPaymentFail shows the outcome and closes the page. On
     * failure cancelJob shows the error and restarts polling. The payment type and job id come
     * from the job captured at the start.
     */
    override fun startCancelCallCar(
        cancelReason: String?,
        isPaidCancel: Boolean,
        isBusinessSigning: Boolean
    ) {
        val vehicleObj = currentVehicleObj
        if (vehicleObj == null) {
            contractView?.showHint(context!!.getString(R.string.cancel_fail))
            return
        }
        cancelJob(
            cancelReason = cancelReason ?: "",
            vehicleObj = vehicleObj,
            onSuccess = { tradeStatus, _ ->
                setMixpanelEventForOrderSuccessCanceled(
                    cancelType = cancelReason,
                    isPaidCancel = isPaidCancel,
                    orderState = "等車中",
                    vehicleObj = currentVehicleObj
                )
                afterCancelJob(cancelReason)
                checkIsPaymentFail(
                    isPaidCancel = isPaidCancel,
                    tradeStatus = tradeStatus,
                    isBusinessSigning = isBusinessSigning,
                    orderUUID = vehicleObj.jobId,
                    custPayType = vehicleObj.custPayType
                )
            }
        )
    }

    /**
     * Shared by startCancelCallCar and cancelSuccess. Booking orders also get the cancel-success
     * toast from checkIsReserveTask.
     */
    private fun afterCancelJob(cancelReason: String?) {
        chatWaitTripPresenter.leaveChatRoomViaSocketIO(currentVehicleObj?.jobId)
        contractView?.setSwitchRideVisible(false)
        // The chat room is left and the count-down is finished before the exit events and toasts
        // for this job.
        finishCountDownTimer(
            countDownTimerList = commonBean?.countDownTimerObjectList,
            jobId = currentVehicleObj?.jobId,
            countDownTimerMap = countDownTimerMap
        )
        if (context != null) {
            setClearJobIdToMixpanelETA(currentVehicleObj?.jobId)
        }
        checkIsTaxiSuccessCancelled(cancelReason, currentVehicleObj)
        checkIsReserveTask()
    }

    /**
     * The share event is sent as soon as the request is posted, before any response. A response
     * without a url only hides the progress hint.
     */
    override fun showConfirmToShareRideOptions() {
        val shareRouteRequest = ShareRouteRequest(currentVehicleObj?.jobId)
        contractView?.showProgressHint()
        interactor.postShareRouteApi(
            shareRouteRequest = shareRouteRequest,
            onSuccess = { shareRouteUrlResult ->
                contractView?.hideProgressHint()
                shareRouteUrlResult.url?.let {
                    shareRouteView?.showShareRouteUrl(it)
                }
            },
            onFail = { errorMessage ->
                contractView?.hideProgressHint()
                shareRouteView?.showErrorMessage(errorMessage)
            }
        )
        setMixpanelEventForRouteShareClicked(currentVehicleObj)
    }

    /**
     * Opens the report dialog. Unlike the not-on-car options, only the request-again choice stops
     * polling, inside its own callback, before reporting the passenger as not boarded. The cancel
     * choice reports and then pops back without stopping polling first.
     */
    override fun toReportQuestion(vehicleObj: VehicleObj) {
        setMixpanelEventForReportClicked(vehicleObj)
        router.startReportQuestionDialogFragment(
            currentVehicleObj = vehicleObj,
            onRequestRideAgain = {
                setMixpanelEventForSuccessCancelled("重新搜車", vehicleObj)
                contractView?.stopCallCarMapQueryJob()
                reportPassengerGetIntoCar(false, vehicleObj) {
                    context?.getString(R.string.common_toast_report_not_boarding)
                        ?.let { contractView?.showToast(it) }
                    requestRideAgain(vehicleObj)
                }
            },
            onContactUs = {
                toContactUs()
            },
            onCancel = {
                setMixpanelEventForSuccessCancelled("回報未上車", vehicleObj)
                reportPassengerGetIntoCar(false, vehicleObj) {
                    popBack()
                    contractView?.showToast(
                        context?.getString(R.string.common_toast_report_not_boarding).orEmpty()
                    )
                }
            }
        )
    }

    /**
     * The message-driver event is sent before the chat presenter opens the page.
     */
    override fun launchTextChatPage(vehicleObj: VehicleObj) {
        setMixpanelEventForMessageDriverClicked(vehicleObj)
        chatWaitTripPresenter.launchTextChatPage(vehicleObj)
    }

    override fun phoneCallToDriver(vehicleObj: VehicleObj) {
        setMixpanelEventForContactDriverClicked(vehicleObj)
        // cellPhone2 is used only when cellPhone1 is null. An empty cellPhone1 leads to the error
        // toast instead.
        val agentTel = vehicleObj.driverInfo?.cellPhone1 ?: vehicleObj.driverInfo?.cellPhone2

        val hint = if (agentTel.isNullOrEmpty()) {
            context?.getString(R.string.takeCar_label_makePhoneCallError)

        } else {
            // The number is URL-encoded because '#' is not allowed unescaped in a tel URI.
            contractView?.toMakeAPhoneCall(phoneNumber = URLEncoder.encode("#31#$agentTel", "UTF-8"))
            null
        }

        hint?.let {
            contractView?.showToast(it)
        }
    }

    /**
     * The progress hint is hidden on both outcomes. The success callback receives the response's
     * tradeStatus and the job's custPayType.
     */
    private fun cancelJob(
        cancelReason: String,
        vehicleObj: VehicleObj,
        onSuccess: (Boolean?, Int?) -> Unit
    ) {
        contractView?.showProgressHint()
        // Polling is stopped before the cancel request, so a poll cannot act on the job's changing
        // state while the request runs.
        contractView?.stopCallCarMapQueryJob()
        val request = DispatchCancelRequest().apply {
            this.jobId = vehicleObj.jobId
            this.signature = commonBean?.signature?.cancel
            // An empty reason is left out of the request rather than sent as an empty cause.
            if (cancelReason.isNotEmpty()) {
                this.cause = cancelReason
            }
        }
        interactor.postCancelCallCarApi(
            request,
            { result ->
                contractView?.hideProgressHint()
                onSuccess(result.tradeStatus, vehicleObj.custPayType)
            },
            { errorMessage ->
                contractView?.hideProgressHint()
                contractView?.showHint(errorMessage)
                contractView?.startCallCarMapQueryJob()
            }
        )
    }

    /**
     * Emptying the three marker fields lets the next refreshPathMarkers draw them again for the
     * job's current state.
     */
    private fun clearMap() {
        carMarkerMoveManager?.clearCarMarkerModel()
        contractView?.clearMap()
        currentMarkerForInit = null
        currentMarkerForDestination = null
        currentMarkerForStop = null
    }

    /**
     * Called by CarMarkerMoveManager. A designated driver's job that is still waiting gets the
     * designated-driver anchor, and every other case gets the standard one.
     */
    private fun updateTopItemMarker(latLng: LatLng, vehicleObj: VehicleObj) {
        val configureObj = carMarkerMoveManager?.getVehicleMarkerConfig(latLng, vehicleObj)
        if (configureObj != null) {
            val isDesignatedDriver = isDesignatedDriver(vehicleObj)
            contractView?.addTopItemMarker(configureObj) { marker ->
                if (isDesignatedDriver && vehicleObj.traState == TraStateType.WAITING_CAR.value) {
                    // 002-11-1-1(代駕-等車中)
                    marker?.setAnchor(CarMarkerMoveManager.TOP_MARKER_ANCHOR_U_SUPER_APP_DESIGNATED_DRIVER, CarMarkerMoveManager.TOP_MARKER_ANCHOR_V_SUPER_APP_DESIGNATED_DRIVER)
                } else {
                    marker?.setAnchor(CarMarkerMoveManager.TOP_MARKER_ANCHOR_U, CarMarkerMoveManager.TOP_MARKER_ANCHOR_V)
                }
                carMarkerMoveManager?.updateTopItem(marker)
                // The call-car prompt sound and vibration play at most once for the life of this
                // presenter, even though the top marker is redrawn often.
                if (vehicleObj.pushCust != null && !isNotifiedCallCarTipsSoundAndVibrate) { // 收到叫車推播、且尚未通知過爆點資訊時，呼叫震動、設定是否需要放提示音
                    systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate(
                        PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND,
                        vibratorUtils
                    )
                    isNotifiedCallCarTipsSoundAndVibrate = true
                }
            }
        }
    }

    /**
     * 是否正在繪製車圖示
     */
    private var isDrawingMarker = false

    /**
     * Called by CarMarkerMoveManager to draw the car together with its top marker. The callback
     * sets both anchors in the same way as updateTopItemMarker, and hands both markers to the
     * manager before the flag is lowered.
     */
    private fun addVehicleMarker(latLng: LatLng, vehicleObj: VehicleObj) {
        // This drops any call that comes while a marker add is still pending. The flag is cleared
        // only in the view's callback.
        if (isDrawingMarker.not()) {
            val configureObj = carMarkerMoveManager?.getVehicleMarkerConfig(latLng, vehicleObj)
            if (configureObj != null) {
                val isDesignatedDriver = isDesignatedDriver(vehicleObj)
                // The flag is raised only when a view is bound. With no view, no callback would
                // ever clear it, and every later call would be dropped.
                isDrawingMarker = contractView != null
                contractView?.addVehicleMarker(
                    markerConfig = configureObj
                ) { topMarker, bottomMarker ->
                    if (isDesignatedDriver && vehicleObj.traState == TraStateType.WAITING_CAR.value) {
                        // 002-11-1-1(代駕-等車中)
                        topMarker?.setAnchor(CarMarkerMoveManager.TOP_MARKER_ANCHOR_U_SUPER_APP_DESIGNATED_DRIVER, CarMarkerMoveManager.TOP_MARKER_ANCHOR_V_SUPER_APP_DESIGNATED_DRIVER)
                        bottomMarker?.setAnchor(CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_U_SUPER_APP_DESIGNATED_DRIVER, CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_V_SUPER_APP_DESIGNATED_DRIVER)
                    } else {
                        topMarker?.setAnchor(CarMarkerMoveManager.TOP_MARKER_ANCHOR_U, CarMarkerMoveManager.TOP_MARKER_ANCHOR_V)
                        bottomMarker?.setAnchor(CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_U, CarMarkerMoveManager.VEHICLE_MARKER_ANCHOR_V)
                    }
                    carMarkerMoveManager?.updateCarMarkerModel(
                        topItemMarker = topMarker,
                        vehicleMarker = bottomMarker
                    )
                    isDrawingMarker = false
                }
            }
        }
    }

    /**
     * Needs a context for the colour and the dp conversion, so without one no route is drawn.
     * Colour and width follow whether currentVehicleObj is a designated-driver order.
     */
    private fun addPolylineOptions(dataList: ArrayList<LatLng>) {
        context?.let {
            LogTool.e("addPolylineOptions in ")
            val polylineOptions = PolylineOptions().geodesic(true)
            polylineOptions.addAll(dataList)
            val colorId = if (isDesignatedDriver(currentVehicleObj)) {
                R.color.primary_orange
            } else {
                R.color.ride_car_route_color
            }
            // The designated-driver width is 3dp converted to pixels. Other orders use a fixed 10
            // pixels.
            val width = if (isDesignatedDriver(currentVehicleObj)) {
                ScreenUtil().convertDpToPixel(3f, it)
            } else {
                10F
            }
            polylineOptions.width(width)
            polylineOptions.color(ContextCompat.getColor(it, colorId))
            contractView?.addPolyline(polylineOptions)
        }
    }

    private fun updatePolyLine(latLng: LatLng) {
        contractView?.updatePolyLine(latLng)
    }

    /**
     * Order matters: the marker stops moving, the map and marker fields are cleared, then path
     * markers are drawn for the job's new state and a fresh trace is requested.
     */
    private fun refreshMarkersAfterGetOn(vehicleObj: VehicleObj) {
        carMarkerMoveManager?.stopVehicleMarkerMoving()
        clearMap()
        refreshPathMarkers(vehicleObj)
        resetDriverCarPath(vehicleObj)
    }

    private fun toContactUs() {
        contractView?.toMakeAPhoneCall(
            phoneNumber = URLEncoder.encode("#31#12345", "UTF-8")
        )
    }

    /**
     * onSuccess runs only when the report succeeds. A failure shows the error hint instead.
     */
    private fun reportPassengerGetIntoCar(
        isGetInCar: Boolean,
        vehicleObj: VehicleObj,
        onSuccess: () -> Unit
    ) {
        val request = IsCustGetInRequest().apply {
            this.jobId = vehicleObj.jobId
            this.carNo = vehicleObj.carNo
            this.getIn = isGetInCar
            this.signature = commonBean?.signature?.getIn
        }
        interactor.postPassengerGetInCarApi(
            request,
            { onSuccess() },
            { errorMessage -> contractView?.showHint(errorMessage) }
        )
    }

    /**
     * The manager is given two callbacks. One fetches the last order data, which blocks in
     * getLastRequestRideData. The other stamps the order with the current time before the router
     * starts the request-again screen.
     */
    private fun requestRideAgain(vehicleObj: VehicleObj?) {
        vehicleObj?.let { vehicle ->
            requestRideAgainManager.requestRideAgain(
                vehicleObj = vehicle,
                onGetLastRequestRideData = {
                    getLastRequestRideData()
                },
                onStartRequestRideAgainActivity = { requestCode, orderCompObj ->
                    updateRequestCarTimeStamp(orderCompObj)
                    router.startRequestRideAgainActivity(
                        requestCode,
                        orderCompObj
                    )
                }
            )
        }
    }

    private fun getLastRequestRideData(): OrderCompObj? {
        // AsyncSubject emits only the last value, and only on completion. On failure it completes
        // with no value, so firstOrDefault yields null.
        val subject = AsyncSubject.create<OrderCompObj?>()

        val request = LastOrderInfoRequest()
        interactor.postLastOrderInfoApi(
            request,
            onSuccess = { result ->
                subject.onNext(result.data)
                subject.onCompleted()
            },
            onFail = {
                subject.onCompleted() // AsyncSubject 沒有 onNext(null), blocking 取第一個吐出的資料
            }
        )

        // This blocks the calling thread until one of the API callbacks completes the subject.
        return subject.toBlocking().firstOrDefault(null)
    }

    /**
     * rideRequestedAt is set to the current time in epoch milliseconds. A null order is left
     * alone.
     */
    private fun updateRequestCarTimeStamp(orderCompObj: OrderCompObj?) {
        orderCompObj?.apply {
            val currentTimeStamp = System.currentTimeMillis()
            rideRequestedAt = currentTimeStamp
        }
    }

    /**
     * Designated-driver orders draw the route only while in progress. All other orders always draw
     * it.
     */
    private fun isNeedDrawPolyline(): Boolean {
        if (isDesignatedDriver(currentVehicleObj)) {
            if (currentVehicleObj != null && currentVehicleObj!!.traState == TraStateType.TASK_IN_PROGRESS.value) {
                return true
            }
            return false
        } else {
            return true
        }
    }

    private fun popBack() {
        contractView?.popBack()
    }

    private fun popBackAfterTaskCancel(traState: Int?) {
        // This latch lets only one exit path run per presenter: pop back, return home, or the
        // not-boarded toast. It is set only while a view is bound, so a call with no view can be
        // repeated later. A null traState skips the exit event, as the cancel flow does.
        if (cancellationExitRequested) return

        val view = contractView ?: return
        cancellationExitRequested = true
        traState?.let {
            setMixpanelForRideTaskExit(
                traState = it,
                action = RideTaskExitAction.POP_BACK
            )
        }
        view.popBack()
    }

    /**
     * Uses the same latch as popBackAfterTaskCancel. This path always sends the exit event, and
     * stops polling before going home.
     */
    private fun returnToHomeAfterTaskCancel(traState: Int) {
        if (cancellationExitRequested) return

        val view = contractView ?: return
        cancellationExitRequested = true
        setMixpanelForRideTaskExit(
            traState = traState,
            action = RideTaskExitAction.RETURN_HOME
        )
        view.stopCallCarMapQueryJob()
        view.returnToHomePage()
    }

    /**
     * The latch is checked first, so a repeated not-boarded poll shows no second toast. Example:
     * two polls in a row with this state give one toast and one pop back.
     */
    private fun handlePassengerReportNotBoarding() {
        if (cancellationExitRequested) return

        // 派車狀態為「已回報未上車」時，顯示提示後返回上一頁
        context?.getString(R.string.common_toast_report_not_boarding)?.let {
            contractView?.showToast(it)
        }
        popBackAfterTaskCancel(TraStateType.PASSENGER_REPORT_NOT_BOARDING.value)
    }

    /**
     * Only booking orders get this toast.
     */
    private fun checkIsReserveTask() {
        // 取消預約單成功時顯示提示文字
        if (currentVehicleObj?.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value) {
            context?.getString(R.string.schedule_title_cancel_schedule_success)?.let {
                contractView?.showToast(it)
            }
        }
    }

    private fun checkIsPaymentFail(
        isPaidCancel: Boolean,
        tradeStatus: Boolean?,
        isBusinessSigning: Boolean,
        orderUUID: String?,
        custPayType: Int?
    ) {
        // Example: a paid cancel with tradeStatus false and custPayType BOUND shows the
        // bound-payment failure dialog. The same case with a cash order shows the
        // payment-incomplete dialog.
        fragment?.context?.let { context ->
            when {
                // A business-signed order always gets its own dialog. A paid cancel pays out only
                // when tradeStatus is false; a null tradeStatus falls through to the success
                // toast.
                isBusinessSigning -> {
                    contractView?.onShowDialog(
                        titleRes = R.string.common_title_pay_incomplete,
                        contentRes = R.string.payment_fail_content_business_cancel,
                        jobId = orderUUID,
                        isBusiness = true
                    )
                }

                isPaidCancel && tradeStatus == false -> {
                    if (custPayType == PaymentType.BOUND.value) {
                        contractView?.onShowDialog(
                            titleRes = R.string.common_alert_title_pay_fail,
                            contentRes = R.string.payment_fail_content_bound_fail,
                            jobId = orderUUID,
                            isBusiness = false
                        )
                    } else {
                        contractView?.onShowDialog(
                            titleRes = R.string.common_title_pay_incomplete,
                            contentRes = R.string.payment_fail_content_non_business_cancel,
                            jobId = orderUUID,
                            isBusiness = false
                        )
                    }
                }

                else -> {
                    contractView?.showToast(context.getString(R.string.cancelCallCar_alertTitle_success))
                }
            }
            // Every cancel outcome closes the page through the latch, after its dialog or toast.
            // If the fragment has no context, neither the message nor the pop back happens.
            popBackAfterTaskCancel(null)
        }
    }

    /**
     * Nothing opens when no current job is stored. The position tells the change-trip page which
     * address to focus.
     */
    override fun changeRoute(positionForAddressFocus: Int) {
        currentVehicleObj?.let { vehicleObj ->
            router.launchChangeTripPage(
                currentVehicleObj = vehicleObj,
                position = positionForAddressFocus
            )
        }
    }

    override fun goToAddPaymentMethodPage() {
        router.goToAddPaymentMethodPage()
    }

    /**
     * The stored default mobile payment is updated before the caller's onSuccess runs. A failure
     * only shows the hint.
     */
    override fun updateMobilePayment(ncpmObj: NCPMObj, onSuccess: () -> Unit) {
        interactor.getEditNCPMApi(
            ncpmObj = ncpmObj,
            onSuccess = {
                ValidCreditCardDataSingleton.updateDefaultMobilePayment(ncpmObj)
                onSuccess()
            },
            onFail = { errorMessage ->
                contractView?.showHint(errorMessage)
            }
        )
    }

    /**
     * A null job never counts as a designated-driver order.
     */
    private fun isDesignatedDriver(vehicleObj: VehicleObj?) =
        (
            vehicleObj != null &&
                (
                    vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER.value ||
                        vehicleObj.srvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
                    )
            )

    /**
     * This path pops back directly and does not go through the cancellation latch.
     */
    override fun cancelSuccess(cancelReason: String) {
        afterCancelJob(cancelReason)
        popBack()
    }

    /**
     * The page URL is looked up by helperPagePrefsKey and opened with the given title.
     */
    fun openAnnouncementWebView(helperPagePrefsKey: HelperPagePrefsKey, title: String) {
        val announcementUrl =
            HelperPagePrefs().getGetHelpPageObjURL(helperPagePrefsKey)

        announcementUrl.let {
            router.showAnnouncementWebView(it, title)
        }
    }

    /**
     * Example: a config of 2.0 on a job with an applicable cancel fee shows the banner with the
     * after message. A config of 1.0 on a job without one hides the banner and sets no message.
     */
    private fun fetchAnnouncementBannerConfig(
        context: Context?,
        vehicleObj: VehicleObj,
        helperPagePrefsKey: HelperPagePrefsKey,
        title: String
    ) {
        val cancelFeeConfig = RemoteConfigManager.getConfigValueAnnouncementMessage()

        // A config value of 0.0 hides the banner. 1.0 and 2.0 choose the before and after
        // messages. Any other non-zero value shows the banner without setting a message. A job
        // with no applicable cancel fee always hides it.
        val isValid = cancelFeeConfig != 0.0 && vehicleObj.isCancelFeeApplicable()
        val bannerContent: String? = when (cancelFeeConfig) {
            1.0 -> context?.getString(R.string.cancel_fee_message_before)
            2.0 -> context?.getString(R.string.cancel_fee_message_after)
            else -> null
        }.takeIf { isValid }

        contractView?.setAnnouncementBannerVisibility(isValid)
        bannerContent?.let { message ->
            contractView?.setAnnouncementBannerMessage(message)
        }

        // The click handler is set even when the banner is hidden.
        contractView?.setAnnouncementBannerOnClick(helperPagePrefsKey, title)
    }

    private fun setRideCarCountDownTimeDisplayUi(isShowCountDownTime: Boolean) {
        contractView?.setRideCarCountDownTimeDisplayUi(isShowCountDownTime)
    }

    override fun countDownTimeFlow(countDownTimeView: TextView) {
        // The count-down starts only when the common bean has a timer object list.
        commonBean?.countDownTimerObjectList?.let { countDownTimerObjectList ->
            startCountDownTimer(
                countDownTimerView = countDownTimeView,
                driverWaitLimitedTime = currentVehicleObj?.driverWaitLimitedTime,
                countDownTimerList = countDownTimerObjectList,
                jobId = currentVehicleObj?.jobId,
                countDownTimerMap = countDownTimerMap
            )
        }
    }

    override fun updateBottomSheetStatus(status: Boolean) {
        bottomSheetStatusManager.updateBottomSheetStatus(status)
    }

    /**
     * Passes the request and both callbacks straight through to the interactor.
     */
    override fun setLocationSharingStatus(
        jobId: List<String>,
        locationSharingType: LocationSharingType,
        onSuccess: () -> Unit,
        onError: (String?) -> Unit
    ) {
        interactor.postSetSharingStatus(
            jobId = jobId,
            locationSharingType = locationSharingType,
            onSuccess = {
                onSuccess()
            },
            onFail = { error ->
                onError(error)
            }
        )
    }

    override fun getAllVehicleObj(): List<VehicleObj>? {
        return allVehicleObj
    }

    override fun setShouldIgnorePollingUpdate(status: Boolean) {
        shouldIgnorePollingUpdate = status
    }

    /**
     * Example: a JP_NOW job with getIn.lat but no getIn.lng returns null, even when gisFrom is
     * complete.
     */
    override fun checkFromLatLng(currentVehicleObj: VehicleObj?): LatLng? {
        var fromLatLng: Pair<Double?, Double?>

        // JP_NOW uses only getIn and has no gisFrom fallback, unlike refreshPathMarkers. Both
        // coordinates must be present.
        if (currentVehicleObj?.srvType == OrderSrvType.JP_NOW.value) { // 如果是日本呼車，檢查有無接車點資訊
            fromLatLng = Pair(
                first = currentVehicleObj.meitetsucomTakeCarInfo?.getIn?.lat,
                second = currentVehicleObj.meitetsucomTakeCarInfo?.getIn?.lng
            )
        } else {
            fromLatLng = Pair(
                first = currentVehicleObj?.gisFrom?.lat,
                second = currentVehicleObj?.gisFrom?.lng
            )
        }

        if (fromLatLng.first != null && fromLatLng.second != null) { // 有上車座標點資訊才回傳
            return LatLng(fromLatLng.first!!, fromLatLng.second!!)
        } else {
            return null
        }
    }

    /**
     * A non-JP_NOW job whose gisTo lacks either coordinate returns null, and so does a null job.
     */
    override fun checkToLatLng(currentVehicleObj: VehicleObj?): LatLng? {
        var toLatLng: Pair<Double?, Double?>

        // JP_NOW uses only getOut. Both coordinates must be present, or null is returned.
        if (currentVehicleObj?.srvType == OrderSrvType.JP_NOW.value) { // 如果是日本呼車，檢查有無下車點資訊
            toLatLng = Pair(
                first = currentVehicleObj.meitetsucomTakeCarInfo?.getOut?.lat,
                second = currentVehicleObj.meitetsucomTakeCarInfo?.getOut?.lng
            )
        } else {
            toLatLng = Pair(
                first = currentVehicleObj?.gisTo?.lat,
                second = currentVehicleObj?.gisTo?.lng
            )
        }

        if (toLatLng.first != null && toLatLng.second != null) { // 有下車座標點資訊才回傳
            return LatLng(toLatLng.first!!, toLatLng.second!!)
        } else {
            return null
        }
    }

    override fun setMapPaddingBottom(paddingBottom: Int) {
        mapPaddingBottom = paddingBottom
    }

    override fun getMapPaddingBottom(): Int = mapPaddingBottom

    /**
     * Seeds the manager with the current job's state. Its callback expands or collapses the main
     * view, and later polls update it through checkBottomSheetStatus.
     */
    override fun initBottomSheetStatusManager() {
        bottomSheetStatusManager.init(
            traState = currentVehicleObj?.traState,
            currentCarStatusType = currentVehicleObj?.currentCarStatusType
        ) {
            contractView?.setRideCarMainViewExpand(it)
        }
    }

    // 當派車單狀態改變時，發送 Mixpanel 事件
    private fun sendMixpanelEventWhenTaskStatusChange(vehicleObj: VehicleObj?) {
        // The status is derived from the pair of traState and currentCarStatusType, so a poll
        // where only the car status changes can still send the event. A repeat of the same pair
        // sends nothing.
        when (
            val currentTaskStatus = TaskStatusManager.checkTaskStatus(
                traState = vehicleObj?.traState,
                currentCarStatusType = vehicleObj?.currentCarStatusType
            )
        ) {
            lastTaskStatus -> {
                // 狀態未改變，不處理
                return
            }

            else -> {
                // 狀態已改變，更新前狀態並發送 Mixpanel 事件
                lastTaskStatus = currentTaskStatus
                setMixpanelEventForWaitingViewed(vehicleObj)
            }
        }
    }

    /**
     * The interactor decides, per job id, whether an announcement may still be shown for that job.
     */
    override fun checkIsNeedShowAnnounce() {
        val alertMessage: AlertMessageObj? = currentVehicleObj?.alertMessage
        val srvType = currentVehicleObj?.srvType
        if (interactor.checkIsNeedShowAnnounce(currentVehicleObj?.jobId)) {
            // An alert message takes precedence over the favorite-driver dialog. The job id is
            // saved only when one of them is shown, so a job with neither is checked again next
            // time.
            if (alertMessage != null) {
                interactor.saveShowedAnnounceJobId(currentVehicleObj?.jobId)
                contractView?.showAlertMessage(alertMessage.title, alertMessage.content)
            } else {
                val isFavoriteDriver = currentVehicleObj?.dynamicExt?.isFavoriteDriver == true
                if (isFavoriteDriver) {
                    interactor.saveShowedAnnounceJobId(currentVehicleObj?.jobId)
                    val (title, content, drawable) = getFavoriteDriverContent(srvType)
                    contractView?.showFavoriteDriverDialog(title, content, drawable)
                }
            }
        }
    }

    /**
     * Returns the title, content and image in that order. Designated-driver orders of both kinds
     * get the helper-driver variants.
     */
    @VisibleForTesting
    internal fun getFavoriteDriverContent(orderSrvType: Int?): Triple<Int, Int, Int> {
        return if (orderSrvType == OrderSrvType.DESIGNATED_DRIVER.value ||
            orderSrvType == OrderSrvType.DESIGNATED_DRIVER_FOR_HOUR.value
        ) {
            Triple(
                R.string.favorite_help_driver_popup_title,
                R.string.favorite_help_driver_popup_content,
                R.drawable.popup_image_favorite_driverdesignated_driver
            )
        } else {
            Triple(
                R.string.favorite_driver_popup_title,
                R.string.favorite_driver_popup_content,
                R.drawable.popup_image_favorite_driver
            )
        }
    }

    /**
     * The promotion sound plays only when the interactor reports it as enabled.
     */
    override fun playPromotionSoundIfNeeded() {
        if (interactor.isEnablePromotionVoice()) {
            contractView?.playPromotionSound()
        }
    }
}
