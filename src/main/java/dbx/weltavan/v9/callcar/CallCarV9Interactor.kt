/*
 * Holds the state of a car-call search screen and sends its requests through the injected tip,
 * dispatch-order, cancel and driver-info helpers. loadLastPageIntentData has to run first, because
 * it fills the call type, the order object, the booking and multi-car flags and the tip values
 * from a Bundle, and the getters and callCarOrderWithFront read those fields. Placing an order
 * writes the chosen tip into the shared order object before the dispatch helper sends it.
 * handleCompResult then keeps the returned orderId or jobId and saves auto-dispatch and extra-info
 * data through PreferenceDataStoreManager. The tip list is cached after the first fetch that
 * returns data, and dispose releases all four helpers.
 */
package dbx.weltavan.v9.callcar

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.api_dispatch.dispatch_rep.OrderExInfoObj
import dbx.weltavan.util.DateUtil
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AdDetailObj
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.api_object.ConfirmBtnObjActionType
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.OrderExtInfoObj
import dbx.weltavan.v9.base.model.api_object.TipsObj
import dbx.weltavan.v9.base.model.api_result.DispatchCancelResult
import dbx.weltavan.v9.base.model.api_result.DispatchConfirmRuleResult
import dbx.weltavan.v9.base.model.api_result.DispatchOrderResult
import dbx.weltavan.v9.base.model.api_result.DriverInfoResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.ScreenLocationType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchCancelApiContract
import dbx.weltavan.v9.base.network.helper.dispatch.DispatchOrderApiContract
import dbx.weltavan.v9.base.network.helper.driver.DriverInfoApiContract
import dbx.weltavan.v9.base.network.helper.tip.TipApiContract
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType

import java.lang.reflect.Type
import java.util.Calendar

/**
 * The API work is done by the helpers. This class adds only the state those calls depend on, such
 * as cancelReason for cancelJob and lastTip for resubmitted orders.
 */
