/*
 * Drives the call-car search screen. It places a dispatch order when the view is created, then
 * reacts to each vehicle-state list that polling delivers through receiveIntent. Depending on the
 * state, it moves the user to the waiting, more-car, booking or payment-result page, or shows a
 * no-car, fee or cancel popup. Every popup goes through one PopupPriorityManager, and each close
 * path reports back with the same priority. A cancel that cannot run yet is recorded in
 * isNeedCancel and retried on the next received list, while isGetCar, isToMoreCar and isShowNoCar
 * keep each transition from firing again on repeated results.
 */
package dbx.weltavan.v9.callcar

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingSuccess
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingUnavailable
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSuccessCanceled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRequiredResent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCancelled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTipEntryCtaClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTipAdjustPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNoCarPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNoCarPopupCancelClicked
import dbx.weltavan.v9.base.model.api_object.ConfirmRuleObj
import dbx.weltavan.v9.base.model.api_object.DriverInfoObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.enums.DispatchCancelState
import dbx.weltavan.v9.base.model.enums.OrderSrvType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.model.enums.TraStateType
import dbx.weltavan.v9.base.util.BookingAlarmV9Util
import dbx.weltavan.v9.base.util.SoundPoolUtil
import dbx.weltavan.v9.base.util.SystemSoundAndVibratePoolUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.util.VibratorUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.CallCarCancelDialogArgs
import dbx.weltavan.v9.callcar.dialog.addfee.AddFeeDialogArgs
import dbx.weltavan.v9.callcar.dialog.timeout.notip.NoTipTimeoutDialogArgs
import dbx.weltavan.v9.callcar.manager.PopupPriorityManager
import dbx.weltavan.v9.callcar.model.CancelReasons
import dbx.weltavan.v9.callcar.model.PopupPriority
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.DispatchQueryType
import dbx.weltavan.v9.car.model.CallCarAction
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

/**
 * Holds flow state in mutable fields that persist across polling callbacks. View calls all go
 * through the nullable callCarView, so they are skipped whenever it is null.
 */
