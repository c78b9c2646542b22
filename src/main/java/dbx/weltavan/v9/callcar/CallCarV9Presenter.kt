/*
 * Runs a ride-request screen: it places a dispatch order, starts a CALL_CAR status query, and
 * reacts to each vehicle list passed to receiveIntent by opening a waiting, multi-vehicle or
 * booking page, showing a retry, low-fee or confirm-rule dialog, or cancelling. onViewCreated
 * loads the previous page's bundle, sends the order and binds the query helper. Vehicle lists then
 * branch on multi-car versus single-car mode. The shared flags isNeedCancel, isShowNoCar, isGetCar
 * and isToMoreCar stop repeated polls from re-running a dialog or navigation, and they let a
 * cancel requested before any job id exists be sent on a later poll. A vehicle that arrives while
 * the fragment is hidden is stored and replayed by onResume.
 */
package dbx.weltavan.v9.callcar

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCancelled
import dbx.weltavan.v9.base.model.api_object.ConfirmBtnObjActionType
import dbx.weltavan.v9.base.model.api_object.ConfirmRuleObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.TipsObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.enums.DispatchCancelState
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.DispatchQueryType
import dbx.weltavan.v9.payment.base.BasePresenter

/**
 * Keeps the dispatch state between polls. Every UI call goes through getCallCarView, so it is
 * skipped when the attached view is not a CallCarV9Contract.View.
 */