class CallCarV9Interactor(
    private val context: Context,
    private val commonBean: CommonBean,
    private val tipApiHelper: TipApiContract,
    private val dispatchOrderApiHelper: DispatchOrderApiContract,
    private val dispatchCancelApiHelper: DispatchCancelApiContract,
    private val driverInfoApiHelper: DriverInfoApiContract
) : CallCarV9Contract.Interactor {

    /**
     * Keys for the incoming Bundle. Every key except CALL_CAR_BUNDLE is read by
     * loadLastPageIntentData, so callers must put their values under these exact names.
     */
    companion object {
        const val CALL_CAR_BUNDLE = "CALL_CAR_BUNDLE"
        const val CALL_CAR_OBJECT = "CALL_CAR_OBJECT"
        const val CALL_CAR_TYPE = "CALL_CAR_TYPE"
        const val AIRPORT_NAME = "AIRPORT_NAME"
        const val IS_PRO_FRAGMENT = "IS_PRO_FRAGMENT"
        const val BOTTOM_TIP = "BOTTOM_TIP"
        const val TIP_INCREASE_UNIT = "TIP_INCREASE_UNIT"
    }

    private var callCarType: CallCarType? = null
    private var orderCompObj: OrderCompObj? = null

    private var airportName: String? = null
    private var isBookingCar = false
    private var isMoreCar = false
    private var isOrderEx = false
    private var bottomTip: Int? = null
    private var tipIncrement: Int? = null
    /**
     * orderId is set only from multi-car results and jobId only from single-car results, so at
     * most one of them comes from the latest order.
     */
    private var orderId: String? = null
    private var jobId: String? = null

    private var cancelReason: String? = null

    /**
     * An epoch-millisecond deadline that beforeCancelJobIsNeedWait compares against the current
     * time plus the stored gap.
     */
    private var cancelWaitTime: Long? = null

    /**
     * Once this list is non-null, getTipListInfoApi returns it straight away and makes no request.
     */
    private var lastTipsObjs: MutableList<TipsObj>? = null

    /**
     * The tip of the last order sent with an explicit fee, reused when a JOB_SVC confirm action
     * asks for the previous tip.
     */
    private var lastTip: Int? = null

    override fun getCallCarType(): CallCarType? = callCarType

    override fun getOrderComObj(): OrderCompObj? = orderCompObj

    override fun getTipIncrement(): Int? = tipIncrement

    override fun getOriginalTip(): Int? = bottomTip

    override fun isBookingCar(): Boolean = isBookingCar

    override fun isMoreCar(): Boolean = isMoreCar

    override fun isOrderEx(): Boolean = isOrderEx

    override fun getAirportName(): String? = airportName

    override fun getOrderId(): String? = orderId

    override fun getJobId(): String? = jobId

    override fun getHomePageType(): Int {
        return commonBean.homepage
    }

    override fun setCancelReasonString(it: String) {
        cancelReason = it
    }

    override fun clearJobId() {
        jobId = null
    }

    override fun setCancelWaitTime(cancelWaitTime: Long?) {
        this.cancelWaitTime = cancelWaitTime
    }

    /**
     * Returns true while now plus GAP_TIME (0 if unset) is still before cancelWaitTime. Example: a
     * deadline of now+5000 ms with a 3000 ms gap gives now+3000 < now+5000, so true; a 6000 ms gap
     * gives false. A null deadline always gives false.
     */
    override fun beforeCancelJobIsNeedWait(): Boolean {
        cancelWaitTime?.let {
            val gapTime = (PreferenceDataStoreManager.getValue(context, PreferenceDataStoreKey.GAP_TIME) as Long?)
                ?: 0L
            val orderWaitTime =
                Calendar.getInstance().apply { add(Calendar.MILLISECOND, gapTime.toInt()) }
            if (orderWaitTime.timeInMillis < it) {
                return true
            }
        }
        return false
    }

    override fun isLowFee(): Boolean {
        return dispatchOrderApiHelper.isLowFee(orderCompObj)
    }

    /**
     * onError gets the fixed list both when the request fails and when it succeeds with null data.
     * Only a success that carries data fills the cache.
     */
    override fun getTipListInfoApi(onSuccess: (MutableList<TipsObj>) -> Unit, onError: (MutableList<TipsObj>) -> Unit) {

        // Fallback tip list handed to onError when the API gives no data
        val fake: MutableList<TipsObj> = mutableListOf(
            TipsObj(payment = 0, rainCheck = false),
            TipsObj(payment = 50, rainCheck = true),
            TipsObj(payment = 75, rainCheck = false),
            TipsObj(payment = 100, rainCheck = false),
            TipsObj(payment = 125, rainCheck = false),
            TipsObj(payment = 150, rainCheck = false),
            TipsObj(payment = 200, rainCheck = false),
            TipsObj(payment = 250, rainCheck = false)
        )

        // 若打電話的時候，有先抓過，就直接回傳，不另外再打API
        lastTipsObjs?.let(onSuccess)
            ?: tipApiHelper.getTip(
                onSuccess = {
                    lastTipsObjs = it.data
                    lastTipsObjs?.let { fees ->
                        onSuccess(fees)
                    } ?: onError(fake)
                }, onFail = {
                    onError(fake)
                }
            )
    }

    override fun clearRemark() {
        commonBean.rideSettingModel.remark = null
    }

    /**
     * Returns false for a null bundle or when either the CALL_CAR_TYPE key or the CALL_CAR_OBJECT
     * key is missing. If only the object key is missing, callCarType has already been set before
     * the false. Tip values that are absent just stay null, and true only means both required keys
     * were present.
     */
    override fun loadLastPageIntentData(bundle: Bundle?): Boolean {
        if (bundle == null) {
            return false
        }

        // 要搜索的CallCarType
        if (bundle.containsKey(CALL_CAR_TYPE)) {
            // API 33 and later use the typed getSerializable; older versions use the deprecated
            // form with a safe cast, so a wrong type yields null there instead of throwing.
            callCarType = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(CALL_CAR_TYPE, CallCarType::class.java) as CallCarType?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(CALL_CAR_TYPE) as? CallCarType
                }
                )
        } else {
            return false
        }

        if (bundle.containsKey(CALL_CAR_OBJECT)) {
            airportName = bundle.getString(AIRPORT_NAME)
            orderCompObj = (
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(CALL_CAR_OBJECT, OrderCompObj::class.java) as OrderCompObj?
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable(CALL_CAR_OBJECT) as? OrderCompObj
                }
                )
            orderCompObj?.let {
                // Example: an amount of 3 sets isMoreCar, while an amount of 1 or null leaves the
                // flag at its earlier value. isBookingCar and isOrderEx update only when the order
                // object deserialises non-null.
                isBookingCar = SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value == it.svcType
                it.amount?.let { amount ->
                    if (amount > 1) {
                        // 叫多台
                        isMoreCar = true
                    }
                }
                isOrderEx = bundle.getBoolean(IS_PRO_FRAGMENT)
            }
        } else {
            return false
        }

        bottomTip = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(BOTTOM_TIP, Integer::class.java) as Int?
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(BOTTOM_TIP) as? Int
        }

        tipIncrement = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(TIP_INCREASE_UNIT, Integer::class.java) as Int?
        } else {
            @Suppress("DEPRECATION")
            bundle.getSerializable(TIP_INCREASE_UNIT) as? Int
        }

        return true
    }

    /**
     * Takes the content of the first advertisement entry whose screenLocation is SEARCHING_CAR.
     * Returns an empty list when there is no such entry or the advertisement list is null.
     */
    override fun getBannerAds(): List<AdDetailObj> {
        return commonBean.advertisementContentList?.run {
            val list = filter {
                it.screenLocation == ScreenLocationType.SEARCHING_CAR.value
            }

            if (list.isEmpty()) {
                emptyList()
            } else {
                list[0].content as ArrayList<AdDetailObj>
            }
        } ?: emptyList()
    }

    override fun confirmRule(confirmRuleId: Int, jobId: String?, onSuccess: (DispatchConfirmRuleResult) -> Unit, onError: (String) -> Unit) {
        dispatchOrderApiHelper.confirmRule(
            confirmRuleId = confirmRuleId,
            jobID = jobId,
            onSuccess = {
                onSuccess(it)
            },
            onError = {
                onError(it)
            }
        )
    }

    // 叫車轉單
    override fun callCarOrderWithFront(
        confirmBtnAction: String?,
        tipFee: Int?,
        isUseLastTip: Boolean,
        onSuccess: (DispatchOrderResult) -> Unit,
        onError: (String) -> Unit
    ) {
        // With no order object loaded, nothing is sent and neither callback fires.
        orderCompObj?.let {
            // Example: with isUseLastTip true and an action starting with the JOB_SVC value, the
            // order gets lastTip and lastTip is unchanged. In every other case tipFee is applied
            // and remembered, even when it is null, and setFeeInfo then leaves the fee fields
            // untouched.
            if (isUseLastTip && confirmBtnAction != null && confirmBtnAction.startsWith(ConfirmBtnObjActionType.JOB_SVC.value)) {
                setFeeInfo(it, lastTip)
            } else {
                setFeeInfo(it, tipFee)
                lastTip = tipFee
            }

            dispatchOrderApiHelper.callCarOrderWithFrontAndCheckToken(
                confirmBtnAction = confirmBtnAction,
                order = it,
                isBookingCar = isBookingCar,
                onSuccess = {
                    onSuccess(it)
                },
                onError = {
                    onError(it)
                }
            )
        }
    }

    /**
     * Writes into the shared orderCompObj, so the fee carries over to later orders until another
     * fee replaces it. A null fee changes nothing.
     */
    private fun setFeeInfo(orderCompObj: OrderCompObj, fee: Int?) {
        fee?.run {
            // Car type 0 (or none) takes the normal fee, other car types the fee
            if (orderCompObj.carType == null || orderCompObj.carType == 0) {
                orderCompObj.normalFee = fee
            } else {
                orderCompObj.fee = fee
            }
        }
    }

    /**
     * cancelReason comes from setCancelReasonString and is null if that was never called.
     */
    override fun cancelJob(jobId: String, onSuccess: (DispatchCancelResult) -> Unit, onFail: (DispatchCancelResult) -> Unit, onError: (String) -> Unit) {
        dispatchCancelApiHelper.cancelJob(
            jobId = jobId,
            cancelReason = cancelReason,
            onSuccess = onSuccess,
            onFail = onFail,
            onError = onError
        )
    }

    override fun handleCompResult(dispatchOrderRep: DispatchOrderResult) {
        handleCompResult(isMoreCar, dispatchOrderRep)
    }

    /**
     * Applies only to bookings with a loaded order. Returns true when DateUtil.countDownMinute
     * from server time to the parsed book time is below 18.
     */
    override fun checkShowLowTimeDialog(): Boolean {
        if (isBookingCar && orderCompObj != null) {
            val serverTime = DateUtil.getServerTime(context)
            val bookTime = DateUtil.parse("yyyy/MM/dd HH:mm", orderCompObj!!.bookTime)
            return DateUtil.countDownMinute(serverTime, bookTime) < 18
        }
        return false
    }

    override fun setMoreCarFalse() {
        isMoreCar = false
    }

    /**
     * With several cars only the first job's orderId is kept and jobId is left alone; with one car
     * the first job's jobId is stored. If jobs is null or empty, jobId keeps its old value.
     * Auto-dispatch settings are refreshed in both cases.
     */
    private fun handleCompResult(isMoreCar: Boolean, dispatchOrderRep: DispatchOrderResult) {
        // 可能有＊台車但只有一筆job的狀況
        if (isMoreCar) {
            // When jobs is null or empty, orderId keeps its previous value.
            dispatchOrderRep.jobs?.run {
                if (count() > 0) {
                    orderId = this[0].orderId
                }
            }
        } else {
            // firstOrNull yields null for null or empty jobs, so the first apply leaves jobId
            // untouched and the second passes a null job id.
            dispatchOrderRep.jobs?.run {
                firstOrNull()
            }.apply {
                this?.run {
                    this@CallCarV9Interactor.jobId = jobId
                }
            }.apply {
                // Extra info is saved only when bindCardGenTik is true, and it is tied to the new
                // job's id.
                val orderJobId = this?.jobId
                dispatchOrderRep.extInfo?.run {
                    if (bindCardGenTik == true) {
                        refreshOrderExInfoObjList(orderJobId, this)
                    }
                }
            }
        }

        // Runs after both branches. A null autoDispatch leaves the stored setting as it was.
        refreshAutoDispatch(dispatchOrderRep.autoDispatch)
    }

    private fun refreshAutoDispatch(autoDispatchObj: AutoDispatchObj?) {
        autoDispatchObj?.let {
            PreferenceDataStoreManager.put(context, PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, autoDispatchObj)
        }
    }

    /**
     * Reads the stored JSON list, or starts an empty one when nothing is stored, appends one entry
     * and writes the whole list back. A null or empty job id skips all of this.
     */
    private fun refreshOrderExInfoObjList(jobID: String?, orderExInfoObj: OrderExtInfoObj) {
        if (!jobID.isNullOrEmpty()) {
            val typeToken: Type = object : TypeToken<MutableList<OrderExInfoObj>>() {}.type
            val list: MutableList<OrderExInfoObj> =
                Gson().fromJson(
                    PreferenceDataStoreManager.getValue(context, PreferenceDataStoreKey.ORDER_EX_INFO_LIST, PreferenceDataStoreType.LOCAL),
                    typeToken
                )
                    ?: mutableListOf()
            list.add(orderExInfoObj.asOrderExInfoObj(jobID))
            PreferenceDataStoreManager.put(context, PreferenceDataStoreKey.ORDER_EX_INFO_LIST, list)
        }
    }

    /**
     * Copies the two bind-card fields. jobID is assigned only when non-null, so a null leaves the
     * new object's default.
     */
    private fun OrderExtInfoObj.asOrderExInfoObj(jobID: String?): OrderExInfoObj = OrderExInfoObj().apply {
        bindCardGenTik = this@asOrderExInfoObj.bindCardGenTik
        bindCardGenTikPrice = this@asOrderExInfoObj.bindCardGenTikPrice
        jobID?.let {
            this@apply.jobID = it
        }
    }

    override fun postDriverInfoWithRefreshToken(carNo: String, onSuccess: (DriverInfoResult) -> Unit, onError: (Throwable) -> Unit) {
        driverInfoApiHelper.postDriverInfo(
            carNumber = carNo,
            onSuccess = onSuccess,
            onError = onError
        )
    }

    /**
     * Releases the four injected helpers. The fields and the cached tip list here keep their
     * values.
     */
    override fun dispose() {
        dispatchOrderApiHelper.dispose()
        driverInfoApiHelper.dispose()
        dispatchCancelApiHelper.dispose()
        tipApiHelper.dispose()
    }
}