class CallCarPresenter(
    private val context: Context,
    private val router: CallCarContract.Router,
    private val vibratorUtils: VibratorUtil,
    private val soundPoolUtils: SoundPoolUtil,
    private val systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil,
    private val dispatchQueryTimerHelper: DispatchQueryTimerHelper,
    private val interactor: CallCarContract.Interactor
) : BasePresenter(context), CallCarContract.Presenter {

    /**
     * Used only by the booking-alarm paths: setBookingAlarm and
     * setBookingAlarmAfterPermissionPage.
     */
    private val bookingAlarmV9Util = BookingAlarmV9Util()

    /**
     * Shared by every popup in this presenter. It is reset on destroy, and
     * dismissCurrentPopupAndReset is called before any navigation away from the screen.
     */
    private val popupPriorityManager = PopupPriorityManager()

    /**
     * Vehicle held back because the fragment was not visible when a car was found. onResume
     * replays navigation with it, and it is set to null once navigation actually happens.
     */
    private var vehicleObj: VehicleObj? = null

    /**
     * Kept with vehicleObj so onResume can pass it to getCarToWait. Only the two-argument
     * getCarToWait stores a value here, and the single-car path passes null.
     */
    private var confirmRuleObj: ConfirmRuleObj? = null

    /**
     * The latest list from handleMoreCarReceiveIntent, filtered to the current order id. It stays
     * null until the first multi-car list arrives, which processCancelTask treats as "defer the
     * cancel".
     */
    private var moreCarList: List<VehicleObj>? = null

    // 取消單總數（多種車）
    private val needCancelAmount: Int
        get() = moreCarList?.size ?: 0

    /**
     * Successful cancels in multi-car mode, compared with needCancelAmount. With two vehicles, the
     * first success gives 1 and does nothing; the second gives 2, which matches, so the page
     * closes.
     */
    private var cancelAmount = 0

    /**
     * Set on the first WAITING_CAR or TASK_IN_PROGRESS result in single-car mode so later polls do
     * not repeat the hand-off. getMoreCar's not-visible branch resets it.
     */
    private var isGetCar = false

    /**
     * Guards the multi-car hand-off so it happens once. No shown code sets it back to false.
     */
    private var isToMoreCar = false

    /**
     * True while a cancel is pending but cannot be sent yet, either because no job id is known or
     * because the interactor asked to wait. The receive handlers and cancelJob consume and set it.
     */
    private var isNeedCancel = false

    /**
     * Suppresses repeated no-car dialogs across polls. The no-car paths set it, and the retry and
     * resend callbacks clear it.
     */
    private var isShowNoCar = false

    /**
     * Result of loadLastPageIntentData. When false, onViewCreated stops before ordering.
     */
    private var isLastPageDataValid = false

    /**
     * A plain cast of getView(). It yields null when there is no view or the view has another
     * type.
     */
    private val callCarView: CallCarContract.View?
        get() = getView() as? CallCarContract.View

    /**
     * Order matters here. Intent data must be loaded first. If it is invalid, finish() has already
     * been requested and nothing is ordered or bound.
     */
    override fun onViewCreated(bundle: Bundle?) {
        super.onViewCreated()
        getLastPageIntentData(bundle)
        if (!isLastPageDataValid) return
        callCarOrderWithFront()
        bindDispatchQueryTimerHelper()
    }

    /**
     * On "add", this reports the dismissal before opening the add-fee dialog with clickedFee null.
     * The add-fee popup is therefore requested after this slot is released.
     */
    override fun handleShowSuggestAddFeeDialog(jobId: String?, currentFee: Int?) {
        popupPriorityManager.tryShowPopup(
            priority = PopupPriority.SUGGEST_ADD_FEE,
            dismissAction = { router.dismissCurrentPopup() },
            showAction = {
                router.showSuggestAddFeeDialog(
                    onAddFeeClicked = {
                        popupPriorityManager.onPopupDismissed(PopupPriority.SUGGEST_ADD_FEE)
                        setMixpanelEventForTipEntryCtaClicked()
                        handleShowAddFeeDialog(jobId, currentFee, null)
                    },
                    onClose = {
                        popupPriorityManager.onPopupDismissed(PopupPriority.SUGGEST_ADD_FEE)
                    }
                )
            }
        )
    }

    /**
     * Call-car type and order are read when the request is made. The dialog arguments keep those
     * values even if the show action runs later.
     */
    override fun handleShowAddSuggestFeeDialog(jobId: String?, suggestFee: Int?) {
        val callCarType = interactor.getCallCarType()
        val orderComObj = interactor.getOrderComObj()

        popupPriorityManager.tryShowPopup(
            priority = PopupPriority.ADD_SUGGEST_FEE,
            dismissAction = { router.dismissCurrentPopup() },
            showAction = {
                router.showAddSuggestFeeDialog(
                    params = NoTipTimeoutDialogArgs(
                        jobId = jobId,
                        suggestFeeValue = suggestFee,
                        callCarType = callCarType,
                        orderCompObj = orderComObj
                    ),
                    onAddedFeeSuccess = { fee: Int ->
                        popupPriorityManager.onPopupDismissed(PopupPriority.ADD_SUGGEST_FEE)
                        callCarView?.updateCurrentFee(fee)
                    },
                    onClose = {
                        popupPriorityManager.onPopupDismissed(PopupPriority.ADD_SUGGEST_FEE)
                    }
                )
            }
        )
    }

    /**
     * The Mixpanel "viewed" event sits inside showAction, so it is logged only when the manager
     * runs the show action. On success, the view receives the confirmed fee.
     */
    override fun handleShowAddFeeDialog(jobId: String?, currentFee: Int?, clickedFee: Int?) {
        val callCarType = interactor.getCallCarType()
        val orderComObj = interactor.getOrderComObj()

        popupPriorityManager.tryShowPopup(
            priority = PopupPriority.ADD_FEE,
            dismissAction = { router.dismissCurrentPopup() },
            showAction = {
                setMixpanelEventForTipAdjustPopupViewed()
                router.showAddFeeDialog(
                    params = AddFeeDialogArgs(
                        jobId = jobId,
                        currentFeeValue = currentFee,
                        selectedFeeValue = clickedFee,
                        callCarType = callCarType,
                        orderCompObj = orderComObj
                    ),
                    onAddedFeeSuccess = { fee: Int ->
                        popupPriorityManager.onPopupDismissed(PopupPriority.ADD_FEE)
                        callCarView?.updateCurrentFee(fee)
                    },
                    onClose = {
                        popupPriorityManager.onPopupDismissed(PopupPriority.ADD_FEE)
                    }
                )
            }
        )
    }

    /**
     * Does nothing, not even log the event, when the call-car type is unknown. With a job id,
     * cancel reasons and fee come from the server behind a loading overlay, which is cleared on
     * both success and error. Without a job id, local default reasons are used, with fee 0 and no
     * fee required.
     */
    override fun handleShowCancelConfirmDialog() {
        val callCarType = interactor.getCallCarType() ?: return
        val jobId = interactor.getJobId()
        val orderComObj = interactor.getOrderComObj()

        // isReserve is true only when the order's svcType equals the booking service type value.
        setMixpanelEventForOrderCancelClicked(
            callCarType = callCarType,
            isReserve = orderComObj?.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value,
            orderState = "搜車中"
        )

        if (!jobId.isNullOrEmpty()) {
            callCarView?.setLoadingView(true)

            interactor.getCancelReasons(jobId, { response ->
                val cancelReasons = response.reasonKeys
                val cancelFee = response.cancelFee
                val isFeeRequired = response.isFeeRequired

                callCarView?.setLoadingView(false)
                showCancelConfirmDialogWithPriority(callCarType, cancelReasons, cancelFee, isFeeRequired)
            }, { errorMessage ->
                callCarView?.setLoadingView(false)
                callCarView?.showErrorMsgUI(errorMessage)
            })
        } else {
            showCancelConfirmDialogWithPriority(callCarType, CancelReasons.getDefaultCancelReasons(context), 0, false)
        }
    }

    /**
     * Wraps the cancel dialog in the CANCEL_CONFIRM priority. The router's Boolean result is
     * returned as showAction's result.
     */
    private fun showCancelConfirmDialogWithPriority(
        callCarType: CallCarType,
        cancelReasons: List<String>,
        cancelFee: Int?,
        isFeeRequire: Boolean?
    ) {
        popupPriorityManager.tryShowPopup(
            priority = PopupPriority.CANCEL_CONFIRM,
            dismissAction = { router.dismissCurrentPopup() },
            showAction = {
                val result = showCancelConfirmDialog(
                    callCarType,
                    cancelReasons,
                    cancelFee,
                    isFeeRequire,
                    onDismiss = {
                        popupPriorityManager.onPopupDismissed(PopupPriority.CANCEL_CONFIRM)
                    }
                )
                result
            }
        )
    }

    /**
     * On confirm, it logs two events (only when an order object exists) and stores the reason,
     * which cancelJob's success event later reads back. It then shows the wait overlay and starts
     * the cancel. onClose does nothing, and only onDismissed releases the popup slot.
     */
    private fun showCancelConfirmDialog(
        callCarType: CallCarType,
        cancelReasons: List<String>,
        cancelFee: Int?,
        isFeeRequire: Boolean?,
        onDismiss: () -> Unit
    ): Boolean {
        val orderComObj = interactor.getOrderComObj()
        val jobId = interactor.getJobId()
        return router.showCancelConfirmDialog(
            params = CallCarCancelDialogArgs(
                callCarType = callCarType,
                cancelReasons = cancelReasons,
                cancelFee = cancelFee,
                isFeeRequire = isFeeRequire
            ),
            orderEx = interactor.isOrderEx(),
            confirmCallback = { cancelReason: String ->
                orderComObj?.let { orderComObj ->
                    setMixpanelEventForCancelled(callCarType, cancelReason, orderComObj)

                    setMixpanelEventForOrderCancelSent(
                        cancelType = cancelReason,
                        orderCompObj = orderComObj,
                        callCarType = callCarType,
                        orderState = TraStateType.SEARCHING_CAR.value,
                        jobID = jobId
                    )
                }
                interactor.setSelectedCancelReasonString(cancelReason)
                callCarView?.setWaitCancelDialog(true)
                processCancelTask()
            },
            onClose = {},
            onDismissed = onDismiss
        )
    }

    /**
     * In multi-car mode, each vehicle's job is cancelled without popping back, and
     * handleCancelJobOnSuccessResult counts the successes. Entries with a null jobId are skipped.
     * With no list yet, or no single job id, the cancel is deferred through isNeedCancel until a
     * receive handler sees an id.
     */
    private fun processCancelTask() {
        if (interactor.isMoreCar()) {
            val list = moreCarList
            if (list != null && list.isNotEmpty()) {
                list.forEach { data ->
                    data.jobId?.let { cancelJob(it, false) }
                }
            } else {
                isNeedCancel = true
            }
        } else {
            interactor.getJobId()?.let { cancelJob(it, true) } ?: run { isNeedCancel = true }
        }
    }

    /**
     * The lifecycle binding happens only when the view is a Fragment. Error toasts from the query
     * helper are shown through the view.
     */
    private fun bindDispatchQueryTimerHelper() {
        (callCarView as? Fragment)?.let { fragment ->
            dispatchQueryTimerHelper.bindFragmentLifecycle(fragment)
        }
        dispatchQueryTimerHelper.setErrorNoticeToastListener(getAppContext()) { msg: String ->
            callCarView?.showMessageToast(msg)
        }
    }

    /**
     * On recover re-entry, no new order is placed. The interactor restores state and polling
     * starts directly; every other action places a fresh order.
     */
    private fun callCarOrderWithFront() {
        val callCarAction = interactor.getCallCarAction()
        if (callCarAction?.value == CallCarAction.CALLCAR_RECOVER_REENTRY.value) {
            interactor.handleCallCarRecoverReentry()
            dispatchQueryTimerHelper.startQueryJob(DispatchQueryType.CALL_CAR)
        } else {
            callCarOrderWithFront(null, null, false)
        }
    }

    /**
     * On success, the result goes to the interactor first, so the job id sent to the view is the
     * one handleCompResult leaves behind. Polling then starts. The resend path passes the user's
     * remark as confirmBtnAction. The error callback's second value is ignored.
     */
    private fun callCarOrderWithFront(
        confirmBtnAction: String? = null,
        tipFee: Int? = null,
        isUseLastTip: Boolean = false
    ) {
        interactor.callCarOrderWithFront(
            confirmBtnAction = confirmBtnAction,
            tipFee = tipFee,
            isUseLastTip = isUseLastTip,
            onSuccess = { result ->
                interactor.handleCompResult(result)
                dispatchQueryTimerHelper.startQueryJob(DispatchQueryType.CALL_CAR)
                callCarView?.setJobId(interactor.getJobId())
            },
            onError = { errMsg, _ -> showHintDialog(errMsg) }
        )
    }

    /**
     * A null message shows nothing.
     */
    private fun showHintDialog(errorMsg: String?) {
        errorMsg?.let { callCarView?.showHintDialog(it) }
    }

    /**
     * Status popups have no shown-once flag, so the popup is requested again on every poll that
     * reports such a state. showAction always returns true.
     */
    private fun showTraStatusPopup(msg: String?) {
        msg ?: return
        popupPriorityManager.tryShowPopup(
            priority = PopupPriority.TRA_STATUS,
            dismissAction = { router.dismissCurrentPopup() },
            showAction = {
                callCarView?.showHintDialog(msg)
                true
            }
        )
    }

    /**
     * An invalid bundle closes the screen at once through finish(), which picks router.finish or
     * popBackStack from the call-car action.
     */
    private fun getLastPageIntentData(bundle: Bundle?) {
        isLastPageDataValid = interactor.loadLastPageIntentData(bundle)
        if (!isLastPageDataValid) {
            finish()
        }
    }

    /**
     * Tears down in this order: router, interactor, popup manager, wait overlay, then both sound
     * pools.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
        popupPriorityManager.reset()
        callCarView?.setWaitCancelDialog(false)
        soundPoolUtils.release()
        systemSoundAndVibratePoolUtils.release()
    }

    /**
     * Only vehicles of the current order count. hasSpecificallyRejected is true when any vehicle
     * is NOT_FINDING_CAR. allNotFindingCar is true when no vehicle is still SEARCHING_CAR. An
     * empty list changes nothing.
     */
    private fun handleMoreCarReceiveIntent(orderId: String?, vehicleObjList: List<VehicleObj>) {
        // 更新此次叫車清單
        val list = vehicleObjList.filter { it.orderId == orderId }
        moreCarList = list
        if (!isNeedCancel) {
            var cancelCount = 0

            val hasSpecificallyRejected = list.any { value ->
                value.traState == TraStateType.NOT_FINDING_CAR.value
            }
            val allNotFindingCar = list.none { value ->
                value.traState == TraStateType.SEARCHING_CAR.value
            }

            // SEARCHING_CAR vehicles are skipped. A found car triggers the one-time move to the
            // more-car page.
            for (i in list) {
                val traState = i.traState

                if (traState != TraStateType.SEARCHING_CAR.value) {
                    when (traState) {
                        TraStateType.WAITING_CAR.value, TraStateType.TASK_IN_PROGRESS.value -> {
                            if (!isToMoreCar) {
                                interactor.clearRemark()
                                isToMoreCar = true
                                systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate(
                                    PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND,
                                    vibratorUtils
                                )
                                getMoreCar(list, i)
                            }
                        }

                        else -> {
                            // Example: with two vehicles both NOT_FINDING_CAR, the first one opens
                            // the no-car dialog and the loop stops, so only one dialog is
                            // requested.
                            if (hasSpecificallyRejected && allNotFindingCar) {
                                showSearchNoCarDialogIfConfirmRuleAvailable(i)
                                setBebitEventForBookingUnavailable()
                                break
                            }

                            // Counts settled vehicles that are neither found nor searching.
                            // Example: with two vehicles both DRIVER_TASK_CANCEL and no rejection,
                            // the count reaches 2 == size and the retry dialog opens. Any
                            // SEARCHING_CAR vehicle keeps the count below size.
                            if (++cancelCount == list.size && !isShowNoCar) {
                                // 所有派單車司機無車可派
                                showRetryCoordinateAsyncDispatchDialog(context.getString(R.string.dispatch_no_card))
                                setBebitEventForBookingUnavailable()
                            }
                        }
                    }
                }
            }
        } else {
            // Performs the deferred multi-car cancel for every vehicle with a non-empty job id.
            // cancelJob may set isNeedCancel back to true if the interactor says to wait.
            for (obj in list) {
                obj.jobId?.takeIf { it.isNotEmpty() }?.let {
                    isNeedCancel = false
                    cancelJob(it, false)
                }
            }
        }
    }

    /**
     * Navigates only when the fragment is visible and a list exists. The list is copied into an
     * ArrayList for the router, popups are cleared, and polling stops. Otherwise the vehicle is
     * kept for onResume. With a null vehicle nothing is kept, so onResume has nothing to replay.
     */
    private fun getMoreCar(vehicleObjList: List<VehicleObj>?, vehicleObj: VehicleObj?) {
        if (callCarView?.isFragmentVisible() == true && vehicleObjList != null) {
            this.vehicleObj = null
            val arrayList = ArrayList(vehicleObjList)

            popupPriorityManager.dismissCurrentPopupAndReset()
            router.goToMoreCarActivity(arrayList, vehicleObj)

            stopQueryJob()
        } else {
            this.vehicleObj = vehicleObj
            isGetCar = false
        }
    }

    /**
     * 無車可派 Dialog
     */
    private fun showRetryCoordinateAsyncDispatchDialog(content: String) {
        // Shown when every vehicle is settled without a car. Closing it logs a TAXI cancel with a
        // fixed label and leaves the page. Retrying clears the job id, then either re-orders or,
        // for a booking with too little lead time, shows the low-time hint. isShowNoCar is set
        // only after the router call inside showAction.
        popupPriorityManager.tryShowPopup(
            priority = PopupPriority.SEARCH_NO_CAR,
            dismissAction = {
                router.dismissCurrentPopup()
            },
            showAction = {
                setSoundAndVibrate(false)
                val retry = context.getString(
                    R.string.dispatch_retry
                )
                val title = context.getString(
                    R.string.callCarNotify_alertTitle_notify
                )

                router.showRetryCoordinateAsyncDispatchDialog(
                    content,
                    title,
                    retry,
                    onCloseClick = {
                        popupPriorityManager.onPopupDismissed(PopupPriority.SEARCH_NO_CAR)
                        interactor
                            .getOrderComObj()?.also {
                                setMixpanelEventForCancelled(
                                    callCarType = CallCarType.TAXI,
                                    cancelType = "叫不到車",
                                    orderCompObj = it
                                )
                            }
                        finish()
                    },
                    onButtonClick = {
                        popupPriorityManager.onPopupDismissed(PopupPriority.SEARCH_NO_CAR)
                        interactor.clearJobId()
                        if (interactor.isBookingCar()) {
                            if (interactor.checkShowLowTimeDialog())
                                showHintDialog(context.getString(R.string.booking_low_time))
                            else callCarOrderWithFront(null, null, false)
                        } else {
                            callCarOrderWithFront(null, null, false)
                        }
                        isShowNoCar = false
                    }
                )
                isShowNoCar = true
                true
            }
        )
    }

    /**
     * A deferred cancel runs first, as soon as a job id exists. Without a job id the loop below
     * cannot match, so the list is ignored until an order id arrives.
     */
    private fun handleSingleCarReceiveIntent(jobId: String?, vehicleObjList: List<VehicleObj>) {

        if (isNeedCancel) {
            if (!jobId.isNullOrEmpty()) {
                isNeedCancel = false
                cancelJob(jobId, true)
                return
            }
        }

        for (item in vehicleObjList) {
            if (!jobId.isNullOrEmpty() && jobId == item.jobId) {
                val isLowFee = interactor.isLowFee()
                switchQueryData(isNeedCancel, isLowFee, jobId, item)
                break
            }
        }
    }

    /**
     * If the interactor says the server needs time, the cancel is only marked as pending. The next
     * receiveIntent call retries it. Order and type are captured before the request for use in the
     * success event.
     */
    private fun cancelJob(jobId: String, isPopBack: Boolean) {
        val orderComObj = interactor.getOrderComObj()
        val callCarType = interactor.getCallCarType()
        if (interactor.beforeCancelJobIsNeedWait()) {
            isNeedCancel = true
            return
        }

        // Three outcomes: success, a server reply carrying a result state, or a failed request.
        // Only the last hides the wait overlay directly here.
        interactor.cancelJob(jobId, {
            callCarType?.let { type ->
                setMixpanelEventForOrderSuccessCanceled(
                    cancelType = interactor.getSelectedCancelReason(),
                    isPaidCancel = false,
                    orderState = "搜車中",
                    isReserve = orderComObj?.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value,
                    callCarType = type
                )
            }
            // 取消單成功
            handleCancelJobOnSuccessResult(isPopBack, interactor.isMoreCar())
        },
            { data ->
                // 取消單API成功，但是伺服端處理回傳的結果錯誤
                handleCancelJobFailResult(data.result?.state, data.result?.msg, data)
            }, { errorMsg ->
                // 取消單 API 失敗
                showErrorMsgUI(errorMsg)
                callCarView?.setWaitCancelDialog(false)
            }
        )
    }

    private fun stopQueryJob() {
        dispatchQueryTimerHelper.stopQueryJob()
    }

    /**
     * Single-car cancels pass isPopBack true, so the page closes and polling stops. Multi-car
     * cancels pass false, and the page closes only when the success count equals the size of
     * moreCarList.
     */
    private fun handleCancelJobOnSuccessResult(isPopBack: Boolean, isMoreCar: Boolean) {
        if (isPopBack) handleCancelDialog(interactor.getCallCarType())
        if (!isMoreCar) stopQueryJob()
        if (isMoreCar) {
            cancelAmount++
            if (needCancelAmount == cancelAmount) {
                isNeedCancel = false
                stopQueryJob()
                handleCancelDialog(interactor.getCallCarType())
            }
        }
    }

    /**
     * A please-wait state stores the server's wait time and defers the cancel for the next poll.
     * Any other state hides the overlay. In multi-car mode it also plays success feedback and
     * moves to the more-car page once. A null state shows the server message instead.
     */
    private fun handleCancelJobFailResult(
        status: Int?,
        msg: String?,
        dispatchCancelRep: DispatchCancelResult
    ) {
        if (status == DispatchCancelState.CAN_NOT_CANCEL_PLEASE_WAIT.value) {
            interactor.setCancelWaitTime(dispatchCancelRep.WTimeUTCT)
            isNeedCancel = true
        } else if (status != null) {
            callCarView?.setWaitCancelDialog(false)
            if (interactor.isMoreCar() && !isToMoreCar) {
                isToMoreCar = true
                setSoundAndVibrate(true)
                getMoreCar(moreCarList, null)
            }
        } else {
            callCarView?.setWaitCancelDialog(false)
            showHintDialog(msg)
        }
    }

    /**
     * The overlay hides at once. The toast and leaving the page wait until the view reaches the
     * started state.
     */
    private fun handleCancelDialog(callCarType: CallCarType?) {
        callCarView?.run {
            setWaitCancelDialog(false)
            runWhenStarted {
                sendCancelToastMsgToRideSettingView(callCarType)
                finish()
            }
        }
    }

    /**
     * Re-entry actions close through router.finish. Every other action, including a null action,
     * pops the back stack.
     */
    private fun finish() {
        val callCarAction = interactor.getCallCarAction()
        when (callCarAction?.value) {
            CallCarAction.AGAIN_ENTRY.value, CallCarAction.CALLCAR_RECOVER_REENTRY.value -> {
                router.finish()
            }

            else -> {
                router.popBackStack()
            }
        }
    }

    /**
     * Designated-driver orders get their own success text; every other type shares one.
     */
    private fun sendCancelToastMsgToRideSettingView(callCarType: CallCarType?) {
        // 顯示叫車取消後首頁的 toast 文案
        val message = if (callCarType == CallCarType.DESIGNATED_DRIVER) {
            getAppContext().getString(R.string.cancel_call_car_alert_title_success_help)
        } else {
            getAppContext().getString(R.string.cancelCallCar_alertTitle_success)
        }
        callCarView?.showCancelToast(message)
    }

    /**
     * 以低於司機最低接單範圍叫車，但無車可派
     */
    private fun showLowFeeDialog() {
        setSoundAndVibrate(false)

        showHintDialog(getAppContext().getString(R.string.dispatch_low_fee))
        isShowNoCar = true
    }

    /**
     * Delegates directly to showSearchNoCarDialog; no condition is checked here.
     */
    private fun showSearchNoCarDialogIfConfirmRuleAvailable(vehicleObj: VehicleObj?) {
        showSearchNoCarDialog(vehicleObj)
    }

    /**
     * 無車可派，
     * 顯示對話窗讓使用者自己決定接下來的動作
     */
    private fun showSearchNoCarDialog(vehicleObj: VehicleObj?) {
        popupPriorityManager.tryShowPopup(
            priority = PopupPriority.SEARCH_NO_CAR,
            dismissAction = { router.dismissCurrentPopup() },
            showAction = {
                val orderComObj = interactor.getOrderComObj()
                val callCarType = interactor.getCallCarType()
                val currentFee = vehicleObj?.normalFee
                val canApplyNormalFee = vehicleObj?.searchFeeInfo?.canApplyNormalFee
                setMixpanelEventForNoCarPopupViewed(currentFee, callCarType, vehicleObj, orderComObj)
                router.showSearchNoCarDialog(
                    currentFee,
                    canApplyNormalFee,
                    orderComObj?.jobSvc,
                    { remark ->
                        setMixpanelEventForRequiredResent(vehicleObj, orderComObj)
                        popupPriorityManager.onPopupDismissed(PopupPriority.SEARCH_NO_CAR)
                        interactor.updateRequestCarTimeStamp()
                        interactor.clearJobId()
                        callCarView?.reLoadCar(interactor.getOrderComObj())
                        isShowNoCar = false
                        if (interactor.checkShowLowTimeDialog()) {
                            showHintDialog(context.getString(R.string.booking_low_time))
                        } else {
                            callCarOrderWithFront(remark, currentFee, true)
                        }
                    },
                    {
                        popupPriorityManager.onPopupDismissed(PopupPriority.SEARCH_NO_CAR)
                        setMixpanelEventForNoCarPopupCancelClicked(callCarType, currentFee, vehicleObj)
                        sendCancelToastMsgToRideSettingView(callCarType)
                        finish()
                    }
                )
            }
        )
    }

    /**
     * Vibration comes first, then the success or failure sound chosen by the same flag.
     */
    private fun setSoundAndVibrate(isSuccess: Boolean) {
        // 震動
        vibratorUtils.showVibration(isSuccess)
        // 是否成功
        if (isSuccess) {
            soundPoolUtils.playSuccessSound()
        } else {
            soundPoolUtils.playFailSound()
        }
    }

    private fun getCarToWait(vehicleObj: VehicleObj?) {
        getCarToWait(vehicleObj, null)
    }

    /**
     * Mirrors getMoreCar for single-car mode. If the fragment is not visible, the vehicle and rule
     * are kept for onResume and the interactor's more-car mode is switched off, so onResume takes
     * the getCarToWait branch.
     */
    private fun getCarToWait(vehicleObj: VehicleObj?, confirmRuleObj: ConfirmRuleObj?) {
        if (callCarView?.isFragmentVisible() == true) {
            this.vehicleObj = null

            popupPriorityManager.dismissCurrentPopupAndReset()
            router.gotoGetCarStatusPage(
                vehicleObj = vehicleObj,
                confirmRuleObj = confirmRuleObj
            )

            dispatchQueryTimerHelper.stopQueryJob()
        } else {
            this.confirmRuleObj = confirmRuleObj
            this.vehicleObj = vehicleObj
            interactor.setMoreCarFalse()
        }
    }

    /**
     * The cancel branch stops polling before cancelling so no further results arrive for this job.
     * States not listed in the when do nothing.
     */
    private fun switchQueryData(
        isNeedCancel: Boolean,
        isLowFee: Boolean,
        jobId: String,
        vehicleObj: VehicleObj?
    ) {
        vehicleObj?.also {
            if (isNeedCancel) {
                stopQueryJob()
                cancelJob(jobId, true)
                return
            }

            when (it.traState) {
                TraStateType.NOT_FINDING_CAR.value -> {
                    // Runs once per no-car episode. For the normal case, isShowNoCar is set before
                    // the dialog is requested. The Bebit unavailable event is sent in both cases.
                    if (!isShowNoCar) {
                        if (isLowFee) {
                            showLowFeeDialog()
                        } else {
                            isShowNoCar = true
                            showSearchNoCarDialogIfConfirmRuleAvailable(it)
                        }
                        setBebitEventForBookingUnavailable()
                    }
                }

                TraStateType.WAITING_CAR.value, TraStateType.TASK_IN_PROGRESS.value -> {
                    // Runs once, because isGetCar stays true. Booking orders go to the booking
                    // dialog flow; immediate orders play the prompt sound and go to the waiting
                    // page.
                    if (!isGetCar) {
                        interactor.clearRemark()
                        isGetCar = true
                        // 通知 BebitService 訂單派車資訊
                        setBebitEventForBookingSuccess(it)
                        if (interactor.isBookingCar()) {
                            getBooking(it)
                        } else {
                            // 震動及提示音
                            systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate(
                                PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND,
                                vibratorUtils
                            )
                            getCarToWait(vehicleObj)
                        }
                    }
                }

                TraStateType.DRIVER_TASK_CANCEL.value -> showTraStatusPopup(getAppContext().getString(R.string.dispatch_status_7))
                TraStateType.DRIVER_TIMEOUT_CANCEL.value -> showTraStatusPopup(getAppContext().getString(R.string.callCar_navTitle_passengerNoShow))
                TraStateType.PASSENGER_REPORT_NOT_BOARDING.value -> showTraStatusPopup(
                    getAppContext().getString(R.string.callCar_navTitle_passengerReportNotGetIn)
                )

                // ASSIST and JP_NOW services go home at once. Other services stop polling, and go
                // home when offTime is more than 24 hours ago; otherwise they go on to the rating
                // check.
                TraStateType.TASK_COMPLETED.value -> {
                    // 任務完成
                    if (it.srvType != OrderSrvType.ASSIST.value && it.srvType != OrderSrvType.JP_NOW.value) {
                        // 停止 Query Data
                        stopQueryJob()
                        if (TimeUtil.compareDateMoreThen24Hr(it.offTime)) {
                            router.popBackToHome()
                            return
                        }
                    } else {
                        router.popBackToHome()
                        return
                    }
                    // 檢查是否已評分
                    checkRating(it)
                }
            }
        }
    }

    /**
     * Only a job that is not yet rated continues to the payment receipt. A rated job gets no
     * further action here.
     */
    private fun checkRating(vehicleObj: VehicleObj) {
        val request = IsJobEvaluateRequest(vehicleObj.jobId)

        interactor.postIsJobEvaluateApi(request, { isEvaluate ->
            if (!isEvaluate) getPaymentDetail(vehicleObj)
        }, { errorMsg ->
            callCarView?.showErrorMsgUI(errorMsg)
        })
    }

    /**
     * The transaction number comes from paymentStatus and is null when there is no status. On
     * success, the payment result page opens with the plate and job id and an empty fail model,
     * then the stack returns home.
     */
    private fun getPaymentDetail(vehicleObj: VehicleObj) {
        val paymentStatus = vehicleObj.paymentStatus
        val paymentCheckRequest =
            ImmediateReceiptRequest()
                .also { request ->
                    request.transactionNo = paymentStatus?.aasTranNo
                    request.jobId = vehicleObj.jobId
                }

        interactor.postImmediateReceiptApi(paymentCheckRequest, { result ->
            val paymentResult = PaymentSuccessModel(
                carLicNum = vehicleObj.carNo,
                jobId = vehicleObj.jobId
            )
            val failModel = PaymentFailModel()
            router.startPaymentResultPage(result.data, paymentResult, failModel)
            router.popBackToHome()
        }, { errorMsg ->
            callCarView?.showErrorMsgUI(errorMsg)
        })
    }

    /**
     * Mode, order id and job id are read from the interactor on every call, so an id set after the
     * order was placed is picked up on the next poll.
     */
    override fun receiveIntent(vehicleObjList: List<VehicleObj>) {
        receiveIntent(interactor.isMoreCar(), interactor.getOrderId(), interactor.getJobId(), vehicleObjList)
    }

    /**
     * Replays the navigation that getMoreCar or getCarToWait postponed while the fragment was not
     * visible. It does nothing when no vehicle is waiting.
     */
    override fun onResume() {
        vehicleObj?.also {
            if (interactor.isMoreCar()) {
                getMoreCar(moreCarList, it)
            } else {
                getCarToWait(it, confirmRuleObj)
            }
        }
    }

    override fun closePage() {
        finish()
    }

    /**
     * Needs both the parent fragment manager and a view context; if either is missing, nothing
     * happens.
     */
    override fun setBookingAlarmAfterPermissionPage() {
        val parentFragmentManager = callCarView?.getCallCarParentFragmentManager() ?: return
        val context = callCarView?.getViewContext() ?: return
        bookingAlarmV9Util.setBookingAlarmAfterPermissionPage(
            context,
            parentFragmentManager
        )
    }

    private fun receiveIntent(
        isMoreCar: Boolean,
        orderId: String?,
        jobId: String?,
        vehicleObjList: List<VehicleObj>
    ) {
        if (isMoreCar) {
            handleMoreCarReceiveIntent(orderId, vehicleObjList)
        } else {
            handleSingleCarReceiveIntent(jobId, vehicleObjList)
        }
    }

    /**
     * When the vehicle already carries driver name and extension info, the dialog opens with no
     * driverInfoObj, so its buttons set an alarm first. Otherwise the driver is fetched by car
     * number. A fetched driver opens the dialog with that object. A null driver goes to the
     * booking page and stops polling. A missing car number shows an error.
     */
    private fun getBooking(vehicleObj: VehicleObj?) {
        vehicleObj ?: run {
            showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
            return
        }

        if (vehicleObj.driverInfo?.extensionInfo != null && vehicleObj.driverInfo?.name != null) {
            showBookingDialog(vehicleObj)
        } else {
            val carNo = vehicleObj.carNo?.takeIf { it.isNotEmpty() }
            carNo?.also {
                // 取得司機資料
                getMemberInfo(it) { driverInfo ->
                    driverInfo?.run {
                        showBookingDialog(vehicleObj, this)
                    } ?: run {
                        router.gotoCarToBookingPage()
                        stopQueryJob()
                    }
                }
            } ?: run {
                showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
            }
        }
    }

    /**
     * 取得司機資料
     */
    private fun getMemberInfo(cardNo: String, getMemberInfoCallBack: (DriverInfoObj?) -> Unit) {
        interactor.postDriverInfoWithRefreshToken(
            cardNo,
            { result ->
                getMemberInfoCallBack(result.driver)
            }
        ) { error -> onError(error) }
    }

    /**
     * 顯示預約資料 Dialog
     */
    private fun showBookingDialog(vehicleObj: VehicleObj?, driverInfoObj: DriverInfoObj? = null) {
        vehicleObj ?: run {
            showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
            return
        }

        router.showScheduleTripInfoDialog(vehicleObj, driverInfoObj, {
            driverInfoObj?.run {
                router.popBackToAirportEntrance()
            } ?: setBookingAlarm(vehicleObj.carNo, vehicleObj.bookTime) {
                router.popBackToAirportEntrance()
            }
        }, {
            driverInfoObj?.run {
                router.popBackToHome()
            } ?: setBookingAlarm(vehicleObj.carNo, vehicleObj.bookTime) {
                router.popBackToHome()
            }
        }, {
            val airportTaxiWebUrl = interactor.getAirportPickupUrl()
            // 跳轉專車流程
            if (!airportTaxiWebUrl.isNullOrBlank()) {
                driverInfoObj?.run {
                    router.goToAirportPickupBooking(airportTaxiWebUrl)
                } ?: setBookingAlarm(vehicleObj.carNo, vehicleObj.bookTime) {
                    router.goToAirportPickupBooking(airportTaxiWebUrl)
                }
                true
            } else {
                callCarView?.showMessageToast(context.getString(R.string.airport_taxi_url_failed_hint))
                false
            }
        }, {
            driverInfoObj?.run {
                router.gotoCarToBookingPage()
            } ?: setBookingAlarm(vehicleObj.carNo, vehicleObj.bookTime) {
                router.gotoCarToBookingPage()
            }
        })
    }

    /**
     * 設定預約提醒
     */
    private fun setBookingAlarm(
        carNumber: String?, bookTime: String?, onFinished: () -> Unit
    ) {
        val parentFragmentManager =
            callCarView?.getCallCarParentFragmentManager() ?: return
        val context = callCarView?.getViewContext() ?: return
        bookingAlarmV9Util.registerBookingAlarmTool(
            context,
            carNumber,
            bookTime,
            parentFragmentManager,
            onFinished,
            setPermissionIntent = {
                callCarView?.callExactAlarmPermissionLauncher()
            }
        )
    }
}
