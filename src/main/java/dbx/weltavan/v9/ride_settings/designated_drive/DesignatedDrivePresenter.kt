/*
 * Runs the designated-driver ride-settings screen. It fetches call rules and fare estimates
 * through the interactor, then coupons, reward-point settings and payment-method settings. From
 * these it picks a default payment and discount and pushes labels, hints and fares to the view. It
 * tracks the mile or hourly tab, booking time, remark, special options and passenger contact. On
 * confirm it validates the booking and builds the order through BuildOrderCompObjUseCase before
 * routing to the call-car screen. Shared state lives both here and in CommonBean's
 * rideSettingModel and hourlyDriverModel, and bindView must run before any other call.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.R
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingConfirm
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForNoteClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebugDesignatedCoupon
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForServiceInfoViewed
import dbx.weltavan.v9.analytics.mixpanel.checkIsBookingAndDesignatedType
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForNoteEdited
import dbx.weltavan.v9.analytics.mixpanel.OrderSentParams
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.logtool.LogTool
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AgentInfoObj
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.GetTicketInfoObj
import dbx.weltavan.v9.base.model.api_object.HourlyObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.WayPoint
import dbx.weltavan.v9.base.model.api_request.CallRulesRequest
import dbx.weltavan.v9.base.model.api_request.EstimatedFareDiscountRequest
import dbx.weltavan.v9.base.model.api_request.PaymentMethodRequest
import dbx.weltavan.v9.base.model.api_request.PointGetSettingsRequest
import dbx.weltavan.v9.base.model.api_request.ScenarioType
import dbx.weltavan.v9.base.model.api_request.TikListRequest
import dbx.weltavan.v9.base.model.api_result.CallRulesResult
import dbx.weltavan.v9.base.model.api_result.EstimatedFareDiscountResult
import dbx.weltavan.v9.base.model.api_result.NCPMGetResult
import dbx.weltavan.v9.base.model.api_result.PointGetSettingsResult
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.base.model.enums.DriverType
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.NcpmType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.PackageUtil
import dbx.weltavan.v9.base.util.RequestRideModeUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.car.new_ride_setting.mapper.SpecOrderMapper
import dbx.weltavan.v9.car.new_ride_setting.usecase.BuildOrderCompObjUseCase
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.extensions.findParentPaymentId
import dbx.weltavan.v9.payment_discount.extensions.findPaymentInHierarchy
import dbx.weltavan.v9.payment_discount.manager.PointDiscountManager
import dbx.weltavan.v9.request_ride_services.PassengerContactInfoDialogFragment
import dbx.weltavan.v9.ride_settings.booking.BookingTimeDriverPickerDialogFragment
import dbx.weltavan.v9.ride_settings.booking.model.BookingTimeDriverModel
import dbx.weltavan.v9.ride_settings.designated_drive.data.AmountDetailData
import dbx.weltavan.v9.ride_settings.designated_drive.data.PaymentInfoBackup
import dbx.weltavan.v9.ride_settings.designated_drive.dialog.DesignatedTimeDialogFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.special_requirement.travelremarkuimodel.TravelRemarkUIModel
import dbx.weltavan.v9.ride_settings.wrapper.dialog_fragment.ConfirmLocationDialogFragment

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

/**
 * Presenter for the designated-drive contract. All selection state sits in the mutable fields
 * below and is shared by the view callbacks, the network observers and the dialogs this class
 * opens. The use case has a default argument, so callers that pass only the interactor and router
 * still get a working order builder.
 */
