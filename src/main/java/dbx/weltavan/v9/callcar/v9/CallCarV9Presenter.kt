/*
 * Drives the screen shown while a ride request is searching for a car. It submits the order,
 * starts a polling helper, and reacts to each vehicle list passed to receiveIntent by navigating,
 * showing no-car or hint dialogs, or cancelling. Single-car and many-car orders take separate
 * paths, and the interactor chooses between them on every delivery. Flags kept across calls make
 * one-time reactions happen once per search. They also hold a cancel request until a job id exists
 * or the server allows it, so a later delivery resends it. A vehicle found while the fragment is
 * hidden is parked and replayed in onResume.
 */
package dbx.weltavan.v9.callcar.v9

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import dbx.weltavan.R
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingSuccess
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingUnavailable
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSuccessCanceled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForSearchViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCancelled
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNoCarPopupCancelClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNoCarPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderCancelSent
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
import dbx.weltavan.v9.callcar.model.CancelReasons
import dbx.weltavan.v9.callcar.query.DispatchQueryTimerHelper
import dbx.weltavan.v9.callcar.query.DispatchQueryType
import dbx.weltavan.v9.payment.base.BasePresenter
import dbx.weltavan.v9.payment.result.failed.model.PaymentFailModel
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

/**
 * Holds all search state in private fields and gets order data, job ids and mode from the
 * interactor at the moment of use. The router performs every page change and dialog.
 */