class CallCarV9Presenter(
    private val context: Context,
    internal val router: CallCarV9Contract.Router,
    private val vibratorUtils: VibratorUtil,
    private val soundPoolUtils: SoundPoolUtil,
    private val systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil,
    private val dispatchQueryTimerHelper: DispatchQueryTimerHelper,
    private val interactor: CallCarV9Contract.Interactor
) : BasePresenter(context), CallCarV9Contract.Presenter {

    //手動取消訂單
    private var isNeedCancel: Boolean = false
    /**
     * Vehicles of the current order from the latest multi-car poll, replaced on every such poll.
     * It stays null until the first one, and its size is the number of successful cancels needed
     * before the page closes.
     */
    private var moreCarList: MutableList<VehicleObj>? = null
    /**
     * Set once the multi-vehicle page has been requested, or after a failed multi-car cancel.
     * Later polls check it so the page is not requested again; this class never resets it.
     */
    private var isToMoreCar: Boolean = false
    /**
     * Set when a single-car poll first reports a waiting or in-progress vehicle, so later polls
     * skip that branch. getMoreCar clears it when it has to defer.
     */
    private var isGetCar: Boolean = false
    /**
     * Counts successful multi-car cancels and is compared against needCancelAmount.
     */
    private var cancelAmount: Int = 0
    /**
     * Vehicle whose navigation was deferred because the fragment was not visible. onResume replays
     * it, and a successful navigation sets it back to null.
     */
    private var vehicleObj: VehicleObj? = null
    /**
     * Confirm rule saved alongside a deferred vehicle, so the status page still gets it when
     * onResume replays.
     */
    private var confirmRuleObj: ConfirmRuleObj? = null

    /**
     * True while a no-car, low-fee or confirm-rule dialog is up, so NOT_FINDING_CAR polls and the
     * all-failed multi-car case do not stack another dialog. The confirm listeners reset it before
     * re-ordering.
     */
    internal var isShowNoCar = false

    /**
     * With no multi-car poll yet this yields 0.
     */
    private val needCancelAmount: Int
        get() = moreCarList?.size ?: 0


    /**
     * Returns null whenever the base view is missing or is some other view type.
     */
    private val getCallCarView: CallCarV9Contract.View?
        get() {
            val view = view
            if (view !is CallCarV9Contract.View) return null
            return view
        }

    /**
     * The order of steps matters. The banner is shown first, then the bundle is loaded. If loading
     * fails, the page finishes before any order is sent or any polling is bound.
     */
    override fun onViewCreated(bundle: Bundle?) {
        super.onViewCreated()
        getBannerAd()
        if (!getLastPageIntentData(bundle)) return
        callCarOrderWithFront()
        bindDispatchQueryTimerHelper()
        setCallCarTypeButton(interactor.getCallCarType())
    }

    /**
     * The button is relabelled only for a designated-driver call with a non-empty cancel string
     * from the view; every other case leaves it unchanged.
     */
    private fun setCallCarTypeButton(callCarType: CallCarType?) {
        val driverCancelString = getCallCarView?.getDriverCancelString()

        if (callCarType != CallCarType.DESIGNATED_DRIVER || driverCancelString.isNullOrEmpty()) {
            return
        }

        getCallCarView?.setCallCarTypeButton(driverCancelString)
    }


    /**
     * Does nothing when the interactor has no call type. On confirm it logs the cancel when an
     * order object exists, stores the reason, shows the waiting spinner and then starts the
     * cancel.
     */
    override fun handleShowCancelConfirmDialog() {
        val callCarType = interactor.getCallCarType() ?: return

        router.showCancelConfirmDialog(callCarType, interactor.isOrderEx(), { cancelReason ->
            interactor.getOrderComObj()?.let { orderComObj ->
                setMixpanelEventForCancelled(callCarType, cancelReason, orderComObj)
            }
            interactor.setCancelReasonString(cancelReason)
            getCallCarView?.setWaitCancelDialog(true)
            proccessCancelTask()
        })
    }

    /**
     * In multi-car mode every listed vehicle with a job id is cancelled without closing the page,
     * and vehicles without one are skipped. In single-car mode the one job is cancelled with page
     * close. With no list or no job id yet, isNeedCancel is set so the next poll sends the cancel.
     */
    private fun proccessCancelTask() {
        if (interactor.isMoreCar()) {
            if (moreCarList == null || moreCarList?.isEmpty() == true) {
                isNeedCancel = true
            } else {
                moreCarList?.forEach { vehicleObj ->
                    vehicleObj.getJobId()?.let { jobId ->
                        cancelJob(jobId, false)
                    }
                }
            }
        } else {
            interactor.getJobId()?.let { jobId ->
                cancelJob(jobId, true)
            } ?: run {
                isNeedCancel = true
            }
        }
    }

    /**
     * Ties query polling to the fragment lifecycle only when the view is a Fragment. The
     * error-toast listener is registered either way and forwards messages to the view.
     */
    private fun bindDispatchQueryTimerHelper() {
        if (getCallCarView != null && getCallCarView is Fragment) {
            // getCallCarView is read again here. A result that is not a Fragment at this point
            // throws instead of binding.
            val fragment = getCallCarView as? Fragment
                ?: throw NullPointerException("null cannot be cast to non-null type androidx.fragment.app.Fragment")
            dispatchQueryTimerHelper.bindFragmentLifecycle(fragment)
        }

        dispatchQueryTimerHelper.setErrorNoticeToastListener(getAppContext()) {
            getCallCarView?.showMessageToast(it)
        }
    }

    /**
     * With the defaults this places a fresh order with no confirm action and no tip. Retry paths
     * pass the chosen action and tip. Only a successful order starts the CALL_CAR query; failures
     * go to the hint dialog.
     */
    private fun callCarOrderWithFront(
        confirmBtnAction: String? = null,
        tipFee: Int? = null,
        isUseLastTip: Boolean = false
    ) {
        getCallCarView?.setPlayAnimation()
        interactor.callCarOrderWithFront(
            confirmBtnAction = confirmBtnAction,
            defaultTip = tipFee,
            isUseLastTip = isUseLastTip,
            onSuccess = {
                interactor.handleCompResult(it)
                dispatchQueryTimerHelper.startQueryJob(DispatchQueryType.CALL_CAR)
            },
            showHintDialog = { showHintDialog(it) }
        )
    }

    /**
     * A null message is ignored, so callers can pass through an error text that may be absent.
     */
    internal fun showHintDialog(errorMsg: String?) {
        errorMsg ?: return
        getCallCarView?.showHintDialog(errorMsg)
    }

    private fun getBannerAd() {
        val bannerAds = interactor.getBannerAds()
        getCallCarView?.showBannerAdView(bannerAds)
    }

    /**
     * Returns false and finishes the page when the interactor cannot load the bundle, and
     * onViewCreated stops on that.
     */
    private fun getLastPageIntentData(bundle: Bundle?): Boolean {
        if (interactor.loadLastPageIntentData(bundle)) return true
        router.finish()
        return false
    }

    /**
     * Unregisters the router, disposes the interactor and releases both sound pools. After this
     * the sounds cannot be played again, even if a late callback still reaches this presenter.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
        getCallCarView?.setWaitCancelDialog(false)
        soundPoolUtils.release()
        systemSoundAndVibratePoolUtils.release()
    }

    /**
     * Keeps only the vehicles whose order id matches the current order. With a pending cancel it
     * cancels them; otherwise it classifies each vehicle's state. An empty filtered list does
     * nothing in either case.
     */
    private fun handleMoreCarReceiveIntent(
        orderId: String?,
        vehicleObjList: List<VehicleObj>
    ) {
        moreCarList = vehicleObjList.filter { it.getOrderId() == orderId }.toMutableList()
        moreCarList?.let { list ->
            if (isNeedCancel) {
                list.forEach { vehicleObj ->
                    val jobId = vehicleObj.getJobId()
                    // The flag is cleared on the first cancel sent, but the loop keeps going, so
                    // every vehicle with a non-empty job id is cancelled in this same poll.
                    if (jobId != null && jobId.isNotEmpty()) {
                        isNeedCancel = false
                        cancelJob(jobId, false)
                    }
                }
            } else {
                // Counts vehicles in any state other than searching, waiting or in progress. The
                // no-car dialog appears only when every vehicle failed. Example: with three
                // vehicles, one searching and two failed, the count ends at 2 of 3 and no dialog
                // shows; if all three failed, the count reaches 3 on the last one and the retry
                // dialog opens.
                var tempFailCount = 0
                list.forEach { vehicleObj ->
                    when (vehicleObj.getTraState()) {
                        TraStateType.SEARCHING_CAR.getValue() -> {
                            // still searching, not counted as a failure
                        }
                        TraStateType.WAITING_CAR.getValue(),
                        TraStateType.TASK_IN_PROGRESS.getValue() -> {
                            // Only the first waiting or in-progress vehicle triggers this. The
                            // flag then blocks later vehicles in the same list and all later
                            // polls.
                            if (!isToMoreCar) {
                                interactor.clearRemark()
                                isToMoreCar = true
                                systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate(
                                    PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND,
                                    vibratorUtils
                                )
                                // The whole filtered list goes to the multi-vehicle page, with
                                // this vehicle as the one that was found.
                                getMoreCar(list, vehicleObj)
                            }
                        }
                        else -> {
                            tempFailCount++
                            if (tempFailCount == list.size && !isShowNoCar) {
                                getCallCarView?.setPauseAnimation()
                                showRetryCoordinateAsyncDispatchDialog(
                                    context.getString(
                                        R.string.dispatch_no_card
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * When the fragment is visible and a list exists, this opens the multi-vehicle page and stops
     * polling. Otherwise it stores the vehicle for onResume, which calls back here with the latest
     * moreCarList.
     */
    private fun getMoreCar(
        vehicleObjList: List<VehicleObj>?,
        vehicleObj: VehicleObj?
    ) {
        if (getCallCarView != null && getCallCarView?.isFragmentVisible() == true && vehicleObjList != null) {
            this.vehicleObj = null
            router.goToMoreCarActivity(ArrayList(vehicleObjList), vehicleObj)
            stopQueryJob()
        } else {
            this.vehicleObj = vehicleObj
            isGetCar = false
        }
    }

    /**
     * Plays the failure sound and shows the no-car dialog. Cancel logs a taxi cancellation when an
     * order exists and closes the page. Retry clears the job id, then re-orders, except that a
     * booking trip failing the low-time check only gets a hint.
     */
    private fun showRetryCoordinateAsyncDispatchDialog(content: String) {
        setSoundAndVibrate(false)
        val confirmBtn = context.getString(R.string.dispatch_retry)
        val title = context.getString(R.string.callCarNotify_alertTitle_notify)
        router.showRetryCoordinateAsyncDispatchDialog(
            content = content,
            title = title,
            confirmBtn = confirmBtn,
            cancelListener = {
                interactor.getOrderComObj()?.let {
                    setMixpanelEventForCancelled(CallCarType.TAXI, "叫不到車", it)
                }
                router.finish()
            },
            confirmListener = {
                interactor.clearJobId()
                if (interactor.isBookingCar()) {
                    if (interactor.checkShowLowTimeDialog()) {
                        showHintDialog(context.getString(R.string.booking_low_time))
                    } else {
                        callCarOrderWithFront()
                    }
                } else {
                    callCarOrderWithFront()
                }
                isShowNoCar = false
            }
        )
        // Set after the dialog is requested. The retry listener clears it again, so a new no-car
        // result after re-ordering can show the dialog once more.
        isShowNoCar = true
    }

    /**
     * A pending cancel with a known job id is sent first and takes priority over the state.
     * Otherwise only the vehicle whose job id equals the current one is handled, and break ignores
     * any further matches.
     */
    private fun handleSingleCarReceiveIntent(jobId: String?, vehicleObjList: List<VehicleObj>) {
        if (isNeedCancel && jobId?.isNotEmpty() == true) {
            isNeedCancel = false
            cancelJob(jobId, true)
        } else {
            for (vehicleObj in vehicleObjList) {
                if (jobId != null && jobId.isNotEmpty() && jobId == vehicleObj.getJobId()) {
                    val isLowFee = interactor.isLowFee()
                    switchQueryData(
                        isNeedCancel = isNeedCancel,
                        isLowFee = isLowFee,
                        jobId = jobId,
                        vehicleObj = vehicleObj
                    )
                    break
                }
            }
        }
    }

    /**
     * When the interactor says the cancel must wait, the request is only marked pending for a
     * later poll. Success passes the current multi-car mode to the success handler; a fail result
     * carries the server state and message; an error shows the message and hides the spinner.
     */
    private fun cancelJob(jobId: String, isPopBack: Boolean) {
        if (interactor.beforeCancelJobIsNeedWait()) {
            isNeedCancel = true
            return
        }
        interactor.cancelJob(
            jobId = jobId,
            onSuccess = {
                handleCancelJobOnSuccessResult(isPopBack, interactor.isMoreCar())
            },
            onFail = {
                handleCancelJobFailResult(it.getResult()?.state, it.getResult()?.msg, it)
            },
            onError = {
                showErrorMsgUI(it)
                getCallCarView?.setWaitCancelDialog(false)
            }
        )
    }

    private fun stopQueryJob() {
        dispatchQueryTimerHelper.stopQueryJob()
    }

    /**
     * A single-car cancel (isPopBack true) closes the page right away and stops polling. In
     * multi-car mode polling stops only with the last cancel.
     */
    private fun handleCancelJobOnSuccessResult(isPopBack: Boolean, isMoreCar: Boolean) {
        if (isPopBack) {
            handleCancelDialog(interactor.getCallCarType())
        }
        if (!isMoreCar) stopQueryJob()
        if (isMoreCar) {
            // Each successful cancel in multi-car mode is counted, and the page closes only when
            // the count equals needCancelAmount. With three matched vehicles, the first two
            // successes keep polling so a pending cancel is resent, and the third finishes the page.
            cancelAmount++
            if (needCancelAmount == cancelAmount) {
                // Clearing the pending flag stops later polls from resending cancels once every
                // vehicle is cancelled.
                isNeedCancel = false
                stopQueryJob()
                handleCancelDialog(interactor.getCallCarType())
            }
        }
    }

    /**
     * A "please wait" state stores the server's wait time and keeps the cancel pending for a later
     * poll. Any other state hides the spinner and, in multi-car mode before the multi-vehicle page
     * was opened, opens it with the success sound. A missing state shows the server message
     * instead.
     */
    private fun handleCancelJobFailResult(
        status: Int?,
        msg: String?,
        dispatchCancelRep: DispatchCancelResult
    ) {
        if (status != null) {
            if (status == DispatchCancelState.CAN_NOT_CANCEL_PLEASE_WAIT.getValue()) {
                interactor.setCancelWaitTime(dispatchCancelRep.getWTimeUTCT())
                isNeedCancel = true
            } else {
                getCallCarView?.setWaitCancelDialog(false)
                if (interactor.isMoreCar() && !isToMoreCar) {
                    isToMoreCar = true
                    setSoundAndVibrate(true)
                    // No found vehicle is passed here. If the page is hidden, the stored vehicle
                    // becomes null, so onResume has nothing to replay.
                    getMoreCar(moreCarList, null)
                }
            }
        } else {
            getCallCarView?.setWaitCancelDialog(false)
            showHintDialog(msg)
        }
    }

    /**
     * Shows the success toast before closing, so the message is sent while the view is still
     * attached.
     */
    private fun handleCancelDialog(callCarType: CallCarType?) {
        sendCancelToastMsgToRideSettingView(callCarType)
        getCallCarView?.setWaitCancelDialog(false)
        router.finish()
    }

    /**
     * A designated-driver call gets its own success text, and every other type, including null,
     * gets the general one.
     */
    internal fun sendCancelToastMsgToRideSettingView(callCarType: CallCarType?) {
        val toastText: String = if (callCarType === CallCarType.DESIGNATED_DRIVER) {
            getAppContext().getString(R.string.cancel_call_car_alert_title_success_help)
        } else {
            getAppContext().getString(R.string.cancelCallCar_alertTitle_success)
        }
        getCallCarView?.showCancelToast(toastText)
    }

    /**
     * Sets isShowNoCar but does not clear it again, so further NOT_FINDING_CAR polls show no more
     * dialogs.
     */
    private fun showLowFeeDialog() {
        setSoundAndVibrate(false)
        val title = getAppContext().getString(R.string.dispatch_low_fee)
        showHintDialog(title)
        isShowNoCar = true
    }

    /**
     * A vehicle without a rule id gets only an error message. Otherwise the rule is fetched and
     * its data is passed on with the vehicle.
     */
    private fun getConfirmRule(vehicleObj: VehicleObj) {
        if (vehicleObj.getConfirmRuleId() == null) {
            getCallCarView?.showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
        } else {
            interactor.confirmRule(
                confirmRuleId = vehicleObj.getConfirmRuleId(),
                jobId = vehicleObj.getJobId(),
                onSuccess = {
                    val callCarType = interactor.getCallCarType()
                    showHandleConfirmResult(vehicleObj, it.getData(), callCarType)
                },
                showHintDialog = { showHintDialog(it) }
            )
        }
    }

    /**
     * Vibrates with the same success flag that picks the success or failure sound.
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
     * The order object is read once, when the dialog is built, and the cancel listener uses that
     * copy. Confirm re-orders with the chosen button action and the last tip unless the low-time
     * check fails. Add-tip opens the tip picker with the interactor's original tip and increment.
     */
    private fun showConfirmRuleDialog(
        confirmRuleObj: ConfirmRuleObj?,
        callCarType: CallCarType?,
        vehicleObj: VehicleObj?
    ) {
        val orderComObj = interactor.getOrderComObj()

        router.showConfirmRuleDialog(
            confirmRuleObj = confirmRuleObj,
            callCarType = callCarType,
            cancelListener = {
                if (orderComObj != null && callCarType != null) {
                    setMixpanelEventForCancelled(callCarType, "叫不到車", orderComObj)
                }
                sendCancelToastMsgToRideSettingView(callCarType)
                router.finish()
            },
            confirmListener = { action: String ->
                interactor.clearJobId()
                isShowNoCar = false
                if (interactor.checkShowLowTimeDialog()) {
                    showHintDialog(context.getString(R.string.booking_low_time))
                } else {
                    callCarOrderWithFront(
                        confirmBtnAction = action,
                        tipFee = null,
                        isUseLastTip = true
                    )
                }
            },
            addTipListener = {
                showAddTipDialog(
                    defaultValue = interactor.getOriginalTip(),
                    defaultIncrement = interactor.getTipIncrement(),
                    confirmRuleObj = confirmRuleObj,
                    callCarType = callCarType
                )
            },
            vehicleObj = vehicleObj,
            orderCompObj = orderComObj
        )
    }

    /**
     * Confirm picks the button whose action starts with the JOB_SVC value, falling back to the
     * second button. Cancel picks BACK, falling back to the first. Example: buttons [BACK, X] with
     * no JOB_SVC action makes confirm send X's action with the tip. With no buttons at all,
     * neither listener orders or closes.
     */
    private fun showAddTipDialog(
        defaultValue: Int?,
        defaultIncrement: Int?,
        confirmRuleObj: ConfirmRuleObj?,
        callCarType: CallCarType?
    ) {
        getCallCarView?.setLoadingView(false)
        val confirmBtn = confirmRuleObj?.getConfirmBtn()
        router.showAddTipDialog(
            defaultValue, defaultIncrement,
            confirmListener = { tip ->
                val confirmObj = confirmBtn?.find { it.getActionType()?.startsWith(ConfirmBtnObjActionType.JOB_SVC.getValue()) == true } ?: confirmBtn?.getOrNull(1)
                isShowNoCar = false
                if (confirmObj != null) {
                    callCarOrderWithFront(
                        confirmBtnAction = confirmObj.getActionType(),
                        tipFee = tip,
                        isUseLastTip = false
                    )
                }
            },
            cancelListener = {
                val cancelObj = confirmBtn?.find { it.getActionType() == ConfirmBtnObjActionType.BACK.getValue() } ?: confirmBtn?.getOrNull(0)
                if (cancelObj != null) {
                    sendCancelToastMsgToRideSettingView(callCarType)
                    router.finish()
                }
            }
        )
    }

    /**
     * Both the success and the error callback open the tip dialog, so a failed fetch still shows
     * it with whatever list the error path supplies.
     */
    private fun fetchTipInfoApi(confirmRuleObj: ConfirmRuleObj?, callCarType: CallCarType?) {
        getCallCarView?.setLoadingView(true)
        interactor.getTipListInfoApi(
            onSuccess = {
                showTipDialog(it, confirmRuleObj, callCarType)
            },
            onErrorComplete = {
                showTipDialog(it, confirmRuleObj, callCarType)
            }
        )
    }

    /**
     * Uses the same button selection as the add-tip dialog. The dialog gets the interactor's
     * current call type, while the cancel toast uses the type passed in.
     */
    private fun showTipDialog(data: List<TipsObj>, confirmRuleObj: ConfirmRuleObj?, callCarType: CallCarType?) {
        getCallCarView?.setLoadingView(false)
        val confirmBtn = confirmRuleObj?.getConfirmBtn()
        router.showTipDialog(
            callCarType = interactor.getCallCarType(),
            data = ArrayList(data),
            confirmListener = { tip ->
                val confirmObj = confirmBtn?.find { it.getActionType()?.startsWith(ConfirmBtnObjActionType.JOB_SVC.getValue()) == true } ?: confirmBtn?.getOrNull(1)
                isShowNoCar = false
                if (confirmObj != null) {
                    callCarOrderWithFront(
                        confirmBtnAction = confirmObj.getActionType(),
                        tipFee = tip,
                        isUseLastTip = false
                    )
                }
            },
            cancelListener = {
                val cancelObj = confirmBtn?.find { it.getActionType() == ConfirmBtnObjActionType.BACK.getValue() } ?: confirmBtn?.getOrNull(0)
                if (cancelObj != null) {
                    sendCancelToastMsgToRideSettingView(callCarType)
                    router.finish()
                }
            }
        )
    }

    /**
     * Shows the confirm-rule dialog when the rule or vehicle is missing, or when the vehicle is
     * still NOT_FINDING_CAR. Any other state counts as a found car: it saves the rule, plays the
     * success sound and moves toward the waiting page.
     */
    private fun showHandleConfirmResult(
        vehicleObj: VehicleObj?,
        confirmRuleObj: ConfirmRuleObj?,
        callCarType: CallCarType?
    ) {
        if (confirmRuleObj == null || vehicleObj == null || vehicleObj.getTraState()
                ?.equals(TraStateType.NOT_FINDING_CAR.getValue()) == true
        ) {
            showConfirmRuleDialog(confirmRuleObj, callCarType, vehicleObj)
        } else {
            this.confirmRuleObj = confirmRuleObj
            setSoundAndVibrate(true)
            getCarToWait(vehicleObj, confirmRuleObj)
        }
    }

    /**
     * Navigates and stops polling only while the fragment is visible. Otherwise it stores the
     * vehicle and rule and marks the interactor as not multi-car, so onResume replays it through
     * this method rather than getMoreCar.
     */
    private fun getCarToWait(vehicleObj: VehicleObj, confirmRuleObj: ConfirmRuleObj? = null) {
        if (getCallCarView != null && getCallCarView?.isFragmentVisible() == true) {
            this.vehicleObj = null
            router.gotoGetCarStatusPage(vehicleObj, confirmRuleObj)
            dispatchQueryTimerHelper.stopQueryJob()
        } else {
            this.confirmRuleObj = confirmRuleObj
            this.vehicleObj = vehicleObj
            interactor.setMoreCarFalse()
        }
    }

    /**
     * A null vehicle is ignored. A pending cancel stops polling before the cancel is sent, so no
     * further status is handled meanwhile.
     */
    private fun switchQueryData(
        isNeedCancel: Boolean,
        isLowFee: Boolean,
        jobId: String,
        vehicleObj: VehicleObj?
    ) {
        vehicleObj ?: return
        /*  決定是否要取消訂單 */
        if (isNeedCancel) {
            stopQueryJob()
            cancelJob(jobId, true)
        } else {
            vehicleObj.getTraState()?.let { traState ->
                when (traState) {
                    // Guarded by isShowNoCar so repeated polls open one dialog. In the rule path
                    // the flag is set before the fetch, which also blocks duplicate fetches while
                    // the request is in flight.
                    TraStateType.NOT_FINDING_CAR.getValue() -> {
                        if (!isShowNoCar) {
                            getCallCarView?.setPauseAnimation()
                            if (isLowFee) {
                                showLowFeeDialog()
                            } else {
                                isShowNoCar = true
                                getConfirmRule(vehicleObj)
                            }
                        }
                    }
                    TraStateType.WAITING_CAR.getValue(),
                    TraStateType.TASK_IN_PROGRESS.getValue() -> {
                        // Only the first waiting or in-progress report acts. A booking trip goes
                        // to the booking dialog, a vehicle with a rule id goes through
                        // confirm-rule handling, and any other vehicle plays the prompt sound and
                        // goes to the waiting page.
                        if (!isGetCar) {
                            interactor.clearRemark()
                            isGetCar = true
                            if (interactor.isBookingCar()) {
                                getBooking(vehicleObj)
                            } else {
                                if (vehicleObj.getConfirmRuleId() != null) {
                                    getConfirmRule(vehicleObj)
                                } else {
                                    systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate(
                                        PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND,
                                        vibratorUtils
                                    )
                                    getCarToWait(vehicleObj)
                                }
                            }
                        }
                    }
                    // These driver-cancel and no-boarding states show only a hint and set no flag,
                    // and polling is not stopped here.
                    TraStateType.DRIVER_TASK_CANCEL.getValue() -> {
                        showHintDialog(getAppContext().getString(R.string.dispatch_status_7))
                    }
                    TraStateType.DRIVER_TIMEOUT_CANCEL.getValue() -> {
                        showHintDialog(
                            getAppContext().getString(R.string.callCar_navTitle_passengerNoShow)
                        )
                    }
                    TraStateType.PASSENGER_REPORT_NOT_BOARDING.getValue() -> {
                        showHintDialog(
                            getAppContext().getString(R.string.callCar_navTitle_passengerReportNotGetIn)
                        )
                    }
                }
            }
        }
    }

    /**
     * Mode, order id and job id are read from the interactor when each list arrives, so a change
     * such as setMoreCarFalse applies to the next poll.
     */
    override fun receiveIntent(vehicleObjList: List<VehicleObj>?) {
        receiveIntent(
            isMoreCar = interactor.isMoreCar(),
            orderId = interactor.getOrderId(),
            jobId = interactor.getJobId(),
            vehicleObjList = vehicleObjList
        )
    }

    /**
     * Replays navigation deferred while the fragment was hidden. It does nothing when no vehicle
     * was stored.
     */
    override fun onResume() {
        vehicleObj?.let {
            interactor.let { interactor ->
                if (interactor.isMoreCar()) {
                    getMoreCar(moreCarList, vehicleObj)
                } else {
                    getCarToWait(it, confirmRuleObj)
                }
            }
        }
    }

    override fun closePage() {
        router.finish()
    }

    /**
     * A null list is dropped before any mode check.
     */
    private fun receiveIntent(
        isMoreCar: Boolean,
        orderId: String?,
        jobId: String?,
        vehicleObjList: List<VehicleObj>?
    ) {
        vehicleObjList ?: return
        if (isMoreCar) {
            handleMoreCarReceiveIntent(orderId, vehicleObjList)
        } else {
            handleSingleCarReceiveIntent(jobId, vehicleObjList)
        }
    }

    /**
     * The alarm is set first. When the driver's extension info or name is missing, the driver is
     * fetched by car number; a null driver goes straight to the booking page and stops polling. An
     * empty car number only shows an error.
     */
    private fun getBooking(vehicleObj: VehicleObj?) {
        val orderId = vehicleObj ?: let {
            showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
            return
        }
        setBookingAlarm(orderId.getCarNo(), orderId.getBookTime())
        if (orderId.getDriverInfo()?.getExtensionInfo() == null ||
            orderId.getDriverInfo()?.getName() == null
        ) {
            val carNo = orderId.getCarNo()
            if (carNo == null || carNo.isEmpty()) {
                showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
            } else {
                getMemberInfo(orderId.getCarNo()) { driver ->
                    driver ?: run {
                        router.gotoCarToBookingPage()
                        stopQueryJob()
                        return@getMemberInfo
                    }
                    showBookingDialog(orderId, driver)
                }
            }
        } else {
            showBookingDialog(orderId, null)
        }
    }

    /**
     * Success passes the driver to the callback, even when it is null. Errors go to onError and
     * the callback is never called, so no booking dialog follows a failed fetch.
     */
    private fun getMemberInfo(carNo: String?, getMemberInfoCallBack: (DriverInfoObj?) -> Unit) {
        interactor.postDriverInfoWithRefreshToken(
            carNo = carNo,
            onSuccess = {
                getMemberInfoCallBack.invoke(it.getDriver())
            },
            onErrorComplete = {
                onError(it)
            }
        )
    }

    /**
     * The alarm is set again here, even when getBooking already set it. Cancel and confirm both
     * return home, while dismissing opens the booking page.
     */
    private fun showBookingDialog(vehicleObj: VehicleObj?, driver: DriverInfoObj? = null) {
        val orderId = vehicleObj ?: let {
            showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
            return
        }
        setBookingAlarm(orderId.getCarNo(), orderId.getBookTime())
        router.showScheduleTripInfoDialog(
            vehicleObj = orderId,
            driver = driver,
            cancelListener = {
                router.popBackToHome()
            },
            confirmListener = {
                router.popBackToHome()
            },
            dismissListener = {
                router.gotoCarToBookingPage()
            }
        )
    }

    /**
     * Does nothing when no contract view is attached.
     */
    private fun setBookingAlarm(carNo: String?, bookTime: String?) {
        getCallCarView?.setBookingAlarm(carNo, bookTime)
    }


}