class DesignatedDrivePresenter @Inject constructor(
    private val interactor: DesignatedDriveInteractor,
    private val router: DesignatedDriveRouter,
    private val buildOrderCompObjUseCase: BuildOrderCompObjUseCase = BuildOrderCompObjUseCase(),
) : DesignatedDriveContract.Presenter {
    
    /**
     * Set only by bindView. Any method that reaches the view before bindView throws
     * UninitializedPropertyAccessException, and that includes the network callbacks.
     */
    private lateinit var contractView: DesignatedDriveContract.View

    /**
     * Fare estimate for the per-mile mode, taken from the call-rules result by
     * setDefaultChosenRideOption. When the result has no mile entry, it is a placeholder holding
     * only the mode.
     */
    private var mMileEstimatedFaresObj: EstimatedFaresObj? = null
    /**
     * Fare estimate for the hourly mode, filled the same way as the mile estimate.
     * refreshEstimatedFareWithDiscount and the order-sent analytics read the mile or hourly
     * estimate directly by tab, not mEstimatedFaresObj.
     */
    private var mHourEstimatedFaresObj: EstimatedFaresObj? = null
    /**
     * The estimate matching the current tab, chosen by setRideOptionDataForDesignatedDriver. Its
     * mode decides the riding type that setBtnRideConfirmClick checks, and its rate and fareA go
     * into the order.
     */
    private var mEstimatedFaresObj: EstimatedFaresObj? = null
    /**
     * The bound mobile payment card in use. Its expired flag feeds checkPaymentExpired, and its
     * customName and displayText build the payment label in setSelectedPayment.
     */
    private var mMobilePaymentInfo: NCPMObj? = null
    /**
     * Call-car type passed to bindView. showPassengerContactInfoDialogFragment force-unwraps it,
     * so that dialog needs bindView to have run.
     */
    private var mCallCarType: Int? = null
    /**
     * 0 on the mile tab and 1 on the hourly tab, as setRideOptionDataForDesignatedDriver stores
     * it. reloadCouponApi sends it as the ride option for the coupon request.
     */
    private var mCurrentJobService: Int = 0
    /**
     * Free-text remark for the driver. handleTravelRemarkResult and setRemarkView set it, and it
     * is sent as the order remark.
     */
    private var mRemark: String? = null
    /**
     * True exactly when mCurrentTicketCheckedObjs is non-empty, as updateApplyCoupon keeps it.
     * usePaymentInfoBackup overwrites it from the backup.
     */
    @JvmField var mIsApplyCoupon: Boolean = false
    /**
     * Shared ride state from bindView. It holds the order's from/to, rideSettingModel (payment,
     * remark, last pickup), hourlyDriverModel, customer info and the tokens that request builders
     * force-unwrap.
     */
    internal var mCommonBean: CommonBean? = null
    /**
     * Full coupon list last received, kept as a private copy. It is never null after
     * setTicketObjList or updateTicketList, since both use an empty list in place of null.
     */
    private var mTicketObjs: ArrayList<TicketObj>? = null
    /**
     * Point settings from the last point-settings call, or null after a failed call. It is passed
     * unchanged into the order snapshot.
     */
    private var mPointSettingsInfoObj: PointSettingsInfoObj? = null
    /**
     * Payment options for the current ride option, from the payment-settings response. It is used
     * to find saved in-car payments and their parent ids.
     */
    private var mPayOptInfoObjList: List<PayOptInfoObj>? = null
    /**
     * The in-car option chosen last. setSelectedPayment reads its paidType and name for non-bound
     * payments, falling back to the cash label when it is null.
     */
    private var mPayOptInfoObj: PayOptInfoObj? = null
    /**
     * True when at least one reward-point entry takes part in the discount, as updateAutoDiscount
     * sets it.
     */
    private var mIsAutoDiscount: Boolean = false
    // 最終欲申請的優惠狀況，自動勾選或是折扣券的 toggle 或是有跳出折扣選單選擇
    @JvmField var isApplyPromotion: Boolean = false
    /**
     * Reward points on offer or selected. Only entries with isChecked go into the order, the
     * payment-discount screen and the order-sent analytics.
     */
    private var mRewardPointsModelList: ArrayList<RewardPointsModel>? = null
    // 一開始帶入的折扣券
    private var mCurrentTicketCheckedObjs: ArrayList<TicketObj>? = null
    /**
     * Discount result from the last successful fare-discount call. It only feeds the debug
     * analytics events.
     */
    private var mGetTicketInfoObj: GetTicketInfoObj? = null
    /**
     * Payment selection saved by backupPaymentInfo so that usePaymentInfoBackup can put it back.
     */
    private var paymentInfoBackup: PaymentInfoBackup? = null
    /**
     * Starts as cash. setSelectedPayment replaces a null id with the cash id, so after any
     * selection this is never null.
     */
    private var mSelectedPaymentId: Int? = PaymentType.CASH.paymentId
    /**
     * Empty, or the localized "go now" label, means an immediate ride. Any other value is a pickup
     * time in "yyyy/MM/dd HH:mm" form that the booking checks parse.
     */
    private var mBookingTime: String = ""
    /**
     * Start of the chosen hourly slot in epoch millis, or -1 when no slot is chosen.
     * isHourlyDriverTimeSetting tests this sentinel.
     */
    private var mSelectHourlyTimeStartTime: Long = -1
    /**
     * Special-order flags sent with the order. handleTravelRemarkResult rebuilds them from the
     * chosen options, and resetViewSettings clears them.
     */
    private val mSpecOrdMap: MutableMap<String, Boolean> = mutableMapOf()
    /**
     * Special-order options last returned by the remark screen. Any checked entry counts as an
     * option remark for the view.
     */
    private var mUpdatedSpecOrderOptObjList: ArrayList<SpecOrderOptObj> = arrayListOf()
    private var mAgentInfoObj: AgentInfoObj = AgentInfoObj()
    /**
     * End of the chosen hourly slot in epoch millis, with -1 as the unset value like the start.
     */
    private var mSelectHourlyTimeEndTime: Long = -1
    /**
     * Either the DesignatedDriver (mile tab) or the DesignatedDriverForHour value, switched by
     * tabClick. Most mode-dependent choices below compare against the mile value and treat
     * everything else as hourly.
     */
    private var currentDesignatedType = OrderInfoSvcType.DesignatedDriver.value
    /**
     * Expired flag of the bound card last applied. Each view hint call passes it through.
     */
    private var isPaymentExpired: Boolean = false


    /**
     * Must be called first: it binds the view and the shared bean that nearly every other method
     * reads.
     */
    override fun bindView(commonBean: CommonBean, view: DesignatedDriveContract.View, callCarType: Int) {
        contractView = view
        mCommonBean = commonBean
        mCallCarType = callCarType
    }

    /**
     * Picks the starting payment. Reading the saved preference also writes it into
     * rideSettingModel.paymentInfo. The option list is then looked up by the first mode
     * RequestRideModeUtil returns for the current job service and call-car type. A saved bound,
     * cash or missing payment goes down the mobile-payment path. Any other saved id is searched in
     * the option hierarchy and used only if it is available.
     */
    override fun handleDefaultPayment(data: Map<Int, List<PayOptInfoObj>>?) {
        val paymentTypeFromPref = getPaymentTypeFromPref()

        val currentJobService = mCurrentJobService
        val currentCallCarType = mCommonBean?.currentCallCarType
        val currentRideOptionIndex = getOrderInfoSvcTypeValue(currentJobService, currentCallCarType)
        mPayOptInfoObjList = data?.get(currentRideOptionIndex)

        // For example, a saved cash id 0 or no preference at all both lead to
        // processDefaultMobilePayment. A saved in-car id goes to the hierarchy search.
        if (paymentTypeFromPref?.paymentId == null || paymentTypeFromPref.paymentId == PaymentType.BOUND.paymentId || paymentTypeFromPref.paymentId == PaymentType.CASH.paymentId) {
            processDefaultMobilePayment(paymentTypeFromPref?.paymentId)
        }else {
            // 選取的是車內支付
            val paymentSelectedObj = mPayOptInfoObjList?.findPaymentInHierarchy(paymentTypeFromPref)
            selectInCarPaymentByIsAvailable(paymentSelectedObj)
        }
    }

    /**
     * Returns null when the preference key is absent. Otherwise it parses the stored JSON, stores
     * it as the ride's paymentInfo and returns that field back. This means the result is null
     * whenever mCommonBean or its rideSettingModel is null, even if a preference exists.
     */
    private fun getPaymentTypeFromPref(): PaymentInfo? {
        if (!PreferenceDataStoreManager.contain(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4)) {
            return null
        }

        val paymentInfoJson = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4,
            PreferenceDataStoreType.LOCAL
        )
        val paymentInfoObjFromLocal: PaymentInfo? =
            Gson().fromJson(paymentInfoJson, object : TypeToken<PaymentInfo>() {}.type)
        updatePaymentInfo(paymentInfoObjFromLocal)

        return mCommonBean?.rideSettingModel?.paymentInfo
    }


    /**
     * With a cached default card, that card is applied at once. Without one, a network fetch runs
     * when the requested id is the bound one or when the singleton reports NEVER_VALID_CARD. In
     * the remaining case the null default reaches setDefaultPayment, which applies cash.
     */
    private fun processDefaultMobilePayment(paymentId: Int?) {
        val defaultMobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment()
        val validCardCount = ValidCreditCardDataSingleton.getValidCardCount()
        // 已有存起來的預設支付方式就直接使用，否則重新取得
        if (defaultMobilePayment == null) {
            if (isBoundPayment(paymentId)) {
                getNCPMApi()
            } else if (validCardCount == ValidCreditCardDataSingleton.NEVER_VALID_CARD) {
                getNCPMApi()
            } else {
                setDefaultPayment(defaultMobilePayment)
            }
        } else {
            setDefaultPayment(defaultMobilePayment)
        }
    }

    /**
     * Returns the first entry of the mode list for the given call-car type and job service, or
     * null when the list is empty, which leaves mPayOptInfoObjList null.
     */
    private fun getOrderInfoSvcTypeValue(currentJobService: Int?, currentCallCarType: Int?): Int? {
        val requestList = RequestRideModeUtil.getRequestRideSettingsModeList(currentCallCarType, currentJobService)
        return if (requestList.isNotEmpty()) requestList[0] else null
    }

    /**
     * A null option (the saved id not found) also fails the check and falls back to the
     * mobile-payment path with a null id.
     */
    private fun selectInCarPaymentByIsAvailable(paymentSelectedObj: PayOptInfoObj?) {
        // 如果該 payment 不可用，就 fallback 回以下行為
        if (paymentSelectedObj?.isAvailable == true && !isBoundPayment(paymentSelectedObj.paymentId)) {
            setPayOptInfo(paymentSelectedObj)
            applyInCarPayment(paymentSelectedObj.paymentId)
        } else {
            processDefaultMobilePayment(paymentSelectedObj?.paymentId)
        }
    }

    /**
     * Builds the payment label, records the selected id and writes a fresh PaymentInfo into the
     * ride settings. Cash keeps any in-car paidType already chosen. Bound uses the card's custom
     * name, with its display text preferred on screen. Other ids take the chosen in-car option's
     * name, or the cash label when there is none.
     */
    private fun setSelectedPayment(paymentId: Int?) {
        val paidType: Int?
        var typeName: String? = null
        var typeDisplayText: String?
        var parentPaymentId: Int? = null

        when (PaymentType.fromPaymentId(paymentId)) {
            PaymentType.CASH -> {
                paidType = mPayOptInfoObj?.paidType ?: PaymentType.CASH.value
                typeName = contractView.getContext()?.getString(R.string.common_title_cash)
                typeDisplayText = null
            }
            PaymentType.BOUND -> {
                paidType = PaymentType.BOUND.value
                typeName = contractView.getContext()?.getString(R.string.pay_method_name, mMobilePaymentInfo?.customName)
                typeDisplayText = contractView.getContext()?.getString(R.string.pay_method_name, mMobilePaymentInfo?.displayText)
            }
            else -> {
                paidType = mPayOptInfoObj?.paidType
                typeName = mPayOptInfoObj?.name ?: contractView.getContext()?.getString(R.string.common_title_cash)
                // The parent id is read from the existing paymentInfo before updatePaymentInfo
                // replaces it below, so a sub-payment keeps its parent link.
                val paymentInfoHierarchy = mCommonBean?.rideSettingModel?.paymentInfo
                parentPaymentId = paymentInfoHierarchy?.parentPaymentId
                typeDisplayText = null
            }
        }

        // Only the bound branch sets display text, so cash and in-car payments show typeName.
        contractView.setPaymentText(typeDisplayText ?: typeName)
        // A null id is stored as cash, which keeps the bound and cash comparisons elsewhere well
        // defined.
        mSelectedPaymentId = paymentId ?: PaymentType.CASH.paymentId
        val paymentInfo = PaymentInfo(paidType, typeName, paymentId, parentPaymentId)
        updatePaymentInfo(paymentInfo)
        contractView.setPaymentHint(isPaymentExpired, false, PaymentType.BOUND.paymentId == mSelectedPaymentId, mIsApplyCoupon, mIsAutoDiscount)
    }

    /**
     * Logs the note-clicked event with the current service type and booking flag. It then opens
     * the remark screen seeded with the current remark and special options, and the result comes
     * back through handleTravelRemarkResult.
     */
    override fun startMemoForDriverDialogFragment() {
        val orderInfoSvcType = OrderInfoSvcType.valueOf(currentDesignatedType)
        val isReserveDesignatedOrder = isReserveDesignatedOrder()
        val eventMfr = CallCarType.DESIGNATED_DRIVER
        setAnalyticsEventForNoteClicked(eventMfr, orderInfoSvcType, isReserveDesignatedOrder)
        router.startTravelRemarkFragment(
            orderInfoSvcType,
            TravelRemarkUIModel(mRemark.orEmpty(), mUpdatedSpecOrderOptObjList),
            isReserveDesignatedOrder,
        )
    }

    /**
     * 用來判斷當前是否為「預約代駕」
     * - 代駕小時 全時段預約
     * - 代駕以哩 預約或當前設為預約
     */
    private fun isReserveDesignatedOrder(): Boolean = this.currentDesignatedType == OrderInfoSvcType.DesignatedDriverForHour.value || (mBookingTime.isNotEmpty() && mBookingTime != contractView.getContext()?.getString(R.string.call_car_appointment_alert_content_go))


    /**
     * 依上次備註與起點錢包備註，決定是否自動帶入備註
     * @param remarkCallBack 備註處理完成後的 callback
     */

    override fun insertAutoRemarkToRideSettings(remarkCallBack: () -> Unit) {
        // The checks below run in order, and every path ends by calling remarkCallBack once,
        // either directly or from a dialog button. For example, a last remark "A" with no wallet
        // memo opens the delete dialog. No last remark with memo "B" applies "B" with a toast. "A"
        // against "B" opens the insert dialog.
        val lastFromGisGeo = mCommonBean?.rideSettingModel?.from
        val fromGisGeo = mCommonBean?.orderCompObj?.from
        val cacheRemark = mCommonBean?.rideSettingModel?.remark
        val memoForDriver = fromGisGeo?.memoForDriver
        // 起點與錢包備註沒有被更新就跳出
        if (isSameFromLocation(lastFromGisGeo, fromGisGeo)) {
            remarkCallBack.invoke()
            return
        }
        // 上次備註與錢包備註相同（或皆為空），沿用上次的備註
        if (shouldApplyCacheRemark(cacheRemark, memoForDriver)) {
            // Keeps the previous remark. For example, "A" and "A", or null and "", both count as
            // matching.
            mCommonBean?.rideSettingModel?.remark = cacheRemark
            remarkCallBack.invoke()
            return
        }
        // 自動帶備註場景
        // 帶上次備註但沒帶錢包備註（拿掉錢包備註）：觸發訊息 Dialog
        if (!cacheRemark.isNullOrEmpty() && memoForDriver.isNullOrEmpty()) {
            handleDeleteRemarkDialog(cacheRemark, memoForDriver, remarkCallBack)
            return
        }
        // 沒有上次備註時直接帶錢包中的備註，無須顯示 Dialog 提示
        if (cacheRemark.isNullOrEmpty() && !memoForDriver.isNullOrEmpty()) {
            handleAutoApplyMemoForDriver(memoForDriver, remarkCallBack)
            return
        }
        // Case 不同錢包帶不同備註（應該帶詢問備註，並顯示 Dialog 提示）
        if (cacheRemark != memoForDriver && !memoForDriver.isNullOrEmpty()) {
            handleAutoInsertRemarkDialog(cacheRemark.orEmpty(), memoForDriver, remarkCallBack)
            return
        }
        // 沒有與其他情境吻合，正常執行
        remarkCallBack.invoke()
    }

    /**
     * 比較上次與目前的起點（座標與錢包備註）是否相同
     */
    private fun isSameFromLocation(lastFromGisGeo: GISGeocodeObj?, fromGisGeo: GISGeocodeObj?): Boolean
    {
        // Plain equality on nullable coordinates and memo, so two null pickups compare equal.
        return lastFromGisGeo?.lat == fromGisGeo?.lat
                && lastFromGisGeo?.lng == fromGisGeo?.lng
                && lastFromGisGeo?.memoForDriver == fromGisGeo?.memoForDriver
    }

    /**
     * 是否應該帶 cache 的 remark
     */
    private fun shouldApplyCacheRemark(cacheRemark: String?, memoForDriver: String?): Boolean
    {
        // For example, "" with null gives true because both are empty, "A" with "A" gives true,
        // and "A" with "B" gives false.
        return (cacheRemark.isNullOrEmpty() && memoForDriver.isNullOrEmpty()) || cacheRemark == memoForDriver
    }

    /**
     * 自動帶備註場景：帶上次備註但沒帶錢包備註（拿掉錢包備註）
     * @param cacheRemark 上次的備註
     * @param memoForDriver 新地址的錢包備註
     * @param remarkCallBack 完成後的 callback
     */
    private fun handleDeleteRemarkDialog(
        cacheRemark: String,
        memoForDriver: String?,
        remarkCallBack: () -> Unit
    ) {
        // The first action drops the previous remark and uses the new pickup's memo, which is null
        // or empty here. The second keeps the previous remark. Both then continue with
        // remarkCallBack.
        router.showDeleteRemarkDialog(
            cacheRemark,
            {
                mCommonBean?.rideSettingModel?.remark = memoForDriver
                remarkCallBack.invoke()
            },
            {
                mCommonBean?.rideSettingModel?.remark = cacheRemark
                remarkCallBack.invoke()
            }
        )
    }

    /**
     * 自動帶備註場景：帶錢包的備註
     * @param memoForDriver 新地址的錢包備註
     * @param remarkCallBack 完成後的 callback
     */
    private fun handleAutoApplyMemoForDriver(
        memoForDriver: String?,
        remarkCallBack: () -> Unit
    ) {
        // The toast appears only when a context is available, but the remark is written either
        // way.
        contractView.getContext()?.getString(R.string.call_car_order_detail_alert_title_memo_set, memoForDriver)
            ?.let { contractView.showToast(it) }
        mCommonBean?.rideSettingModel?.remark = memoForDriver
        remarkCallBack.invoke()
    }

    /**
     * 自動帶備註場景：Case 不同錢包帶不同備註
     * @param cacheRemark 上次的備註
     * @param memoForDriver 新地址的錢包備註
     * @param remarkCallBack 完成後的 callback
     */
    private fun handleAutoInsertRemarkDialog(
        cacheRemark: String,
        memoForDriver: String,
        remarkCallBack: () -> Unit
    ) {
        // The memo is passed before the previous remark. The first action applies the wallet memo
        // and the second keeps the previous remark.
        router.showAutoInsertRemarkDialog(
            memoForDriver,
            cacheRemark,
            {
                mCommonBean?.rideSettingModel?.remark = memoForDriver
                remarkCallBack.invoke()
            },
            {
                mCommonBean?.rideSettingModel?.remark = cacheRemark
                remarkCallBack.invoke()
            }
        )
    }

    /**
     * Records the job-service index and picks the estimate for the tab. The hourly estimate is the
     * default, and the mile estimate is used only when serviceTypeData is the mile value. When the
     * chosen estimate is null, a placeholder holding only the mode is used. For example, a null
     * serviceTypeData with a non-null hourly estimate selects the hourly estimate.
     */
    private fun setRideOptionDataForDesignatedDriver(jobServiceData: Int = 0, serviceTypeData: Int?) {
        mCurrentJobService = jobServiceData
        val svcType = serviceTypeData ?: OrderInfoSvcType.DesignatedDriver.value
        var obj = mHourEstimatedFaresObj
        if (serviceTypeData != null) {
            if (serviceTypeData == OrderInfoSvcType.DesignatedDriver.value) {
                obj = mMileEstimatedFaresObj
            }
        }
        mEstimatedFaresObj = obj
        if (obj == null) {
            mEstimatedFaresObj = EstimatedFaresObj(mode = svcType)
        }
    }

    /**
     * Shows a non-cancellable "service not yet available" alert titled with the given service
     * name. Nothing is shown when the view has no fragment manager.
     */
    override fun showNotOfferServiceDialog(title: String?) {
        // 顯示尚無服務
        val alertPatternDialogFragment = AlertPatternDialogFragment()
        val bundle = Bundle().apply {
            this.putString("EXTRA_KEY_TITLE", contractView.getContext()?.getString(R.string.not_yet_open_service))
            this.putString("EXTRA_KEY_ALERT_MESSAGE", contractView.getContext()?.getString(R.string.sorry_not_yet_provided_service, title))
            this.putString("EXTRA_KEY_CONFIRM", contractView.getContext()?.getString(R.string.alert_button_IKnow))
        }
        alertPatternDialogFragment.arguments = bundle
        alertPatternDialogFragment.isCancelable = false
        contractView.getFragmentManagerFromView()?.let {
            alertPatternDialogFragment.show(it, alertPatternDialogFragment.tag)
        }
        alertPatternDialogFragment.setOnActionClickListener(null)
    }


    /**
     * Opens the hourly slot picker preset with the previous slot. On selection it stores the slot
     * in the shared hourly model and here, updates the confirm button, and re-requests call rules
     * with both flags false, so only the fare display is refreshed.
     */
    override fun showHourlyTimeDialog(lastStartTime: Long?, lastEndTime: Long?) {
        val fragmentManager = contractView.getFragmentManagerFromView()
        val bookingTimeDriverPickerDialogFragment = BookingTimeDriverPickerDialogFragment.newInstance(BookingTimeDriverModel(lastStartTime, lastEndTime))
        fragmentManager?.let { bookingTimeDriverPickerDialogFragment.show(it, BookingTimeDriverPickerDialogFragment::class.java.simpleName) }
        bookingTimeDriverPickerDialogFragment.setBookingTimeListener { startTime: Long, endTime: Long ->
            //let HourlyDriverModel always update the mHourly Time
            val hourlyDriverModel = mCommonBean?.hourlyDriverModel
            hourlyDriverModel?.hourly = HourlyObj(startTime = startTime, endTime = endTime)
            hourlyDriverModel?.isDefaultHourlyPageLoading = false
            mSelectHourlyTimeStartTime = startTime
            mSelectHourlyTimeEndTime = endTime
            contractView.updateRideConfirmButtonSetting(OrderInfoSvcType.DesignatedDriverForHour.value, mBookingTime, mSelectHourlyTimeStartTime, mSelectHourlyTimeEndTime)
            getCallRulesApi(mBookingTime, isFromInit = false, isFromChangeAddress = false)
        }
    }

    /**
     * When opened from the assist button, the dialog starts blank. Otherwise it starts with the
     * stored contact. The listener receives this presenter and the previous values, and the dialog
     * cannot be dismissed by tapping outside.
     */
    override fun showPassengerContactInfoDialogFragment(fromAssistBtn: Boolean) {
        val previousName = if (fromAssistBtn) "" else mAgentInfoObj.contact
        val previousPhone = if (fromAssistBtn) "" else mAgentInfoObj.contactPhone
        val fragment = PassengerContactInfoDialogFragment()
        val bundle = Bundle()
        bundle.putString("EXTRA_KEY_PREVIOUS_NAME", previousName)
        bundle.putString("EXTRA_KEY_PREVIOUS_PHONE", previousPhone)
        // Force-unwrapped: this throws if bindView never set the call-car type.
        bundle.putInt("EXTRA_KEY_CALL_CAR_TYPE", mCallCarType!!)
        fragment.arguments = bundle
        fragment.isCancelable = false
        val fragmentManager: FragmentManager? = contractView.getFragmentManagerFromView()
        fragmentManager?.let { fragment.show(it, "PassengerContactInfoDialogFragment") }
        fragment.setOnButtonClickedListener(PassengerContactListener(fromAssistBtn, this, previousName, previousPhone))
    }

    /**
     * Saves the selected payment id and both discount flags so usePaymentInfoBackup can restore
     * them, then sends a debug analytics event with the coupon state at that moment.
     */
    internal fun backupPaymentInfo() {
        paymentInfoBackup = PaymentInfoBackup(mSelectedPaymentId, mIsApplyCoupon, isApplyPromotion)
        val selectedCouponCount = mCurrentTicketCheckedObjs?.size ?: 0
        val estimatedDiscount = mGetTicketInfoObj?.discount
        val estimatedPayableFares = mGetTicketInfoObj?.payableFares
        setMixpanelForAndroidDebugDesignatedCoupon("DesignatedDriverPaymentBackupCreated", mapOf(
            "backupSelectedPaymentId" to paymentInfoBackup?.selectedPaymentId,
            "backupIsApplyCoupon" to paymentInfoBackup?.isApplyCoupon,
            "backupIsApplyPromotion" to paymentInfoBackup?.isApplyPromotion,
            "selectedCouponCount" to selectedCouponCount,
            "estimatedDiscount" to estimatedDiscount,
            "estimatedPayableFares" to estimatedPayableFares,
            ))
    }

    /**
     * The hourly mode sends no destination and returns to the hourly back stack. The mile mode
     * passes the destination and uses the mile back stack.
     */
    override fun startCallCarChoseCreated(chooseCarStatus: Boolean, gisGeocodeObj: GISGeocodeObj?, commonLocationType: Int?, destination: GISGeocodeObj?) {
        val payload = if (currentDesignatedType == OrderInfoSvcType.DesignatedDriverForHour.value) null else destination
        val backStack = if (currentDesignatedType == OrderInfoSvcType.DesignatedDriverForHour.value) {
            CallCarChoseBackStack.DESIGNATED_DRIVE_HOUR
        }else
            CallCarChoseBackStack.DESIGNATED_DRIVE_MILE
        // Force-unwraps mCommonBean, so this needs bindView to have run.
        router.startCallCarChoseFragment(chooseCarStatus, mCommonBean!!.currentCallCarType, gisGeocodeObj, commonLocationType, payload, backStack)
    }

    override fun setTvModifyBookingTimeOnClick() {
        showDesignatedTimeDialogFragment()
    }

    /**
     * Opens the booking-time dialog with the current pickup text, the hourly slot and the current
     * mode. mBookingTime and the slot are changed later through handleMileTimeResult and
     * handleHourTime.
     */
    private fun showDesignatedTimeDialogFragment() {
        val bookingTimeDriverModel = BookingTimeDriverModel(mSelectHourlyTimeStartTime, mSelectHourlyTimeEndTime)
        val designatedTimeDialogFragment = DesignatedTimeDialogFragment()
        val bundle = Bundle().apply {
            this.putString(" KEY_PICKUP_TIME", mBookingTime)
            this.putSerializable("KEY_CALL_CAR_TYPE", CallCarType.DESIGNATED_DRIVER)
            this.putSerializable("arg_booking_time_driver_model", bookingTimeDriverModel)
            this.putInt("DESIGNATED_TYPE", currentDesignatedType)
        }
        designatedTimeDialogFragment.arguments = bundle
        contractView.getFragmentManagerFromView()?.let { designatedTimeDialogFragment.show(it, DesignatedTimeDialogFragment::class.java.simpleName) }
    }

    /**
     * The confirm checks run in order, and the first failure stops the flow. They are: service
     * area, expired bound card, missing mile-booking destination, hourly slot within an hour, and
     * mile booking within 30 minutes. The expired-card dialog continues to callCar from its
     * callback. Only when every check passes does the button return to normal and the ride
     * proceed.
     */
    override fun setBtnRideConfirmClick() {
        val ridingType = mEstimatedFaresObj?.mode?.let { OrderInfoSvcType.valueOf(it) }
        val ridingTypeTitle = ridingType?.let { type ->
            contractView.getContext()?.let { OrderInfoSvcType.getTitle(it, type) }
        }

        // When the page result is missing, the service counts as available and the flow goes on.
        val serviceAvailable = mCommonBean?.orderInfoPageResult?.isServiceAvailable(mCommonBean?.orderCompObj?.from, ridingType) ?: true
        if (!serviceAvailable) {
            showNotOfferServiceDialog(ridingTypeTitle.toString())
            return
        }
        if (checkPaymentExpired()) {
            router.showBoundPaymentExpiredDialog {
                callCar()
            }
            return
        }
        if (checkBookingMileDestinationIsNull()) {
            // 目的地尚未設置，無法進行預約。
            contractView.getContext()?.getString(R.string.super_app_help_driver_toast_title_appointment)
                ?.let { contractView.showToast(it) }
            return
        }
        if (checkHourBookingTimeExpired()) {
            // 錯誤通知，時間已過，無法進行預約。
            contractView.getContext()?.getString(R.string.booking_time_not_smaller_one_hour)
                ?.let { contractView.showToast(it) }
            contractView.setBtnBookToRed()
            return
        }
        if (checkMileBookingTimeExpired()) {
            // 錯誤通知，預約時間太近，請重新選擇。
            contractView.getContext()?.getString(R.string.super_app_help_driver_toast_booking_time_too_close_select_again)
                ?.let { contractView.showToast(it) }
            contractView.setBtnBookToRed()
            return
        }
        contractView.setBtnBookToNormal()
        callCar()
    }

    /**
     * 判斷代駕以哩預約時間是否過於接近30分鐘內
     * @return true -> 代駕以哩預約時間離預約時間30分鐘內，false -> 不在代駕以哩狀況故跳過此類判斷/原本預約時間在30分鐘外
     */
    private fun checkMileBookingTimeExpired(): Boolean {
        val selectTime = try {
            SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).parse(mBookingTime)
        } catch (e: ParseException) {
            return false
        }
        val now = System.currentTimeMillis()
        val timeSubtract = selectTime.time - now
        return timeSubtract / 60000.0 <= 30.0
                && getSvcType() == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
                && this.currentDesignatedType == OrderInfoSvcType.DesignatedDriver.value
    }

    /**
     * 判斷小時預約已過期
     */
    private fun checkHourBookingTimeExpired(): Boolean {
        val now = System.currentTimeMillis()
        val selectTime = mSelectHourlyTimeStartTime
        val timeSubtract = selectTime - now
        return (timeSubtract / 3600000.0) <= 1.0 && this.currentDesignatedType == OrderInfoSvcType.DesignatedDriverForHour.value && getSvcType() == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
    }

    /**
     * True only when the bound payment is selected and its card is flagged expired. A null card
     * counts as not expired.
     */
    private fun checkPaymentExpired(): Boolean {
        // boundPayment is expired
        return isBoundPayment(mSelectedPaymentId)&& (mMobilePaymentInfo?.expired == true)
    }

    /**
     * Applies only to mile bookings: a booking with no drop-off set on the view cannot go ahead.
     */
    private fun checkBookingMileDestinationIsNull(): Boolean {
        // end booking destination is not null
        return getSvcType() == SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
                && contractView.getToGisGeocodeObj() == null
                && this.currentDesignatedType == OrderInfoSvcType.DesignatedDriver.value
    }


    /**
     * Replaces the whole contact object. The view is told contact info exists only when both name
     * and phone are non-empty, along with the current payment and discount hint flags.
     */
    override fun setPassengerContactServiceInfo(passengerName: String?, passengerPhone: String?) {
        mAgentInfoObj = AgentInfoObj(contact = passengerName, contactPhone = passengerPhone)
        val hasPassengerContactServiceInfo = !passengerName.isNullOrEmpty() && !passengerPhone.isNullOrEmpty()
        contractView.setTvOtherInfo(hasPassengerContactServiceInfo, passengerName, isPaymentExpired, PaymentType.BOUND.paymentId == mSelectedPaymentId, isApplyPromotion, mIsAutoDiscount)
    }

    /**
     * Requests coupons again for the current job service, mode and service type, without the
     * initial-load flag.
     */
    private fun reloadCouponApi() {
        getCouponApi(mCurrentJobService, false, mEstimatedFaresObj?.mode, getSvcType())
    }

    /**
     * An explicit pickup text other than the "go now" label means booking. Otherwise a chosen
     * hourly slot in hourly mode also means booking. Anything else is immediate.
     */
    private fun getSvcType(): SvcType {
        if (mBookingTime.isNotEmpty() && mBookingTime != contractView.getContext()?.getString(R.string.call_car_appointment_alert_content_go)) return SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
        if (!isHourlyDriverTimeSetting()) return SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE
        return SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
    }

    /**
     * 檢查是否有設定代駕小時時間
     */
    private fun isHourlyDriverTimeSetting() = mCallCarType == CallCarType.DESIGNATED_DRIVER.value
        && mEstimatedFaresObj?.mode == OrderInfoSvcType.DesignatedDriverForHour.value
        && mSelectHourlyTimeStartTime != -1L

    /**
     * When the location check wants confirmation it has already shown a dialog, and the ride is
     * not requested here.
     */
    private fun callCar() {
        val isNeedToConfirmLocation = isNeedToConfirmLocation()
        if (!isNeedToConfirmLocation)
            requestRide()
    }

    /**
     * Clears the payment objects, remark, special options, estimates, booking time, slot, rewards,
     * coupon flag and contact, and resets the shared hourly model. currentDesignatedType,
     * mSelectedPaymentId, isApplyPromotion and the coupon lists keep their values.
     */
    override fun resetViewSettings() {
        setMobilePaymentInfo(null)
        setPayOptInfo(null)
        mSpecOrdMap.clear()
        mUpdatedSpecOrderOptObjList = arrayListOf()
        mRemark = ""
        mMileEstimatedFaresObj = null
        mHourEstimatedFaresObj = null
        mEstimatedFaresObj = null
        mCurrentJobService = 0
        mBookingTime = ""
        mRewardPointsModelList = null
        mIsApplyCoupon = false
        mAgentInfoObj = AgentInfoObj()

        contractView.hideToast()
        mSelectHourlyTimeStartTime = -1
        mSelectHourlyTimeEndTime = -1

        // hourly model
        val hourlyDriverModel = mCommonBean?.hourlyDriverModel
        hourlyDriverModel?.resetRideSettingData()
    }

    /**
     * Shows the stored remark and records the current pickup as the last one. The next
     * insertAutoRemarkToRideSettings compares against that pickup.
     */
    override fun setRemarkInfoString() {
        val remark = mCommonBean?.rideSettingModel?.remark
        mCommonBean?.rideSettingModel?.from = mCommonBean?.orderCompObj?.from
        setRemarkView(remark)
    }

    /**
     * Passes the amount details to the router under the "amountDetailData" key.
     */
    override fun startAmountDetailFragment(amountDetailData: AmountDetailData) {
        val extras = Bundle().apply {
            putSerializable("amountDetailData", amountDetailData)
        }
        router.startAmountDetailFragment(extras)
    }

    /**
     * Without a backup only the debug event and fare refresh run. With one, both flags are
     * restored and the saved id goes back through setSelectedPayment. A null saved id becomes
     * cash.
     */
    override fun usePaymentInfoBackup() {
        paymentInfoBackup?.let {
            mIsApplyCoupon = it.isApplyCoupon ?: false
            isApplyPromotion = it.isApplyPromotion ?: false
            applyInCarPayment(it.selectedPaymentId)
        }

        val selectedCouponCount = mCurrentTicketCheckedObjs?.size ?: 0
        setMixpanelForAndroidDebugDesignatedCoupon("DesignatedDriverPaymentBackupRestored", mapOf(
            "hasPaymentInfoBackup" to (paymentInfoBackup != null),
            "backupSelectedPaymentId" to paymentInfoBackup?.selectedPaymentId,
            "backupIsApplyCoupon" to paymentInfoBackup?.isApplyCoupon,
            "backupIsApplyPromotion" to paymentInfoBackup?.isApplyPromotion,
            "restoredSelectedPaymentId" to mSelectedPaymentId,
            "restoredIsApplyCoupon" to mIsApplyCoupon,
            "restoredIsApplyPromotion" to isApplyPromotion,
            "selectedCouponCount" to selectedCouponCount,
        ))

        // The hint is refreshed after the restore, and the fare is then recomputed with the
        // restored coupon and payment.
        contractView.setPaymentHint(isPaymentExpired, false, PaymentType.BOUND.paymentId == mSelectedPaymentId, isApplyPromotion, mIsAutoDiscount)
        refreshEstimatedFareWithDiscount()
    }

    /**
     * Keeps the remark in the presenter and shows it together with whether any special option is
     * checked.
     */
    private fun setRemarkView(memo: String?) {
        mRemark = memo
        contractView.setSpecialRequirementText(memo, hasOptionRemark())
    }

    private fun hasOptionRemark(): Boolean =
        mUpdatedSpecOrderOptObjList.any { it.isChecked }

    /**
     * Builds the order, which also saves the payment preference and fills missing contact details.
     * It logs the coupon snapshot, hands the order to the call-car screen, and then sends the
     * order-sent and booking-confirm analytics.
     */
    internal fun requestRide() {
        val orderCompObj = getOrderCompObj()
        sendCouponOrderSnapshotDebugEvent(orderCompObj)
        // analytics setting
        checkIsBookingAndDesignatedType(orderCompObj, this.currentDesignatedType)
        router.startCallCarFragment(mCallCarType?.let { CallCarType.Companion.valueOf(it) }, orderCompObj, null, null, mCommonBean?.callCarAction)
        setMixpanelOrderSentEvent(orderCompObj)
        setBebitEventForBookingConfirm(
            CallCarType.DESIGNATED_DRIVER,
            orderCompObj
        )
    }

    /**
     * Debug event recording whether the built order actually carries a coupon. It counts as
     * included only when there is a coupon token and at least one tik-use entry.
     */
    private fun sendCouponOrderSnapshotDebugEvent(orderCompObj: OrderCompObj) {
        val tikUseInfoCount = orderCompObj.tikUseInfo?.size ?: 0
        val hasCouponToken = orderCompObj.couponToken != null
        val selectedCouponCount = mCurrentTicketCheckedObjs?.size ?: 0
        setMixpanelForAndroidDebugDesignatedCoupon("DesignatedDriverCouponOrderSnapshot", mapOf(
            "selectedPaymentId" to mSelectedPaymentId,
            "paidType" to orderCompObj.paidType,
            "isApplyPromotion" to isApplyPromotion,
            "isApplyCoupon" to mIsApplyCoupon,
            "selectedCouponCount" to selectedCouponCount,
            "hasCouponToken" to hasCouponToken,
            "hasTikUseInfo" to (tikUseInfoCount > 0),
            "tikUseInfoCount" to tikUseInfoCount,
            "isCouponIncludedInOrder" to (hasCouponToken && tikUseInfoCount > 0),
            "estimatedDiscount" to mGetTicketInfoObj?.discount,
            "estimatedPayableFares" to mGetTicketInfoObj?.payableFares,
        ))
    }

    /**
     * Point names come only from checked reward points. The fare estimate is picked by tab, and
     * peak time comes from that estimate.
     */
    private fun setMixpanelOrderSentEvent(orderCompObj: OrderCompObj) {
        val receivedPointsName = mRewardPointsModelList?.filter { it.isChecked }
            ?.mapNotNull { it.pointSettingObj?.name } ?: emptyList()
        val estimatedFaresObj = if (this.currentDesignatedType == OrderInfoSvcType.DesignatedDriver.value) {
            mMileEstimatedFaresObj
        } else {
            mHourEstimatedFaresObj
        }
        val orderInfo = OrderSentParams(
            orderCompObj = orderCompObj,
            vehicleMode = this.currentDesignatedType,
            pointsType = receivedPointsName,
            estimatedFaresObj = estimatedFaresObj,
            callCarType = CallCarType.DESIGNATED_DRIVER,
            isPeakTime = estimatedFaresObj?.isPeakRate,
        )
        setMixpanelEventForOrderSent(orderInfo)
    }

    /**
     * The order of steps matters: the payment is saved and default contact filled before the
     * snapshot reads mAgentInfoObj and paymentInfo.
     */
    private fun getOrderCompObj(): OrderCompObj {
        saveSelectPaymentTypeToPref()
        fillDefaultAgentInfo()
        return buildOrderCompObjUseCase.build(createOrderCompSnapshot())
    }

    /**
     * 代駕小時有設定時段時，以開始時間作為預約時間
     */
    private fun getFinalBookingTime(): String {
        val bookingTime = mBookingTime
        return if (isHourlyDriverTimeSetting())
            TimeUtil.timeStampToDate(mSelectHourlyTimeStartTime, "yyyy/MM/dd HH:mm").orEmpty()
        else bookingTime
    }

    /**
     * 乘客聯絡資訊為空時，帶入用戶資訊為預設值
     */
    private fun fillDefaultAgentInfo() {
        if (mAgentInfoObj.contact.isNullOrEmpty()) {
            mAgentInfoObj.contact = mCommonBean?.customerInfo?.custName
        }
        if (mAgentInfoObj.contactPhone.isNullOrEmpty()) {
            mAgentInfoObj.contactPhone = mCommonBean?.customerInfo?.customerAccount
        }
    }

    /**
     * Positional snapshot for the use case. The reward-point flag needs both promotion and at
     * least one checked point. The coupon flag needs both promotion and a checked ticket. The
     * destination is sent only on the mile tab. The view context falls back to the application
     * context.
     */
    private fun createOrderCompSnapshot(): BuildOrderCompObjUseCase.Snapshot {
        val selectedRewardPoints = mRewardPointsModelList?.filter { it.isChecked }?.let { ArrayList(it) }
        return BuildOrderCompObjUseCase.Snapshot(
            contractView.getContext() ?: WeltaVanApplication.context,
            mCallCarType?.let { CallCarType.Companion.valueOf(it) } ?: CallCarType.DESIGNATED_DRIVER,
            OrderInfoSvcType.valueOf(this.currentDesignatedType),
            null,
            getFinalBookingTime(),
            1,
            mRemark,
            mCommonBean?.rideSettingModel?.paymentInfo?.type ?: PaymentType.DEFAULT.value,
            isApplyPromotion,
            isApplyPromotion && !selectedRewardPoints.isNullOrEmpty(),
            isApplyPromotion && mIsApplyCoupon,
            mCurrentTicketCheckedObjs,
            selectedRewardPoints,
            mPointSettingsInfoObj,
            null,
            false,
            mCommonBean?.orderCompObj?.from,
            if (this.currentDesignatedType == OrderInfoSvcType.DesignatedDriver.value) {
                mCommonBean?.orderCompObj?.to
            } else {
                null
            },
            null,
            null,
            mEstimatedFaresObj?.rate,
            mCommonBean?.account,
            mCommonBean?.customerInfo?.custName,
            mCommonBean?.customerInfo?.sex,
            mCommonBean?.appVersion,
            mSpecOrdMap,
            null,
            designatedDriverData = BuildOrderCompObjUseCase.DesignatedDriverData(
                mSelectHourlyTimeStartTime,
                mSelectHourlyTimeEndTime,
                mAgentInfoObj,
                mEstimatedFaresObj?.fareA,
            ),
            rideRequestedAt = System.currentTimeMillis(),
        )
    }

    /**
     * Writes through to the shared ride settings. With a null bean or settings, nothing is stored.
     */
    private fun updatePaymentInfo(paymentInfo: PaymentInfo?) {
        mCommonBean?.rideSettingModel?.paymentInfo = paymentInfo
    }

    /**
     * Non-cash choices are stored, so choosing cash leaves any earlier saved non-cash payment in
     * place. The parent-to-child mapping is saved in every case.
     */
    private fun saveSelectPaymentTypeToPref() {
        val paymentInfo = mCommonBean?.rideSettingModel?.paymentInfo
        paymentInfo?.let {
            if (it.paymentId != PaymentType.CASH.paymentId) {
                PreferenceDataStoreManager.put(
                    PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4,
                    it
                )
            }

            // 存取父子關係支付方式（不管怎樣都要存）
            saveSelectedSubPayment(it)
        }
    }

    /**
     * Loads the parent-to-child payment map, using an empty map when nothing parses. The parent
     * comes from paymentInfo, or from the option hierarchy when that is missing. For example,
     * parent 10 and child 12 store {10: 12}, replacing any earlier child of 10. The map is written
     * back even when unchanged.
     */
    private fun saveSelectedSubPayment(paymentInfo: PaymentInfo) {
        // get map from preferences
        val subPaymentMapJson = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.SELECTED_SUB_PAYMENT_MAP,
            PreferenceDataStoreType.LOCAL
        )
        val subPaymentMap: MutableMap<Int, Int> = Gson().fromJson<MutableMap<Int, Int>>(
            subPaymentMapJson,
            object : TypeToken<MutableMap<Int, Int>>() {}.type
        ) ?: mutableMapOf()

        val parentId = paymentInfo.parentPaymentId ?: mPayOptInfoObjList?.findParentPaymentId(paymentInfo.paymentId)
        parentId?.let {parentPayment ->
            paymentInfo.paymentId?.let {
                subPaymentMap.put(parentPayment, it)
            }
        }

        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.SELECTED_SUB_PAYMENT_MAP,
            subPaymentMap
        )
    }

    /**
     * The threshold in metres comes from preferences, defaulting to 0, and a missing location fix
     * means no confirmation. The pickup check runs first. Only when it passes does the drop-off
     * check run, with the reference point set to the pickup if the user is at least the threshold
     * away from it and to the current position otherwise.
     */
    private fun isNeedToConfirmLocation(): Boolean {
        val intDistance: Int = PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.REMIND_ON_ADDRESS_TOO_FAR_DISTANCE) ?: 0
        // location
        val bestLocation = MainMapManager.getBestLocation(WeltaVanApplication.context)
        var isNeedToConfirmGetOn = false
        var isNeedToConfirmGetOff = false
        bestLocation?.let {
            val currentTmp = LatLng(it.latitude, it.longitude)
            isNeedToConfirmGetOn = checkLocationNeedConfirm(currentTmp, intDistance, mCommonBean?.orderCompObj, "pick_up")
            if (!isNeedToConfirmGetOn) {
                // A pickup without coordinates ends the whole check with false.
                val pickupLocationLatLng = getLatLng(mCommonBean?.orderCompObj?.from) ?: return false
                val distance = getDistanceResult(currentTmp, pickupLocationLatLng)
                val currentDropoffTmp = if (distance[0] >= intDistance) {
                    getLatLng(mCommonBean?.orderCompObj?.from)
                } else null
                val currentDropoffTmpLatLng = currentDropoffTmp ?: currentTmp
                isNeedToConfirmGetOff = checkLocationNeedConfirm(currentDropoffTmpLatLng, intDistance, mCommonBean?.orderCompObj, "drop_off")
            }
        }
        return isNeedToConfirmGetOn || isNeedToConfirmGetOff
    }

    /**
     * Location.distanceBetween writes the metres between the two points into index 0 of the
     * one-element array.
     */
    private fun getDistanceResult(currentLatLng: LatLng, dropOffLatLng: LatLng): FloatArray {
        val distance = FloatArray(1)
        Location.distanceBetween(
            dropOffLatLng.latitude,
            dropOffLatLng.longitude,
            currentLatLng.latitude,
            currentLatLng.longitude,
            distance
        )
        return distance
    }

    /**
     * Returns null when either coordinate is missing, and callers treat that as "no check
     * possible".
     */
    private fun getLatLng(gisGeocodeObj: GISGeocodeObj?): LatLng? {
        val lat = gisGeocodeObj?.lat ?: return null
        val lng = gisGeocodeObj.lng ?: return null
        return LatLng(lat, lng)
    }

    /**
     * For pick-up, the prompt switch is first set to on when unset. When it is off the check gives
     * false. Otherwise a user at least the threshold away from the pickup sees a dialog, for
     * example 450 m against a 300 m threshold. With the default threshold of 0, every distance
     * qualifies. For drop-off, the distance from pickup to destination is measured, and
     * currentLatLng only goes to the dialog. Any other type gives false.
     */
    internal fun checkLocationNeedConfirm(
        currentLatLng: LatLng,
        intDistance: Int,
        orderCompObj: OrderCompObj?,
        locationType: String
    ): Boolean {
        val pickupLocationLatLng = getLatLng(orderCompObj?.from) ?: return false

        if (locationType == "pick_up") {
            // 尚未設定時，預設開啟上車地點語音提醒
            if (!PreferenceDataStoreManager.contain(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND))
                PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND, true)
            val remindOnAddressTooFarDistance = PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND) ?: false
            if (remindOnAddressTooFarDistance != true) return false
            val distanceResult = getDistanceResult(currentLatLng, pickupLocationLatLng)
            val resultLongValue = distanceResult[0]
            val isNeedToConfirm = resultLongValue >= intDistance

            if (isNeedToConfirm) {
                showConfirmLocationDialog(currentLatLng, pickupLocationLatLng, resultLongValue, locationType, intDistance, pickupLocationLatLng)
            }

            return isNeedToConfirm
        }
        else if (locationType == "drop_off") {
            val dropoffLocationLatLng = getLatLng(orderCompObj?.to) ?: return false
            val distanceResult = getDistanceResult(pickupLocationLatLng, dropoffLocationLatLng)
            val resultLongValue = distanceResult[0]
            // Drop-off confirmation triggers when pickup and destination are 250 metres apart or
            // less.
            val isNeedToConfirm = resultLongValue <= 250

            if (isNeedToConfirm) {
                showConfirmLocationDialog(currentLatLng, dropoffLocationLatLng, resultLongValue, locationType, intDistance, pickupLocationLatLng)
            }

            return isNeedToConfirm
        }

        return false
    }

    /**
     * Returns without showing anything when the view has no fragment manager. Otherwise it shows
     * the dialog and attaches a listener carrying this presenter, the type and the threshold.
     */
    private fun showConfirmLocationDialog(currentLatLng: LatLng, userChooseLatLng: LatLng,
                                          distance: Float, locationSwitchType: String, intDistance: Int, pickupLatLang: LatLng) {
        val manager = contractView.getFragmentManagerFromView() ?: return

        val fragment = ConfirmLocationDialogFragment.newInstance(currentLatLng, userChooseLatLng, distance, locationSwitchType, pickupLatLang)

        fragment.show(manager ,"ConfirmPickupLocationDialogFragment")

        fragment.setOnActionClickListener(ConfirmLocationListener(locationSwitchType, this, currentLatLng, intDistance))
    }

    /**
     * A non-null card is stored, its expired flag recorded and the bound payment applied, with the
     * hint marking bound as selected. A null card applies cash instead.
     */
    private fun setDefaultPayment(mobilePaymentInfo: NCPMObj?) {
        mobilePaymentInfo?.let { data ->
            setMobilePaymentInfo(data)
            isPaymentExpired = data.expired == true
            applyBoundPayment()
            contractView.setPaymentHint(isPaymentExpired, false, true, isApplyPromotion, mIsAutoDiscount)
        } ?: applyCashPayment()
    }

    /**
     * Sorts the call-rules estimates by mode, and a later entry of the same mode wins. Missing
     * modes get placeholders, so neither cached estimate is null afterwards. The current tab's
     * estimate then becomes current, with index 0 for mile and 1 for hourly.
     */
    fun setDefaultChosenRideOption(estimatedFaresObjList: List<EstimatedFaresObj>?) {
        estimatedFaresObjList?.forEach {
            if (it.mode == OrderInfoSvcType.DesignatedDriver.value) {
                mMileEstimatedFaresObj = it
            }

            if (it.mode == OrderInfoSvcType.DesignatedDriverForHour.value) {
                mHourEstimatedFaresObj = it
            }
        }

        if (mMileEstimatedFaresObj == null) {
            mMileEstimatedFaresObj = EstimatedFaresObj(mode = OrderInfoSvcType.DesignatedDriver.value)
        }

        if (mHourEstimatedFaresObj == null) {
            mHourEstimatedFaresObj = EstimatedFaresObj(mode = OrderInfoSvcType.DesignatedDriverForHour.value)
        }

        setRideOptionDataForDesignatedDriver(if (this.currentDesignatedType == OrderInfoSvcType.DesignatedDriver.value) 0 else 1, this.currentDesignatedType)
    }

    /**
     * Position 0 selects mile and any other position selects hourly. The fare selection and
     * confirm button follow, and coupons are requested again only when asked.
     */
    override fun tabClick(position: Int, reloadCouponApi: Boolean) {
        this.currentDesignatedType = if (position == 0) {
            OrderInfoSvcType.DesignatedDriver.value
        } else {
            OrderInfoSvcType.DesignatedDriverForHour.value
        }
        setRideOptionDataForDesignatedDriver(position, this.currentDesignatedType)
        contractView.updateRideConfirmButtonSetting(currentDesignatedType, mBookingTime, mSelectHourlyTimeStartTime, mSelectHourlyTimeEndTime)
        if (reloadCouponApi) {
            reloadCouponApi()
        }
    }

    /**
     * Logs the info view, then opens the help page for the key in the web view. A non-Activity
     * context opens nothing.
     */
    override fun onClickInfoIconToHelperPage(context: Context, key: HelperPagePrefsKey) {
        setMixpanelEventForServiceInfoViewed()
        val helpPageUrl = HelperPagePrefs().getGetHelpPageObjURL(key)
        val activity = context as? Activity ?: return
        WebViewV9Activity.launch(activity, helpPageUrl)
    }

    /**
     * Clears the pickup time, which turns the ride back into an immediate one for getSvcType, and
     * shows the empty value.
     */
    override fun setBookingTimeToEmpty() {
        mBookingTime = ""
        contractView.setBookingTime(mBookingTime)
    }

    /**
     * Opens the pickup check screen for the view's current pickup, with no common-location type or
     * destination.
     */
    override fun goToCheckPickup() {
        onCheckPickupCreated(true, this.contractView.getFromGisGeocodeObj(), null, null)
    }

    private fun onCheckPickupCreated(
        chooseCarStatus: Boolean,
        gisGeocodeObj: GISGeocodeObj?,
        commonLocationType: Int?,
        destination: GISGeocodeObj?,
    ) {
        // Force-unwraps mCommonBean, so bindView must have run.
        router.startCheckPickupFragment(chooseCarStatus, mCommonBean!!.currentCallCarType, gisGeocodeObj, commonLocationType, destination)
    }

    //點數
    fun checkDefaultPromotion(ticketObjs: List<TicketObj>?, pointSettingsInfoObj: PointSettingsInfoObj?){
        // Applies the initial discount after coupons and point settings arrive. Point settings set
        // the auto-discount flag and the offered list. The first ticket is pre-checked only if
        // some ticket is enabled and the first one is enabled itself. For example, [disabled,
        // enabled] checks nothing, while [enabled, disabled] checks the first.
        mPointSettingsInfoObj = pointSettingsInfoObj

        // reward point, 顯示折扣可勾選優惠、勾起來的優惠點數
        val (selectPointDiscount, autoDiscountPoints) = PointDiscountManager.getRewardPointsCheckedData(pointSettingsInfoObj?.settings)
        updateAutoDiscount(autoDiscountPoints)

        // ticket, 顯示折扣可勾選優惠、勾起來的優惠點數
        if (getIsApplyCouponInfo(ticketObjs) && ticketObjs?.isNotEmpty() == true &&
            ticketObjs.first().ticketEnable == true) {
            mCurrentTicketCheckedObjs = arrayListOf()
            mCurrentTicketCheckedObjs?.add(ticketObjs.first())
        }

        // The stored list is replaced even when no ticket was checked. An earlier checked list
        // stays as it was in that case.
        setTicketObjList(ticketObjs)
        updateApplyCoupon(mCurrentTicketCheckedObjs)

        // This is the manager's checked-point output, which replaces any earlier reward list.
        mRewardPointsModelList = selectPointDiscount

        // 尚未點選優惠項目的最終欲申請的優惠狀況，自動勾選或是折扣券的 toggle
        updateApplyPromotion(mSelectedPaymentId, mIsApplyCoupon, mIsAutoDiscount)
        // The hint passes the coupon flag where other callers pass the promotion flag.
        contractView.setPaymentHint(isPaymentExpired, false, isBoundPayment(mSelectedPaymentId), mIsApplyCoupon, mIsAutoDiscount)
    }

    /**
     * Compares against the bound payment id. A null id is never bound.
     */
    private fun isBoundPayment(selectedPaymentId: Int?) = PaymentType.BOUND.paymentId == selectedPaymentId

    /**
     * True when the list is non-empty and at least one ticket is explicitly enabled. A null enable
     * flag does not count.
     */
    private fun getIsApplyCouponInfo(ticketObjs: List<TicketObj>?): Boolean {
        return !(ticketObjs == null || ticketObjs.isEmpty()) &&
                ticketObjs.any { element -> element.ticketEnable == true }
    }

    /**
     * Keeps a private copy, so later changes to the caller's list do not reach this state.
     */
    private fun setTicketObjList(newTicketObjs: List<TicketObj>?) {
        mTicketObjs = if (newTicketObjs.isNullOrEmpty()) arrayListOf() else ArrayList(newTicketObjs)
    }

    /**
     * 以重新取得的 couponList 資料更新折扣券狀態
     */

    fun resetCouponData(ticketObjs: List<TicketObj>?) {
        // Drops checked tickets that became unusable, stores the new list, then recomputes the
        // coupon flag, clears promotion if nothing remains, and refreshes the fare.
        resetTicketObjs(ticketObjs)
        updateApplyCoupon(mCurrentTicketCheckedObjs)
        checkAndResetPromotion()
        refreshEstimatedFareWithDiscount()
    }

    /**
     * 若無使用折扣券、且無勾選的點數，重新設定為未申請優惠
     */
    private fun checkAndResetPromotion() {
        // Promotion is cleared only when a reward list exists and none of it is checked. A null
        // reward list leaves the flag unchanged.
        if (isApplyPromotion && !mIsApplyCoupon &&
            mRewardPointsModelList?.none { it.isChecked } == true) {
            isApplyPromotion = false
        }
    }


    /**
     * 使用者點擊時段預約，選取日期/時間後回傳（小時時段預約
     */
    override fun handleHourTime(startTime: Long, endTime: Long){
        //let HourlyDriverModel always update the mHourly Time
        val hourlyDriverModel = mCommonBean?.hourlyDriverModel
        // Same steps as the listener in showHourlyTimeDialog: store the slot in the shared model
        // and here, update the confirm button, and refresh the fare through a non-init call-rules
        // request.
        hourlyDriverModel?.hourly = HourlyObj(startTime = startTime, endTime = endTime)
        hourlyDriverModel?.isDefaultHourlyPageLoading = false
        mSelectHourlyTimeStartTime = startTime
        mSelectHourlyTimeEndTime = endTime
        contractView.updateRideConfirmButtonSetting(OrderInfoSvcType.DesignatedDriverForHour.value, mBookingTime, mSelectHourlyTimeStartTime, mSelectHourlyTimeEndTime)
        getCallRulesApi(mBookingTime, isFromInit = false, isFromChangeAddress = false)
    }

    /**
     * Only stores the pickup text. The view and fares are not updated here.
     */
    override fun handleMileTimeResult(pickupTime: String) {
        mBookingTime = pickupTime
    }

    /**
     * Opens the payment-and-discount screen with the current payment, promotion flag, first
     * checked ticket and checked points. Its result comes back through
     * setChangePaymentDiscountOption.
     */
    override fun launchPaymentDiscount() {
        val selectedRewardPoints = mRewardPointsModelList?.filter { it.isChecked }?.let { ArrayList(it) }

        router.launchPaymentDiscount(
            mCommonBean?.currentCallCarType?.let { CallCarType.Companion.valueOf(it) },
            OrderInfoSvcType.valueOf(this.currentDesignatedType),
            getSvcType(),
            getSelectedPaymentOption(),
            isApplyPromotion,
            mCurrentTicketCheckedObjs?.firstOrNull(),
            selectedRewardPoints
        ) { paymentOption, selectedTicketObj, selectPointDiscount->
            setChangePaymentDiscountOption(paymentOption, selectedTicketObj, selectPointDiscount)
        }
    }

    /**
     * 完成選擇付款方式/折扣項目後
     * @param selectedBoundPayment: NCPMObj? 綁定的支付卡
     * @param selectedOtherPayment: PayOptInfoObj? 車內付款方式
     * @param selectedPoint: List<RewardPointsModel> 點數清單
     * @param selectedTicket: TicketObj? 單張折扣券
     */
    private fun handlePaymentDiscountSelected(
        selectedTicket: TicketObj?,
        selectedPoint: List<RewardPointsModel>?,
        selectedBoundPayment: NCPMObj?,
        selectedOtherPayment: PayOptInfoObj?,
        ticketList: ArrayList<TicketObj>?,
    ) {
        // The order of steps matters here. The in-car choice is applied first, then the ticket and
        // coupon flag, then a bound card, which overrides the in-car label when both are given.
        // Points and tickets are then stored, the fare refreshed in mile or slot-set hourly mode,
        // and the promotion flag recomputed last.
        updateAutoDiscount(selectedPoint)

        if (selectedOtherPayment != null) {
            setPayOptInfo(selectedOtherPayment)
            applyInCarPayment(selectedOtherPayment.paymentId)
        }

        updateSelectedTicket(selectedTicket)
        updateApplyCoupon(mCurrentTicketCheckedObjs)

        if (selectedBoundPayment != null) {
            isPaymentExpired = selectedBoundPayment.expired == true
            setMobilePaymentInfo(selectedBoundPayment)
            applyBoundPayment()
        }

        updateSelectedPoints(selectedPoint)
        updateTicketList(ticketList)

        if (isDesignatedDriverMode()) {
            refreshEstimatedFareWithDiscount()
        }
        updateApplyPromotion(mSelectedPaymentId, mIsApplyCoupon, mIsAutoDiscount)
    }

    /**
     * Checked tickets must be filtered against the new list before that list replaces mTicketObjs.
     */
    private fun resetTicketObjs(newTicketObjs: List<TicketObj>?) {
        refreshCurrentTicketCheckedObjs(newTicketObjs)
        setTicketObjList(newTicketObjs)
    }

    /**
     * A null ticket clears the selection to an empty list, so the coupon flag becomes false.
     */
    private fun updateSelectedTicket(ticket: TicketObj?) {
        mCurrentTicketCheckedObjs = ticket?.let { arrayListOf(it) } ?: arrayListOf()
    }

    /**
     * Marks every given entry as checked, changing the caller's objects, and stores a copy of the
     * list. A null input leaves the reward list null.
     */
    private fun updateSelectedPoints(selectedPoint: List<RewardPointsModel>?) {
        mRewardPointsModelList = selectedPoint?.onEach { it.isChecked = true }
            ?.let { ArrayList(it) }
    }

    /**
     * Unlike setTicketObjList, this keeps the given list object itself rather than a copy.
     */
    private fun updateTicketList(ticketList: ArrayList<TicketObj>?) {
        mTicketObjs = ticketList ?: arrayListOf()
    }

    /**
     * True on the mile tab, or on the hourly tab once a slot is chosen.
     */
    private fun isDesignatedDriverMode(): Boolean {
        return currentDesignatedType == OrderInfoSvcType.DesignatedDriver.value || isHourlyDriverTimeSetting()
    }

    /**
     * true: 有勾選優惠券
     */

    private fun updateApplyCoupon(currentTicketCheckedList: ArrayList<TicketObj>?) {
        // Null and empty both give false, and any checked ticket gives true.
        mIsApplyCoupon = !currentTicketCheckedList.isNullOrEmpty()
    }

    /**
     * true: 有點數參與折扣
     */

    private fun updateAutoDiscount(selectedPoint: List<RewardPointsModel>?) {
        // Any non-empty point list counts, whatever the entries' checked state.
        mIsAutoDiscount = !selectedPoint.isNullOrEmpty()
    }

    /**
     * 最終欲申請的優惠狀況：綁定支付且有使用折扣券或點數
     */
    private fun updateApplyPromotion(selectedPaymentId: Int?, isApplyCoupon: Boolean, isAutoDiscount: Boolean) {
        // For example, a bound card with a coupon gives true, while cash with a coupon or with
        // points gives false.
        isApplyPromotion = isBoundPayment(selectedPaymentId) && (isApplyCoupon || isAutoDiscount)
    }

    /**
     * 一開始帶入的折扣券，和重新取得的折扣券來做比較。
     * 如果原始折扣仍保留在列表裡，但狀態已變成不可使用，自動取消勾選
     */
    private fun refreshCurrentTicketCheckedObjs(newTicketObjs: List<TicketObj>?) {
        // Nothing happens when no ticket was checked. Tickets are matched with equals. When a
        // checked ticket is now disabled or has no enable flag, a toast is shown and the checked
        // list is rebuilt from checked tickets still enabled. If that leaves nothing, it falls
        // back to the first ticket of the new list. For example, checked [X] with X now disabled
        // and a new list [Y, X] becomes [Y].
        if (mCurrentTicketCheckedObjs == null) return
        val excludeTicketList = newTicketObjs?.filter { ticketObjFromAPI ->
            mCurrentTicketCheckedObjs?.contains(ticketObjFromAPI) == true
                    && (ticketObjFromAPI.ticketEnable == false || ticketObjFromAPI.ticketEnable == null)
        }
        if (excludeTicketList?.isNotEmpty() == true) {
            // 自動取消勾選的折扣券
            contractView.getContext()?.getString(R.string.callCarIconBtndata_toastTitle_checkCoupon)?.let {
                contractView.showToast(it)
            }
            // 更新新的 CouponList refresh 後最新狀態的折扣券
            val newCouponList = arrayListOf<TicketObj>()
            newTicketObjs.forEach { ticketObjFromAPI ->
                if (mCurrentTicketCheckedObjs?.contains(ticketObjFromAPI) == true && ticketObjFromAPI.ticketEnable != null) {
                    if (ticketObjFromAPI.ticketEnable!!) {
                        newCouponList.add(ticketObjFromAPI)
                    }
                }
            }
            // 沒有折扣（newCouponList empty）且有折扣基本款>預設為勾選狀態
            val firstTicket = newTicketObjs.firstOrNull()
            if (newCouponList.isEmpty() && firstTicket != null) {
                newCouponList.add(firstTicket)
            }
            mCurrentTicketCheckedObjs = newCouponList
        }
    }

    /**
     * get CallRules
     */
    override fun getCallRulesApi(bookingTime: String, isFromInit: Boolean, isFromChangeAddress: Boolean) {
        // Shows progress and requests call rules. An empty booking time means immediate and any
        // other text means booking. On success the estimates are stored. An init or address change
        // then loads coupons and payment settings, while any other call just refreshes the fare,
        // which closes progress. On failure placeholder estimates are set and the same follow-ups
        // run with job service 0.
        contractView.setProgressDialog(true)
        val callRulesRequest = getCallRulesRequest(bookingTime)
        val svcType = if (bookingTime.isEmpty()) {
            SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE
        }
        else {
            SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
        }
        interactor.getCallRulesApi(callRulesRequest, object : RetrofitNoKeyResultObserver<CallRulesResult>() {
            override fun onSuccess(data: CallRulesResult) {
                setDefaultChosenRideOption(data.data?.estimatedFares)
                if (isFromInit || isFromChangeAddress) {
                    getCouponApi(data.data?.jobService, isFromInit, null, svcType)
                    getOrderInfoPageSettings(isFromChangeAddress)
                }
                else {
                    refreshEstimatedFareWithDiscount()
                }
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: CallRulesResult?) {
                super.onFailure(e, data)
                LogTool.d(e.toString())
                setDefaultChosenRideOption(null)
                if (isFromInit || isFromChangeAddress) {
                    getCouponApi(0, true, null, svcType)
                    getOrderInfoPageSettings(isFromChangeAddress)
                }

                contractView.setProgressDialog(false)
            }
        })
    }

    /**
     * The discount API is called only with a bound payment and a checked ticket. Otherwise the
     * plain estimate is shown. For example, cash with a checked ticket shows the undiscounted
     * fare.
     */
    internal fun refreshEstimatedFareWithDiscount() {
        val ticketId = if (mSelectedPaymentId == PaymentType.BOUND.paymentId && mCurrentTicketCheckedObjs != null) {
            mCurrentTicketCheckedObjs?.firstOrNull()?.tid
        } else null
        val infoObj = if (this.currentDesignatedType == OrderInfoSvcType.DesignatedDriver.value) mMileEstimatedFaresObj else mHourEstimatedFaresObj
        if (ticketId != null)
            this.getEstimatedFareDiscount(ticketId, infoObj)
        else
            updateFareInfo(infoObj, null)
    }

    /**
     * Sends the ticket id and the base fare. On success the result is kept and shown. On failure
     * the plain estimate is shown, so progress is closed either way.
     */
    private fun getEstimatedFareDiscount(ticketId: String, estimatedFaresObj: EstimatedFaresObj?) {
        val estimatedFareDiscountRequest = EstimatedFareDiscountRequest().apply {
            this.ticketId = ticketId
            this.estimatedFares = estimatedFaresObj?.fareA
        }
        interactor.getEstimatedFareDiscount(estimatedFareDiscountRequest, object : RetrofitNoKeyResultObserver<EstimatedFareDiscountResult>() {
            override fun onSuccess(data: EstimatedFareDiscountResult) {
                mGetTicketInfoObj = data.data
                updateFareInfo(estimatedFaresObj, data.data)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: EstimatedFareDiscountResult?) {
                super.onFailure(e, data)
                updateFareInfo(estimatedFaresObj, null)
            }
        })
    }

    /**
     * Every fare display path goes through here, which is also where the progress dialog is
     * closed.
     */
    private fun updateFareInfo(estimatedFaresObj: EstimatedFaresObj?, getTicketInfoObj: GetTicketInfoObj?) {
        contractView.setProgressDialog(false)
        contractView.setFareTextDetail(estimatedFaresObj, getTicketInfoObj)
    }

    /**
     * An empty time or the "go now" label is sent as the current time. The hourly tab uses the
     * view's last-mile drop-off and the mile tab its destination. Customer info, access token and
     * signature are force-unwrapped, so each must be present or this throws.
     */
    private fun getCallRulesRequest(bookingTime: String): CallRulesRequest {
        val nowTime = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(Calendar.getInstance().time)
        val bTime: String = if (bookingTime.isEmpty() ||
            bookingTime == contractView.getContext()?.getString(R.string.call_car_appointment_alert_content_go)) {
            nowTime
        }
        else {
            bookingTime
        }
        val mileOrHourType = this.currentDesignatedType
        val lastMileDropOffGISGeocodeObj = if (mileOrHourType == OrderInfoSvcType.DesignatedDriverForHour.value) {
            contractView.getLastMileDropOffGISGeocodeObj()
        } else contractView.getToGisGeocodeObj()
        val waypoint = setWayPoint(contractView.getFromGisGeocodeObj(), lastMileDropOffGISGeocodeObj)
        val isDefaultHourlyPageLoading = mCommonBean?.hourlyDriverModel?.isDefaultHourlyPageLoading
        return CallRulesRequest().apply {
            this.userId = mCommonBean?.customerInfo!!.customerAccount
            this.time = bTime
            this.addresses = waypoint
            this.mode = RequestRideModeUtil.getRequestRideModeList(mCommonBean?.currentCallCarType?.let { CallCarType.Companion.valueOf(it) }, isDefaultHourlyPageLoading)
            this.specialOrder = mCommonBean?.orderCompObj?.specOrder?.toMutableMap() ?: mutableMapOf()
            this.accessToken = mCommonBean?.serverAccessToken!!.accessToken
            this.signature = mCommonBean?.signature!!.order
            this.hourly = mCommonBean?.hourlyDriverModel?.hourly
        }
    }

    /**
     * Pickup is tagged 1 and drop-off 2. Either one is left out when null, so the list can hold
     * zero, one or two points.
     */
    private fun setWayPoint(pickUpGis: GISGeocodeObj?, dropOffGis: GISGeocodeObj?): List<WayPoint> {
        return ArrayList<WayPoint>().apply {
            pickUpGis?.let { add(WayPoint(1, it)) }
            dropOffGis?.let { add(WayPoint(2, it)) }
        }
    }

    /**
     * The observer receives the init flag and this presenter, and the coupon response is handled
     * there.
     */
    fun getCouponApi(rideOption: Int?, isFromInit: Boolean, mode: Int?, svcType: SvcType) {
        val tikListRequest = getTikListRequest(mode, svcType, rideOption)
        val observer = CouponApiObserver(isFromInit, this)
        interactor.getCouponApi(tikListRequest, observer)
    }

    /**
     * A car type is sent only for the comfort, business or luxury vehicle types, with a null ride
     * option read as 0. The destination is sent only on the mile tab, and the hourly tab always
     * requests booking-type coupons. Customer account, token and signature are force-unwrapped.
     */
    private fun getTikListRequest(mode: Int?, svcType: SvcType, rideOption: Int?): TikListRequest {
        val carType = when (DiversifiedVehicleType.Companion.valueOf(rideOption ?: 0)) {
            DiversifiedVehicleType.COMFORT,
            DiversifiedVehicleType.BUSINESS,
            DiversifiedVehicleType.LUXURY -> DiversifiedVehicleType.Companion.valueOf(rideOption ?: 0)?.value
            else -> null
        }
        val jobSvc = JobSvcType.prepareJobSvc(mCommonBean?.currentCallCarType, mode?.let { OrderInfoSvcType.valueOf(it) }, mCommonBean)
        val orderInfo = OrderCompObj().apply {
            this.carType = carType
            this.jobSvc = jobSvc.value
            this.from = mCommonBean?.orderCompObj?.from
            if (this@DesignatedDrivePresenter.currentDesignatedType == OrderInfoSvcType.DesignatedDriver.value) {
                this.to = mCommonBean?.orderCompObj?.to
            }
            this.specOrder = mutableMapOf()
            this.svcType = if (this@DesignatedDrivePresenter.currentDesignatedType == OrderInfoSvcType.DesignatedDriver.value) svcType.value else SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
        }
        return TikListRequest().apply {
            this.userId = mCommonBean?.customerInfo!!.customerAccount
            this.custacct = mCommonBean?.customerInfo!!.customerAccount
            this.orderInfo = orderInfo
            this.ncpmType = NcpmType.C_L_U_E_SINOPAC.value
            this.scenario = ScenarioType.APP_CALL_CAR.value
            this.accessToken = mCommonBean?.serverAccessToken!!.accessToken
            this.signature = mCommonBean?.signature!!.paymnt
            this.appVersion = PackageUtil.getGitTagVersionName()
            this.driverType = DriverType.DESIGNATED_DRIVER.value
        }
    }

    /**
     * Asks for payment settings for both modes at the pickup. An empty response returns without
     * choosing a payment. Otherwise the options are keyed by mode. After an address change the
     * current payment is kept while it stays available, and in every other case the default is
     * chosen again. A failure chooses with an empty map.
     */
    private fun getOrderInfoPageSettings(isFromChangeAddress: Boolean) {
        val request = PaymentMethodRequest()
        request.mode = mutableListOf(
            OrderInfoSvcType.DesignatedDriver.value,
            OrderInfoSvcType.DesignatedDriverForHour.value,
        )
        request.from = mCommonBean?.orderCompObj?.from

        interactor.getSettingsPaymentMethodApi(request, {
            val data = if (it.data.isNullOrEmpty()) return@getSettingsPaymentMethodApi else it.data
            val paymentInfoMap = data?.mapNotNull { obj -> obj.mode?.let { mode -> obj.payments?.let { mode to it } } }?.toMap()
            if (isFromChangeAddress) {
                if(!checkPayOptInfoObjAvailable(paymentInfoMap)) {
                    handleDefaultPayment(paymentInfoMap)
                }
            }else {
                handleDefaultPayment(paymentInfoMap)
            }
        }) {
            handleDefaultPayment(mapOf())
        }
    }

    /**
     * True only when the current tab's list has an option with the selected id, the same name as
     * the matching entry, and an available flag. A missing or empty list gives false.
     */
    private fun checkPayOptInfoObjAvailable(data: Map<Int, List<PayOptInfoObj>?>?): Boolean {
        if (data == null || data[this.currentDesignatedType].isNullOrEmpty()) return false

        val previousOptionPaymentObj = mutableListOf<PayOptInfoObj?>().apply {
            addAll(data[this@DesignatedDrivePresenter.currentDesignatedType] ?: return false)
        }
        val currentOptionPaymentObj = mutableListOf<PayOptInfoObj?>().apply {
            addAll(data[this@DesignatedDrivePresenter.currentDesignatedType] ?: return false)
        }
        val previousOptionPaymentName = currentOptionPaymentObj.find { it?.paymentId == mSelectedPaymentId}?.name
        return previousOptionPaymentObj.any {
            it?.paymentId == mSelectedPaymentId
                    && it?.name == previousOptionPaymentName
                    && it?.isAvailable == true
        }
    }

    //點數
    internal fun getRewardPoints(ticketObjs: List<TicketObj>?) {
        // Fetches point settings and then applies the default promotion. On success the fare is
        // refreshed, which closes progress. On failure the promotion runs with no point settings
        // and progress is closed directly.
        val pointGetSettingsRequest = getPointGetSettingsRequest()
        interactor.getPointSettingsApi(pointGetSettingsRequest, object : RetrofitNoKeyResultObserver<PointGetSettingsResult>() {
            override fun onSuccess(data: PointGetSettingsResult) {
                this@DesignatedDrivePresenter.checkDefaultPromotion(ticketObjs, data.data)
                refreshEstimatedFareWithDiscount()
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: PointGetSettingsResult?) {
                super.onFailure(e, data)
                LogTool.d(e.toString())
                this@DesignatedDrivePresenter.checkDefaultPromotion(ticketObjs, null)
                contractView.setProgressDialog(false)
            }
        })
    }

    /**
     * Customer account, key token, access token and signature are force-unwrapped, so each must be
     * present.
     */
    private fun getPointGetSettingsRequest(): PointGetSettingsRequest {
        return PointGetSettingsRequest().apply {
            this.userId = mCommonBean?.customerInfo!!.customerAccount
            this.keyToken = mCommonBean?.serverAccessToken!!.keyToken
            this.appVersion = PackageUtil.getGitTagVersionName()
            this.accessToken = mCommonBean?.serverAccessToken!!.accessToken
            this.signature = mCommonBean?.signature!!.appApi
        }
    }

    //
    // NCPM Basic
    //

    override fun getNCPMApi() {
        // Loads mobile payments, caches each entry flagged as default in the singleton, and
        // applies the last one found. processDefaultMobilePayment can then skip this call next
        // time. A failure or no default applies cash, and progress is closed in both cases.
        contractView.setProgressDialog(true)
        interactor.getMobilePaymentApi(object : RetrofitNoKeyResultObserver<NCPMGetResult>() {
            override fun onSuccess(data: NCPMGetResult) {
                var defaultNCPMPayment: NCPMObj? = null
                data.data?.forEach {
                    if (it.content?.default!!) {
                        // 更新預設的支付方式
                        ValidCreditCardDataSingleton.updateDefaultMobilePayment(it)
                        defaultNCPMPayment = it
                    }
                }
                setDefaultPayment(defaultNCPMPayment)
                contractView.setProgressDialog(false)
            }

            override fun onFailure(e: BaseObserver.RetrofitResultException, data: NCPMGetResult?) {
                super.onFailure(e, data)
                LogTool.d(e.toString())
                setDefaultPayment(null)
                contractView.setProgressDialog(false)
            }
        })
    }

    /**
     * The raw pickup text: empty, the "go now" label, or a formatted time.
     */
    override fun getBookingTime(): String {
        return mBookingTime
    }

    /**
     * A bound selection with no card loaded gives null. Any other selection is rebuilt as an
     * in-car option from the saved paymentInfo.
     */
    private fun getSelectedPaymentOption(): PaymentOptionType? {
        return if (PaymentType.BOUND == PaymentType.fromPaymentId(mCommonBean?.rideSettingModel?.paymentInfo?.paymentId)) {
            mMobilePaymentInfo?.let { PaymentOptionType.Bound(it) }
        } else {
            PaymentOptionType.InCar(
                PayOptInfoObj(
                    paidType = mCommonBean?.rideSettingModel?.paymentInfo?.type,
                    name = mCommonBean?.rideSettingModel?.paymentInfo?.name,
                    paymentId = mCommonBean?.rideSettingModel?.paymentInfo?.paymentId
                )
            )
        }
    }


    /**
     * Splits the chosen option into a bound card or an in-car option. Either may be null. The
     * single selected ticket also becomes the new ticket list.
     */
    private fun setChangePaymentDiscountOption(selectedPayment: PaymentOptionType?, selectedTicketObj: TicketObj?, selectPointDiscount: List<RewardPointsModel>?) {
        val mobilePaymentInfo: NCPMObj?
        val otherPaymentInfo: PayOptInfoObj?
        when (selectedPayment) {
            is PaymentOptionType.Bound -> {
                mobilePaymentInfo = selectedPayment.data
                otherPaymentInfo = null
            }
            is PaymentOptionType.InCar -> {
                otherPaymentInfo = selectedPayment.data
                mobilePaymentInfo = null
            }
            else -> {
                otherPaymentInfo = null
                mobilePaymentInfo = null
            }
        }

        handlePaymentDiscountSelected(
            selectedTicketObj, selectPointDiscount,
            mobilePaymentInfo, otherPaymentInfo, selectedTicketObj?.let { arrayListOf(it) }
        )
    }

    private fun setMobilePaymentInfo(mobilePaymentInfo: NCPMObj?) {
        mMobilePaymentInfo = mobilePaymentInfo
    }

    private fun setPayOptInfo(payOptInfoObj: PayOptInfoObj?) {
        mPayOptInfoObj = payOptInfoObj
    }

    /**
     * Routes through setSelectedPayment with the bound id, which labels the payment from
     * mMobilePaymentInfo.
     */
    private fun applyBoundPayment() {
        setSelectedPayment(PaymentType.BOUND.paymentId)
    }

    /**
     * Routes through setSelectedPayment, which reads mPayOptInfoObj, so setPayOptInfo has to come
     * first.
     */
    private fun applyInCarPayment(paymentId: Int?) {
        setSelectedPayment(paymentId)
    }

    /**
     * Routes through setSelectedPayment with the cash id.
     */
    internal fun applyCashPayment() {
        setSelectedPayment(PaymentType.CASH.paymentId)
    }

    /**
     * Logs the edit, then replaces the remark and both option collections with the result. The
     * shared ride remark is updated and the view refreshed. A null option list leaves no options
     * checked.
     */
    override fun handleTravelRemarkResult(travelRemarkUIModel: TravelRemarkUIModel) {
        setMixpanelEventForNoteEdited(
            travelRemarkUIModel.modifyRemark,
            travelRemarkUIModel.specOrderOptObjList?.toList() ?: emptyList()
        )
        mRemark = travelRemarkUIModel.modifyRemark
        mUpdatedSpecOrderOptObjList.clear()
        mSpecOrdMap.clear()
        travelRemarkUIModel.specOrderOptObjList?.let { selectedOptions ->
            mUpdatedSpecOrderOptObjList.addAll(selectedOptions)
            mSpecOrdMap.putAll(SpecOrderMapper.resolveSpecOrderSelection(selectedOptions))
        }

        mCommonBean?.rideSettingModel?.remark = mRemark
        contractView.setSpecialRequirementText(mRemark, hasOptionRemark())
    }

    /**
     * Delegates to the interactor so in-flight requests are dropped.
     */
    override fun disposeApis() {
        interactor.dispose()
    }
}
