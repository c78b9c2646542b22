/*
 * Keeps the state of one call-car screen and turns the screen's requests into calls on injected
 * API helpers. loadLastPageIntentData must run first: it fills the order object, the tip values
 * and the booking, multi-car and pro flags from the previous page's Bundle. callCarOrderWithFront
 * returns silently while the order object is null. After an order succeeds, handleCompResult
 * records the job id or order id that cancelJob and the getters later read, and writes the
 * auto-dispatch and ticket info to the preference store. dispose releases every helper when the
 * screen is finished.
 */
package dbx.weltavan.v9.callcar.v9

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AdDetailObj
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.api_object.CancelReasonObj
import dbx.weltavan.v9.base.model.api_object.ConfirmBtnObjActionType
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.OrderExInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderExtInfoObj
import dbx.weltavan.v9.base.model.api_object.TipsObj
import dbx.weltavan.v9.base.model.api_request.ImmediateReceiptRequest
import dbx.weltavan.v9.base.model.api_request.IsJobEvaluateRequest
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.api_result.ImmediateReceiptResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchQueryApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.evaluate.EvaluateApiContract
import dbx.weltavan.v9.base.network.helper.ncpm.NCPMApiContract
import dbx.weltavan.v9.base.network.helper.service.ServiceApiContract
import dbx.weltavan.v9.base.network.helper.tip.TipApiContract
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.NetworkErrorMsgUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

import java.util.Calendar

/**
 * Each collaborator is passed in through the constructor. Each API helper keeps its own request
 * lifecycle until dispose is called.
 */
