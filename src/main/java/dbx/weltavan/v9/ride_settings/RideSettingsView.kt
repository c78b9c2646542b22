package dbx.weltavan.v9.ride_settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.AgentInfoObj
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.PowerInfoObj
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelper
import dbx.weltavan.v9.payment.base.prefs.SigningCompanyPrefsHelperImpl
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.payment_discount.extensions.findPaymentById
import dbx.weltavan.v9.ride_settings.extension.setNormalPaymentTextViewStyle
import dbx.weltavan.v9.ride_settings.extension.setWarningPaymentTextViewStyle
import dbx.weltavan.v9.ride_settings.extension.showBoundPaymentExpiredToast
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationManager
import dbx.weltavan.v9.ride_settings.ride_option.adapter.RideOptionAdapter
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel
import java.util.ArrayList

class RideSettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view.
     */
    private val binding =
        FragmentRideSettingsBottomSheetBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    interface PaymentDiscountListener {
        fun onLaunchPaymentDiscount(
            callCarType: CallCarType,
            orderInfoSvcType: OrderInfoSvcType,
            svcType: SvcType?,
            selectedPayment: PaymentOptionType,
            showInCarPayments: Boolean,
            isApplyPromotion: Boolean?,
            isEnableDiscount: Boolean?,
            selectedTicketObj: TicketObj?,
            selectPointDiscount: ArrayList<RewardPointsModel?>?
        )
    }

    internal var mCommonBean: CommonBean? = null
    /**
     * Cash is the starting payment until a default is applied.
     */
    private var mSelectedPaymentId: Int? = PaymentType.CASH.paymentId
    private var mLastPersonalPaymentId: Int? = PaymentType.CASH.paymentId
    private var mCallCarType: CallCarType? = null
    private var mMobilePaymentInfo: NCPMObj? = null
    private var mPayOptInfoObj: PayOptInfoObj? = null
    internal val mSpecOrdMap = mutableMapOf<String, Boolean>()
    internal var mSpecOrderOptObjList = arrayListOf<SpecOrderOptObj>()
    internal var mUpdatedSpecOrderOptObjList = arrayListOf<SpecOrderOptObj>()

    internal var mCarAmount = 1

    private var orderInfoSvcType: OrderInfoSvcType = OrderInfoSvcType.Taxi
    private var lastChosenOrderInfoSvcType: OrderInfoSvcType? = null

    private var mBookingTime: String = ""
    private var airportBookingTime: String? = null

    private var mAirportInfoObj = AirportInfoObj()
    private var subscriptionStatus: Int? = null
    private var mAgentInfoObj = AgentInfoObj()
    private var mPowerInfoObj = PowerInfoObj()
    internal var mRemark: String? = null
    private val mToastUtil = WeltaVanV9Toast()

    private var mSelectHourlyTimeStartTime: Long = -1
    private var mSelectHourlyTimeEndTime: Long = -1
    private var mIsNeedSetBookingTime = false
    internal var mIsIncompleteSettings: Boolean = false
    private var mIsQuotationSelected: Boolean = false
    private var mIsApplyCoupon = false

    private var rideOptionUiModel: RideOptionUiModel = RideOptionUiModel()
    private var rideOptionAdapter: RideOptionAdapter? = null

    private var mPaymentOptionMap: Map<Int, List<PayOptInfoObj>> = emptyMap()

    private var mTicketObject: ArrayList<TicketObj>? = null

    private var mRewardPointsModelList: ArrayList<RewardPointsModel>? = null
    private var mRewardPointsModelCheckedList: ArrayList<RewardPointsModel>? = null

    private var mCurrentTicketCheckedObject: ArrayList<TicketObj>? = null

    private var mEstimatedFaresObj: EstimatedFaresObj? = null

    private var mPointSettingsInfoObj: PointSettingsInfoObj? = null

    private var mRideOptionUiModelList: ArrayList<RideOptionUiModel>? = null

    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper = SigningCompanyPrefsHelperImpl()
    private var listener: PaymentDiscountListener? = null
    private val reservationManager = ReservationManager()

    // Reservation pool settings stored locally as JSON
    private var reservationPoolSettingObj: ReservationPoolSettingObj? =
        Gson().fromJson<ReservationPoolSettingObj>(
            PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.RESERVATION_SETTING_DATA,
                PreferenceDataStoreType.LOCAL
            ),
            object : TypeToken<ReservationPoolSettingObj>() {}.type
        )

    /**
     * A count of 1 means a single-car order. Any larger count is multi-car.
     */
    private val isMultiCarOrder: Boolean get() = mCarAmount > 1

    fun initView(currentCallCarType: CallCarType) {
        // findFragment throws unless this view sits inside a CallCarMapFragment, so initView must
        // run only after the view is attached. The bean is read before the reset, and the call
        // type is assigned before setDefaultSettings so that step sees the new type.
        mCommonBean = findFragment<CallCarMapFragment>().commonBean
        resetViewSettings()
        mCallCarType = currentCallCarType
        setDefaultSettings()
        setListener()
        signingCompanyPrefsHelper.initData()
    }

    fun setDefaultPayment(mobilePaymentInfo: NCPMObj?) {
        // The normal style is restored first so a warning from an earlier call does not linger.
        binding.setNormalPaymentTextViewStyle()
        // ASSIST rides never take the mobile payment, even when one is supplied.
        if (mobilePaymentInfo != null && mCallCarType != CallCarType.ASSIST) {
            setMobilePaymentInfo(mobilePaymentInfo)
            applyBoundPayment(mobilePaymentInfo)
        } else if (mCallCarType == CallCarType.BOOKING_TAXI && mobilePaymentInfo == null) {
            setSelectedPayment(PaymentType.DEFAULT.paymentId)
            binding.setWarningPaymentTextViewStyle()
        } else {
            applyCashPayment()
        }
        setApplyPromotion()
    }

    fun handleDefaultPayment(paymentOptionMap: Map<Int, List<PayOptInfoObj>>) {
        mPaymentOptionMap = paymentOptionMap
        val paymentTypeFromPref = getPaymentTypeFromPref()
        // A booking taxi whose stored payment is not bound skips the in-car lookup entirely. A
        // stored ticket also switches the tab to individual.
        if (mCallCarType == CallCarType.BOOKING_TAXI && !isBoundPayment(paymentTypeFromPref?.paymentId)) {
            processDefaultMobilePayment(paymentTypeFromPref?.paymentId)
            if (paymentTypeFromPref?.paymentId == PaymentType.TAXI_TICKET.paymentId) {
                binding.rgStatus.check(R.id.rb_individual)
            }
            return
        }
        when (val paymentId = paymentTypeFromPref?.paymentId) {
            // A missing stored payment (null) takes the same path as bound or cash, so a fresh
            // install falls back to the mobile default.
            PaymentType.BOUND.paymentId, PaymentType.CASH.paymentId, null -> {
                processDefaultMobilePayment(paymentTypeFromPref?.paymentId)
                binding.showBoundPaymentExpiredToast(paymentTypeFromPref, mToastUtil)
            }
            PaymentType.TAXI_TICKET.paymentId -> {
                // Tickets go to the business tab when it is shown and options exist
                if (binding.rgStatus.visibility == View.VISIBLE && paymentOptionMap.isNotEmpty()) {
                    binding.rgStatus.check(R.id.rb_business)
                } else {
                    applyPaymentBasedOnType(paymentOptionMap, paymentId)
                }
            }
            else -> applyPaymentBasedOnType(paymentOptionMap, paymentId)
        }
    }

    private fun applyPaymentBasedOnType(
        paymentOptionMap: Map<Int, List<PayOptInfoObj>>,
        paymentId: Int?
    ) {
        // Options are looked up by the current service type. A type with no entry gives null and
        // goes to the fallback.
        val list = paymentOptionMap[orderInfoSvcType.value]
        selectInCarPaymentByIsAvailable(list?.findPaymentById(paymentId))
    }

    private fun selectInCarPaymentByIsAvailable(paymentSelectedObj: PayOptInfoObj?) {
        // An in-car option is applied only when the server marks it available and it is not a
        // bound payment. Anything else, including an id not found in the list, falls back to the
        // mobile default with that id, which may be null.
        if (paymentSelectedObj?.isAvailable == true && !isBoundPayment(paymentSelectedObj.paymentId)) {
            setPayOptInfo(paymentSelectedObj)
            applyInCarPayment(paymentSelectedObj.paymentId)
            setApplyPromotion()
            return
        }
        processDefaultMobilePayment(paymentSelectedObj?.paymentId)
    }

    private fun processDefaultMobilePayment(paymentId: Int?) {
        val defaultMobilePayment = ValidCreditCardDataSingleton.defaultMobilePayment
        val validCardCount = ValidCreditCardDataSingleton.validCardCount
        // The list API is requested only when no default card is cached and either the stored
        // choice was bound or no valid card has ever existed. Otherwise setDefaultPayment runs
        // even with a null default, which then picks cash or the booking warning.
        if (defaultMobilePayment == null &&
            (isBoundPayment(paymentId) || validCardCount == ValidCreditCardDataSingleton.NEVER_VALID_CARD)
        ) {
            // No usable card cached yet, request the mobile payment list
            findFragment<CallCarMapFragment>().presenter.getNCPMApi()
            return
        }
        setDefaultPayment(defaultMobilePayment)
    }

    private fun getPaymentTypeFromPref(): PaymentInfo? {
        // The parsed value is also written into the shared ride settings. If the bean or its
        // rideSettingModel is null, this returns null even when a value is stored.
        if (PreferenceDataStoreManager.contain(PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4)) {
            mCommonBean?.rideSettingModel?.paymentInfo = Gson().fromJson<PaymentInfo>(
                PreferenceDataStoreManager.getValue(
                    PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4,
                    PreferenceDataStoreType.LOCAL
                ),
                object : TypeToken<PaymentInfo>() {}.type
            )
            mCommonBean?.rideSettingModel?.let {
                return it.paymentInfo
            }
        }
        return null
    }

    fun selectExTaxiJobService(orderInfoSvcType: OrderInfoSvcType) {
        setRideOptionData(orderInfoSvcType)
    }

    fun setSubscriptionStatus(status: Int?) {
        subscriptionStatus = status
    }

}
