/*
 * Holds the state of one call-car screen and forwards its requests to the injected API helpers.
 * loadLastPageIntentData fills that state from the previous page's Bundle and has to run first,
 * because ordering, the low-time check, reentry recovery and the fee override all read the
 * orderCompObj, isMoreCar, isBookingCar and vehicleObj it sets. After an order is sent,
 * handleCompResult keeps either the single-car jobId or the multi-car orderId from the first
 * returned job. It also saves auto-dispatch settings and extra order info through
 * PreferenceDataStoreManager. Cancelling uses the reason picked earlier with
 * setSelectedCancelReasonString, and dispose releases every helper.
 */
package dbx.weltavan.v9.callcar

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.api_object.ConfirmBtnObjActionType
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.OrderExInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderExtInfoObj
import dbx.weltavan.v9.base.model.api_object.VehicleObj
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.tip.TipApiContract
import dbx.weltavan.v9.base.util.AirportUtmUtil
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.model.CallCarAction

import java.util.Calendar

/**
 * Covers the branches for versions before Android 13, which call the deprecated single-argument
 * Bundle.getSerializable.
 */
@Suppress("DEPRECATION")
class CallCarInteractor(
    private val context: Context,
    private val commonBean: CommonBean,
    private val tipApiHelper: TipApiContract,
    private val dispatchQueryApiHelper: DispatchQueryApiContract,
    private val dispatchOrderApiHelper: DispatchOrderApiContract,
    private val dispatchCancelApiHelper: DispatchCancelApiContract,
    private val driverInfoApiHelper: DriverInfoApiContract,
    private val evaluateApiHelper: EvaluateApiContract,
    private val ncpmApiHelper: NCPMApiContract,
    private val serviceApiHelper: ServiceApiContract
): CallCarContract.Interactor {

    /**
     * Bundle keys read by loadLastPageIntentData. Only CALL_CAR_TYPE and CALL_CAR_OBJECT must be
     * present for loading to succeed. The others may be absent, which leaves their fields null or
     * false.
     */
    companion object {
        const val CALL_CAR_TYPE = "CALL_CAR_TYPE"
        const val AIRPORT_NAME = "AIRPORT_NAME"
        const val CALL_CAR_ACTION = "CALL_CAR_ACTION"
        const val IS_PRO_FRAGMENT = "IS_PRO_FRAGMENT"
        const val CALL_CAR_OBJECT = "CALL_CAR_OBJECT"
        const val BOTTOM_TIP = "BOTTOM_TIP"
        const val TIP_INCREASE_UNIT = "TIP_INCREASE_UNIT"

        /**
         * Carries the VehicleObj from which handleCallCarRecoverReentry restores the job or order
         * number.
         */
        const val CALL_CAR_VEHICLE_OBJECT = "CALL_CAR_VEHICLE_OBJECT"
    }

    /**
     * 訂單編號
     */
    private var jobId: String? = null

    /**
     * 多車叫車時的訂單編號
     */
    private var orderId: String? = null


    /**
     * 機場名稱
     */
    private var airportName: String? = null

    /**
     * 叫車類型
     */
    private var callCarType: CallCarType? = null

    /**
     * 叫車動作
     */
    private var callCarAction: CallCarAction? = null

    //    叫車訂單資訊
    private var orderCompObj: OrderCompObj? = null
    //    車輛資訊
    private var vehicleObj: VehicleObj? = null


    /**
     * 小費加碼單位
     */
    private var tipIncrement : Int? = null

    /**
     * 小費底價
     */
    private var bottomTip : Int? = null

    //    是否為預約
    private var isBookingCar: Boolean = false

    //    是否多車叫車
    private var isMoreCar: Boolean = false

    //    是否由 pro 頁面進入
    private var isOrderEx: Boolean = false

    //取消原因
    private var cancelReason: String? = null

    //當使用者取消該筆預約單時，先看看與此時間的差距決定是否需要等待(單位: 毫秒)
    private var cancelWaitTime: Long? = null

    /**
     * Compares the corrected current time with cancelWaitTime, an absolute time in milliseconds.
     * With no wait time set, it answers false.
     */
    override fun beforeCancelJobIsNeedWait(): Boolean {
        if(cancelWaitTime != null) {
            val cancelTime = cancelWaitTime!!
            // GAP_TIME is added to the device clock to correct it. A missing or non-Long value
            // counts as zero. Example: device 990000, gap 5000 and cancelWaitTime 1000000 give
            // 995000 < 1000000, so the caller must wait.
            val gapTime = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.GAP_TIME) as? Long ?: 0L

            val now = Calendar.getInstance()
            now.add(Calendar.MILLISECOND, gapTime.toInt()) //校正後實際時間(毫秒)

            val nowTime = now.timeInMillis // 當前實際時間(毫秒)
            return nowTime < cancelTime
        }
        return false
    }

    override fun clearJobId() {
        jobId = null
    }

    override fun isBookingCar(): Boolean {
        return isBookingCar
    }

    override fun isMoreCar(): Boolean {
        return isMoreCar
    }

    /**
     * The only place isMoreCar goes back to false; loadLastPageIntentData can set it to true but
     * never clears it.
     */
    override fun setMoreCarFalse() {
        isMoreCar = false
    }

    /**
     * A null value turns off the check in beforeCancelJobIsNeedWait.
     */
    override fun setCancelWaitTime(cancelWaitTime: Long?) {
        this.cancelWaitTime = cancelWaitTime
    }

    override fun isOrderEx(): Boolean {
        return isOrderEx
    }

    /**
     * The stored reason is sent by every later cancelJob call until it is replaced.
     */
    override fun setSelectedCancelReasonString(it: String) {
        cancelReason = it
    }

    override fun getCallCarType(): CallCarType? {
        return callCarType
    }

    override fun getCallCarAction(): CallCarAction? {
        return callCarAction
    }

    // 重新進入時，從車輛資訊還原訂單編號
    override fun handleCallCarRecoverReentry() {
        // Multi-car orders are tracked by orderId and single orders by jobId, the same split
        // handleCompResult uses. A null vehicleObj sets the chosen field to null.
        if (isMoreCar) {
            orderId = vehicleObj?.orderId
            return
        }
        jobId = vehicleObj?.jobId
    }

    override fun getOrderComObj(): OrderCompObj? {
        return orderCompObj
    }

    override fun getOrderId(): String? {
        return orderId
    }

    /**
     * Clears the remark on the shared commonBean ride settings, so every other holder of that bean
     * sees it cleared as well.
     */
    override fun clearRemark() {
        commonBean.rideSettingModel.remark = null
    }

    /**
     * Returns false when the bundle is null or lacks CALL_CAR_TYPE or CALL_CAR_OBJECT, and the
     * later keys are then not read. callCarType is already stored before the CALL_CAR_OBJECT
     * check.
     */
    override fun loadLastPageIntentData(bundle: Bundle?): Boolean {
        if (bundle == null) return false

        if (!bundle.containsKey(CALL_CAR_TYPE)) return false
        // On Android 13 and later the typed overload is used. Older versions cast with as?, so a
        // value of another type becomes null instead of throwing.
        callCarType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(
            CALL_CAR_TYPE,
            CallCarType::class.java
        ) else {
            bundle.getSerializable(CALL_CAR_TYPE) as? CallCarType
        }

        if (!bundle.containsKey(CALL_CAR_OBJECT)) return false
        airportName = bundle.getString(AIRPORT_NAME)

        callCarAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(
            CALL_CAR_ACTION, CallCarAction::class.java) else {
            bundle.getSerializable(CALL_CAR_ACTION) as? CallCarAction
        }

        orderCompObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(CALL_CAR_OBJECT, OrderCompObj::class.java) else {
            bundle.getSerializable(CALL_CAR_OBJECT) as? OrderCompObj
        }

        // The booking, multi-car and pro-page flags are set only when the order object came
        // through.
        orderCompObj?.let {
            isBookingCar = (it.svcType == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value)
            // A null amount becomes -1, so only an amount of 2 or more marks a multi-car order. An
            // amount of 1 or null leaves isMoreCar as it was.
            val amount = if (it.amount != null) it.amount!! else -1
            if (amount > 1) {
                isMoreCar = true
            }
            isOrderEx = bundle.getBoolean(IS_PRO_FRAGMENT)
        }

        // javaObjectType asks for java.lang.Integer, the boxed type under which a serialized Int
        // is stored.
        bottomTip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(BOTTOM_TIP, Int::class.javaObjectType) else {
            bundle.getSerializable(BOTTOM_TIP) as? Int
        }

        tipIncrement = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(TIP_INCREASE_UNIT, Int::class.javaObjectType) else {
            bundle.getSerializable(TIP_INCREASE_UNIT) as? Int
        }
        vehicleObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable(CALL_CAR_VEHICLE_OBJECT, VehicleObj::class.java) else {
            bundle.getSerializable(CALL_CAR_VEHICLE_OBJECT) as? VehicleObj
        }

        return true
    }

    /**
     * 送出叫車訂單，必要時沿用上次的小費
     */
    override fun callCarOrderWithFront(
        confirmBtnAction: String?,
        tipFee: Int?,
        isUseLastTip: Boolean,
        onSuccess: (DispatchOrderResult) -> Unit,
        onError: (String, Int?) -> Unit,
    ) {
        // Without a loaded order nothing is sent and neither callback runs.
        if (null == orderCompObj) return
        // The last tip replaces normalFee only when it is requested and the confirm action starts
        // with the JOB_SVC value. The change is made on the shared orderCompObj, so later reads
        // and getOrderComObj see it too.
        if (isUseLastTip && true == confirmBtnAction?.startsWith(ConfirmBtnObjActionType.JOB_SVC.value)) {
            setFeeInfo(orderCompObj = orderCompObj!!, tipFee = tipFee)
        }

        return dispatchOrderApiHelper.callCarOrderWithFrontAndCheckToken(
            confirmBtnAction = confirmBtnAction,
            orderCompObj = orderCompObj!!,
            isBookingCar = isBookingCar,
            onSuccess = onSuccess,
            onError = onError,
        )
    }

    private fun setFeeInfo(orderCompObj: OrderCompObj, tipFee: Int?) {
        // A null tip keeps the current normalFee.
        if (null != tipFee) {
            orderCompObj.normalFee = tipFee
        }
    }

    override fun cancelJob(
        jobId: String,
        onSuccess: (DispatchCancelResult) -> Unit,
        onFail: (DispatchCancelResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        // cancelReason is null if none was chosen through setSelectedCancelReasonString.
        return dispatchCancelApiHelper.cancelJob(
            jobId = jobId,
            cancelReason = cancelReason,
            onSuccess = {
                onSuccess(it)
            },
            onFail = {
                onFail(it)
            },
            onError = {
                onError(it)
            },
        )
    }

    override fun handleCompResult(dispatchOrderRep: DispatchOrderResult) {
        // Uses the multi-car flag as loaded from the bundle, or as reset by setMoreCarFalse.
        handleCompResult(isMoreCar = isMoreCar, dispatchOrderRep = dispatchOrderRep)
    }

    /**
     * Only booking orders with a loaded order are checked. bookTime is parsed with the pattern
     * yyyy/MM/dd HH:mm and compared with server time.
     */
    override fun checkShowLowTimeDialog(): Boolean {
        if (isBookingCar && null != orderCompObj) {
            val serverCalendar = DateUtil.getServerTime(context = context)
            val bookTime = DateUtil.parse(
                dateFormat = "yyyy/MM/dd HH:mm",
                dateStr = orderCompObj!!.bookTime,
            )
            val time = DateUtil.countDownMinute(
                nowTime = serverCalendar,
                targetTime = bookTime,
            )
            // A result below 18 shows the dialog. Example: server 10:15 and booking 10:30 give 15,
            // so true; a booking at 10:50 gives 35, so false. A null result also gives false.
            if (null != time && time < 18) {
                return true
            }
        }

        return false
    }

    private fun handleCompResult(isMoreCar: Boolean, dispatchOrderRep: DispatchOrderResult) {
        var tempJobId: String? = null

        // Only the first returned job is read. In the multi-car case its orderId is kept and jobId
        // is left as it was. An empty or null list leaves orderId unchanged.
        if (isMoreCar) {
            if (!dispatchOrderRep.jobs.isNullOrEmpty()) {
                orderId = dispatchOrderRep.jobs!![0].orderId
            }
        } else {
            // In the single-car case the first job's jobId is stored. tempJobId passes it on to
            // the extra-info record, and that record is skipped when no job came back.
            val job = dispatchOrderRep.jobs?.getOrNull(0)
            if (job != null) {
                tempJobId = job.jobId
                jobId = job.jobId
            }

            val orderExtInfoObj = dispatchOrderRep.extInfo
            if (null != orderExtInfoObj && orderExtInfoObj.bindCardGenTik == true) {
                refreshOrderExInfoObjList(tempJobId, orderExtInfoObj)
            }
        }
        // Runs for both single-car and multi-car results.
        refreshAutoDispatch(dispatchOrderRep.autoDispatch)
    }


    private fun refreshAutoDispatch(autoDispatchObj: AutoDispatchObj?) {
        // 有回傳自動派車設定時才更新
        if (autoDispatchObj != null) {
            PreferenceDataStoreManager.put(
                PreferenceDataStoreKey.AUTO_DISPATCH_TYPE,
                autoDispatchObj,
            )
        }
    }

    private fun refreshOrderExInfoObjList(
        jobId: String?,
        orderExInfoObj: OrderExtInfoObj,
    ) {
        // Reads the stored JSON list from the LOCAL store, using an empty list when Gson yields
        // null. It then appends one entry for this job and writes the whole list back.
        if (!jobId.isNullOrEmpty()) {
            // The TypeToken keeps the generic element type Gson needs in order to build
            // OrderExInfoObj items.
            val listType = object : TypeToken<List<OrderExInfoObj>>() {}.type
            val json = PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.ORDER_EX_INFO_LIST,
                PreferenceDataStoreType.LOCAL,
            )
            val orderExInfoObjList: MutableList<OrderExInfoObj> =
                Gson().fromJson<MutableList<OrderExInfoObj>?>(json, listType) ?: arrayListOf()
            orderExInfoObjList.add(element = copyOrderExtInfoObjToOrderExInfoObj(orderExtInfoObj = orderExInfoObj, jobId = jobId))
            PreferenceDataStoreManager.put(PreferenceDataStoreKey.ORDER_EX_INFO_LIST, orderExInfoObjList)
        }
    }

    /**
     * Copies only the two card fields and sets the given job number on the new object.
     */
    private fun copyOrderExtInfoObjToOrderExInfoObj(orderExtInfoObj: OrderExtInfoObj, jobId: String): OrderExInfoObj {
        val orderExInfoObj = OrderExInfoObj()
        orderExInfoObj.bindCardGenTik = orderExtInfoObj.bindCardGenTik
        orderExInfoObj.bindCardGenTikPrice = orderExtInfoObj.bindCardGenTikPrice
        orderExInfoObj.jobID = jobId
        return orderExInfoObj
    }

    override fun postDriverInfoWithRefreshToken(
        carNo: String,
        onSuccess: (DriverInfoResult) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        return driverInfoApiHelper.postDriverInfo(
            carNo = carNo,
            onSuccess = {
                onSuccess(it)
            },
            onError = {
                onError(it)
            },
        )
    }

    override fun isLowFee(): Boolean {
        // Passes orderCompObj even when it is null; the helper decides what that means.
        return dispatchOrderApiHelper.isLowFee(orderCompObj)
    }

    override fun getJobId(): String? {
        return jobId
    }

    override fun postIsJobEvaluateApi(
        request: IsJobEvaluateRequest,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit,
    ) {
        // A missing isEvaluate is reported as false. Errors are turned into a user-facing message
        // through NetworkErrorMsgUtil before they reach onError.
        evaluateApiHelper.getIsJobEvaluate(
            request = request,
            onSuccess = {
                onSuccess(it.isEvaluate ?: false)
            },
            onError = { error ->
                val uiMessage = NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(
                    appContext = context,
                    retrofitError = error,
                )
                onError(uiMessage)
            },
        )
    }

    override fun postImmediateReceiptApi(
        immediateReceiptRequest: ImmediateReceiptRequest,
        onSuccess: (ImmediateReceiptResult) -> Unit,
        onError: (String) -> Unit,
    ) {
        serviceApiHelper.postImmediateReceiptApi(
            request = immediateReceiptRequest,
            onSuccess = {
                onSuccess(it)
            },
            onError = {
                onError(it)
            },
        )
    }

    override fun getAirportPickupUrl(): String {
        // Returns an empty string when no official airport URL is configured. Otherwise it appends
        // the pickup UTM suffix.
        val baseUrl = commonBean.inAppWebUrls?.airPortOfficialWebsiteUrl ?: return ""
        return baseUrl + AirportUtmUtil.getPickupCtaUtm()
    }

    override fun getSelectedCancelReason(): String? {
        return cancelReason
    }

    override fun getCancelReasons(
        jobId: String,
        onSuccess: (CancelReasonObj) -> Unit,
        onError: (String) -> Unit,
    ) {
        // Forwards the callbacks unchanged and does not store the reasons. The chosen reason is
        // kept separately through setSelectedCancelReasonString.
        dispatchCancelApiHelper.getCancelReasons(
            jobId = jobId,
            onSuccess = {
                onSuccess(it)
            },
            onError = {
                onError(it)
            },
        )
    }

    /**
     * 記錄送出叫車請求的時間
     */
    override fun updateRequestCarTimeStamp() {
        // Stamps device-clock milliseconds on the shared order object, without the GAP_TIME
        // correction used in beforeCancelJobIsNeedWait. Does nothing when no order is loaded.
        if (orderCompObj == null) return

        orderCompObj!!.rideRequestedAt = System.currentTimeMillis()
    }

    /**
     * Releases all eight injected API helpers; context and commonBean are left untouched.
     */
    override fun dispose() {
        dispatchQueryApiHelper.dispose()
        dispatchOrderApiHelper.dispose()
        driverInfoApiHelper.dispose()
        dispatchCancelApiHelper.dispose()
        tipApiHelper.dispose()
        evaluateApiHelper.dispose()
        ncpmApiHelper.dispose()
        serviceApiHelper.dispose()
    }
}