class CallCarV9Interactor(
    private val context: Context,
    private val commonBean: CommonBean,
    private val tipApiHelper: TipApiContract,
    private val dispatchQueryApiHelper: DispatchQueryApiContract,
    private val dispatchOrderApiHelper: DispatchOrderApiContract,
    private val dispatchCancelApiHelper: DispatchCancelApiContract,
    private val driverInfoApiHelper: DriverInfoApiContract,
    private val evaluateApiHelper: EvaluateApiContract,
    private val ncpmApiHelper: NCPMApiContract,
    private val serviceApiHelper: ServiceApiContract,
) : CallCarV9Contract.Interactor {

    private var lastTipsObjs: List<TipsObj>? = null // 呼叫Tip API回來的資料列表，儲存這個並非需要每次都去拿最新的Tip，使用者換頁面時才不會跑掉。
    private var callCarType: CallCarType? = null // 前頁帶來的訪問資料
    private var orderCompObj: OrderCompObj? = null // 前頁帶來的訪問資料
    private var airportName: String? = null // 前頁帶來的訪問資料
    private var bottomTip: Int? = null // 前頁帶來的訪問資料
    private var tipIncrement: Int? = null // 前頁帶來的訪問資料
    /**
     * Set only by the single-order branch of handleCompResult and cleared by clearJobId, so it
     * stays null for multi-car orders.
     */
    private var jobId: String? = null // 取消JobId
    /**
     * Taken from the first job of a multi-car order result. It is never reset here.
     */
    private var orderId: String? = null // 多派單成功後的OrderId
    /**
     * Remembered on each normal order so that a later JOB_SVC retry can send the same tip again.
     */
    private var lastTip: Int? = null // 上次下單Tip
    private var isBookingCar = false // 是否為預約單
    private var isMoreCar = false // 是否為多派單
    private var isOrderEx = false // 是否為專業接送
    private var cancelReason: String? = null  // 取消原因
    /**
     * An absolute time in milliseconds that beforeCancelJobIsNeedWait compares against the current
     * time.
     */
    private var cancelWaitTime: Long? = null //取消等待時間

    /**
     * cancel api call 前檢查是否需要等待
     */
    override fun beforeCancelJobIsNeedWait(): Boolean {
        // Returns true while the current time plus the stored gap is still before cancelWaitTime.
        // For example, with a wait time of now+5000 ms and a gap of 2000 ms, now+2000 < now+5000
        // gives true. A null wait time gives false.
        return cancelWaitTime?.let { it ->
            val waitTime = it
            // A missing value, or a stored value that is not a Long, counts as a zero gap.
            val gapTime = (PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.GAP_TIME) as? Long)?.toLong() ?: 0L
            val instance = Calendar.getInstance().apply {
                add(Calendar.MILLISECOND, gapTime.toInt())
            }
            instance.timeInMillis < waitTime
        } ?: run {
            false
        }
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

    override fun getAirportName(): String? {
        return airportName
    }

    override fun setCancelWaitTime(cancelWaitTime: Long?) {
        this.cancelWaitTime = cancelWaitTime
    }

    override fun getCallCarType(): CallCarType? {
        return callCarType
    }

    override fun isOrderEx(): Boolean {
        return isOrderEx
    }

    override fun setCancelReasonString(it: String) {
        cancelReason = it
    }

    override fun getOrderId(): String? {
        return orderId
    }

    override fun setMoreCarFalse() {
        isMoreCar = false
    }

    /**
     * Api: 獲得Tip選項
     */
    override fun getTipListInfoApi(
        onSuccess: ((List<TipsObj>) -> Unit),
        onError: ((List<TipsObj>) -> Unit)
    ) {
        // This fallback list is built on every call but is used only when the API fails or returns
        // null data. 50 is the preselected tip.
        val defaultTipObjs = mutableListOf<TipsObj>(
            TipsObj(
                tip = 0,
                isDefault = false
            ), TipsObj(
                tip = 50,
                isDefault = true
            ), TipsObj(
                tip = 75,
                isDefault = false
            ), TipsObj(
                tip = 100,
                isDefault = false
            ), TipsObj(
                tip = 125,
                isDefault = false
            ), TipsObj(
                tip = 150,
                isDefault = false
            ), TipsObj(
                tip = 200,
                isDefault = false
            ), TipsObj(
                tip = 250,
                isDefault = false
            )
        )
        // A cached list answers at once without a network call. Only non-null data from a
        // successful call is cached, so after a failure the next call asks the API again. An empty
        // list is cached and passed to onSuccess.
        lastTipsObjs?.also {
            onSuccess.invoke(it)
        } ?: run {
            tipApiHelper.getTip(
                {
                    lastTipsObjs = it.data
                    lastTipsObjs?.also { validTips ->
                        onSuccess.invoke(validTips)
                    }
                        ?: run {
                            //Api失敗時自動補 + 0,50,75,100,125,150,200,250
                            onError.invoke(defaultTipObjs)
                        }
                },
                {
                    //Api失敗時自動補 + 0,50,75,100,125,150,200,250
                    onError.invoke(defaultTipObjs)
                }
            )
        }
    }

    override fun getOrderComObj(): OrderCompObj? {
        return orderCompObj
    }

    override fun getTipIncrement(): Int? {
        return tipIncrement
    }

    override fun getOriginalTip(): Int? {
        return bottomTip
    }

    override fun clearRemark() {
        commonBean.rideSettingModel.remark = null
    }

    /**
     * 讀取前頁帶來的資料
     */
    override fun loadLastPageIntentData(bundle: Bundle?): Boolean {
        if (bundle == null) return false
        if (!bundle.containsKey(CALL_CAR_TYPE)) return false
        // From API 33 the typed getSerializable is used. On older versions a safe cast gives null
        // when the stored value has another type. A Bundle that has CALL_CAR_TYPE but lacks
        // CALL_CAR_OBJECT leaves callCarType set and still returns false.
        callCarType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(CALL_CAR_TYPE, CallCarType::class.java)
        } else {
            bundle.getSerializable(CALL_CAR_TYPE) as? CallCarType
        }
        if (!bundle.containsKey(CALL_CAR_OBJECT)) return false
        airportName = bundle.getString(AIRPORT_NAME)
        orderCompObj = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(CALL_CAR_OBJECT, OrderCompObj::class.java)
        } else {
            bundle.getSerializable(CALL_CAR_OBJECT) as? OrderCompObj
        }
        if (orderCompObj != null) {
            // The flags are derived only when the order object deserialized. An amount of 2 or
            // more marks a multi-car order, and a null amount counts as -1. isMoreCar is only ever
            // set to true here; setMoreCarFalse is what clears it.
            isBookingCar = SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value == orderCompObj?.svcType
            if ((orderCompObj?.amount ?: -1) > 1) {
                isMoreCar = true
            }
            isOrderEx = bundle.getBoolean(IS_PRO_FRAGMENT)
        }
        // Int::class.javaObjectType is java.lang.Integer, which matches the boxed value stored in
        // the Bundle, whereas the primitive int class would not. A missing key leaves the value
        // null.
        bottomTip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(BOTTOM_TIP, Int::class.javaObjectType)
        } else {
            bundle.getSerializable(BOTTOM_TIP) as? Int
        }
        tipIncrement = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(TIP_INCREASE_UNIT, Int::class.javaObjectType)
        } else {
            bundle.getSerializable(TIP_INCREASE_UNIT) as? Int
        }
        return true
    }

    /**
     * Ads廣告
     */
    override fun getBannerAds(): List<AdDetailObj> {
        // Returns the content of the first advertisement whose screen location is SEARCHING_CAR.
        // Entries with no location or another location are skipped. With no match, or no list at
        // all, an empty list is returned.
        commonBean.advertisementContentList?.forEach { adModel ->
            if (adModel.screenLocation == null || adModel.screenLocation != ScreenLocationType.SEARCHING_CAR.value) return@forEach
            return adModel.content as ArrayList<AdDetailObj>
        }
        return listOf()
    }

    /**
     * 建立上車點後訂單
     */
    override fun callCarOrderWithFront(
        confirmBtnAction: String?,
        tipFee: Int?,
        isUseLastTip: Boolean,
        onSuccess: (DispatchOrderResult) -> Unit,
        onError: (msg: String, code: Int?) -> Unit
    ) {
        // Without a loaded order object, neither callback is invoked.
        if (orderCompObj == null) return
        // Reusing the last tip needs both the flag and an action that starts with the JOB_SVC
        // value. Otherwise the given tip is applied and remembered, even when it is null. If
        // lastTip is still null, setFeeInfo leaves the order's fees unchanged.
        if (isUseLastTip && confirmBtnAction != null && confirmBtnAction.startsWith(ConfirmBtnObjActionType.JOB_SVC.value)) {
            setFeeInfo(orderCompObj = orderCompObj!!, tipFee = lastTip) // 使用上次下單的小費
        } else {
            setFeeInfo(orderCompObj = orderCompObj!!, tipFee = tipFee)
            lastTip = tipFee
        }
        // The order object is mutated in place by setFeeInfo before it is sent, so the chosen tip
        // also stays on it for isLowFee and later orders.
        dispatchOrderApiHelper.callCarOrderWithFrontAndCheckToken(
            confirmBtnAction = confirmBtnAction,
            orderCompObj = orderCompObj!!,
            isBookingCar = isBookingCar,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    private fun setFeeInfo(orderCompObj: OrderCompObj, tipFee: Int?) {
        // A null tip keeps whatever fee the order object already holds.
        tipFee ?: return
        // A carType of null or 0 stores the tip in normalFee. Any other car type stores it in fee.
        if (orderCompObj.carType == null || orderCompObj.carType == 0) {
            orderCompObj.normalFee = tipFee
        } else {
            orderCompObj.fee = tipFee
        }
    }

    /**
     * 取消Job
     */
    override fun cancelJob(
        jobId: String,
        onSuccess: (DispatchCancelResult) -> Unit,
        onFail: (DispatchCancelResult) -> Unit,
        onError: (error: String) -> Unit
    ) {
        // Sends the reason last stored through setCancelReasonString. It is null if none was
        // chosen.
        dispatchCancelApiHelper.cancelJob(
            jobId = jobId,
            cancelReason = cancelReason,
            onSuccess = onSuccess,
            onFail = onFail,
            onError = onError
        )
    }

    /**
     * api成功後的資料後續處理
     */
    override fun handleCompResult(dispatchOrderRep: DispatchOrderResult) {
        handleCompResult(isMoreCar = isMoreCar, dispatchOrderRep = dispatchOrderRep)
    }

    /**
     * 檢查是否時時間不夠
     */
    override fun checkShowLowTimeDialog(): Boolean {
        // Applies only to booking orders. bookTime is parsed with the pattern yyyy/MM/dd HH:mm
        // against the server time. A countdown of 17 minutes returns true, 18 returns false, and a
        // null countdown returns false.
        if (isBookingCar && orderCompObj != null) {
            val serverTime = DateUtil.getServerTime(context)
            val bookingTime = DateUtil.parse("yyyy/MM/dd HH:mm", orderCompObj!!.bookTime)
            val minutes = DateUtil.countDownMinute(serverTime, bookingTime)
            if (null != minutes && minutes < 18) {
                return true
            }
        }
        return false
    }

    /**
     * api成功後的資料後續處理
     */
    private fun handleCompResult(isMoreCar: Boolean, dispatchOrderRep: DispatchOrderResult) {
        // For multi-car orders only the first job's orderId is kept, and jobId is left untouched.
        // For a single order the first job's jobId is kept and the ticket info is saved.
        if (isMoreCar) { //多派單
            dispatchOrderRep.jobs?.also { orderResultObjList ->
                if (orderResultObjList.size > 0) {
                    val firstOrder = orderResultObjList[0]
                    orderId = firstOrder.orderId
                }
            }
        } else { //單一訂單
            // A local copy is used so that refreshOrderExInfoObjList receives this result's job
            // id. With no jobs it stays null, the save is skipped, and the field keeps its
            // previous value.
            var jobId: String? = null
            dispatchOrderRep.jobs?.firstOrNull()?.also { order ->
                jobId = order.jobId
                this.jobId = jobId
            }
            dispatchOrderRep.extInfo?.also { extInfo ->
                if (extInfo.bindCardGenTik != null && extInfo.bindCardGenTik == true) {
                    refreshOrderExInfoObjList(jobId = jobId, orderExInfoObj = extInfo)
                }
            }
        }
        // The auto-dispatch setting is saved in both branches whenever the result carries one.
        dispatchOrderRep.autoDispatch?.also { autoDispatchObj ->
            refreshAutoDispatch(autoDispatchObj)
        }
    }

    /**
     * 更新AutoDispatch
     */
    private fun refreshAutoDispatch(autoDispatchObj: AutoDispatchObj?) {
        // Stored as an object under AUTO_DISPATCH_TYPE, and only when it is non-null.
        autoDispatchObj?.also {
            PreferenceDataStoreManager.put(
                key = PreferenceDataStoreKey.AUTO_DISPATCH_TYPE,
                value = autoDispatchObj
            )
        }
    }

    /**
     * 將ExtInfo儲存在Local端
     */
    private fun refreshOrderExInfoObjList(jobId: String?, orderExInfoObj: OrderExtInfoObj) {
        // Without a job id the entry could not be matched later, so nothing is stored.
        if (jobId.isNullOrEmpty()) return
        // The TypeToken keeps the generic element type, which erasure would otherwise lose, so
        // Gson builds OrderExInfoObj items and not maps.
        val jobOrExInfoListType = object : TypeToken<MutableList<OrderExInfoObj>>() {}.type
        val orderExInfoObjsJsonInLocal = PreferenceDataStoreManager.getValue(
            key = PreferenceDataStoreKey.ORDER_EX_INFO_LIST,
            type = PreferenceDataStoreType.LOCAL
        )
        // Missing stored JSON parses to null and starts a new list.
        val orderExInfoObjList =
            Gson().fromJson<MutableList<OrderExInfoObj>>(orderExInfoObjsJsonInLocal, jobOrExInfoListType)
                ?: run {
                    mutableListOf()
                }
        val newOrderExInfoObj = copyOrderExtInfoObjToOrderExInfoObj(orderExtInfoObj = orderExInfoObj, jobId = jobId)
        // The entry is appended without checking for an existing one, so saving the same job twice
        // leaves two entries.
        orderExInfoObjList.add(newOrderExInfoObj)
        PreferenceDataStoreManager.put(
            key = PreferenceDataStoreKey.ORDER_EX_INFO_LIST,
            value = orderExInfoObjList
        )
    }

    /**
     * Copies only the two ticket fields and attaches the job id. Every other field keeps the
     * default from OrderExInfoObj().
     */
    private fun copyOrderExtInfoObjToOrderExInfoObj(orderExtInfoObj: OrderExtInfoObj, jobId: String): OrderExInfoObj {
        val orderExInfoObj = OrderExInfoObj()
        orderExInfoObj.bindCardGenTik = orderExtInfoObj.bindCardGenTik
        orderExInfoObj.bindCardGenTikPrice = orderExtInfoObj.bindCardGenTikPrice
        orderExInfoObj.jobID = jobId
        return orderExInfoObj
    }

    /**
     * 打給後台Api拿車輛資訊
     */
    override fun postDriverInfoWithRefreshToken(
        carNo: String,
        onSuccess: (DriverInfoResult) -> Unit,
        onError: (error: Throwable) -> Unit
    ) {
        // Forwards the callbacks unchanged. Errors reach the caller as the raw Throwable.
        driverInfoApiHelper.postDriverInfo(carNo, onSuccess, onError)
    }

    override fun isLowFee(): Boolean {
        // The order object may be null here if no page data was loaded.
        return dispatchOrderApiHelper.isLowFee(orderCompObj)
    }

    override fun getJobId(): String? {
        return jobId
    }

    /**
     * The keys under which the previous page must put its values.
     */
    companion object {
        const val CALL_CAR_TYPE = "CALL_CAR_TYPE"
        const val CALL_CAR_OBJECT = "CALL_CAR_OBJECT"
        const val AIRPORT_NAME = "AIRPORT_NAME"
        const val BOTTOM_TIP = "BOTTOM_TIP"
        const val TIP_INCREASE_UNIT = "TIP_INCREASE_UNIT"
        const val CALL_CAR_BUNDLE = "CALL_CAR_BUNDLE"
        const val IS_PRO_FRAGMENT = "IS_PRO_FRAGMENT"
    }


    override fun postIsJobEvaluateApi(
        request: IsJobEvaluateRequest,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        // A null isEvaluate in the response is reported as false. Errors are turned into a display
        // message using the context.
        evaluateApiHelper.getIsJobEvaluate(
            request = request,
            onSuccess = { newData ->
                onSuccess(newData.isEvaluate ?: false)
            },
            onError = {
                onError(NetworkErrorMsgUtil.getErrorRetrofitResultExceptionUIMessage(context, it))
            }
        )
    }

    override fun postImmediateReceiptApi(
        immediateReceiptRequest: ImmediateReceiptRequest,
        onSuccess: (ImmediateReceiptResult) -> Unit,
        onError: (String) -> Unit
    ) {
        serviceApiHelper.postImmediateReceiptApi(
            request = immediateReceiptRequest,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun getAirportPickupUrl(): String? {
        // Null when CommonBean has no in-app URL set.
        return commonBean.inAppWebUrls?.airPortPickUpWebUrl
    }

    override fun getCancelReason(): String? {
        return cancelReason
    }

    override fun getCancelReasons(
        jobId: String,
        onSuccess: (CancelReasonObj) -> Unit,
        onError: (String) -> Unit,
    ) {
        // The callbacks pass each result through unchanged.
        dispatchCancelApiHelper.getCancelReasons(
            jobId = jobId,
            onSuccess = { cancelReasonObj ->
                onSuccess.invoke(cancelReasonObj)
            },
            onError = { msg ->
                onError.invoke(msg)
            }
        )
    }

    /**
     * Disposes each of the eight injected helpers.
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