class CallCarV9Presenter (
    private val context: Context,
    internal val router: CallCarV9Contract.Router,
    private val vibratorUtils: VibratorUtil,
    private val soundPoolUtils: SoundPoolUtil,
    private val systemSoundAndVibratePoolUtils: SystemSoundAndVibratePoolUtil,
    private val dispatchQueryTimerHelper: DispatchQueryTimerHelper,
    internal val interactor: CallCarV9Contract.Interactor
) : BasePresenter(context),  CallCarV9Contract.Presenter {

    /**
     * Vehicles of the current order in many-car mode, rebuilt on each delivery. Its size is the
     * number of successful cancels needed before the page closes.
     */
    private var moreCarList: List<VehicleObj>? = null
    /**
     * Vehicle found while the fragment was not visible. It is cleared once navigation actually
     * happens, and onResume replays it when it is non-null.
     */
    private var vehicleObj: VehicleObj? = null

    private val bookingAlarmV9Util = BookingAlarmV9Util()

    /**
     * Null list gives 0, so a cancel success with no list received yet never equals the target.
     */
    private fun getNeedCancelAmount(): Int {
        return moreCarList?.size ?: 0
    }

    /**
     * Successful many-car cancels so far. It is compared after each increment, so each success
     * must be counted exactly once.
     */
    private var cancelAmount = 0

    /**
     * Set once the many-car page has been opened or attempted, so later deliveries showing a found
     * car do not trigger the sound or navigation again.
     */
    private var isToMoreCar = false
    /**
     * Guards the no-car and low-fee dialogs from reopening on every poll. Only a retry or
     * search-again action resets it.
     */
    private var isShowNoCar = false
    /**
     * A cancel the user asked for that could not be sent yet, because there was no job id, no
     * vehicle list, or the interactor or server asked to wait. The next delivery checks it and
     * resends the cancel.
     */
    private var isNeedCancel = false
    /**
     * Single-car counterpart of isToMoreCar for the found-car branch. getMoreCar resets it when it
     * parks a vehicle.
     */
    private var isGetCar = false

    /**
     * Rule parked together with vehicleObj for the onResume replay. In the code shown, only the
     * parking path in getCarToWait writes it.
     */
    private var confirmRuleObj: ConfirmRuleObj? = null

    /**
     * Cast with as?, so this yields null when no view is attached or the view is another type.
     * Every caller therefore uses ?. and skips UI work instead of failing.
     */
    internal fun getCallCarView(): CallCarV9Contract.View? {
        return getView() as? CallCarV9Contract.View
    }

    override fun onViewCreated(bundle: Bundle?) {
        super.onViewCreated()
        getBannerAd()
        // Stops before any order is sent when the bundle cannot be loaded; getLastPageIntentData
        // has already finished the page.
        if (!getLastPageIntentData(bundle)) return
        // The order goes out before the timer helper is bound. Polling itself starts only from the
        // order's success callback.
        callCarOrderWithFront()
        bindDispatchQueryTimerHelper()

        val callCarType = interactor.getCallCarType()
        setCallCarTypeButton(callCarType)

        // Analytics fire only when both the type and its mixpanelName are non-null.
        callCarType?.let { type ->
            type.mixpanelName?.let {
                setMixpanelEventForSearchViewed(it)
            }
        }
    }


    /**
     * Only the DESIGNATED_DRIVER type changes the button, and only when the view supplies a
     * non-empty string. Other types leave the view untouched.
     */
    private fun setCallCarTypeButton(callCarType: CallCarType?) {
        val driveCancelString = getCallCarView()?.getDriverCancelString()
        if (callCarType == CallCarType.DESIGNATED_DRIVER) {driveCancelString.let{ setString ->
            if (!setString.isNullOrEmpty()) {
                getCallCarView()?.setCallCarTypeButton(setString)
            }
        }}
    }

    /**
     * Returns without any dialog when the call-car type is null. The click analytics are sent
     * before the reasons are known.
     */
    override fun handleShowCancelConfirmDialog() {
        val callCarType = interactor.getCallCarType() ?: return
        val jobId = interactor.getJobId()
        val orderComObj = interactor.getOrderComObj()
        setMixpanelEventForOrderCancelClicked(callCarType, orderComObj?.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value, "搜車中")

        // No job id yet, so the server cannot be asked. The local default reasons are used with
        // fee 0 and no fee requirement.
        if (jobId.isNullOrEmpty()) {
            showCancelConfirmDialog(callCarType,  CancelReasons.getDefaultCancelReasons(context), 0, false)
            return
        }
        // The dialog opens only after the reasons request succeeds. On error only a message is
        // shown, and the user must tap cancel again.
        interactor.getCancelReasons(
            jobId = jobId,
            onSuccess = { cancelReasonObj ->
                val cancelReasons = cancelReasonObj.reasonKeys
                val cancelFee = cancelReasonObj.cancelFee
                val isFeeRequire = cancelReasonObj.isFeeRequired
                showCancelConfirmDialog(callCarType, cancelReasons, cancelFee, isFeeRequire)
            },
            onError = { errorMsg -> getCallCarView()?.showErrorMsgUI(errorMsg)}
        )
    }

    private fun showCancelConfirmDialog(
        callCarType: CallCarType,
        cancelReasons: List<String>?,
        cancelFee: Int?,
        isFeeRequire: Boolean?
    ) {
        // Order and job id are read when the dialog opens. The confirm callback uses these
        // captured values, not later ones.
        val orderComObj = interactor.getOrderComObj()
        val jobId = interactor.getJobId()
        val cancelDialogArgs = CallCarCancelDialogArgs(callCarType, cancelReasons, cancelFee, isFeeRequire)
        // The callback runs when the user confirms a reason. It records analytics only if an order
        // object exists, then stores the reason and shows the waiting dialog before cancelling.
        router.showCancelConfirmDialog(cancelDialogArgs, interactor.isOrderEx(), { cancelReason ->
            orderComObj?.let { order ->
                setMixpanelEventForCancelled(callCarType, cancelReason, order)
                setMixpanelEventForOrderCancelSent(cancelReason, order, callCarType, TraStateType.SEARCHING_CAR.value, jobId)
            }

            // Stored so the cancel-success analytics in cancelJob can read it back through
            // getCancelReason.
            interactor.setCancelReasonString(cancelReason)
            getCallCarView()?.setWaitCancelDialog(true)
            processCancelTask()
        })
    }


    /**
     * Splits by mode. Many-car sends one cancel per vehicle that has a job id, with isPopBack
     * false, so the page closes only through the counter in handleCancelJobOnSuccessResult.
     * Single-car cancels the interactor's job with isPopBack true. When nothing can be cancelled
     * yet, it only sets isNeedCancel.
     */
    internal fun processCancelTask() {
        if (interactor.isMoreCar()) {
            val moreCarList = moreCarList

            // No many-car list has arrived yet. handleMoreCarReceiveIntent sees the flag on the
            // next delivery and cancels from there.
            if (moreCarList.isNullOrEmpty()) {
                isNeedCancel = true
                return
            }

            for (obj in moreCarList) {
                obj.jobId?.let {
                    cancelJob(it, isPopBack = false)
                }
            }

        } else {
            interactor.getJobId()?.let {
                cancelJob(it, isPopBack = true)
            } ?: run {
                isNeedCancel = true
            }
        }
    }

    private fun bindDispatchQueryTimerHelper() {
        // The lifecycle binding happens only when the view is a Fragment. The toast listener is
        // registered in every case.
        if (getCallCarView() != null && getCallCarView() is Fragment) {
            dispatchQueryTimerHelper.bindFragmentLifecycle(getCallCarView() as Fragment)
        }

        dispatchQueryTimerHelper.setErrorNoticeToastListener(
            context = getAppContext(),
            listener = { errorMsg -> getCallCarView()?.showMessageToast(errorMsg) }
        )
    }

    /**
     * Defaults describe a first order. The search-again path passes the dialog's confirm action
     * and isUseLastTip = true.
     */
    private fun callCarOrderWithFront(
        confirmBtnAction: String? = null,
        tipFee: Int? = null,
        isUseLastTip: Boolean = false
    ) {
        getCallCarView()?.setPlayAnimation()

        // handleCompResult runs before polling starts, so the first poll sees the stored order
        // result. On error, polling never starts and only the hint dialog appears.
        interactor.callCarOrderWithFront(
            confirmBtnAction = confirmBtnAction,
            tipFee = tipFee,
            isUseLastTip = isUseLastTip,
            onSuccess = { result ->
                interactor.handleCompResult(result)
                dispatchQueryTimerHelper.startQueryJob(DispatchQueryType.CALL_CAR)
            },
            onError = { message, _ ->
                showHintDialog(message)
            }
        )
    }

    private fun showHintDialog(errorMsg: String?) {
        // A null message shows nothing.
        errorMsg ?: return
        getCallCarView()?.showHintDialog(errorMsg)
    }

    private fun getBannerAd() {
        val bannerAds = interactor.getBannerAds()
        getCallCarView()?.showBannerAdView(bannerAds)
    }

    /**
     * Returns false after asking the router to finish, and the caller must stop on false.
     */
    private fun getLastPageIntentData(bundle: Bundle?): Boolean {
        if (interactor.loadLastPageIntentData(bundle)) return true
        router.finish()
        return false
    }

    /**
     * Unregisters the router, disposes the interactor and releases both sound pools, so none of
     * them should be used after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        router.unregister()
        interactor.dispose()
        getCallCarView()?.setWaitCancelDialog(false)
        soundPoolUtils.release()
        systemSoundAndVibratePoolUtils.release()
    }

    // 叫多車搜尋狀態
    private fun handleMoreCarReceiveIntent(orderId: String?, vehicleObjList: List<VehicleObj>) {
        // Vehicles whose orderId differs from this order are dropped. Their count no longer
        // matters for cancel totals.
        moreCarList = vehicleObjList.filter { it.orderId == orderId }
        val list = moreCarList ?: return

        // 已要求取消，取消所有有 jobId 的車
        if (isNeedCancel) {
            // isNeedCancel is cleared only when at least one vehicle has a job id. If none has,
            // the flag stays set and the next delivery tries again.
            for (obj in list) {
                if (obj.jobId.isNullOrEmpty()) continue
                isNeedCancel = false
                cancelJob(obj.jobId, isPopBack = false)
            }
            return
        }

        // Counts vehicles that are neither searching nor found.
        var result = 0
        for (obj in list) {
            when (obj.traState) {
                TraStateType.WAITING_CAR.value,
                TraStateType.TASK_IN_PROGRESS.value -> {
                    // Only the first found vehicle in the first qualifying delivery is sent to
                    // getMoreCar, together with the whole list.
                    if (!isToMoreCar) {
                        interactor.clearRemark()
                        isToMoreCar = true
                        // 提示語音
                        systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate(
                            PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND,
                            vibratorUtils
                        )
                        getMoreCar(list, obj)
                    }
                }

                TraStateType.SEARCHING_CAR.value -> {
                    // 搜車中不處理
                }

                else -> {
                    // 找不到車與其他狀態
                    result++

                    // 最後一筆 全部都是找不到車
                    if (result == list.size && !isShowNoCar) {
                        getCallCarView()?.setPauseAnimation()
                        // 輪詢失敗
                        showRetryCoordinateAsyncDispatchDialog(context.getString(R.string.dispatch_no_card))
                        setBebitEventForBookingUnavailable()
                    }
                }
            }
        }
    }

    // 前往多車等待頁面
    private fun getMoreCar(vehicleObjList: List<VehicleObj>?, vehicleObj: VehicleObj?) {
        // Navigation needs an attached, visible fragment and a list. The list is copied into an
        // ArrayList for the router, and polling stops only on this path.
        if (getCallCarView() != null && getCallCarView()?.isFragmentVisible() == true && vehicleObjList != null) {
            this.vehicleObj = null
            router.goToMoreCarActivity(ArrayList(vehicleObjList), vehicleObj)
            stopQueryJob()
        } else {
            // Parked for onResume. With a null vehicle, as in the cancel-failure path, onResume
            // has nothing to replay.
            this.vehicleObj = vehicleObj
            isGetCar = false
        }
    }



    // 回到前景時處理暫存的車輛
    override fun onResume() {
        // Runs only when a vehicle was parked. It takes the same branch the original call would
        // have taken, based on the current mode.
        vehicleObj?.let {
            if (interactor.isMoreCar()) {
                getMoreCar(moreCarList, it)
            } else {
                getCarToWait(it, confirmRuleObj)
            }
        }
    }

    // 調度搜車失敗
    private fun showRetryCoordinateAsyncDispatchDialog(content: String?) {
        // Failure feedback plays before the dialog. isShowNoCar is set right after the router call
        // so later polls do not reopen it.
        setSoundAndVibrate(false)

        val sure = context.getString(R.string.dispatch_retry)

        router.showRetryCoordinateAsyncDispatchDialog(
            content = content.orEmpty(),
            title = context.getString(R.string.callCarNotify_alertTitle_notify),
            againText = sure,
            onCloseClick = {
                interactor.getOrderComObj()?.let { orderComObj ->
                    setMixpanelEventForCancelled(CallCarType.TAXI, "叫不到車", orderComObj)
                }
                router.finish()
            },
            onButtonClick = {
                // 重新調度，清除之前的 jobId，免得又跳到多車頁
                interactor.clearJobId()

                if (interactor.isBookingCar()) {
                    // Only booking orders check the low-time rule before re-ordering. When the
                    // check is true, no new order is sent and only the hint appears.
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
        isShowNoCar = true
    }

    // 單次搜車狀態
    private fun handleSingleCarReceiveIntent(jobId: String?, vehicleObjList: List<VehicleObj>) {
        // A pending cancel wins over state handling for this delivery. Because it returns, the
        // loop below never runs while the flag is set with a job id.
        if (isNeedCancel && !jobId.isNullOrEmpty()) {
            isNeedCancel = false
            cancelJob(jobId, isPopBack = true)
            return
        }

        for (obj in vehicleObjList) {
            // Only the vehicle matching the interactor's job id is handled. An empty or null job
            // id matches nothing.
            if (!jobId.isNullOrEmpty() && jobId == obj.jobId) {
                switchQueryData(isNeedCancel, interactor.isLowFee(), jobId, obj)
                break
            }
        }
    }

    /**
     * Ends without a request when the interactor asks to wait, setting isNeedCancel so a later
     * delivery resends. It also returns quietly when jobId is null. The mode passed to the success
     * handler is read when the response arrives.
     */
    private fun cancelJob(jobId: String?, isPopBack: Boolean) {
        val orderComObj = interactor.getOrderComObj()
        val callCarType = interactor.getCallCarType()

        // 判斷是否需等待，決定 isNeedCancel 狀態
        if (interactor.beforeCancelJobIsNeedWait()) {
            isNeedCancel = true
            return
        }

        interactor.cancelJob(
            jobId = jobId ?: return,
            onSuccess = {
                callCarType?.let { type ->
                    setMixpanelEventForOrderSuccessCanceled(
                        cancelType = interactor.getCancelReason(),
                        isPaidCancel = false,
                        orderState = "搜車中",
                        isReserve = orderComObj?.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value,
                        callCarType = type
                    )
                }

                handleCancelJobOnSuccessResult(isPopBack, interactor.isMoreCar())
            },
            onFail = { dispatchCancelRep ->
                handleCancelJobFailResult(dispatchCancelRep.result?.state, dispatchCancelRep.result?.msg, dispatchCancelRep)
            },
            onError = { errorMsg ->
                showErrorMsgUI(errorMsg)
                getCallCarView()?.setWaitCancelDialog(false)
            }
        )
    }

    private fun stopQueryJob() {
        dispatchQueryTimerHelper.stopQueryJob()
    }

    /**
     * With isPopBack the page closes on the first success. In many-car mode the page closes only
     * when cancelAmount equals the filtered list size. For example, with 3 vehicles the third
     * successful cancel closes it. In many-car mode polling stops only with the last cancel, so a
     * cancel still pending is resent by the next poll.
     */
    internal fun handleCancelJobOnSuccessResult(isPopBack: Boolean, isMoreCar: Boolean) {
        if (isPopBack) {
            handleCancelDialog(interactor.getCallCarType())
        }

        if (!isMoreCar) stopQueryJob()

        if (isMoreCar) {
            cancelAmount++
            if (getNeedCancelAmount() == cancelAmount) {
                isNeedCancel = false
                stopQueryJob()
                handleCancelDialog(interactor.getCallCarType())
            }
        }
    }

    /**
     * A null state means the response had no usable result. It is shown as a hint with the server
     * message.
     */
    private fun handleCancelJobFailResult(status: Int?, msg: String?, dispatchCancelRep: DispatchCancelResult) {
        when (status) {
            // Leaves the waiting dialog open and stores the server's wait time on the interactor.
            // The next delivery retries through isNeedCancel.
            DispatchCancelState.CAN_NOT_CANCEL_PLEASE_WAIT.value -> {
                // 稍後重新取消
                interactor.setCancelWaitTime(dispatchCancelRep.WTimeUTCT)
                isNeedCancel = true
            }

            null -> {
                getCallCarView()?.setWaitCancelDialog(false)
                showHintDialog(msg)
            }

            else -> {
                // 無法取消
                getCallCarView()?.setWaitCancelDialog(false)

                // A job that cannot be cancelled in many-car mode is treated as a car found. The
                // user gets success feedback and goes to the many-car page with no focused
                // vehicle, once only.
                if (interactor.isMoreCar() && !isToMoreCar) {
                    isToMoreCar = true
                    setSoundAndVibrate(true)
                    getMoreCar(moreCarList, null)
                }
            }
        }
    }

    /**
     * Toast first, then the waiting dialog is hidden and the page finishes.
     */
    private fun handleCancelDialog(callCarType: CallCarType?) {
        sendCancelToastMsgToRideSettingView(callCarType)
        getCallCarView()?.setWaitCancelDialog(false)
        router.finish()
    }

    internal fun sendCancelToastMsgToRideSettingView(callCarType: CallCarType?) {
        // Designated-driver orders get their own success text; every other type, including null,
        // gets the generic one.
        val cancelText = if (callCarType == CallCarType.DESIGNATED_DRIVER) {
            getAppContext().getString(R.string.cancel_call_car_alert_title_success_help)
        } else {
            getAppContext().getString(R.string.cancelCallCar_alertTitle_success)
        }
        getCallCarView()?.showCancelToast(cancelText)
    }

    /**
     * Sets isShowNoCar so NOT_FINDING_CAR deliveries do not reopen a dialog. This hint has no
     * retry action wired here.
     */
    private fun showLowFeeDialog() {
        setSoundAndVibrate(false)

        val msg = getAppContext().getString(R.string.dispatch_low_fee)
        showHintDialog(msg)

        isShowNoCar = true
    }

    private fun getConfirmRule(vehicleObj: VehicleObj?) {
        showSearchNoCarDialog(vehicleObj)
    }

    // 成功或失敗的提示音與震動
    private fun setSoundAndVibrate(isSuccess: Boolean) {
        vibratorUtils.showVibration(isSuccess)

        if (isSuccess) {
            soundPoolUtils.playSuccessSound()
        } else {
            soundPoolUtils.playFailSound()
        }
    }

    // 顯示空車 Dialog
    private fun showSearchNoCarDialog(vehicleObj: VehicleObj?) {
        val orderComObj = interactor.getOrderComObj()
        val callCarType = interactor.getCallCarType()
        val normalFee = vehicleObj?.normalFee
        // Both values come from the found vehicle and may be null, and they are passed to the
        // dialog as they are.
        val canApplyNormalFee = vehicleObj?.searchFeeInfo?.canApplyNormalFee

        setMixpanelEventForNoCarPopupViewed(
            tipsAmount = normalFee,
            callCarType = callCarType,
            vehicleObj = vehicleObj,
            orderCompObj = orderComObj
        )

        // Search again always checks low time, unlike the retry dialog, which checks it only for
        // bookings. It reuses the last tip and passes the dialog's confirm action. Cancel only
        // shows the toast and finishes, without calling cancelJob.
        router.showSearchNoCarDialog(
            currentFee = normalFee,
            isAddFeeEnable = canApplyNormalFee,
            jobSvcType = orderComObj?.jobSvc,
            onSearchAgain = { confirmBtnAction ->
                // 重新調度，清除之前的 jobId，免得又跳到多車頁
                interactor.clearJobId()
                isShowNoCar = false

                if (interactor.checkShowLowTimeDialog()) {
                    showHintDialog(context.getString(R.string.booking_low_time))
                } else {
                    callCarOrderWithFront(
                        confirmBtnAction = confirmBtnAction,
                        isUseLastTip = true
                    )
                }
            },
            onCancelCallCar = {
                setMixpanelEventForNoCarPopupCancelClicked(
                    callCarType = callCarType,
                    tipsAmount = normalFee,
                    vehicleObj = vehicleObj
                )

                sendCancelToastMsgToRideSettingView(callCarType)
                router.finish()
            }
        )
    }

    // 前往配車狀態頁面
    private fun getCarToWait(vehicleObj: VehicleObj?) {
        // Used from the found-car branch of single-car mode, which has no confirm rule.
        getCarToWait(vehicleObj, null)
    }

    // 前往配車狀態頁面
    private fun getCarToWait(vehicleObj: VehicleObj?, confirmRuleObj: ConfirmRuleObj?) {
        if (getCallCarView() != null && getCallCarView()?.isFragmentVisible() == true) {
            this.vehicleObj = null // 回到前景，處理過即清乾淨
            router.gotoGetCarStatusPage(vehicleObj, confirmRuleObj)
            dispatchQueryTimerHelper.stopQueryJob()
        } else { // 回到前景前反覆更新
            this.confirmRuleObj = confirmRuleObj
            this.vehicleObj = vehicleObj
            // Switches the interactor out of many-car mode, so onResume replays this vehicle
            // through getCarToWait and not getMoreCar.
            interactor.setMoreCarFalse()
        }
    }

    // 單次搜車 (依狀態取消 / 切換)
    private fun switchQueryData(isNeedCancel: Boolean, isLowFee: Boolean, jobId: String?, vehicleObj: VehicleObj?) {
        // The isNeedCancel parameter is a snapshot from the caller, not the field.
        vehicleObj ?: return

        if (isNeedCancel) {
            stopQueryJob()
            cancelJob(jobId, isPopBack = true)
            return
        }

        when (vehicleObj.traState) {
            TraStateType.NOT_FINDING_CAR.value -> {
                // Runs once per search. In both the low-fee and normal cases isShowNoCar ends up
                // true, so later NOT_FINDING_CAR deliveries are ignored until a retry resets it.
                if (!isShowNoCar) {
                    getCallCarView()?.setPauseAnimation()

                    if (isLowFee) {
                        showLowFeeDialog()
                    } else {
                        isShowNoCar = true
                        getConfirmRule(vehicleObj)
                    }

                    setBebitEventForBookingUnavailable()
                }
            }

            TraStateType.SEARCHING_CAR.value -> {
                // 搜車中
            }

            // These three driver states have no once-only flag, so each delivery with the same
            // state calls showHintDialog again.
            TraStateType.DRIVER_TASK_CANCEL.value -> {
                showHintDialog(getAppContext().getString(R.string.dispatch_status_7))
            }

            TraStateType.DRIVER_TIMEOUT_CANCEL.value -> {
                showHintDialog(getAppContext().getString(R.string.callCar_navTitle_passengerNoShow))
            }

            TraStateType.PASSENGER_REPORT_NOT_BOARDING.value -> {
                showHintDialog(getAppContext().getString(R.string.callCar_navTitle_passengerReportNotGetIn))
            }

            TraStateType.WAITING_CAR.value,
            TraStateType.TASK_IN_PROGRESS.value -> {
                // Handled once per search. Bookings go to the trip-info flow without the prompt
                // sound; immediate rides play it and open the status page.
                if (!isGetCar) {
                    interactor.clearRemark()
                    isGetCar = true

                    setBebitEventForBookingSuccess(vehicleObj)

                    if (interactor.isBookingCar()) {
                        getBooking(vehicleObj)
                    } else {
                        // 提示語音
                        systemSoundAndVibratePoolUtils.setCallCarTipsSoundAndVibrate(
                            PreferenceDataStoreKey.SWITCH_CALL_CAR_PROMPT_SOUND,
                            vibratorUtils
                        )
                        getCarToWait(vehicleObj)
                    }
                }
            }

            TraStateType.TASK_COMPLETED.value -> {

                // Assist and JP_NOW orders go home right away, before stopQueryJob is reached.
                if (vehicleObj.srvType == OrderSrvType.ASSIST.value || vehicleObj.srvType == OrderSrvType.JP_NOW.value) {
                    router.popBackToHome()
                    return
                }

                stopQueryJob()
                // Rating and receipt are checked only when
                // TimeUtil.compareDateMoreThen24Hr(offTime) returns false; otherwise the page goes
                // straight home.
                if (!TimeUtil.compareDateMoreThen24Hr(vehicleObj.offTime)) {
                    checkRating(vehicleObj)
                } else {
                    router.popBackToHome()
                }
            }
        }
    }

    /**
     * A true result, meaning the job is already evaluated, does nothing further. Only false leads
     * to the receipt request.
     */
    private fun checkRating(vehicleObj: VehicleObj) {
        val jobId = vehicleObj.jobId
        interactor.postIsJobEvaluateApi(
            request = IsJobEvaluateRequest(jobId),
            onSuccess = { result ->
                if (!result) {
                    getPaymentDetail(vehicleObj)
                }
            },
            onError = { msg ->
                getCallCarView()?.showErrorMsgUI(msg)
            }
        )
    }

    private fun getPaymentDetail(vehicleObj: VehicleObj) {
        val paymentStatus = vehicleObj.paymentStatus
        // The transaction number is null when the vehicle has no payment status; the request is
        // still sent.
        val req = ImmediateReceiptRequest().apply {
            transactionNo = paymentStatus?.aasTranNo
            jobId = vehicleObj.jobId
        }

        interactor.postImmediateReceiptApi(
            immediateReceiptRequest = req,
            onSuccess = { result ->
                router.startPaymentResultPage(
                    immediateReceiptObj = result.data,
                    paymentSuccessModel = PaymentSuccessModel(
                        carLicNum = vehicleObj.carNo,
                        jobId = vehicleObj.jobId
                    ),
                    paymentFailModel = PaymentFailModel()
                )
                router.popBackToHome()
            },
            onError = { msg ->
                getCallCarView()?.showErrorMsgUI(msg)
            }
        )
    }

    override fun receiveIntent(vehicleObjList: List<VehicleObj>?) {
        // Mode, order id and job id are read from the interactor on every delivery, so a
        // clearJobId or setMoreCarFalse takes effect on the next list.
        receiveIntent(interactor.isMoreCar(), interactor.getOrderId(), interactor.getJobId(), vehicleObjList)
    }

    override fun closePage() {
        router.finish()
    }

    override fun setBookingAlarmAfterPermissionPage() {
        // Does nothing unless the view supplies both a fragment manager and a context.
        getCallCarView()?.getCallCarParentFragmentManager()?.let { manager ->
            getCallCarView()?.getViewContext()?.let { context ->
                bookingAlarmV9Util.setBookingAlarmAfterPermissionPage(context, manager)
            }
        }
    }

    private fun receiveIntent(isMoreCar: Boolean, orderId: String?, jobId: String?, vehicleObjList: List<VehicleObj>?) {
        // A null list is ignored entirely, so no flag is checked or changed.
        vehicleObjList ?: return

        if (isMoreCar) {
            handleMoreCarReceiveIntent(orderId, vehicleObjList)
        } else {
            handleSingleCarReceiveIntent(jobId, vehicleObjList)
        }
    }

    // 預約成功後顯示預約資訊
    private fun getBooking(vehicleObj: VehicleObj?) {
        // There are three outcomes. Driver details already on the vehicle open the dialog without
        // a separate driver object. A missing car number shows an error. Otherwise the driver is
        // fetched.
        if (vehicleObj == null) {
            showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
            return
        }

        if (vehicleObj.driverInfo?.extensionInfo != null && vehicleObj.driverInfo?.name != null) {
            showBookingDialog(vehicleObj)
            return
        }

        if (vehicleObj.carNo.isNullOrEmpty()) {
            showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
            return
        }

        // If no driver is returned, the dialog is skipped: the booking page opens and polling
        // stops.
        getMemberInfo(vehicleObj.carNo) { driverInfoModel ->
            driverInfoModel?.let {
                showBookingDialog(vehicleObj, it)
            } ?: run {
                router.gotoCarToBookingPage()
                stopQueryJob()
            }
        }
    }

    // 取得司機資訊
    private fun getMemberInfo(carNo: String?, getMemberInfoCallBack: (DriverInfoObj?) -> Unit) {
        // With a null car number the callback is never invoked, and failures go to the presenter's
        // onError.
        interactor.postDriverInfoWithRefreshToken(carNo ?: return, {
            getMemberInfoCallBack(it.driver)
        }, ::onError)
    }

    // 預約行程資訊彈窗
    private fun showBookingDialog(vehicleObj: VehicleObj?, driver: DriverInfoObj? = null) {

        if (vehicleObj == null) {
            showErrorMsgUI(getAppContext().getString(R.string.result_error_dedicated))
            return
        }

        // In each action, a null driver means a booking alarm is registered first and navigation
        // runs in its onFinished callback. With a driver, navigation is immediate.
        val onBackToAirportEntranceClick = {
            if (driver == null) {
                setBookingAlarm(vehicleObj.carNo, vehicleObj.bookTime, { router.popBackToAirportEntrance() })
            } else {
                router.popBackToAirportEntrance()
            }
        }

        val onBackToHomeClick = {
            if (driver == null) {
                setBookingAlarm(vehicleObj.carNo, vehicleObj.bookTime, { router.popBackToHome() })
            } else {
                router.popBackToHome()
            }
        }

        // Returns false after a toast when the pickup URL is null or blank, and true once
        // navigation or alarm registration has started.
        val onBookingPickupClick = {
            val airportPickupUrl = interactor.getAirportPickupUrl()
            if (airportPickupUrl.isNullOrBlank()) {
                val message = context.getString(R.string.airport_taxi_url_failed_hint)
                getCallCarView()?.showMessageToast(message)
                false
            } else {
                if (driver == null) {
                    setBookingAlarm(vehicleObj.carNo, vehicleObj.bookTime, { router.goToAirportPickupBooking(airportPickupUrl) })
                } else {
                    router.goToAirportPickupBooking(airportPickupUrl)
                }
                true
            }
        }

        val openSchedulePage = {
            if (driver == null) {
                setBookingAlarm(vehicleObj.carNo, vehicleObj.bookTime, { router.gotoCarToBookingPage() })
            } else {
                router.gotoCarToBookingPage()
            }
        }

        router.showScheduleTripInfoDialog(vehicleObj, driver, onBackToAirportEntranceClick, onBackToHomeClick, onBookingPickupClick, openSchedulePage)
    }

    // 透過共用權限相關邏輯
    private fun setBookingAlarm(carNo: String?, bookTime: String?, onFinished: () -> Unit) {
        // Without a fragment manager or view context, nothing is registered and onFinished never
        // runs, so the navigation wrapped in it does not happen.
        getCallCarView()?.getCallCarParentFragmentManager()?.let { manager ->
            getCallCarView()?.getViewContext()?.let { context ->
                bookingAlarmV9Util.registerBookingAlarmTool(
                    context = context,
                    carNo = carNo,
                    bookTime = bookTime,
                    parentFragmentManager = manager,
                    onFinished = onFinished,
                    setPermissionIntent = {
                        getCallCarView()?.callExactAlarmPermissionLauncher()
                    }
                )
            }
        }
    }
}
