/*
 * Drives the ride-settings bottom sheet: it gathers payment, promotions, ride option, pickup time,
 * special requirements, car count and service details, builds an OrderCompObj from them and hands
 * it to the host fragment's presenter. Dialogs, API calls and shared state all go through the
 * enclosing CallCarMapFragment found with findFragment, so the view works only while attached
 * inside it. initView must run first, since it captures the shared CommonBean, resets state and
 * installs listeners; the host then feeds server data in through the public setters. Every payment
 * change ends in setSelectedPayment, whose id steers the option list, the promotion row and the
 * order.
 */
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
import android.os.Bundle
import dbx.weltavan.v9.analytics.logGAEventForPaymentMethodChange
import dbx.weltavan.v9.analytics.mixpanel.OrderSentParams
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForChangeTimeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDepartNowClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentExpiredPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentSettingEntryClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReserveTimeNearPopupViewed
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.extension.toHtmlBold
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusEnum
import dbx.weltavan.v9.base.util.CustInfoUtil
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.payment_discount.extensions.findParentPaymentId
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationTimeLimitManager
import java.lang.reflect.Type
import java.util.Locale
import android.widget.Toast
import androidx.core.view.isVisible
import dbx.weltavan.v9.base.model.api_object.BankCodeType
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.enums.JobService
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.payment.views.setAvailableDiscountCheckboxText
import androidx.core.view.isGone
import dbx.weltavan.v9.request_ride_services.EngineDisplacementDialogFragment
import dbx.weltavan.v9.request_ride_services.PassengerContactInfoDialogFragment
import android.app.Activity
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForIdentityChangeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForServiceDescriptionViewed
import dbx.weltavan.v9.base.util.RequestRideModeUtil
import dbx.weltavan.v9.base.util.ScreenUtil
import dbx.weltavan.v9.base.util.setOnSingleClickListener
import dbx.weltavan.v9.base.webview.WebViewV9Activity
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.ride_settings.special_requirement.SpecialRequirementFragment
import android.widget.CompoundButton
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFareLimitedAlert
import dbx.weltavan.v9.base.model.api_object.HourlyObj
import dbx.weltavan.v9.ride_settings.booking.BookingTimeDriverPickerDialogFragment
import dbx.weltavan.v9.ride_settings.booking.model.BookingTimeDriverModel
import dbx.weltavan.v9.ride_settings.extension.setExpiredPaymentVerification
import dbx.weltavan.v9.ride_settings.more_car.MoreCarFragment
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.v9.airport.AirportUtmType
import dbx.weltavan.v9.base.wrapper.dialogfragment.SetPickupTimeDialogFragment
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.new_ride_setting.mapper.SpecOrderMapper
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionFragment
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import dbx.weltavan.v9.base.model.api_object.AutoDispatchObj
import dbx.weltavan.v9.base.model.enums.JobSvcType
import android.location.Location
import com.google.android.gms.maps.model.LatLng
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.logGAEventForNormalOrderConfirm
import dbx.weltavan.v9.analytics.bebit.setBebitEventForBookingConfirm
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentLimitedAlert
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceConfirmPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForInsuranceUnavailablePopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAirportRequiredSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAssistTaxiRequiredSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForMoverRequiredSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForJumpstartRequireSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDesignatedDriverRequiredSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForTaxiRequiredSent
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.callcar.model.NameTableConstant
import dbx.weltavan.v9.car.CallCarMapContract
import dbx.weltavan.v9.car.manager.MainMapManager
import dbx.weltavan.v9.ride_settings.wrapper.dialog_fragment.ConfirmLocationDialogFragment
import dbx.weltavan.v9.base.model.api_object.CallerInfoObj
import dbx.weltavan.v9.base.model.api_object.CouponTokenObj
import dbx.weltavan.v9.base.model.api_object.HourlyDriverInfoObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderKey
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.enums.AirportLocationInfo
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.car.CallCarMapPresenter

/**
 * The generated constructor overloads let this view be inflated from XML. The view holds no state
 * until initView runs, and most methods call findFragment, which throws if the view is not inside
 * a CallCarMapFragment.
 */
class RideSettingsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the bottom-sheet layout becomes this ConstraintLayout's
     * child at construction and every view reference below comes from it.
     */
    internal val binding: FragmentRideSettingsBottomSheetBinding =
        FragmentRideSettingsBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The host supplies this through setPaymentDiscountListener. launchPaymentDiscount is its only
     * caller here, and the chosen results come back through onChangePaymentOption and
     * onChangeDiscountOption.
     */
    interface PaymentDiscountListener {
        // launchPaymentDiscount passes showInCarPayments false only for BOOKING_TAXI and always
        // passes isEnableDiscount false. It sends only the first checked ticket, and passes the
        // checked reward-point list as it is, which may be null.
        fun onLaunchPaymentDiscount(
            callCarType: CallCarType?,
            orderInfoSvcType: OrderInfoSvcType?,
            svcType: SvcType?,
            selectedPayment: PaymentOptionType?,
            showInCarPayments: Boolean,
            isApplyPromotion: Boolean?,
            isEnableDiscount: Boolean?,
            selectedTicketObj: TicketObj?,
            selectPointDiscount: java.util.ArrayList<RewardPointsModel>?
        )
    }

    /**
     * Shared ride state taken from the host fragment in initView and null before that, which is
     * why reads use safe calls. Payment choices are written into its rideSettingModel.paymentInfo,
     * and the order is built partly from its orderCompObj.
     */
    internal var mCommonBean: CommonBean? = null
    /**
     * Payment currently shown. Only setSelectedPayment writes it, storing cash when handed null.
     * Promotion visibility, the insurance checks, quotation availability and the ride-option list
     * all read it.
     */
    private var mSelectedPaymentId: Int? = PaymentType.CASH.paymentId
    /**
     * Last payment picked on the individual tab for a single-car order. setSelectedPayment skips
     * company tickets, null ids and multi-car orders, so switching back to individual or changing
     * ride option can restore it.
     */
    private var mLastPersonalPaymentId: Int? = PaymentType.CASH.paymentId
    /**
     * Service category, set in initView after the reset. It picks the ride-option layout, the
     * button texts and which fields go into the order.
     */
    private var mCallCarType: CallCarType? = null
    /**
     * Bound mobile payment card behind the BOUND option. handlePaymentSelected compares its name
     * with a new card's name to decide whether to reload coupons, and its expired flag can block
     * submission.
     */
    private var mMobilePaymentInfo: NCPMObj? = null
    /**
     * In-car payment option whose name and paid type fill the payment text for ids outside the
     * fixed PaymentType cases.
     */
    private var mPayOptInfoObj: PayOptInfoObj? = null
    /**
     * Spec-order flags sent with the order. It is a val that is cleared and refilled in place.
     * Because applyAmountMemoPaymentAndSpecOrder hands this same instance to the order, keys added
     * or removed while building an order also land here until the next clear.
     */
    internal val mSpecOrdMap = mutableMapOf<String, Boolean>()
    /**
     * Special-requirement options the user checked. They are passed to SpecialRequirementFragment,
     * and updateSpecOrderMapSelection filters them down to the options valid for the current ride
     * option.
     */
    internal var mSpecOrderOptObjList = arrayListOf<SpecOrderOptObj>()
    /**
     * Full option list sent to SpecialRequirementFragment as EXTRA_KEY_OPTION_LIST; it is reset to
     * empty along with the other requirement state.
     */
    internal var mUpdatedSpecOrderOptObjList = arrayListOf<SpecOrderOptObj>()

    /**
     * Number of cars requested. Any value above 1 makes a multi-car order, which forces cash,
     * hides the payment dropdown, blocks the payment page, can disable fast priority and rules out
     * insurance.
     */
    internal var mCarAmount = 1

    /**
     * Selected ride option; it starts as Taxi. setAdapterCriteria forces it back to Taxi when the
     * selected entry becomes disabled, while setRideOptionData never overwrites
     * AirportDiversifiedBusiness once it is set.
     */
    private var orderInfoSvcType: OrderInfoSvcType = OrderInfoSvcType.Taxi
    /**
     * Mode the adapter last reported as confirmed. setDefaultChosenRideOption prefers it over the
     * call-type default, and resetViewSettings clears it.
     */
    private var lastChosenOrderInfoSvcType: OrderInfoSvcType? = null

    /**
     * Empty means no time has been chosen, and the go-now string resource means an immediate call.
     * Any other value is a time string, parsed as yyyy/MM/dd HH:mm for the button text.
     */
    private var mBookingTime: String = ""
    /**
     * Airport pickup time from the picker or the expired-time dialog. For AIRPORT_TAXI it takes
     * precedence over the time passed to setBookingTime, and resetViewSettings does not clear it.
     */
    private var airportBookingTime: String? = null

    /**
     * People and baggage counts for airport rides. Order building adds fares and the airport name
     * to this same object before attaching it to the order.
     */
    private var mAirportInfoObj = AirportInfoObj()
    /**
     * Compared with SubscriptionStatusEnum.ACTIVE for insurance eligibility and copied into each
     * submitted order.
     */
    private var subscriptionStatus: Int? = null
    /**
     * Contact person for designated-driver and assist orders, replaced whenever the contact dialog
     * is confirmed.
     */
    private var mAgentInfoObj = AgentInfoObj()
    /**
     * Engine displacement holder for jump-start orders; it is replaced only when a positive
     * displacement is confirmed.
     */
    private var mPowerInfoObj = PowerInfoObj()
    /**
     * Free-text remark sent as the order memo. A non-empty remark counts as one item in the
     * special-requirement count.
     */
    internal var mRemark: String? = null
    private val mToastUtil = WeltaVanV9Toast()

    /**
     * Start of the hourly designated-driver slot, as a timestamp from the picker. -1 means no slot
     * has been chosen, which both the confirm flow and isHourlyDriverTimeSetting test.
     */
    private var mSelectHourlyTimeStartTime: Long = -1
    /**
     * End of the hourly slot, -1 when unset. The confirm button opens the hourly picker only while
     * both start and end are -1.
     */
    private var mSelectHourlyTimeEndTime: Long = -1
    /**
     * Set when a booking-only service has no time yet. Confirm then opens the time picker instead
     * of calling, but only while mBookingTime is empty.
     */
    private var mIsNeedSetBookingTime = false
    /**
     * Blocks confirm entirely while true. The jump-start setup sets it when no engine displacement
     * is given and clears it once one is.
     */
    internal var mIsIncompleteSettings: Boolean = false
    /**
     * True when the chosen fare is a quotation. It adds the quotation id to the order and greys
     * out the car-count entry. Only resetFareForRideOption switches it off again, when quotation
     * stops being available.
     */
    private var mIsQuotationSelected: Boolean = false
    /**
     * Whether the coupon part of the promotion applies; onChangeDiscountOption also sets it when
     * only reward points are chosen. applyPromotionIfChecked adds a coupon token only while it is
     * true.
     */
    private var mIsApplyCoupon = false

    /**
     * Helper instance used to build and refresh the option list and to ask whether fast priority
     * fits the car count; it is not one of the list entries.
     */
    private var rideOptionUiModel: RideOptionUiModel = RideOptionUiModel()
    /**
     * Created only in initAdapter, which runs for list-style call types. setRideOptionData and
     * setAdapterCriteria check isInitialized first, while processRideOptionConfirmClicked is
     * reached only from a tap on the adapter's own list.
     */
    private lateinit var rideOptionAdapter: RideOptionAdapter

    /**
     * In-car payment options keyed by OrderInfoSvcType value, so the same payment id can be
     * available for one ride option and missing for another.
     */
    private var mPaymentOptionMap: Map<Int, List<PayOptInfoObj>?> = emptyMap()

    /**
     * All tickets offered to the user, handed to PromotionFragment; never null after
     * setTicketObjList.
     */
    private var mTicketObject: ArrayList<TicketObj>? = null

    /**
     * Every reward-point entry built from the point settings, whether checked or not.
     */
    private var mRewardPointsModelList: ArrayList<RewardPointsModel>? = null
    /**
     * Reward points in effect. Null and empty both mean none, and the promotion checkbox logic
     * treats them the same.
     */
    private var mRewardPointsModelCheckedList: ArrayList<RewardPointsModel>? = null

    /**
     * Tickets in effect for this order; their ids become the order's ticket-use list.
     */
    private var mCurrentTicketCheckedObject: ArrayList<TicketObj>? = null

    /**
     * Fare of the selected ride option. It is the source of the order's rate, normal fee,
     * quotation id and airport fares.
     */
    private var mEstimatedFaresObj: EstimatedFaresObj? = null

    /**
     * Point settings from the server. applyPromotionIfChecked copies its info objects into the
     * order, one for each matching checked point type.
     */
    private var mPointSettingsInfoObj: PointSettingsInfoObj? = null

    /**
     * Option entries backing the adapter; null for single-option call types and after a reset.
     */
    private var mRideOptionUiModelList: ArrayList<RideOptionUiModel>? = null

    /**
     * Signing-company preferences consulted when option entries are built; initData runs at the
     * end of initView.
     */
    private val signingCompanyPrefsHelper: SigningCompanyPrefsHelper = SigningCompanyPrefsHelperImpl()
    /**
     * Receives payment-page requests; launchPaymentDiscount does nothing while this is unset.
     */
    private var listener: PaymentDiscountListener? = null
    /**
     * Runs the booking fee-limit check and the booking-order data check with its three outcome
     * callbacks.
     */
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
     * Any car amount above 1 counts, so 2 or more cars switch payment to cash and lock the payment
     * row.
     */
    private fun isMultiCarOrder(): Boolean = mCarAmount > 1

    /**
     * The order of these calls matters. mCommonBean must be set before resetViewSettings resets
     * its hourly model, and mCallCarType is set after the reset and before setDefaultSettings
     * reads it. Listeners go in after the reset, so the reset's radio-button change does not fire
     * them on first setup.
     */
    fun initView(currentCallCarType: CallCarType) {
        mCommonBean = findFragment<CallCarMapFragment>().commonBean
        resetViewSettings()
        mCallCarType = currentCallCarType
        setDefaultSettings()
        setListener()
        signingCompanyPrefsHelper.initData()
    }

    /**
     * Chooses the starting payment from the default mobile card. A card gives BOUND unless the
     * call type is ASSIST, BOOKING_TAXI without a card gets the DEFAULT id with the warning style,
     * and everything else falls back to cash. The normal style is applied first so an earlier
     * warning does not linger, and the promotion row is refreshed last because its visibility
     * follows the chosen id.
     */
    fun setDefaultPayment(mobilePaymentInfo: NCPMObj?) {
        binding.setNormalPaymentTextViewStyle()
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

    /**
     * Restores the payment saved in preferences. For BOOKING_TAXI, any saved non-bound choice is
     * sent to the default mobile card, and a saved company ticket also moves the tab to
     * individual. Otherwise, bound, cash or nothing saved go to the default card and then to the
     * expiry toast check, and a ticket selects the business tab when the tab row is shown and
     * options exist. Any other id is looked up in the current ride option's list.
     */
    fun handleDefaultPayment(paymentOptionMap: Map<Int, List<PayOptInfoObj>?>) {
        mPaymentOptionMap = paymentOptionMap
        val paymentTypeFromPref = getPaymentTypeFromPref()
        if (mCallCarType == CallCarType.BOOKING_TAXI && !isBoundPayment(paymentTypeFromPref?.paymentId)) {
            processDefaultMobilePayment(paymentTypeFromPref?.paymentId)
            if (paymentTypeFromPref?.paymentId == PaymentType.TAXI_TICKET.paymentId) {
                // Checking a radio button fires the group listener from setListener, which runs
                // checkPaymentOption and so picks the payment for that tab.
                binding.rgStatus.check(R.id.rb_individual)
            }
            return
        }
        when (val paymentId = paymentTypeFromPref?.paymentId) {
            PaymentType.BOUND.paymentId, PaymentType.CASH.paymentId, null -> {
                processDefaultMobilePayment(paymentTypeFromPref?.paymentId)
                binding.showBoundPaymentExpiredToast(paymentTypeFromPref, mToastUtil)
            }
            PaymentType.TAXI_TICKET.paymentId -> {
                // Tickets go to the business tab when it is shown and options exist
                if (binding.rgStatus.visibility == View.VISIBLE && paymentOptionMap.isNotEmpty()) {
                    // This also goes through the group listener, which applies the company-ticket
                    // payment via checkPaymentOption.
                    binding.rgStatus.check(R.id.rb_business)
                } else {
                    applyPaymentBasedOnType(paymentOptionMap, paymentId)
                }
            }
            else -> applyPaymentBasedOnType(paymentOptionMap, paymentId)
        }
    }

    /**
     * Options are taken for the ride option selected now. If the mode has no list, or the id is
     * not in it, the lookup is null and the default mobile card path runs.
     */
    private fun applyPaymentBasedOnType(
        paymentOptionMap: Map<Int, List<PayOptInfoObj>?>,
        paymentId: Int?
    ) {
        val list = paymentOptionMap[orderInfoSvcType.value]
        selectInCarPaymentByIsAvailable(list?.findPaymentById(paymentId))
    }

    /**
     * Uses the in-car option only when it exists, is available and is not the bound id; a missing,
     * unavailable or bound option falls through to the default mobile card. For BOOKING_TAXI,
     * applyInCarPayment still turns the choice into the DEFAULT warning state.
     */
    private fun selectInCarPaymentByIsAvailable(paymentSelectedObj: PayOptInfoObj?) {
        if (paymentSelectedObj?.isAvailable == true && !isBoundPayment(paymentSelectedObj.paymentId)) {
            setPayOptInfo(paymentSelectedObj)
            applyInCarPayment(paymentSelectedObj.paymentId)
            setApplyPromotion()
            return
        }
        processDefaultMobilePayment(paymentSelectedObj?.paymentId)
    }

    /**
     * With no cached default card, a request for BOUND, or a user who never had a valid card,
     * triggers a fresh mobile-payment fetch and leaves the payment unchanged for now. Every other
     * case calls setDefaultPayment, which with a null card ends in cash, or in the DEFAULT warning
     * state for BOOKING_TAXI. Example: cash requested, no card, and a card was once valid goes
     * straight to setDefaultPayment(null).
     */
    private fun processDefaultMobilePayment(paymentId: Int?) {
        val defaultMobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment()
        val validCardCount = ValidCreditCardDataSingleton.getValidCardCount()
        if (defaultMobilePayment == null &&
            (isBoundPayment(paymentId) || validCardCount == ValidCreditCardDataSingleton.NEVER_VALID_CARD)
        ) {
            // No usable card cached yet, request the mobile payment list
            findFragment<CallCarMapFragment>().presenter.getNCPMApi()
            return
        }
        setDefaultPayment(defaultMobilePayment)
    }

    /**
     * Parses the stored PaymentInfo JSON into the shared rideSettingModel, overwriting what was
     * there, and returns it. Returns null when nothing is stored or when CommonBean or its
     * rideSettingModel is missing.
     */
    private fun getPaymentTypeFromPref(): PaymentInfo? {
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

    /**
     * Public entry that selects a ride option by mode, subject to the airport business lock in
     * setRideOptionData.
     */
    fun selectExTaxiJobService(orderInfoSvcType: OrderInfoSvcType) {
        setRideOptionData(orderInfoSvcType)
    }

    fun setSubscriptionStatus(status: Int?) {
        subscriptionStatus = status
    }

    // Remembers the chosen sub-payment id under its parent payment id
    private fun saveSelectedSubPayment(paymentInfo: PaymentInfo) {
        // Keeps a parent-to-child payment id map in preferences so the sub-option can be restored
        // later. The parent comes from the info itself, or failing that from the current ride
        // option's option list. When neither gives one, or the payment id is null, the map is
        // written back unchanged. Example: paymentId 12 found under parent 3 stores 3 to 12,
        // replacing any older child for 3.
        val mapType: Type = object : TypeToken<MutableMap<Int, Int>>() {}.type
        val storedValue = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.SELECTED_SUB_PAYMENT_MAP,
            PreferenceDataStoreType.LOCAL
        )
        // A missing stored value parses to null, which starts a fresh empty map.
        val paymentIdMap: MutableMap<Int, Int> = Gson().fromJson<MutableMap<Int, Int>>(storedValue, mapType) ?: mutableMapOf()
        val paymentOptions = mPaymentOptionMap[orderInfoSvcType.value]
        val selectedPaymentCategory = paymentInfo.parentPaymentId ?: paymentOptions?.findParentPaymentId(paymentInfo.paymentId)
        if (selectedPaymentCategory != null && paymentInfo.paymentId != null) paymentIdMap[selectedPaymentCategory] = paymentInfo.paymentId!!

        PreferenceDataStoreManager.put(PreferenceDataStoreKey.SELECTED_SUB_PAYMENT_MAP, paymentIdMap)
    }

    /**
     * Skips the event when either side is unknown, for example before any payment has been stored
     * in the shared model.
     */
    private fun logClickGAEventPaymentMethodChange(beforePaidId: Int?, afterPaidId: Int?) {
        if (beforePaidId != null && afterPaidId != null) logGAEventForPaymentMethodChange(beforePaidId, afterPaidId)
    }

    /**
     * Shows the accept-other-car-type box for Taxi, or for DiversifiedComfort when no quotation is
     * chosen. setAcceptOtherCarTypeVisible still hides it for call types other than TAXI and
     * AIRPORT_TAXI.
     */
    private fun checkJointDispatchVehicleDisplaySet() {
        val isShow: Boolean = if (orderInfoSvcType == OrderInfoSvcType.Taxi
            || (orderInfoSvcType == OrderInfoSvcType.DiversifiedComfort && !mIsQuotationSelected)) {
            true
        } else false
        setAcceptOtherCarTypeVisible(isShow)
    }

    /**
     * Re-requests the call rules after a time change. The go-now string is turned into an empty
     * time, so the request is for an immediate ride.
     */
    private fun setModifyBookingTimeBegetRate(bookingTime: String?) {
        var bookingTime = bookingTime
        bookingTime = if (bookingTime == context.getString(R.string.call_car_appointment_alert_content_go)) "" else bookingTime
        findFragment<CallCarMapFragment>().presenter.getCallRulesApi(bookingTime.orEmpty(), true)
    }

    private fun setMobilePaymentInfo(payInfoObj: NCPMObj?) {
        mMobilePaymentInfo = payInfoObj
    }

    private fun setPayOptInfo(payInfoObj: PayOptInfoObj?) {
        mPayOptInfoObj = payInfoObj
    }

    /**
     * Only the BOUND id counts; a null id is never bound.
     */
    private fun isBoundPayment(paymentId: Int?): Boolean {
        return paymentId == PaymentType.BOUND.paymentId
    }

    /**
     * Both conditions are required: an active subscription and a TAXI or BOOKING_TAXI call type.
     */
    private fun hasInsuranceBasicEligibility(): Boolean {
        val isPricingMethodEligible: Boolean = mCallCarType == CallCarType.TAXI || mCallCarType == CallCarType.BOOKING_TAXI
        return subscriptionStatus == SubscriptionStatusEnum.ACTIVE.value && isPricingMethodEligible
    }

    /**
     * Any one of these blocks insurance: a payment other than the bound card, the business tab, or
     * a car count other than exactly one.
     */
    private fun hasInsuranceDisqualifyingFactors(): Boolean {
        return !isBoundPayment(mSelectedPaymentId)
            || binding.rgStatus.checkedRadioButtonId != R.id.rb_individual
            || mCarAmount != 1
    }

    /**
     * Even when asked to show, the insurance row appears only for TAXI and BOOKING_TAXI; any other
     * call type hides it.
     */
    fun showInsuranceView(isShow: Boolean) {
        val isAddroundTaxi = if (isShow && (mCallCarType == CallCarType.TAXI || mCallCarType == CallCarType.BOOKING_TAXI)) true else false
        binding.clInsurance.visibility = if (isAddroundTaxi) View.VISIBLE else View.GONE
    }

    /**
     * Two-button prompt. The caller wires the confirm button to ordering without insurance and the
     * other button to nothing.
     */
    private fun showCannotActivateInsuranceDialog(
        context: Context,
        onConfirmInsurance: () -> Unit,
        onDeclineInsurance: () -> Unit
    ) {
        AlertDialogBuilder().showTwoButtonPopupDialog(
            context,
            findFragment<CallCarMapFragment>().childFragmentManager,
            context.getString(R.string.call_car_order_detail_aleart_insurance_invalid_title),
            context.getString(R.string.call_car_order_detail_aleart_insurance_invalid_content),
            false,
            context.getString(R.string.call_car_order_detail_aleart_insurance_invalid_confirm_button),
            context.getString(R.string.call_car_order_detail_aleart_insurance_invalid_cancel_button),
            { onConfirmInsurance() },
            { onDeclineInsurance() }
        )
    }

    /**
     * Builds the dialog through argument keys. Only the confirm and negative actions are
     * forwarded, so closing the dialog runs neither callback and no order is sent.
     */
    private fun showConfirmInsuranceDialog(
        context: Context,
        onConfirmInsurance: () -> Unit,
        onDeclineInsurance: () -> Unit
    ) {
        val frag = AlertPatternDialogFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "EXTRA_KEY_TITLE",
                    context.getString(R.string.call_car_order_detail_aleart_insurance_confirm_title)
                )
                putString(
                    "EXTRA_KEY_ALERT_MESSAGE",
                    context.getString(R.string.call_car_order_detail_aleart_insurance_confirm_content)
                )
                putString(
                    "EXTRA_KEY_CONFIRM",
                    context.getString(R.string.call_car_order_detail_aleart_insurance_confirm_enable_button)
                )
                putString(
                    "EXTRA_KEY_NEGATIVE_ACTION",
                    context.getString(R.string.call_car_order_detail_aleart_insurance_confirm_disable_button)
                )
            }
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    onConfirmInsurance()
                }

                override fun onNegativeActionClick() {
                    onDeclineInsurance()
                }

                override fun onCloseClick() {}
                override fun onSubActionClick() {}
                override fun onMessageLinkUrlClick() {}
            })
        }
        frag.show(findFragment<CallCarMapFragment>().childFragmentManager, "AlertPatternDialogFragment")
    }

    /**
     * Compares the stored booking time with the second value of this call type's time-limit pair.
     * The result decides whether the airport expiry dialog appears.
     */
    private fun checkBookingTimeExpired(): Boolean {
        return TimeUtil.checkBookingTimeExpired(
            ReservationTimeLimitManager.getUpperAndLowerLimit(mCallCarType).second,
            mBookingTime
        )
    }

    /**
     * Non-cancelable choice between leaving now and picking a new time. Leaving now first stores
     * the go-now string in airportBookingTime, because setBookingTime prefers that field for
     * airport rides, and then reruns callCar. Picking again reopens the time picker flagged as
     * coming from this dialog, which selects its own tracking code.
     */
    private fun showBookingTimeExpiredDialog() {
        val viewContext = context
        val limitMinutes = ReservationTimeLimitManager.getUpperAndLowerLimit(mCallCarType).second.toString()
        setMixpanelEventForReserveTimeNearPopupViewed()
        AlertPatternDialogFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "EXTRA_KEY_TITLE",
                    viewContext.getString(R.string.airport_taxi_over_reserved_time)
                )
                putString(
                    "EXTRA_KEY_ALERT_MESSAGE",
                    viewContext.getString(R.string.airport_taxi_over_alert_message_android, limitMinutes)
                )
                putString(
                    "EXTRA_KEY_CONFIRM",
                    viewContext.getString(R.string.airport_taxi_change_now_start)
                )
                putString(
                    "EXTRA_KEY_NEGATIVE_ACTION",
                    viewContext.getString(R.string.airport_taxi_alert_re_select_time)
                )
            }
            isCancelable = false
            show(findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager, "AlertPatternDialogFragment")
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    setMixpanelEventForDepartNowClicked()
                    airportBookingTime = viewContext.getString(R.string.call_car_appointment_alert_content_go)
                    setBookingTime(
                        viewContext.getString(R.string.call_car_appointment_alert_content_go),
                        mCallCarType
                    )
                    callCar()
                }

                override fun onNegativeActionClick() {
                    setMixpanelEventForChangeTimeClicked()
                    setPickUpTime(mBookingTime, mCallCarType, isFromBookingTimeExpiredDialog = true)
                }

                override fun onCloseClick() {}
                override fun onSubActionClick() {}
                override fun onMessageLinkUrlClick() {}
            })
        }
    }

    /**
     * Shows the expired-card notice with the card text in bold. Its confirm button opens the
     * payment page through the listener, so the user can pick another method.
     */
    private fun showBoundPaymentExpiredDialog() {
        mCallCarType?.let {
            setMixpanelEventForPaymentExpiredPopupViewed(it.value)
        }
        val message = context.getString(
            R.string.payment_alert_content_method_expired,
            ValidCreditCardDataSingleton.cardInfoString.toHtmlBold()
        )

        showDialog(
            context.getString(R.string.payment_alert_title_method_expired),
            message,
            false,
            context.getString(R.string.call_car_reservation_alert_btn_content),
            {
                mCallCarType?.let {
                    setMixpanelEventForPaymentSettingEntryClicked(it.value)
                }
                launchPaymentDiscount()
            }
        )
    }

    /**
     * True only when the bound card is selected and the stored card is marked expired. In that
     * case the notice is shown as a side effect, and the caller must stop.
     */
    private fun checkShouldShowExpiredDialog(): Boolean {
        val shouldShowExpiredDialog = mMobilePaymentInfo?.expired == true && isBoundPayment(mSelectedPaymentId)

        if (shouldShowExpiredDialog) {
            showBoundPaymentExpiredDialog()
        }
        return shouldShowExpiredDialog
    }

    /**
     * Builds a complete order only to report it, so every order-building step runs, including
     * their writes to mSpecOrdMap and mAirportInfoObj. Unchecked point entries are dropped, and
     * only the point names are reported.
     */
    private fun setMixpanelEventOrderSent() {
        val isAcceptOtherCar = checkAcceptOtherCar(orderInfoSvcType)
        val discountSettings = mRewardPointsModelCheckedList?.filter { it.isChecked }?.mapNotNull { it.pointSettingObj?.name } ?: emptyList()

        val params = OrderSentParams(
            orderCompObj = getOrderCompObj(),
            isOtherVehicleEnabled = isAcceptOtherCar,
            pointsType = discountSettings,
            estimatedFaresObj = mEstimatedFaresObj,
            callCarType = mCallCarType,
            isPeakTime = mEstimatedFaresObj?.isPeakRate,
        )

        setMixpanelEventForOrderSent(params)
    }

    /**
     * Only an exact match with the go-now string counts; an empty time is not treated as immediate
     * here.
     */
    private fun isCallCarNow(): Boolean {
        return mBookingTime == context.getString(R.string.call_car_appointment_alert_content_go)
    }

    /**
     * Each step writes into the same object, and the order matters. The base step sets the
     * customer identity that the ASSIST step later replaces, and the amount step installs
     * mSpecOrdMap as the spec order. The from/to step removes FastPriority before the service-type
     * keys are added, and the call-type step adds its own keys and service code last.
     */
    private fun getOrderCompObj(): OrderCompObj {
        return createBaseOrderCompObj()
            .apply { applyBookingTimeAndSvcType(this) }
            .apply { applyAmountMemoPaymentAndSpecOrder(this) }
            .apply { applyPromotionIfChecked(this) }
            .apply { applyCallerInfo(this) }
            .apply { applyQuotationIfSelected(this) }
            .apply { applyFromToAndResetSpecOrderFlags(this) }
            .apply { applyOrderInfoSvcTypeSettings(this) }
            .apply { applyRate(this) }
            .apply { applyCallCarTypeSettings(this) }
    }

    /**
     * The title joins the name prefix found by getPassengerTitle with the form of address that
     * CustInfoUtil derives from the customer's sex. An unmatched name gives an empty prefix.
     */
    private fun createBaseOrderCompObj(): OrderCompObj {
        return OrderCompObj().apply {
            custPhone = mCommonBean?.account
            custName = mCommonBean?.customerInfo?.custName
            custTitle = String.format(
                Locale.getDefault(),
                "%s%s",
                getPassengerTitle(custName),
                CustInfoUtil.calledSex(context, mCommonBean?.customerInfo?.sex)
            )
        }
    }

    /**
     * An hourly slot takes precedence over mBookingTime. An empty or go-now time becomes an
     * immediate call stamped with the server time, including seconds. Any other time is sent as a
     * booking with the stored string.
     */
    private fun applyBookingTimeAndSvcType(orderCompObj: OrderCompObj) {
        val bookingTime = if (isHourlyDriverTimeSetting()) {
            TimeUtil.timeStampToDate(mSelectHourlyTimeStartTime, "yyyy/MM/dd HH:mm") ?: ""
        } else {
            mBookingTime ?: ""
        }

        val isImmediateCarCall = bookingTime.isEmpty() || bookingTime == context.getString(R.string.call_car_appointment_alert_content_go)

        if (isImmediateCarCall) {
            orderCompObj.svcType = SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value
            orderCompObj.bookTime = DateUtil.formatDate("yyyy/MM/dd HH:mm:ss", DateUtil.getServerTime(context))
        } else {
            orderCompObj.svcType = SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
            orderCompObj.bookTime = bookingTime
        }
    }

    /**
     * Paid type comes from the shared paymentInfo and falls back to the DEFAULT value when nothing
     * has been selected yet.
     */
    private fun applyAmountMemoPaymentAndSpecOrder(orderCompObj: OrderCompObj) {
        orderCompObj.amount = mCarAmount
        orderCompObj.memo = mRemark
        orderCompObj.paidType = mCommonBean?.rideSettingModel?.paymentInfo?.type ?: PaymentType.DEFAULT.value
        orderCompObj.specOrder = mSpecOrdMap
    }

    /**
     * Builds the option list from server fares, then picks the mode: the last confirmed choice,
     * else the one converted from call type and job service, else Taxi. Single-entry call types
     * also get a fare line. Example for MOVING: fareA 200 and fareB 300 give the range text, and
     * equal fares or JUMP_START give one figure. A fare with either side zero or missing adds no
     * figure, only the night note when isAdditional is true.
     */
    fun setDefaultChosenRideOption(
        estimatedFaresObjList: List<EstimatedFaresObj>?,
        jobService: Int?
    ) {
        setDefaultRideOption(estimatedFaresObjList.orEmpty())
        val chosen = lastChosenOrderInfoSvcType
            ?: OrderInfoSvcType.convertFrom(
                mCallCarType,
                jobService?.let { JobService.valueOf(it) }
            ) ?: OrderInfoSvcType.Taxi

        // 找不到可顯示的對應選項時使用預設車種
        val returnFastPriority = mRideOptionUiModelList?.find {
            it.estimatedFaresObj?.isDisplay == true && it.estimatedFaresObj?.mode == chosen.value
        }
        // A matching displayed entry carries the same mode as chosen, so either branch ends in
        // chosen.value.
        val chosenType = returnFastPriority?.estimatedFaresObj?.mode ?: chosen.value
        setRideOptionData(OrderInfoSvcType.valueOf(chosenType))
        // 選項顯示說明的部分
        when (mCallCarType) {
            CallCarType.AIRPORT_TAXI,
            CallCarType.TAXI,
            CallCarType.BOOKING_TAXI,
            CallCarType.DIVERSIFIED_TAXI,
            -> {
                // Auto-dispatch setup runs for list-style call types; the hide rule below then
                // overrides its visibility for airport rides and fast priority.
                setAutoDispatchType()
                // 機場車或快速優先不提供其它車種
                if (mCallCarType == CallCarType.AIRPORT_TAXI || orderInfoSvcType == OrderInfoSvcType.FastPriority) {
                    binding.cbAcceptOtherCarType.isVisible = false
                }
            }

            // 隱藏「接受類似車種服務」，並顯示估價文字
            CallCarType.ASSIST,
            CallCarType.MOVING,
            CallCarType.JUMP_START,
            -> {
                // Single-entry services never offer other car types. The loop below joins every
                // fare into one line for the single option row.
                binding.cbAcceptOtherCarType.isVisible = false
                val stringBuilder = StringBuilder()
                estimatedFaresObjList?.forEach { estimatedFaresObj ->
                    val fareA = estimatedFaresObj.fareA
                    val fareB = estimatedFaresObj.fareB
                    val stringFareA = StringFormatUtil.getFareNumberString(fareA)
                    val stringFareB = StringFormatUtil.getFareNumberString(fareB)

                    if (fareA != null && fareA > 0 && fareB != null && fareB > 0) {
                        when {
                            fareA == fareB -> {
                                stringBuilder.append(context?.getString(R.string.call_car_cost)
                                    ?.let { String.format(it, stringFareA) })
                            }

                            mCallCarType == CallCarType.JUMP_START -> {
                                stringBuilder.append(context?.getString(R.string.call_car_cost)
                                    ?.let { String.format(it, stringFareA) })
                            }

                            else -> {
                                stringBuilder.append(context?.getString(R.string.call_car_cost_range1)
                                    ?.let { String.format(it, stringFareA, stringFareB) })
                            }
                        }
                    }
                    // Appended for each fare whether or not a price was added, so a fare with no
                    // figures can still add the night note.
                    if (estimatedFaresObj.isAdditional == true) {
                        stringBuilder.append(context?.getString(R.string.call_car_cost_have_night))
                    }
                }
                val newString = stringBuilder.toString()
                setRideOptionViewFare(newString)
            }

            else -> {}
        }
    }

    /**
     * Updates the selected mode, scrolls the list and picks the matching fare object. If several
     * entries share the mode, the last one wins, and if none matches, the previous fare object is
     * kept. If the list is empty, a bare fare object carrying only the mode is made, so later
     * steps still have a mode.
     */
    private fun setRideOptionData(input: OrderInfoSvcType) {
        // 機場多元化業務的車種不被覆寫
        if (orderInfoSvcType != OrderInfoSvcType.AirportDiversifiedBusiness) {
            orderInfoSvcType = input
        }

        // 有快速優先選項時捲動到該選項
        val returnFastPriority = mRideOptionUiModelList?.find {
            it.estimatedFaresObj?.mode == OrderInfoSvcType.FastPriority.value
        }

        // Posted so that scrolling happens after the list has laid out. It scrolls to fast
        // priority whenever that option exists, otherwise to the selected mode, and marks the
        // selected mode in the adapter.
        binding.rideOptions.post {
            if (::rideOptionAdapter.isInitialized) {
                binding.rideOptions.scrollToPosition(rideOptionAdapter.getIndex(if (returnFastPriority == null) orderInfoSvcType else OrderInfoSvcType.FastPriority))
                rideOptionAdapter.setPreviousSelect(orderInfoSvcType)
            }
        }

        if (mRideOptionUiModelList.isNullOrEmpty().not()) {
            mRideOptionUiModelList?.forEach {
                if (it.estimatedFaresObj?.mode != null
                    && it.estimatedFaresObj?.mode == this.orderInfoSvcType.value
                ) {
                    mEstimatedFaresObj = it.estimatedFaresObj
                }
            }
        } else {
            mEstimatedFaresObj = EstimatedFaresObj(
                mode = this.orderInfoSvcType.value)
        }
    }

    /**
     * Fills the single option row's fare text per call type. ASSIST falls back to the meter text
     * when there is no fare, and MOVING and JUMP_START leave the text alone when the fare is
     * empty. DESIGNATED_DRIVER shows the by-distance text while no destination is set.
     */
    private fun setRideOptionViewFare(fare: String) {
        val selectedTextView = binding.singleRideOption.tvMeterFare
        when (mCallCarType) {
            CallCarType.ASSIST -> {
                if (fare.isNotEmpty()) {
                    val generateStr =
                        "${context.getString(R.string.schedule_description_meter_and_estimate)}${fare}"
                    selectedTextView.text = generateStr
                } else {
                    selectedTextView.text =
                        context.getString(R.string.callCarIconBtndata_title_meter)
                }
            }

            CallCarType.MOVING -> {
                if (fare.isNotEmpty()) {
                    val generateStr =
                        "${context.getString(R.string.schedule_description_meter_and_estimate)}${fare}"
                    selectedTextView.text = generateStr
                }
            }

            CallCarType.JUMP_START -> {
                if (fare.length > 0) {
                    selectedTextView.text = context.getString(R.string.jump_start_billing_with_number, fare)
                }
            }

            CallCarType.DESIGNATED_DRIVER -> {
                val endPoint = mCommonBean?.orderCompObj?.to
                if (endPoint == null) {
                    selectedTextView.text =
                        context.getString(R.string.call_car_icon_button_data_title_estimated_by_mile)
                } else {
                    selectedTextView.text =
                        context.getString(R.string.estimated_fare_with_number2, fare)
                }
            }

            else -> {
            }
        }
    }

    // 取出優惠券與禮物金的最初狀況
    fun checkDefaultPromotion(
        ticket: List<TicketObj>?,
        pointSettingsInfoObj: PointSettingsInfoObj?,
    ) {
        // Sets the starting promotion state. setRewardPointsCheckedData pre-checks reward points,
        // the first ticket is pre-selected only when it is enabled, and the promotion checkbox is
        // ticked when either applies. The checkbox text reflects only the ticket part.
        mPointSettingsInfoObj = pointSettingsInfoObj
        val rewardPointsCheckedData =
            setRewardPointsCheckedData(pointSettingsInfoObj?.settings)

        // rewardPoint
        val rewardPointsList = rewardPointsCheckedData.first
        val rewardPointsCheckedList = rewardPointsCheckedData.second
        val isRewardPointsChecked = rewardPointsCheckedData.third

        // ticket
        checkAvailableTicketListAndSetFirstTicket(ticket)
        setTicketObjList(ticket)
        val currentTicketChecked = mCurrentTicketCheckedObject.isNullOrEmpty().not()
        val isApplyCoupon = currentTicketChecked

        mIsApplyCoupon = isApplyCoupon
        mRewardPointsModelList = rewardPointsList
        mRewardPointsModelCheckedList = rewardPointsCheckedList

        // The state fields are assigned before this line, so the checkbox listener it fires sees
        // them and does not open the promotion page.
        binding.cbApplyPromotion.isChecked = currentTicketChecked || isRewardPointsChecked
        setPromotionCheckboxText(isApplyCoupon)
    }

    /**
     * Turns each point setting into a model and pre-checks those marked as discounts. The two
     * bank-tied point types are checked only when the default card's bank code matches that bank,
     * and every other discount type is always checked. Example: one bank-tied entry with a card
     * from another bank, plus one other discount entry, gives 2 models, 1 checked and true.
     */
    private fun setRewardPointsCheckedData(
        pointSettingList: List<PointSettingObj>?,
    ): Triple<ArrayList<RewardPointsModel>, ArrayList<RewardPointsModel>, Boolean> {
        var isRewardPointsChecked = false
        val rewardPointsList = ArrayList<RewardPointsModel>()
        val rewardPointsCheckList = ArrayList<RewardPointsModel>()
        val defaultMobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment()

        pointSettingList?.forEach { pointSettingObj ->
            val rewardPointsModel = RewardPointsModel()
            rewardPointsModel.pointSettingObj = pointSettingObj
            pointSettingObj.isDiscount?.let {
                if (it) {
                    val type = pointSettingObj.type
                    when {
                        type == PointType.CTBC.value -> {
                            when {
                                defaultMobilePayment?.content?.bankCode == BankCodeType.CTBC.value -> {
                                    rewardPointsModel.isChecked = true
                                    rewardPointsCheckList.add(rewardPointsModel)
                                    isRewardPointsChecked = true
                                }
                            }
                        }

                        type == PointType.SinoPac.value -> {
                            when {
                                defaultMobilePayment?.content?.bankCode == BankCodeType.SinoPac.value -> {
                                    rewardPointsModel.isChecked = true
                                    rewardPointsCheckList.add(rewardPointsModel)
                                    isRewardPointsChecked = true
                                }
                            }
                        }

                        else -> {
                            // 其他目前未需要排除的特例
                            rewardPointsModel.isChecked = true
                            rewardPointsCheckList.add(rewardPointsModel)
                            isRewardPointsChecked = true
                        }
                    }
                }
            }
            rewardPointsList.add(rewardPointsModel)
        }
        return Triple(rewardPointsList, rewardPointsCheckList, isRewardPointsChecked)
    }

    private fun setPromotionCheckboxText(isAvailablePromotion: Boolean) {
        binding.cbApplyPromotion.apply {
            setAvailableDiscountCheckboxText(isAvailablePromotion)
        }
    }

    /**
     * Refreshes the checked tickets against the new list before replacing the stored list, since
     * the refresh compares old selections with the new tickets.
     */
    private fun resetTicketObject(newTicketObject: List<TicketObj>?) {
        refreshCurrentTicketCheckedObject(newTicketObject)
        setTicketObjList(newTicketObject)
    }

    /**
     * Copies the list, so later changes by the caller do not reach this view; null or empty
     * becomes an empty list.
     */
    private fun setTicketObjList(newTicketObject: List<TicketObj>?) {
        mTicketObject =
            if (newTicketObject.isNullOrEmpty()) ArrayList() else ArrayList(newTicketObject)
    }

    /**
     * When tickets are already checked, any that came back disabled trigger a toast, and the
     * selection shrinks to those still enabled. If none remain, the first new ticket is used when
     * it is enabled. Checked tickets absent from the new list never trigger the toast, and are
     * dropped only when another checked ticket failed. Example: A and B checked, A still enabled
     * and B disabled, gives a toast and selection A.
     */
    private fun refreshCurrentTicketCheckedObject(newTicketObject: List<TicketObj>?) {
        if (mCurrentTicketCheckedObject.isNullOrEmpty().not()) {
            val failureTicketList = newTicketObject?.filter {
                mCurrentTicketCheckedObject!!.contains(it) && (
                        it.ticketEnable == null || it.ticketEnable!!.not()
                        )
            }
            if (failureTicketList.isNullOrEmpty().not()) {
                mToastUtil.showToast(
                    context,
                    context.getString(R.string.callCarIconBtndata_toastTitle_checkCoupon),
                    Toast.LENGTH_LONG
                )
                val successTicketList = newTicketObject.orEmpty().filter {
                    mCurrentTicketCheckedObject!!.contains(it) && it.ticketEnable != null && it.ticketEnable!!
                }.toMutableList()
                val firstTicketAndFilterUnable =
                    newTicketObject?.firstOrNull() // 已勾選的 ticket 皆不可用時，若第一張折價券可用則預設選第一張
                if (successTicketList.isEmpty() && firstTicketAndFilterUnable != null && firstTicketAndFilterUnable.ticketEnable == true) {
                    successTicketList.add(firstTicketAndFilterUnable)
                }
                mCurrentTicketCheckedObject = ArrayList<TicketObj>(successTicketList)
            }
        } else {
            checkAvailableTicketListAndSetFirstTicket(newTicketObject)
        }
    }

    /**
     * Pre-selects only the first ticket, and only when it is enabled. A list whose first ticket is
     * disabled selects nothing, even if later tickets are enabled.
     */
    private fun checkAvailableTicketListAndSetFirstTicket(ticketList: List<TicketObj>?) {
        if (getIsApplyCouponInfo(ticketList)) {
            // 第一張折價券可用時預設勾選
            if (!ticketList.isNullOrEmpty() && ticketList.first().ticketEnable == true) {
                mCurrentTicketCheckedObject = ArrayList<TicketObj>(arrayListOf(ticketList.first()))
            }
        }
    }

    /**
     * Assist contact, which replaces the account holder's name and phone in the order for ASSIST
     * rides.
     */
    private var mAssistName: String? = null
    private var mAssistPhone: String? = null

    /**
     * 是否有可使用的優惠券
     */
    private fun getIsApplyCouponInfo(ticketObject: List<TicketObj>?): Boolean {
        // A ticket with ticketEnable null counts as unusable, so only an explicit true makes this
        // return true.
        if (ticketObject.isNullOrEmpty()) {
            return false
        }
        return !ticketObject.filter { it.ticketEnable ?: false }.isEmpty()
    }

    /**
     * 重設優惠券資訊
     */
    fun resetCouponData(ticketObject: List<TicketObj>?) {
        // The promotion checkbox stays ticked if either coupons or checked reward points remain.
        // Setting it here runs onApplyPromotionChanged, which sees the state already updated.
        resetTicketObject(ticketObject)
        mIsApplyCoupon = !(mCurrentTicketCheckedObject.isNullOrEmpty())

        binding.cbApplyPromotion.isChecked =
            mIsApplyCoupon || !(mRewardPointsModelCheckedList.isNullOrEmpty())
        setPromotionCheckboxText(mIsApplyCoupon)
    }


    /**
     * Set booking/pick-up time for the ride.
     */
    fun setBookingTime(bookingTime: String, currentCallCarType: CallCarType?) {
        // 機場接送優先使用已設定的機場上車時間
        mBookingTime = if (currentCallCarType == CallCarType.AIRPORT_TAXI && airportBookingTime != null) {
            // For airport rides a previously stored airport time wins over the passed time, so a
            // go-now chosen in the expiry dialog survives later calls.
            airportBookingTime ?: ""
        } else {
            bookingTime
        }

        // With a time present, the confirm button shows either the dated booking text or the call
        // text, and the change-time link appears. Without a time, BOOKING_TAXI and
        // DIVERSIFIED_TAXI flag that a time is required and hide the link, while DESIGNATED_DRIVER
        // only sets its call text.
        if (mBookingTime.isNotEmpty()) {
            val isBookingTime = mBookingTime != context.getString(R.string.call_car_appointment_alert_content_go)
            val bookingTextId = if (currentCallCarType == CallCarType.DESIGNATED_DRIVER) R.string.book_a_driving else R.string.confirm_appointment
            val rideTextId = if (currentCallCarType == CallCarType.DESIGNATED_DRIVER) R.string.call_car_detail_btn_title_call_designated_driver else R.string.call_car_order_detail_button_title_call_car

            updateRideConfirmButtonBookingTimeText(isBookingTime, mBookingTime, bookingTextId, rideTextId)
            binding.tvModifyBookingTime.isVisible = true
            binding.tvModifyBookingTime.text = context.getString(R.string.call_car_order_detail_button_title_change_time)
            return
        }

        when (currentCallCarType) {
            CallCarType.BOOKING_TAXI -> {
                mIsNeedSetBookingTime = true
                binding.btnRideConfirm.text = context.getString(R.string.enter_booking_time)
                binding.tvModifyBookingTime.isGone = true
            }
            CallCarType.DIVERSIFIED_TAXI -> {
                mIsNeedSetBookingTime = true
                binding.btnRideConfirm.text = context.getString(R.string.choose_car_time)
                binding.tvModifyBookingTime.isGone = true
                return
            }
            CallCarType.DESIGNATED_DRIVER -> {
                binding.btnRideConfirm.text = context.getString(R.string.call_car_detail_btn_title_call_designated_driver)
                return
            }
            else -> {
                //noop
            }
        }
    }

    /**
     *  Operate the visibility and property of the view associated TextView
     */
    private fun setOtherInfoVisible(currentCallCarType: CallCarType?) {
        // Shows the extra-info entry for call types with service details to collect. BOOKING_TAXI
        // and MOVING hide its container, and any other type keeps whatever the layout or the reset
        // set.
        when (currentCallCarType) {
            CallCarType.AIRPORT_TAXI,
            CallCarType.DIVERSIFIED_TAXI,
            CallCarType.ASSIST,
            CallCarType.JUMP_START,
            CallCarType.DESIGNATED_DRIVER -> {
                binding.dividerRight.isVisible = true
                binding.tvOtherInfo.isVisible = true
            }
            CallCarType.BOOKING_TAXI,
            CallCarType.MOVING -> {
                binding.dividerRight.isGone = true
                binding.llTvOtherInfo.isGone = true
            }
            else -> {
                //noop
            }
        }
    }

    /**
     * 機場接送資訊
     */
    fun setFlightInfo(number: Int, baggageQty: Int) {
        // If either count is zero, the red prompt shows and the stored airport info is left
        // untouched; only two positive counts are saved. Example: 2 people and 0 bags shows the
        // prompt and keeps the earlier values. The click handler replaces the car-count handler
        // from setListener and reopens the flight dialog with the live info.
        if (number == 0 || baggageQty == 0) {
            binding.tvOtherInfo.text =
                context.getString(R.string.choose_luggage_and_number_of_people)
            setTextColor(binding.tvOtherInfo, R.color.secondary_red)
        } else {
            binding.tvOtherInfo.text =
                context.getString(R.string.people_and_luggage, number, baggageQty)
            setTextColor(binding.tvOtherInfo, R.color.secondary_blue)
            setAirportInfo(number, baggageQty)
        }

        binding.tvOtherInfo.setOnClickListener {
            (findFragment<CallCarMapFragment>())
                .showSetFlightInfoDialog(
                    mBookingTime, isShownInRideSettings = true,
                    airportInfo = mAirportInfoObj)
        }
    }

    /**
     * set airport information
     */
    private fun setAirportInfo(number: Int, baggageQty: Int) {
        // Writes into the shared object, so any holder of the reference from getAirportInfo sees
        // the new counts.
        mAirportInfoObj.people = number
        mAirportInfoObj.baggage = baggageQty
    }

    /**
     * get airport information
     */
    fun getAirportInfo(): AirportInfoObj {
        // Returns the live object rather than a copy, so changes made by the caller affect the
        // order built later.
        return mAirportInfoObj
    }

    /**
     * get call car type
     */
    fun getOrderServiceType(): OrderInfoSvcType? {
        return orderInfoSvcType
    }

    /**
     * 機場接送：顯示車趟設定並帶入航班與上車時間
     */
    fun goToRideSettingsIfAirportTaxi(bookingTime: String, showRideSettingsView: () -> Unit) {
        // Stops before anything is shown when the presenter routes this ride to the airport web
        // entrance. The counts and the business-mode flag are read before the sheet is shown and
        // the time applied. The business mode is then reapplied, so the sheet keeps it.
        if (handleAirportWebsiteGuideIfNeeded(bookingTime)) return

        val number = mAirportInfoObj.people ?: 0
        val baggageQty = mAirportInfoObj.baggage ?: 0
        val isAirportWebsiteGuide = (orderInfoSvcType == OrderInfoSvcType.AirportDiversifiedBusiness)
        showRideSettingsView()
        setFlightInfo(number, baggageQty)
        setBookingTime(bookingTime, CallCarType.AIRPORT_TAXI)
        if (isAirportWebsiteGuide) {
            val orderServiceType = OrderInfoSvcType.AirportDiversifiedBusiness
            selectExTaxiJobService(orderServiceType)
        }
    }

    /**
     * 聯絡人資訊
     */
    fun setPassengerContactServiceInfo(passengerName: String?, passengerPhone: String?) {
        // For DESIGNATED_DRIVER and ASSIST, stores the contact and sets the confirm text; other
        // call types store nothing. A non-blank name or phone marks the settings complete, but a
        // blank pair does not mark them incomplete. The click handler reopens the dialog with the
        // values passed now.
        when (mCallCarType) {
            CallCarType.DESIGNATED_DRIVER -> {
                binding.btnRideConfirm.text =
                    context.getString(R.string.call_car_detail_btn_title_call_designated_driver)
                mAgentInfoObj = AgentInfoObj(passengerName, passengerPhone)
            }
            CallCarType.ASSIST -> {
                mAssistName = passengerName
                mAssistPhone = passengerPhone
                mAgentInfoObj = AgentInfoObj(passengerName, passengerPhone)
                binding.btnRideConfirm.text =
                    context.getString(R.string.callCarOrderDetail_btnTitle_confirm)
            }
            else -> {
                // noop
            }
        }

        if (!passengerName.isNullOrBlank() || !passengerPhone.isNullOrBlank()) {
            binding.tvOtherInfo.text =
                context.getString(R.string.common_title_contactInformation)
            setTextColor(binding.tvOtherInfo, R.color.secondary_blue)
            mIsIncompleteSettings = false
        }
        binding.tvOtherInfo.setOnClickListener {
            setPassengerContact(passengerName, passengerPhone)
        }
        binding.tvModifyBookingTime.isVisible = true
    }

    /**
     * Opens the non-cancelable contact dialog pre-filled with the given values. Confirming feeds
     * the new values back through setPassengerContactServiceInfo; closing changes nothing.
     */
    private fun setPassengerContact(passengerName: String?, passengerPhone: String?) {
        val dialog = PassengerContactInfoDialogFragment()
        val bundle = Bundle().apply {
            putString("EXTRA_KEY_PREVIOUS_NAME", passengerName)
            putString("EXTRA_KEY_PREVIOUS_PHONE", passengerPhone)
            mCallCarType?.let {
                putInt("EXTRA_KEY_CALL_CAR_TYPE", it.value)
            }
        }
        dialog.arguments = bundle
        dialog.isCancelable = false
        val fm = findFragment<CallCarMapFragment>()
            .requireActivity()
            .supportFragmentManager

        dialog.show(fm, "PassengerContactInfoDialogFragment")
        dialog.setOnButtonClickedListener(object :
            PassengerContactInfoDialogFragment.OnButtonClickedListener {
            override fun onConfirmClicked(contactName: String, contactPhone: String) {
                setPassengerContactServiceInfo(contactName, contactPhone)
            }

            override fun onCloseClicked() {
                // no-op
            }
        })
    }

    /**
     * 搬家服務
     */
    fun setMovingServiceInfo() {
        // Moving hides the individual/business tabs, so the payment stays on whatever the tab
        // listener last selected.
        binding.rgStatus.isVisible = false
        binding.tvModifyBookingTime.isVisible = true
        binding.btnRideConfirm.text =
            context.getString(R.string.call_car_order_detail_btn_title_hire_mover)
    }

    /**
     * 接電服務
     */
    fun setJumpStartCarServiceInfo(engineDisplacement: Int) {
        // Jump start hides the tabs. A positive displacement is saved and also written into the
        // shared order. Zero or below clears it and sets the incomplete flag, so confirm does
        // nothing until a value is chosen. Example: 0 shows the red prompt and blocks confirm.
        binding.rgStatus.isVisible = false
        if (engineDisplacement > 0) {
            mPowerInfoObj = PowerInfoObj(engineDisplacement)
            mCommonBean?.orderCompObj?.powerInfo = mPowerInfoObj
            binding.tvOtherInfo.text =
                context.getString(R.string.common_title_changeCC)
            setTextColor(binding.tvOtherInfo, R.color.secondary_blue)
            mIsIncompleteSettings = false
        } else {
            mCommonBean?.orderCompObj?.powerInfo = null
            binding.tvOtherInfo.text =
                context.getString(R.string.please_fill_in_the_CC_number)
            setTextColor(binding.tvOtherInfo, R.color.secondary_red)
            mIsIncompleteSettings = true
        }

        binding.tvOtherInfo.setOnClickListener {
            setEngineDisplacement(engineDisplacement)
        }
        binding.tvModifyBookingTime.isVisible = true
    }

    /**
     * The value the dialog returns as checkedId is treated as the displacement and passed back
     * into setJumpStartCarServiceInfo.
     */
    private fun setEngineDisplacement(engineDisplacement: Int) {
        val dialog = EngineDisplacementDialogFragment()
        val bundle = Bundle().apply {
            putInt(
                "EXTRA_KEY_PREVIOUS_ENGINE_DISPLACEMENT",
                engineDisplacement
            )
        }
        dialog.arguments = bundle
        dialog.isCancelable = false
        val fm = findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager
        dialog.show(fm, "EngineDisplacementDialogFragment")
        dialog.setOnButtonClickedListener(object :
            EngineDisplacementDialogFragment.OnButtonClickedListener {
            override fun onConfirmClicked(checkedId: Int) {
                setJumpStartCarServiceInfo(checkedId)
            }

            override fun onCloseClicked() {
                //noop
            }
        })
    }

    /**
     * 重設所有車趟設定
     */
    fun resetViewSettings() {
        // Returns the visible state and fields to their defaults. Checking the individual button
        // fires the tab listener when it is installed and the choice changes. The selected and
        // last personal payment, the ticket lists, airportBookingTime, the quotation flag and the
        // subscription status are not reset here.
        binding.rgStatus.isVisible = true
        binding.rbIndividual.isChecked = true
        setMobilePaymentInfo(null)
        setPayOptInfo(null)

        // special
        binding.tvSpecialRequirement.text = context.getString(R.string.common_title_requirement)
        setTextColor(binding.tvSpecialRequirement, R.color.grayscale)
        mSpecOrdMap.clear()
        mSpecOrderOptObjList = ArrayList()
        mUpdatedSpecOrderOptObjList = ArrayList()
        mRemark = ""
        binding.tvOtherInfo.text = context.getString(R.string.common_title_howManyCars, "1")
        setTextColor(binding.tvOtherInfo, R.color.grayscale)
        mCarAmount = 1

        // fare estimate
        binding.rideOptions.isGone = true
        binding.singleRideOption.root.isGone = true
        mRideOptionUiModelList = null
        binding.cbAcceptOtherCarType.isGone = true
        mEstimatedFaresObj = null
        binding.singleRideOption.tvMeterFare.text = ""

        // callCarType
        orderInfoSvcType = OrderInfoSvcType.Taxi
        binding.btnRideConfirm.text = context.getString(R.string.callCarOrderDetail_btnTitle_confirm)
        binding.tvModifyBookingTime.isGone = true
        mBookingTime = ""
        mIsNeedSetBookingTime = false

        // coupon
        mRewardPointsModelList = null
        mRewardPointsModelCheckedList = null
        mIsApplyCoupon = false

        // service wizard
        mIsIncompleteSettings = false
        mAirportInfoObj = AirportInfoObj()
        mAgentInfoObj = AgentInfoObj()
        mAssistName = null
        mAssistPhone = null
        mPowerInfoObj = PowerInfoObj()

        mToastUtil.cancelToast()

        updateTextOtherInfoStatus(false)

        mSelectHourlyTimeStartTime = -1
        mSelectHourlyTimeEndTime = -1
        mCommonBean?.hourlyDriverModel?.resetRideSettingData()

        lastChosenOrderInfoSvcType = null
    }

    /**
     * Runs after mCallCarType is known, since the extra-info visibility depends on it.
     */
    private fun setDefaultSettings() {
        setRemarkInfoString()
        setOtherInfoVisible(mCallCarType)
    }

    /**
     * Copies the shared order's pickup into the ride setting model and restores a stored remark
     * into mRemark.
     */
    private fun setRemarkInfoString() {
        val remark = mCommonBean?.rideSettingModel?.remark
        mCommonBean?.rideSettingModel?.from =  mCommonBean?.orderCompObj?.from
        setRemarkView(remark)
    }

    /**
     * An empty or null memo leaves mRemark as the reset left it and the requirement text
     * untouched.
     */
    private fun setRemarkView(memo: String?) {
        if (memo?.isNotEmpty() == true) {
            mRemark = memo
            setSpecialRequirementText(1)
        }
    }

    /**
     * The elvis -1 makes a null call type match no branch, which leaves the layout as reset.
     * List-style types build the list from server fares, and the list is capped at 200 dp once
     * three or more options exist. Single-entry types show one row with their icon and title, with
     * the info icon hidden only for ASSIST.
     */
    private fun setDefaultRideOption(serverList: List<EstimatedFaresObj>) {
        when (mCallCarType ?: -1) {
            CallCarType.TAXI, CallCarType.BOOKING_TAXI, CallCarType.DIVERSIFIED_TAXI,
            CallCarType.AIRPORT_TAXI, CallCarType.DESIGNATED_DRIVER -> {
                binding.rideOptions.visibility = View.VISIBLE
                binding.singleRideOption.root.visibility = View.GONE
                // Whether a destination is set is passed on, so the managed list can differ with
                // and without a drop-off point.
                val optionManagedList = RequestRideModeUtil.getManagedList(mCommonBean?.orderCompObj?.to != null, serverList, mCallCarType)
                val isFastPriorityEnabled = rideOptionUiModel.isFastPriorityEnabled(mCarAmount)
                mRideOptionUiModelList = rideOptionUiModel.getRideOptionUiModel(optionManagedList, mSelectedPaymentId, isFastPriorityEnabled, signingCompanyPrefsHelper)
                binding.rideOptions.layoutParams = binding.rideOptions.layoutParams.apply {
                    height = if (optionManagedList.size < 3) ViewGroup.LayoutParams.WRAP_CONTENT else ScreenUtil().convertDpToPixel(200F, context).toInt()
                }

                initAdapter(mRideOptionUiModelList ?: arrayListOf())
                setAdapterCriteria()
            }
             CallCarType.ASSIST -> {
                binding.rideOptions.visibility = View.GONE
                binding.singleRideOption.root.visibility = View.VISIBLE
                setRideOptionView(R.drawable.ic_settings_services_assist, context.getString(R.string.callCarService_title_help), View.GONE)
            }
            CallCarType.MOVING -> {
                binding.rideOptions.visibility = View.GONE
                binding.singleRideOption.root.visibility = View.VISIBLE
                setRideOptionView(R.drawable.ic_settings_services_moving, context.getString(R.string.car_type_move), View.VISIBLE)
                setInfoIconClickToHelperPage(HelperPagePrefsKey.MOVER_KEY)
            }
            CallCarType.JUMP_START -> {
                binding.rideOptions.visibility = View.GONE
                binding.singleRideOption.root.visibility = View.VISIBLE
                setRideOptionView(R.drawable.ic_settings_services_plug, context.getString(R.string.car_type_jumpStart), View.VISIBLE)
                setInfoIconClickToHelperPage(HelperPagePrefsKey.JUMPSTART_KEY)
            }
        }
    }

    /**
     * Replaces the adapter each time. An item tap checks the option against car count and payment:
     * if the check fails, the reason shows as a short toast, and otherwise the option page opens.
     * A confirm only records the chosen mode for the next default selection.
     */
    private fun initAdapter(rideOptionUiModelList: ArrayList<RideOptionUiModel>) {

        binding.rideOptions.layoutManager = LinearLayoutManager(context)
        val isDestinationSet = mCommonBean?.orderCompObj?.to != null
        rideOptionAdapter = RideOptionAdapter(
                rideOptionUiModelList,
                null,
                false, isDestinationSet, false,
                object : RideOptionAdapter.RideOptionSelectedListener {
                    override fun onInfoItemClick(mode: Int?) {
                    }
                    override fun onItemClick(entry: RideOptionUiModel) {
                        val result = entry.verifyOptionsLimit(context, entry, mCarAmount, mSelectedPaymentId)
                        if (!result.first) {
                            result.second?.also { alertMessage -> mToastUtil.showToast(this@RideSettingsView.context, alertMessage, 0) }
                        } else {
                            entry.estimatedFaresObj?.also { fareObj -> toRideOptionPage(fareObj) }
                        }
                    }

                    override fun onConfirmClick(orderInfoSvcType: OrderInfoSvcType, rideOptionUiModelList: ArrayList<RideOptionUiModel>, rideOptionUiModel: RideOptionUiModel, isQuotation: Boolean) {
                        lastChosenOrderInfoSvcType = orderInfoSvcType
                    }
                })

        binding.rideOptions.adapter = rideOptionAdapter
    }

    /**
     * Designated driver uses the single-time text. Hourly mode shows the date plus start and end
     * times only when both timestamps are set, and the set-time prompt otherwise. Other modes
     * leave the button alone.
     */
    private fun updateRideConfirmButtonSetting(mode: Int?, tripTime: String, bookingTime: Long, bookingEndTime: Long) {
        if (mode == OrderInfoSvcType.DesignatedDriver.value) {
            updateRideConfirmButtonBookingTimeText((tripTime.isNotEmpty() && tripTime != context.getString(R.string.call_car_appointment_alert_content_go)),tripTime, R.string.book_a_driving, R.string.call_car_detail_btn_title_call_designated_driver)
        } else if (mode == OrderInfoSvcType.DesignatedDriverForHour.value) {
            if (bookingTime != -1L && bookingEndTime != -1L) {
                val (month, day) = TimeUtil.getMonthDateString(bookingTime)
                val startTime = TimeUtil.stampToDate(bookingTime, "HH:mm")
                val endTime = TimeUtil.stampToDate(bookingEndTime, "HH:mm")
                binding.btnRideConfirm.text = context.getString(R.string.book_a_driving, context.getString(R.string.date_button_text, "$month", "$day"), context.getString(R.string.timezone_button_text, startTime, endTime))
            } else {
                binding.btnRideConfirm.text = context.getString(R.string.set_up_time_fare)
            }
        }
    }

    /**
     * tripTime must be in yyyy/MM/dd HH:mm when isTripTimeExist is true. The booking string
     * resource is formatted with the month-day text and the HH:mm part.
     */
    private fun updateRideConfirmButtonBookingTimeText(isTripTimeExist: Boolean, tripTime: String, bookingTextId: Int, rideTextId: Int) {
        if (isTripTimeExist) {
            val (month, day) = TimeUtil.getMonthDateString(tripTime, "yyyy/MM/dd HH:mm")
            val tripTime = TimeUtil.parserDate("yyyy/MM/dd HH:mm", tripTime, "HH:mm")
            binding.btnRideConfirm.text = context.getString(bookingTextId, context.getString(R.string.date_button_text, "$month", "$day"), tripTime)
        } else {
            binding.btnRideConfirm.text = context.getString(rideTextId)
        }
    }

    /**
     * The info icon sends an analytics event recording whether a time is set, then opens the
     * helper page for the given key.
     */
    private fun setInfoIconClickToHelperPage(key: HelperPagePrefsKey) {
        binding.singleRideOption.ivInfo.setOnClickListener {
            setMixpanelEventForServiceDescriptionViewed(mCallCarType?.value, mBookingTime.isNotEmpty())
            onClickInfoIconToHelperPage(it.context, key)
        }
    }

    /**
     * Opens the page only when the context is an Activity; otherwise the tap does nothing.
     */
    private fun onClickInfoIconToHelperPage(context: Context, key: HelperPagePrefsKey) {
        val url = HelperPagePrefs().getGetHelpPageObjURL(key)
        (context as? Activity)?.let { activity -> WebViewV9Activity.launch(activity, url) }
    }

    private fun setRideOptionView(resId: Int, serviceType: String,itemVisibility: Int) {
        binding.singleRideOption.ivCarTypeIcon.setImageResource(resId)
        binding.singleRideOption.tvCarType.text = serviceType
        binding.singleRideOption.ivInfo.visibility = itemVisibility
    }

    /**
     * Installs every handler. It is called once per initView, and setting a handler again replaces
     * the old one. setFlightInfo, setPassengerContactServiceInfo and setJumpStartCarServiceInfo
     * later take over the extra-info handler set here.
     */
    private fun setListener() {
        val context = this.context

        // A tab change logs analytics with the previous paid type, restyles the divider and then
        // reselects the payment for the new tab.
        binding.rgStatus.setOnCheckedChangeListener { _, checkedId ->
            val beforePaidId = mCommonBean?.rideSettingModel?.paymentInfo?.type
            when (checkedId) {
                R.id.rb_business -> {
                    setMixpanelEventForIdentityChangeClicked(mCommonBean?.currentCallCarType, "企簽")
                    logClickGAEventPaymentMethodChange(beforePaidId, PaymentType.TAXI_TICKET.value)
                }
                R.id.rb_individual -> {
                    setMixpanelEventForIdentityChangeClicked(mCommonBean?.currentCallCarType, "個人")
                    logClickGAEventPaymentMethodChange(PaymentType.TAXI_TICKET.value, beforePaidId)
                }
            }
            setIdentityStyle(checkedId == R.id.rb_business)
            checkPaymentOption()
        }

        // The payment page opens only on the individual tab for a single-car order.
        binding.tvPayment.setOnClickListener {
            if (!binding.rbBusiness.isChecked && !isMultiCarOrder()) launchPaymentDiscount()
        }

        binding.tvSpecialRequirement.setOnClickListener {
            SpecialRequirementFragment().let { fragment ->
                val bundle = Bundle()
                // The requirement page gets a fixed mode for single-entry services, and otherwise
                // the selected fare's mode, falling back to Taxi when no fare is known.
                val mode = when (mCallCarType ?: -1) {
                    CallCarType.ASSIST -> OrderInfoSvcType.Assist.value
                    CallCarType.MOVING -> OrderInfoSvcType.Moving.value
                    CallCarType.JUMP_START -> OrderInfoSvcType.JumpStart.value
                    else -> mEstimatedFaresObj?.mode ?: OrderInfoSvcType.Taxi.value
                }
                bundle.putSerializable(EXTRA_KEY_SELECT_OPTION, mSpecOrderOptObjList)
                bundle.putSerializable(EXTRA_KEY_OPTION_LIST, mUpdatedSpecOrderOptObjList)
                bundle.putString(EXTRA_KEY_PREVIOUS_REMARK, mRemark)
                mCallCarType?.also { bundle.putInt(EXTRA_KEY_CALL_CAR_TYPE, it.value) }
                bundle.putInt(EXTRA_KEY_CALL_CAR_MODE, mode)
                fragment.arguments = bundle
                fragment.isCancelable = false
                fragment.show(findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager, "SpecialRequirementFragment")
                fragment.setOnConfirmClickedListener(SpecialRequirementConfirmListener(fragment, this@RideSettingsView))
            }
        }

        // Default extra-info action is the car-count picker.
        binding.tvOtherInfo.setOnClickListener {
            onMoreCarClicked(context, it)
        }

        binding.cbApplyPromotion.setOnCheckedChangeListener { button, isChecked ->
            onApplyPromotionChanged(button, isChecked)
        }

        binding.tvPromotion.setOnClickListener {
            onPromotionClicked(it)
        }

        binding.tvModifyBookingTime.setOnClickListener {
            onChangeTimeClicked(it)
        }


        // Confirm goes through the single-click helper, unlike the other handlers here.
        binding.btnRideConfirm.setOnSingleClickListener {
            onConfirmClicked(context, it)
        }
    }

    /**
     * Argument keys for the special-requirement page.
     */
    companion object {

        private const val EXTRA_KEY_SELECT_OPTION = "EXTRA_KEY_SELECT_OPTION"
        private const val EXTRA_KEY_OPTION_LIST  = "EXTRA_KEY_OPTION_LIST"
        private const val EXTRA_KEY_CALL_CAR_TYPE = "EXTRA_KEY_CALL_CAR_TYPE"
        private const val EXTRA_KEY_CALL_CAR_MODE = "EXTRA_KEY_CALL_CAR_MODE"
        private const val EXTRA_KEY_PREVIOUS_REMARK = "EXTRA_KEY_PREVIOUS_REMARK"
    }

    /**
     * Opens the non-cancelable car-count picker seeded with the current amount.
     * MoreCarConfirmListener receives the picker, this view and the context to apply the result.
     */
    private fun onMoreCarClicked(context: Context, buttonView: View) {
        val moreCarModalDialog = MoreCarFragment()
        moreCarModalDialog.arguments = Bundle().apply {
            putInt("EXTRA_KEY_PREVIOUS_AMOUNT", mCarAmount)
        }
        moreCarModalDialog.isCancelable = false
        moreCarModalDialog.show(
            findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager,
            "MoreCarBottomSheetDialogFragment"
        )
        moreCarModalDialog.setOnConfirmClickedListener(MoreCarConfirmListener(moreCarModalDialog, this, context))
    }

    /**
     * Ticking the box with no coupon and no checked points unticks it at once and opens the
     * promotion page, so the box becomes ticked only through a real selection. That unticking
     * re-enters this method with false. Unticking clears tickets, points and the coupon flag.
     */
    private fun onApplyPromotionChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            if (!mIsApplyCoupon && mRewardPointsModelCheckedList.isNullOrEmpty()) {
                binding.cbApplyPromotion.isChecked = false
                showPromotionDialogFragment()
            }
        } else {
            mRewardPointsModelCheckedList = null
            mCurrentTicketCheckedObject = null
            mIsApplyCoupon = false
            setPromotionCheckboxText(false)
        }
    }

    private fun onPromotionClicked(view: View) {
        showPromotionDialogFragment()
    }

    /**
     * Hourly designated-driver orders open the slot picker. Any other order needs a destination
     * before its time can change, except jump start.
     */
    private fun onChangeTimeClicked(view: View) {
        // Analytics
        setMixpanelEventForChangeTimeClicked(mCallCarType?.value, mBookingTime.isNotEmpty())

        if (mCommonBean?.currentCallCarType == CallCarType.DESIGNATED_DRIVER.value &&
            orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour) {
            showHourlyTimeDialog(mSelectHourlyTimeStartTime, mSelectHourlyTimeEndTime)
        } else {
            if (mCommonBean?.orderCompObj?.to == null &&
                mCommonBean?.currentCallCarType != CallCarType.JUMP_START.value) {
                showDestinationIsRequiredDialog()
            } else {
                setPickUpTime(mBookingTime, mCallCarType)
            }
        }
    }

    /**
     * Sends the order analytics first, then stops while settings are incomplete. If the service is
     * not offered at the pickup, a notice names it; a missing page result counts as available.
     * Otherwise, hourly mode with no slot opens the slot picker, and a set time runs the airport
     * and booking-fee checks before calling. An empty time opens the picker when one is required,
     * and otherwise calls at once.
     */
    private fun onConfirmClicked(context: Context?, view: View) {
        // Analytics
        setMixpanelEventOrderSent()

        if (mIsIncompleteSettings) return

        val title = OrderInfoSvcType.getTitle(context!!, orderInfoSvcType)
        val isServiceAvailable = mCommonBean?.orderInfoPageResult?.isServiceAvailable(
            mCommonBean?.orderCompObj?.from, orderInfoSvcType
        ) ?: true

        if (isServiceAvailable) {
            // 判斷包車時是否選擇時間
            if (orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour &&
                mSelectHourlyTimeStartTime == -1L && mSelectHourlyTimeEndTime == -1L
            ) {
                // 包車時間
                showHourlyTimeDialog(mSelectHourlyTimeStartTime, mSelectHourlyTimeEndTime)
            } else if (mBookingTime.isNotEmpty()) {
                if (mCallCarType == CallCarType.AIRPORT_TAXI) {
                    // 檢查尚未填寫機場資料
                    val people = mAirportInfoObj.people ?: 0
                    val baggage = mAirportInfoObj.baggage ?: 0
                    // Both counts must be below 1 to reopen the flight dialog; one positive count
                    // is enough to continue.
                    if (people < 1 && baggage < 1) {
                        findFragment<CallCarMapFragment>().showSetFlightInfoDialog(mBookingTime, false, true)
                        return
                    }
                    // 檢查是否已跟司機時間已過期
                    if (checkBookingTimeExpired()) {
                        showBookingTimeExpiredDialog()
                        return
                    }
                }

                // 預約車單
                if (mCallCarType == CallCarType.BOOKING_TAXI &&
                    reservationManager.checkFeeBelowLimit(this@RideSettingsView.mEstimatedFaresObj)
                ) {
                    // The fee limit text comes from the reservation settings parsed from
                    // preferences when this view was constructed.
                    val feeLimit = reservationPoolSettingObj?.feeLimit

                    // Analytics
                    setMixpanelEventForFareLimitedAlert(mCallCarType?.value, true)

                    showDialog(
                        context.getString(R.string.common_title_reservation_fail),
                        context.getString(R.string.call_car_reservation_alert_content_fee_below_limit, feeLimit.toString()),
                        false,
                        context.getString(R.string.alert_button_IKnow)
                    )
                } else {
                    callCar()
                }
            } else {
                // The flag matters only here, when no time is set. BOOKING_TAXI and
                // DIVERSIFIED_TAXI set it, so a time must be picked before calling.
                if (mIsNeedSetBookingTime) {
                    // Select pickup time for empty booking time
                    setPickUpTime(mBookingTime, mCallCarType)
                } else {
                    callCar()
                }
            }
        } else {
            showNotOfferServiceDialog(title)
        }
    }

    /**
     * Rebuilds the current choice for the payment page. BOUND wraps the stored card, or gives null
     * if none is stored. Every other id becomes an in-car option built from the shared
     * paymentInfo.
     */
    private fun getSelectedPaymentOption(): PaymentOptionType? {
        val paymentId = mCommonBean?.rideSettingModel?.paymentInfo?.paymentId
        val paymentType = PaymentType.fromPaymentId(paymentId)
        return when (paymentType) {
            PaymentType.BOUND -> {
                mMobilePaymentInfo?.let {
                    PaymentOptionType.Bound(it)
                }
            }
            else -> {
                val payOptInfoObj = PayOptInfoObj(
                    paidType = mCommonBean?.rideSettingModel?.paymentInfo?.type,
                    name = mCommonBean?.rideSettingModel?.paymentInfo?.name,
                    paymentId = paymentId
                )
                PaymentOptionType.InCar(payOptInfoObj)
            }
        }
    }

    /**
     * A null selection leaves both values null. Nothing is applied, but the card and option fields
     * are still cleared before the promotion and fare refresh.
     */
    fun onChangePaymentOption(selectedPayment: PaymentOptionType?) {
        var mobilePaymentInfo: NCPMObj? = null
        var payOptInfoObj: PayOptInfoObj? = null
        when (selectedPayment) {
            is PaymentOptionType.Bound -> mobilePaymentInfo = selectedPayment.data
            is PaymentOptionType.InCar -> payOptInfoObj = selectedPayment.data
            null -> Unit
        }
        handlePaymentSelected(mobilePaymentInfo, payOptInfoObj)
    }

    private fun handlePaymentSelected(mobilePaymentInfo: NCPMObj?, payOptInfoObj: PayOptInfoObj?) {
        // Read before the field is overwritten, so the coupon reload can compare the old and new
        // card names.
        val previousPaymentInfo = mMobilePaymentInfo
        setMobilePaymentInfo(mobilePaymentInfo)
        setPayOptInfo(payOptInfoObj)

        when {
            mobilePaymentInfo != null -> {
                applyBoundPayment(mobilePaymentInfo)
                updateCouponApiWhenChangePaymentInfo(previousPaymentInfo, mobilePaymentInfo)
            }
            payOptInfoObj != null -> applyInCarPayment(payOptInfoObj.paymentId)
        }

        setApplyPromotion()
        resetFareForRideOption()

        // Once the payment no longer allows quotation, the drawn route is removed.
        if (!isQuotationAvailable()) {
            findFragment<CallCarMapFragment>().removePolyLine()
        }

        // A checked bank-tied point type may depend on the card, so the presenter rechecks card
        // info once for each such entry.
        mRewardPointsModelCheckedList?.forEach {
            when (it.pointSettingObj?.type) {
                PointType.CTBC.value, PointType.SinoPac.value -> {
                    findFragment<CallCarMapFragment>().presenter.checkCardInfo()
                }
            }
        }
    }

    /**
     * 顯示包車時間選擇視窗
     */
    private fun showHourlyTimeDialog(lastStartTime: Long? = -1L, lastEndTime: Long? = -1L) {
        // Opens the hourly slot picker seeded with the last slot. A picked slot updates the shared
        // hourly model, the fields and the button text, then re-requests call rules using the
        // unchanged mBookingTime.
        val supportFragmentManager = findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager
        val bookingTimeDriverPickerDialogFragment = BookingTimeDriverPickerDialogFragment.newInstance(
            BookingTimeDriverModel(lastStartTime, lastEndTime)
        ).apply {
            show(
                supportFragmentManager,
                BookingTimeDriverPickerDialogFragment::class.simpleName
            )
        }

        bookingTimeDriverPickerDialogFragment.setBookingTimeListener { startTime, endTime ->
            mCommonBean?.hourlyDriverModel?.apply {
                hourly = HourlyObj(startTime, endTime)
                isDefaultHourlyPageLoading = false
            }

            mSelectHourlyTimeStartTime = startTime
            mSelectHourlyTimeEndTime = endTime

            // 更新按鈕狀態
            updateRideConfirmButtonSetting(
                OrderInfoSvcType.DesignatedDriverForHour.value,
                mBookingTime,
                mSelectHourlyTimeStartTime,
                mSelectHourlyTimeEndTime
            )

            // 重新取得試算
            findFragment<CallCarMapFragment>().presenter.getCallRulesApi(mBookingTime, true)
        }
    }

    /**
     * The business tab always means company ticket. On the individual tab, a multi-car order
     * forces cash and a single car restores the last personal choice. The promotion row and option
     * list are refreshed either way.
     */
    internal fun checkPaymentOption() {
        if (binding.rgStatus.checkedRadioButtonId == R.id.rb_business) {
            // 企業支付
            applyBusinessPayment()
        } else {
            if (isMultiCarOrder()) {
                applyCashPayment()
            } else {
                applyPersonalPayment(mLastPersonalPaymentId)
            }
        }
        setApplyPromotion()
        resetFareForRideOption()
    }

    /**
     * 企業支付
     */
    private fun applyBusinessPayment() {
        setSelectedPayment(PaymentType.TAXI_TICKET.paymentId)
    }

    /**
     * 個人支付
     */
    private fun applyPersonalPayment(paymentId: Int?) {
        // Bound reuses the stored card or fetches the default; anything else is checked against
        // the current ride option's list.
        when (paymentId) {
            PaymentType.BOUND.paymentId -> {
                applyBoundPayment()
            }
            else -> {
                selectPaymentAvailableByRideOption()
            }
        }
    }

    /**
     * With no stored card the default-card path runs, which may fetch the payment list instead of
     * selecting anything.
     */
    private fun applyBoundPayment() {
        mMobilePaymentInfo?.let {
            applyBoundPayment(it)
        } ?: run {
            processDefaultMobilePayment(PaymentType.BOUND.paymentId)
        }
    }

    /**
     * setSelectedPayment applies the normal text style, so the expiry check runs after it.
     */
    private fun applyBoundPayment(mobilePaymentInfo: NCPMObj) {
        setSelectedPayment(PaymentType.BOUND.paymentId)
        binding.setExpiredPaymentVerification(mobilePaymentInfo)
    }

    /**
     * Booking orders cannot keep an in-car method: the DEFAULT id is selected. The warning style
     * goes on after that, since setSelectedPayment resets the style.
     */
    private fun applyInCarPayment(paymentId: Int?) {
        when (mCallCarType) {
            CallCarType.BOOKING_TAXI -> {
                // 預約單，change payment option
                setSelectedPayment(PaymentType.DEFAULT.paymentId)

                // warning notice
                binding.setWarningPaymentTextViewStyle()
            }
            else -> {
                setSelectedPayment(paymentId)
            }
        }
    }

    /**
     * 現金支付
     */
    private fun applyCashPayment() {
        setSelectedPayment(PaymentType.CASH.paymentId)
    }

    /**
     * The dropdown arrow shows only for a single-car order on the individual tab, matching the
     * cases where tapping tvPayment opens the payment page.
     */
    private fun adjustPaymentMethodDropdownIcon(isBusiness: Boolean) {
        if (!isMultiCarOrder()) {
            if (isBusiness) {
                binding.tvPayment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                binding.tvPayment.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0, R.drawable.btn_dropdown, 0
                )
            }
        } else {
            // 現金支付不能選擇
            binding.tvPayment.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        binding.setNormalPaymentTextViewStyle()
    }

    private fun setIdentityStyle(isBusiness: Boolean) {
        binding.dividerStatus.setBackgroundResource(
            if (isBusiness) R.drawable.divider_ride_setting_business else R.drawable.divider_ride_setting_individual
        )
    }

    /**
     * 若選擇的手機支付與原先不同，則刷新Coupon Update API
     */
    private fun updateCouponApiWhenChangePaymentInfo(lastMobilePaymentInfo: NCPMObj?, mobilePaymentInfo: NCPMObj) {
        // Reloads coupons when the card name differs. With no previous card, this reloads unless
        // the new name is also null.
        if (lastMobilePaymentInfo?.customName != mobilePaymentInfo.customName) {
            reloadCouponApi()
        }
    }

    /**
     * 刷新Coupon update api
     */
    private fun reloadCouponApi() {
        // Coupons are fetched for the selected ride option and for the booking or immediate type
        // derived from the current time.
        findFragment<CallCarMapFragment>().presenter.getCouponApi(
            true,
            orderInfoSvcType,
            getSvcType()
        )
    }

    /**
     * Any positive count shows the already-set text in blue; zero or below restores the default
     * text in grey.
     */
    fun setSpecialRequirementText(count: Int) = binding.run {
        if (count > 0) {
            tvSpecialRequirement.text = context.getString(R.string.common_title_remark_already)

            setTextColor(tvSpecialRequirement, R.color.secondary_blue)
        } else {
            tvSpecialRequirement.text = context.getString(R.string.common_title_requirement)

            setTextColor(tvSpecialRequirement, R.color.grayscale)
        }
    }

    /**
     * Passes the ticket and point lists only when they are non-empty, the checked tickets always,
     * and the checkbox state. Confirm replaces coupons and points, refreshes the option list and
     * may refetch payments. Close keeps the coupon state and checkbox as they were, but still
     * takes the returned point lists.
     */
    private fun showPromotionDialogFragment() {
        val promotionFragment = PromotionFragment().apply {
            val bundle = Bundle().apply {
                if (!mTicketObject.isNullOrEmpty()) {
                    putSerializable("EXTRA_KEY_AVAILABLE_COUPON_LIST", mTicketObject)
                }
                putSerializable("EXTRA_KEY_PREVIOUS_APPLY_COUPON", mCurrentTicketCheckedObject)

                if (!mRewardPointsModelList.isNullOrEmpty()) {
                    putSerializable("EXTRA_KEY_REWARD_POINTS_MODEL_LIST", mRewardPointsModelList)
                }
                if (!mRewardPointsModelCheckedList.isNullOrEmpty()) {
                    putSerializable("EXTRA_KEY_REWARD_POINTS_MODEL_CHECKED_LIST", mRewardPointsModelCheckedList)
                }
                putBoolean("EXTRA_KEY_IS_APPLY_PROMOTION", this@RideSettingsView.binding.cbApplyPromotion.isChecked)
            }
            arguments = bundle
            isCancelable = false
        }

        val fragmentManager = findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager
        promotionFragment.show(fragmentManager, "PromotionFragment")

        promotionFragment.setOnPromotionClickListener(object : PromotionFragment.OnPromotionClickListener {
            override fun onConfirmClicked(
                rewardPointsModelList: ArrayList<RewardPointsModel>?,
                rewardPointsModelCheckedList: ArrayList<RewardPointsModel>?,
                applyCouponPairInfo: Pair<Boolean, ArrayList<TicketObj>?>,
                isNeedReloadPayment: Boolean,
                pointSettingsInfoObj: PointSettingsInfoObj?,
            ) {
                mIsApplyCoupon = applyCouponPairInfo.first
                mCurrentTicketCheckedObject = applyCouponPairInfo.second
                mRewardPointsModelList = rewardPointsModelList
                mRewardPointsModelCheckedList = rewardPointsModelCheckedList

                pointSettingsInfoObj?.let {
                    mPointSettingsInfoObj = it
                }
                // Set after the state fields, so onApplyPromotionChanged, fired by this
                // assignment, sees the new selection and does not reopen this page.
                binding.cbApplyPromotion.isChecked = when {
                    !rewardPointsModelCheckedList.isNullOrEmpty() -> true
                    else -> mIsApplyCoupon
                }
                setPromotionCheckboxText(mIsApplyCoupon)
                resetFareForRideOption()
                if (isNeedReloadPayment) {
                    findFragment<CallCarMapFragment>().presenter.getNCPMApi()
                }
            }

            override fun onCloseClicked(
                rewardPointsModelList: ArrayList<RewardPointsModel>?,
                rewardPointsModelCheckedList: ArrayList<RewardPointsModel>?,
                isNeedReloadPayment: Boolean,
                pointSettingsInfoObj: PointSettingsInfoObj?,
            ) {
                mRewardPointsModelList = rewardPointsModelList
                mRewardPointsModelCheckedList = rewardPointsModelCheckedList
                pointSettingsInfoObj?.let {
                    mPointSettingsInfoObj = it
                }
                if (isNeedReloadPayment) {
                    findFragment<CallCarMapFragment>().presenter.getNCPMApi()
                }
            }
        })
    }

    fun setPaymentDiscountListener(listener: PaymentDiscountListener) {
        this.listener = listener
    }

    /**
     * showInCarPayments is off for BOOKING_TAXI, which cannot use in-car payments.
     */
    private fun launchPaymentDiscount() {
        listener?.onLaunchPaymentDiscount(
            mCallCarType,
            orderInfoSvcType,
            getSvcType(),
            getSelectedPaymentOption(),
            mCallCarType != CallCarType.BOOKING_TAXI,
            isApplyPromotion = binding.cbApplyPromotion.isChecked,
            isEnableDiscount = false,
            selectedTicketObj = mCurrentTicketCheckedObject?.firstOrNull(),
            selectPointDiscount = mRewardPointsModelCheckedList,
        )
    }

    /**
     * PaymentDiscountFragment 點選確定後的結果
     */
    fun onChangeDiscountOption(selectedTicketObj: TicketObj?, selectPointDiscount: List<RewardPointsModel>?) {
        // Either a ticket or any point counts as applying, and each argument replaces the matching
        // selection; a null ticket clears the ticket selection.
        mIsApplyCoupon = (selectedTicketObj != null) || (!selectPointDiscount.isNullOrEmpty())
        // The checked coupon list becomes just the chosen ticket, or null when none is chosen.
        mCurrentTicketCheckedObject = selectedTicketObj?.let { arrayListOf(it) }
        mRewardPointsModelCheckedList = selectPointDiscount?.let { ArrayList(it) }

        binding.cbApplyPromotion.isChecked = when {
            !selectPointDiscount.isNullOrEmpty() -> true
            else -> mIsApplyCoupon
        }
        setPromotionCheckboxText(mIsApplyCoupon)
        resetFareForRideOption()
    }

    /**
     * 顯示必須要有目的地的警告
     */
    private fun showDestinationIsRequiredDialog() {
        // Confirm sends the user to drop-off entry, with ride settings as the screen to return to;
        // the other actions are empty.
        val context = context
        val alertDialogFragment = AlertPatternDialogFragment().apply {
            val bundle = Bundle().apply {
                putString("EXTRA_KEY_TITLE", context.getString(R.string.no_drop_off_been_set))
                putString("EXTRA_KEY_ALERT_MESSAGE", context.getString(R.string.adjust_time_please_enter_drop_off))
                putString("EXTRA_KEY_CONFIRM", context.getString(R.string.callCarService_button_dropOff))
            }
            arguments = bundle
            isCancelable = false
        }

        val fragmentManager = findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager
        alertDialogFragment.show(fragmentManager, "AlertPatternDialogFragment")

        alertDialogFragment.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
            override fun onConfirmClick() {
                findFragment<CallCarMapFragment>().toEnterDestination(backStack = CallCarChoseBackStack.RIDE_SETTING)
            }

            override fun onSubActionClick() {
            }

            override fun onNegativeActionClick() {
            }

            override fun onCloseClick() {
            }

            override fun onMessageLinkUrlClick() {
            }
        })
    }

    /**
     * 依據狀況是否為預約單
     */
    private fun getSvcType(): SvcType {
        // Booking when a real time is set or an hourly slot is chosen; empty and go-now times are
        // immediate.
        return if ((mBookingTime.isNotEmpty() && mBookingTime != context.getString(R.string.call_car_appointment_alert_content_go)) || isHourlyDriverTimeSetting()) {
            SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
        } else {
            SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE
        }
    }

    /**
     * Only the start time is checked; showHourlyTimeDialog always sets start and end together.
     */
    private fun isHourlyDriverTimeSetting(): Boolean {
        return mCallCarType == CallCarType.DESIGNATED_DRIVER &&
                orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour &&
                mSelectHourlyTimeStartTime != -1L
    }

    /**
     * 尚未提供服務彈窗
     */
    private fun showNotOfferServiceDialog(serviceName: String) {
        // Information only; every action is empty, so the order is not sent.
        val context = context
        val alertDialogFragment = AlertPatternDialogFragment().apply {
            val bundle = Bundle().apply {
                putString("EXTRA_KEY_TITLE", context.getString(R.string.not_yet_open_service))
                putString("EXTRA_KEY_ALERT_MESSAGE", context.getString(R.string.sorry_not_yet_provided_service, serviceName))
                putString("EXTRA_KEY_CONFIRM", context.getString(R.string.alert_button_IKnow))
            }
            arguments = bundle
            isCancelable = false
        }

        val fragmentManager = findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager
        alertDialogFragment.show(fragmentManager, "AlertPatternDialogFragment")

        alertDialogFragment.setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
            override fun onConfirmClick() {
            }

            override fun onSubActionClick() {
            }

            override fun onNegativeActionClick() {
            }

            override fun onCloseClick() {
            }

            override fun onMessageLinkUrlClick() {
            }
        })
    }

    /**
     * 開啟設定上車時間畫面
     */
    fun openSetPickUpTimePage() {
        setPickUpTime(mBookingTime, mCallCarType)
    }

    /**
     * 設定選取的上車時間
     */
    private fun setPickUpTime(
        oldBookingTime: String?,
        currentCallCarType: CallCarType?,
        isFromBookingTimeExpiredDialog: Boolean = false,
    ) {
        // Does nothing without a call type or without a hosting activity. The tracking code
        // prefers the expired-dialog origin, then go-now, then the general case.
        currentCallCarType ?: return
        findFragment<CallCarMapFragment>().activity?.supportFragmentManager?.let { fragmentManager ->
            val utmEventType = when {
                isFromBookingTimeExpiredDialog -> AirportUtmType.UL5.code
                isCallCarNow() -> AirportUtmType.UL6.code
                else -> AirportUtmType.UL4.code
            }
            val setPickupTimeDialogFragment = SetPickupTimeDialogFragment.newInstance(
                callCarType = currentCallCarType,
                previousBookingTimeString = oldBookingTime,
                isAirportSupportedByWebsite = mCommonBean?.isAirportSupportedByWebsite ?: true,
                airportUtmType = utmEventType,
            ).apply {
                show(fragmentManager, tag)
            }
            // A missing or blank result becomes the go-now string. For airport rides the time is
            // also stored as the airport time, and if the presenter then routes to the web
            // entrance, nothing else is updated. Otherwise the time is applied and call rules are
            // re-requested.
            setPickupTimeDialogFragment.setFragmentResultListener("REQUEST_PICKUP_TIME") { _, bundle ->
                /**
                 * 儲存使用者設定的時間
                 */
                val newBookingTime = bundle.getString("BUNDLE_PICKUP_TIME")
                    ?.takeUnless { str -> str.isBlank() }
                    ?: setPickupTimeDialogFragment.getString(R.string.call_car_appointment_alert_content_go)

                if (currentCallCarType == CallCarType.AIRPORT_TAXI) {
                    airportBookingTime = newBookingTime
                    if (handleAirportWebsiteGuideIfNeeded(newBookingTime)) return@setFragmentResultListener
                }
                setBookingTime(newBookingTime, currentCallCarType)
                setModifyBookingTimeBegetRate(newBookingTime)
            }
        }
    }

    /**
     * 費率設定畫面(包含可配「機場旅客攜帶行李件數」)
     */
    private fun toRideOptionPage(estimatedFaresObj: EstimatedFaresObj) {
        // Opens the option page for the tapped fare, telling it whether quotation is possible and
        // how many cars are requested.
        val rideOptionFragment = RideOptionFragment().apply {
            val bundle = Bundle().apply {
                putBoolean("EXTRA_KEY_IS_QUOTATION", isQuotationAvailable())
                putInt("EXTRA_KEY_CAR_AMOUNT", mCarAmount)
                putInt(
                    "EXTRA_KEY_PREVIOUS_ORDER_INFO_SVC_TYPE_VALUE",
                    estimatedFaresObj.mode ?: OrderInfoSvcType.Taxi.value,
                )
            }
            arguments = bundle

            isCancelable = false
        }
        rideOptionFragment.setOnConfirmClickedListener(object : RideOptionFragment.OnConfirmClickedListener {
            override fun onConfirmClicked(
                orderInfoSvcType: OrderInfoSvcType,
                obj: EstimatedFaresObj?,
                rideOptionUiModelList: ArrayList<RideOptionUiModel>?,
                isQuotation: Boolean,
            ) {
                // People plus baggage over 6 is rejected for every mode except the airport
                // business one, and the page stays open. Unset counts count as zero. Example: 4
                // people and 3 bags make 7, so a comfort choice shows the toast.
                val total = (mAirportInfoObj.people ?: 0) + (mAirportInfoObj.baggage ?: 0)
                if (total > 6 && orderInfoSvcType != OrderInfoSvcType.AirportDiversifiedBusiness) {
                    mToastUtil.showToast(rideOptionFragment.context, rideOptionFragment.getString(R.string.call_car_airport_toast_title_business), Toast.LENGTH_LONG)
                    return
                }
                rideOptionFragment.dismiss()
                processRideOptionConfirmClicked(
                    svcType = orderInfoSvcType,
                    rideOptionUiModelList = rideOptionUiModelList,
                    estimatedFaresObj = obj,
                    isQuotation = isQuotation,
                )
                // Runs after the new mode is applied, so the requirement filter uses the new
                // option's settings.
                updateSpecOrderMapSelection()
            }
        })
        // The page is shown only when an activity exists; the listener is attached first either
        // way.
        rideOptionFragment.show(findFragment<CallCarMapFragment>().activity?.supportFragmentManager ?: return, "RideOptionFragment")
    }

    /**
     * 點到按鈕時，依照目前mSpecOrderOptObjList選擇來更新對應的Map值
     */
    private fun updateSpecOrderMapSelection() {
        // Keeps only checked options that the new ride option also offers, rebuilds mSpecOrdMap in
        // place from them, and counts the remark as one more item. Example: three checked options
        // of which two are offered, plus a remark, gives a count of 3.
        val selectedSpecOrdOptObjList = arrayListOf<SpecOrderOptObj>()
        val settingsForSpecialRequirementList =
            mCommonBean?.orderInfoPageResult?.getSettingsForSpecialRequirement(orderInfoSvcType)
        mSpecOrderOptObjList?.forEach { optObj ->
            settingsForSpecialRequirementList?.forEach { settingOpt ->
                if (optObj.hasSameIdentity(settingOpt) && optObj.isChecked) {
                    selectedSpecOrdOptObjList.add(optObj)
                }
            }
        }

        mSpecOrdMap.clear()
        mSpecOrdMap.putAll(SpecOrderMapper.resolveSpecOrder(selectedSpecOrdOptObjList, null))

        mSpecOrderOptObjList = selectedSpecOrdOptObjList
        setSpecialRequirementText(selectedSpecOrdOptObjList.size + if (mRemark.isNullOrEmpty().not()) 1 else 0)
    }

    /**
     * Applies a confirmed ride option. The list and fare are stored first because the adapter
     * refresh reads them; an empty list or a null fare keeps the old ones. The mode is set before
     * scrolling and the adapter refresh. After that, the dispatch box, car-count entry, airport
     * info, coupons, drawn route, auto-dispatch flag and payment are brought in line with the new
     * mode.
     */
    private fun processRideOptionConfirmClicked(
        svcType:OrderInfoSvcType,
        rideOptionUiModelList: ArrayList<RideOptionUiModel>?,
        estimatedFaresObj: EstimatedFaresObj?,
        isQuotation: Boolean
    ) {
        rideOptionUiModelList?.let {
            if (it.isNotEmpty()) {
                mRideOptionUiModelList = it
            }
        }

        estimatedFaresObj?.let {
            mEstimatedFaresObj = it
        }

        mIsQuotationSelected = isQuotation
        orderInfoSvcType =  svcType
        // Uses the adapter without an isInitialized check; this path starts only from the option
        // page that the adapter opened.
        binding.rideOptions.scrollToPosition(rideOptionAdapter.getIndex(orderInfoSvcType))
        setAdapterCriteria()
        checkJointDispatchVehicleDisplaySet()
        updateTextOtherInfoStatus(mIsQuotationSelected)
        if (mCallCarType == CallCarType.AIRPORT_TAXI) {
            setFlightInfo(mAirportInfoObj.people ?: 0, mAirportInfoObj.baggage ?: 0)
        }
        reloadCouponApi()
        drawQuotationPolyLine(isQuotation)
        // Stores the checkbox's current state as the flag for the new mode.
        updateAutoDispatchType(binding.cbAcceptOtherCarType.isChecked)
        // Payment options differ by mode, so the last personal payment is re-checked against the
        // new mode's list.
        selectPaymentAvailableByRideOption()
    }

    /**
     * A quotation draws the estimated route for the current fare; otherwise any drawn route is
     * removed.
     */
    private fun drawQuotationPolyLine(isQuotation: Boolean) {
        if(isQuotation) {
            mEstimatedFaresObj?.let {
                val findFragment = this.findFragment<CallCarMapFragment>()
                findFragment.presenter.drawEstimatedRoute(it)
            }
        } else {
            this.findFragment<CallCarMapFragment>().removePolyLine()
        }
    }

    /**
     * Runs only for a single-car order on the individual tab. The last personal id, or cash when
     * unknown, is looked up in the current mode's options, and a toast appears if the selection
     * ends up different. Example: an in-car method that the new mode lacks falls through to the
     * default card, and the toast names the card.
     */
    private fun selectPaymentAvailableByRideOption() {
        val lastPersonalPaymentId = mLastPersonalPaymentId ?: PaymentType.CASH.paymentId
        if (binding.rgStatus.checkedRadioButtonId != R.id.rb_business && !isMultiCarOrder()) {
            val payOptInfoList = mPaymentOptionMap[orderInfoSvcType.value]
            val paymentSelectedObj = payOptInfoList?.findPaymentById(lastPersonalPaymentId)
            selectInCarPaymentByIsAvailable(paymentSelectedObj)
            showPaymentChangedToast(lastPersonalPaymentId)
        }
    }

    /**
     * Silent when the payment did not change. A switch to the bound card names the default card
     * and clears the in-car option; any other switch uses the fixed cash text.
     */
    private fun showPaymentChangedToast(previousPaymentId: Int?) {
        val mobilePayment = ValidCreditCardDataSingleton.getDefaultMobilePayment()
        if (previousPaymentId == mSelectedPaymentId) return
        when {
            isBoundPayment(mSelectedPaymentId) -> {
                val boundPaymentName = mobilePayment?.customName ?: ""
                mToastUtil.showToast(
                    context,
                    context.getString(R.string.you_have_selected_new_bound_payment) + boundPaymentName,
                    1
                )
                setPayOptInfo(payInfoObj = null)
            }

            else -> {
                mToastUtil.showToast(
                    context,
                    context.getString(R.string.you_have_selected_new_payment)
                            + context.getString(R.string.common_title_cash),
                    1
                )
            }
        }
    }
    /**
     * Greys out and disables the car-count entry while a quotation is selected, and removes its
     * arrow.
     */
    private fun updateTextOtherInfoStatus(isQuotation: Boolean) {
        binding.tvOtherInfo.isEnabled = !isQuotation
        binding.tvOtherInfo.setTextColor(
            ContextCompat.getColor(
                context,
                if (isQuotation) R.color.grayscale_3 else R.color.grayscale
            )
        )
        binding.tvOtherInfo.setCompoundDrawablesWithIntrinsicBounds(
            null, null, if (isQuotation) null else ContextCompat.getDrawable(context, R.drawable.btn_dropdown), null
        )
    }
    /**
     * Quotation needs a destination, the TAXI call type and the bound card.
     */
    private fun isQuotationAvailable(): Boolean{
        return mCommonBean?.orderCompObj?.to != null && mCallCarType == CallCarType.TAXI &&  isBoundPayment(mSelectedPaymentId)
    }


    /**
     * Reads the stored auto-dispatch flags, treating a missing object or field as true. The box
     * shows for Taxi and DiversifiedComfort. Its checked state is the ex flag for taxi-like modes
     * and the taxi flag otherwise, and it is assigned before this call's listener is attached.
     */
    private fun setAutoDispatchType() {
        val autoDispatchObj =  Gson().fromJson(
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, PreferenceDataStoreType.LOCAL),
            object : TypeToken<AutoDispatchObj>() {}.type
        ) as AutoDispatchObj?

        val isTaxiTypeSelected = autoDispatchObj?.taxi ?: true
        val isExTypeSelected = autoDispatchObj?.ex ?: true

        if (orderInfoSvcType == OrderInfoSvcType.Taxi || orderInfoSvcType == OrderInfoSvcType.DiversifiedComfort) {
            binding.cbAcceptOtherCarType.isVisible = true
        }

        binding.cbAcceptOtherCarType.isChecked =  if (JobSvcType.isRideOptionChoseTaxi(orderInfoSvcType)) isExTypeSelected else isTaxiTypeSelected
        binding.cbAcceptOtherCarType.setOnCheckedChangeListener { _, isChecked ->
            updateAutoDispatchType(isChecked)
        }
    }

    private fun updateAutoDispatchType(isChecked: Boolean) {
        val autoDispatchObj =  Gson().fromJson(
            PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, PreferenceDataStoreType.LOCAL),
            object : TypeToken<AutoDispatchObj>() {}.type
        ) as AutoDispatchObj? ?: AutoDispatchObj(taxi = true, ex = true)

        if (JobSvcType.isRideOptionChoseTaxi(orderInfoSvcType)) {
            // When nothing is stored, both flags start from true, as setAutoDispatchType shows them.
            autoDispatchObj.ex = isChecked
        } else {
            autoDispatchObj.taxi = isChecked
        }
        // Writes the whole object back, so the flag for the other mode keeps its stored value.
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.AUTO_DISPATCH_TYPE, autoDispatchObj)
    }

    /**
     * Only TAXI and AIRPORT_TAXI may show the box; every other call type hides it, whatever was
     * asked.
     */
    private fun setAcceptOtherCarTypeVisible(isVisible: Boolean) {
        if (mCallCarType == CallCarType.TAXI || mCallCarType == CallCarType.AIRPORT_TAXI) {
            binding.cbAcceptOtherCarType.isVisible = isVisible
        } else {
            binding.cbAcceptOtherCarType.isVisible = false
        }
    }
    private fun setPaymentText(paymentText: String) {
        binding.tvPayment.text = paymentText
    }

    /**
     * Resolves the color resource against this view's context.
     */
    internal fun setTextColor(textView: TextView, color: Int) {
        textView.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * Maps the id to a paid type, a label and an optional description. Cash shows the
     * pay-separately text for multi-car orders, and DEFAULT shows the no-bound-card notice with an
     * empty label. Other ids use the stored in-car option, or the cash text without one. The
     * description wins over the label on screen. The id, cash when null, becomes the current
     * selection, and the option list refreshes because availability depends on payment.
     */
    private fun setSelectedPayment(paymentId: Int?) {
        var paymentText: String
        var paymentDescription : String? = null
        var paymentStatus: Int?

        val paymentType = PaymentType.fromPaymentId(paymentId) // 透過id轉換Payment status
        var rideOptionPaymentId: Int? = null
        when (paymentType) {
            PaymentType.CASH -> {
                paymentStatus = PaymentType.CASH.value
                paymentText = context.getString(R.string.common_title_cash)
                paymentDescription = if (isMultiCarOrder()) context.getString(R.string.pay_separately) else context.getString(R.string.common_title_cash)
            }

            PaymentType.BOUND -> {
                paymentStatus = PaymentType.BOUND.value
                paymentText = context.getString(R.string.pay_method_name, mMobilePaymentInfo?.customName)
            }

            PaymentType.TAXI_TICKET -> {
                paymentStatus = PaymentType.TAXI_TICKET.value
                paymentText = context.getString(R.string.common_title_companyPay)
            }

            PaymentType.DEFAULT -> {
                paymentStatus = PaymentType.DEFAULT.value
                paymentText = ""
                paymentDescription = context.getString(R.string.call_car_not_have_bound_payment)
            }

            else -> {
                paymentStatus = this.mPayOptInfoObj?.paidType
                paymentText = this.mPayOptInfoObj?.name ?: context.getString(R.string.common_title_cash)
                // Read from the old paymentInfo before updatePaymentInfo replaces it.
                rideOptionPaymentId = this.mCommonBean?.rideSettingModel?.paymentInfo?.parentPaymentId
            }
        }
        adjustPaymentMethodDropdownIcon(binding.rgStatus.checkedRadioButtonId == R.id.rb_business)
        setPaymentText(paymentDescription ?: paymentText)

        mSelectedPaymentId = paymentId ?: PaymentType.CASH.paymentId
        // Company tickets, null ids and multi-car cash are not remembered, so returning to a
        // single-car individual order restores the earlier personal choice.
        if (paymentId != PaymentType.TAXI_TICKET.paymentId && paymentId != null && !isMultiCarOrder()) {
            mLastPersonalPaymentId = paymentId
        }
        updatePaymentInfo(PaymentInfo(paymentStatus, paymentText, paymentId, rideOptionPaymentId))
        setAdapterCriteria()
    }

    private fun setApplyPromotion() {
        setApplyPromotionVisible()
        setApplyPromotionText()
    }

    /**
     * Bound shows the promotion box and the details link. Company ticket hides the box but keeps
     * its space and shows the company notice. Every other payment hides all three.
     */
    private fun setApplyPromotionVisible(){
        when (mSelectedPaymentId) {
            PaymentType.BOUND.paymentId -> {
                binding.cbApplyPromotion.isVisible = true
                binding.tvPromotion.isVisible = true
                binding.tvMessage.isVisible = false
            }

            PaymentType.TAXI_TICKET.paymentId -> {
                binding.cbApplyPromotion.isInvisible = true
                binding.tvPromotion.isVisible = false
                binding.tvMessage.isVisible = true
            }

            else -> {
                binding.cbApplyPromotion.isVisible = false
                binding.tvMessage.isVisible = false
                binding.tvPromotion.isVisible = false
            }
        }
    }


    /**
     * Bound updates the box label and styles the details link; company ticket sets the notice
     * text.
     */
    private fun setApplyPromotionText() {
        when (mSelectedPaymentId) {
            PaymentType.BOUND.paymentId -> {
                setPromotionCheckboxText(mIsApplyCoupon)
                binding.tvPromotion.text = context.getString(R.string.common_title_detail)
                setTextColor(binding.tvPromotion, R.color.secondary_orange)
                binding.tvPromotion.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_text_forward_orange, 0)
            }

            PaymentType.TAXI_TICKET.paymentId -> {
                binding.tvMessage.text = context.getString(R.string.check_your_company_before_drop_off_payment)
            }

            else -> {
                binding.cbApplyPromotion.isVisible = false
                binding.tvMessage.isVisible = false
                binding.tvPromotion.isVisible = false
            }
        }
    }


    /**
     * Runs only when a non-empty option list exists. A selected quotation is dropped once it is no
     * longer available; it is never switched on here.
     */
    private fun resetFareForRideOption() {
        mRideOptionUiModelList?.let {
            if (it.isNotEmpty()) {
                if (mIsQuotationSelected) {
                    mIsQuotationSelected = isQuotationAvailable()
                }
                setAdapterCriteria()
                checkJointDispatchVehicleDisplaySet()
                updateTextOtherInfoStatus(mIsQuotationSelected)
            }
        }
    }

    /**
     * Refreshes option availability for the current payment and car count. It falls back to Taxi
     * when fast priority no longer fits or the selected entry is disabled, then pushes the list to
     * the adapter. It does nothing before the adapter exists.
     */
    private fun setAdapterCriteria(){
        if (::rideOptionAdapter.isInitialized) {
            val isMcpfEnabled = rideOptionUiModel.isFastPriorityEnabled(mCarAmount)
            mRideOptionUiModelList?.let { list ->
                rideOptionUiModel.getRideOptionUiModel_2(
                    rideOptionUiModelList = list,
                    paymentId = mSelectedPaymentId,
                    isFastPriorityEnable = isMcpfEnabled,
                    signingCompanyPrefsHelper = signingCompanyPrefsHelper
                )
            }
            // 如果目前是上次選過的, 但mCarAmount變動的狀況之下, 調整回default
            if (orderInfoSvcType == OrderInfoSvcType.FastPriority && !isMcpfEnabled){
                orderInfoSvcType = OrderInfoSvcType.Taxi
                mSpecOrdMap.remove("FastPriority")
            }
            // If the entry with the selected mode is disabled, the selection resets to Taxi; the
            // spec flag is removed only in the fast-priority case above.
            mRideOptionUiModelList?.forEach {
                if (it.estimatedFaresObj != null && it.estimatedFaresObj?.mode == orderInfoSvcType.value) {
                    if (!it.isEnable) {
                        orderInfoSvcType = OrderInfoSvcType.Taxi
                    }
                }
            }
            mRideOptionUiModelList?.let { mList ->
                rideOptionAdapter.setData(
                    mList,
                    mIsQuotationSelected,
                    orderInfoSvcType
                )
            }
        }
    }

    /** check 目前location need shop confirm pop windows **/
    private fun isNeedToConfirmLocation():Boolean {

        // The distance threshold in metres comes from preferences, 0 when absent. With no known
        // location, or no pickup for the drop-off check, the answer is false. The drop-off check
        // runs only when the pickup check did not ask. Example: threshold 500 and the user 800 m
        // from the pickup shows the pickup dialog and returns true.
        val showAlertWarning  = (PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.REMIND_ON_ADDRESS_TOO_FAR_DISTANCE) as? Int 
                ?: 0)
        MainMapManager.getBestLocation(WeltaVanApplication.context)?.let { currentLocation ->
            val currentLatLng = LatLng(currentLocation.latitude, currentLocation.longitude)
            //判斷平價目前Location跟from是否太遠
            val isNeedToConfirmPickupLocation:Boolean = checkLocationNeedConfirm(currentLatLng, showAlertWarning, mCommonBean?.orderCompObj , "pick_up")
            val isNeedToConfirmDestinationLocation:Boolean = if(!isNeedToConfirmPickupLocation){
                val fromLatlng: LatLng = mCommonBean?.orderCompObj?.from?.getLatLng() ?: return false
                //from跟平價目前地點相距較遠時以from為基準，否則以目前地點為基準
                val baseLatLng: LatLng = fromLatlng.takeIf {
                    // The base point is the pickup when it lies at least the threshold away from
                    // the user, and the user's position otherwise. It is passed on for the dialog
                    // only, since the drop-off test measures from the pickup.
                    getDistanceResult(currentLatLng, it)[0] >= showAlertWarning
                } ?: currentLatLng
                checkLocationNeedConfirm(baseLatLng, showAlertWarning, mCommonBean?.orderCompObj , "drop_off")
            } else false
            // from跟平價現在地點太遠或to跟from太近，詢問乘客
            return isNeedToConfirmPickupLocation || isNeedToConfirmDestinationLocation
        } ?: return false
    }

    /**
     * Returns true only when it also shows the dialog. For pick_up, it first stores true for the
     * prompt switch when none is stored; then, while the switch is true, it compares the user's
     * distance from the pickup with the threshold. For drop_off, a destination within 250 m of the
     * pickup asks for confirmation. Missing points and other types give false.
     */
    internal fun checkLocationNeedConfirm(currentLatLng: LatLng, intDistance: Int, orderCompObj: OrderCompObj? , locationType : String ):Boolean {
        orderCompObj?.from?.getLatLng()?.let { fromLatLng ->
            when (locationType) {
                "pick_up" -> {
                    // 如果目前沒有 Boolean 的洽詢乘客要不要確認 定位的話 ， 就會根據 判斷出來要不要確認
                    if (!PreferenceDataStoreManager.contain(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND)) {
                        PreferenceDataStoreManager.putValue(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND, true)
                    }
                    // 如果乘客同意會顯示提醒，那就才確認要不要顯示
                    if (PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.SWITCH_ON_CAR_LOC_PROMPT_SOUND).takeIf{ it == true } == true) {
                        val distance: Float = getDistanceResult(currentLatLng, fromLatLng)[0]
                        return (distance >= intDistance).apply {
                            if (this) {
                                showConfirmLocationDialog(currentLatLng, fromLatLng, distance, locationType, intDistance, fromLatLng)
                            }
                        }
                    }
                }
                "drop_off" -> {
                    orderCompObj?.to?.getLatLng()?.let {
                        val distance: Float = getDistanceResult(fromLatLng, it)[0]
                        return (distance <= 250F).apply {
                            if (this) showConfirmLocationDialog(currentLatLng, it, distance, locationType, intDistance, fromLatLng)
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Location.distanceBetween fills index 0 with the distance in metres; the other slots are not
     * requested.
     */
    private fun getDistanceResult(currentLatLng: LatLng, dropOffLatLng: LatLng): FloatArray {
        val distance = FloatArray(1)
        Location.distanceBetween(
            dropOffLatLng.latitude, dropOffLatLng.longitude,
            currentLatLng.latitude, currentLatLng.longitude, distance
        )
        return distance
    }

    /**
     * The spec order as a map that can be changed in place. The map from mSpecOrdMap is kept as it
     * is, so changes are still seen through both references; any other map, or none, is replaced
     * by a mutable copy (or a new empty map) set back on the order.
     */
    private fun OrderCompObj.mutableSpecOrder(): MutableMap<String, Boolean> {
        val current = specOrder
        if (current is java.util.HashMap<String, Boolean>) return current
        return java.util.LinkedHashMap<String, Boolean>(current ?: emptyMap()).also { specOrder = it }
    }

    /**
     * Null when either coordinate is missing, which the callers treat as nothing to check.
     */
    private fun GISGeocodeObj.getLatLng(): LatLng? {
        val lat = this.lat ?: return null
        val lng = this.lng ?: return null
        return LatLng(lat, lng)
    }

    /**
     * ConfirmLocationActionListener receives the type, this view, the user's position and the
     * threshold, and acts on the user's choice.
     */
    private fun showConfirmLocationDialog(currentLatLng: LatLng, userChooseLatLng: LatLng, distance: Float, locationSwitchType: String, intDistance: Int, pickupLatLang: LatLng) {
        findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager.let {
            ConfirmLocationDialogFragment.newInstance(currentLatLng, userChooseLatLng, distance, locationSwitchType, pickupLatLang)
                .also { confirmPickupLocationDialogFragment ->
                    confirmPickupLocationDialogFragment.show(it, "ConfirmPickupLocationDialogFragment")
                    confirmPickupLocationDialogFragment.setOnActionClickListener(
                        ConfirmLocationActionListener(locationSwitchType, this, currentLatLng, intDistance)
                    )
                }
        }
    }


    /**
     * Returns the first entry of the name table that the name starts with, so table order decides
     * between overlapping prefixes. A null name or no match gives an empty string.
     */
    private fun getPassengerTitle(name: String?): String {
        NameTableConstant.NAME.forEach {
            if (name?.startsWith(it) == true) {
                return@getPassengerTitle it
            }
        }
        return ""
    }


    /**
     * Submits only when neither dialog took over. On confirm, the rate dialog resumes with the
     * location check and insurance, while the location dialog's listener handles what follows.
     */
    private fun callCar() {
        if (!checkShouldShowRateDialog() && !isNeedToConfirmLocation()) {
            requestRideWithInsurance()
        }
    }

    /**
     * A missing rate counts as 1.0, and rates up to 1 never prompt. A higher rate prompts only for
     * the two comfort modes. Example: rate 1.2 on Taxi returns false and the order continues; on
     * DiversifiedComfort the dialog shows, and true stops callCar.
     */
    private fun checkShouldShowRateDialog(): Boolean {
        val rate = mEstimatedFaresObj?.rate?:1.0
        if (rate <= 1)
            return false
        val shouldShowRatePrompt = 
            orderInfoSvcType == OrderInfoSvcType.DiversifiedComfort ||
            orderInfoSvcType == OrderInfoSvcType.AirportDiversifiedComfort 

        if (shouldShowRatePrompt) {
            showRateDialog(rate) {
                if (!isNeedToConfirmLocation()) {
                    requestRideWithInsurance()
                }
            }
        }
        return shouldShowRatePrompt
    }

    /**
     * Non-cancelable rate notice shown through the activity's fragment manager; RateActionListener
     * runs the continuation on confirm.
     */
    private fun showRateDialog(rate: Double, onConfirmClicked: () -> Unit) {
        val context: Context = this.context
        AlertPatternDialogFragment().apply {
            arguments = Bundle().apply {
                putString(
                    "EXTRA_KEY_TITLE",
                    context.getString(R.string.searching_car_floating_price_reminder, rate.toString())
                )
                putString(
                    "EXTRA_KEY_ALERT_MESSAGE",
                    context.getString(R.string.searching_car_floating_price_reminder_message)
                )
                putString(
                    "EXTRA_KEY_CONFIRM",
                    context.getString(R.string.callCarOrderDetail_btnTitle_confirm)
                )
            }

            isCancelable = false
            findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager.let {
                show(it, "AlertPatternDialogFragment")
            }
            setOnActionClickListener(RateActionListener(onConfirmClicked))
        }
    }

    /**
     * Not eligible sends without insurance at once. Eligible but disqualified shows the
     * cannot-activate dialog, where only confirm sends. Fully eligible shows the insurance choice,
     * where both buttons send, with or without insurance.
     */
    fun requestRideWithInsurance() {
        // Check if user is eligible for insurance basic requirements
        val isEligibleForInsurance = hasInsuranceBasicEligibility()
        
        if (!isEligibleForInsurance) {
            // Not eligible for basic insurance requirements, proceed without insurance
            requestRide(false)
            return
        }
        
        // Check if user has any disqualifying factors
        val hasDisqualifyingFactors = hasInsuranceDisqualifyingFactors()
        if (hasDisqualifyingFactors) {
            // Has disqualifying factors, cannot activate insurance
            showCannotActivateInsuranceDialog(
                context = context,
                onConfirmInsurance = {
                    // Proceed with order without insurance
                    requestRide(false)
                },
                onDeclineInsurance = {
                    // No additional action needed
                }
            )
            setMixpanelEventForInsuranceUnavailablePopupViewed()
            
        } else {
            // Eligible for insurance, show confirmation dialog
            showConfirmInsuranceDialog(
                context = context,
                onConfirmInsurance = {
                    // User confirms insurance, proceed with insurance enabled
                    requestRide(true)
                },
                onDeclineInsurance = {
                    // User declines insurance, proceed without insurance
                    requestRide(false)
                }
            )
            setMixpanelEventForInsuranceConfirmPopupViewed()
        }
    }

    /**
     * Builds the order, stamps it with insurance and subscription, saves the payment choice and
     * logs a per-service event. Booking orders then go through the reservation checks. Others go
     * through the expired-card check to the presenter, with fee, increase unit and call action.
     * The final analytics event fires even when submission was blocked.
     */
    private fun requestRide(isInsuranceEnabled: Boolean) {
        // gtm傳送 call car
        logGAEventForNormalOrderConfirm(mCallCarType, mSelectedPaymentId)
        
        val compObj = getOrderCompObj().apply {
            // Set insurance status
            this.insuranceEnabled = isInsuranceEnabled
            this.subscriptionStatus = this@RideSettingsView.subscriptionStatus
        }
        
        saveSelectPaymentTypeToPref()
        when (mCallCarType) {
            CallCarType.TAXI, CallCarType.BOOKING_TAXI -> {
                setMixpanelEventForTaxiRequiredSent(compObj, checkAcceptOtherCar(orderInfoSvcType))
            }
            CallCarType.AIRPORT_TAXI -> { setMixpanelEventForAirportRequiredSent(compObj) }
            CallCarType.ASSIST -> {setMixpanelEventForAssistTaxiRequiredSent(compObj)}
            CallCarType.MOVING -> {setMixpanelEventForMoverRequiredSent(compObj)}
            CallCarType.JUMP_START -> {setMixpanelEventForJumpstartRequireSent(compObj)}
            CallCarType.DESIGNATED_DRIVER -> {
                setMixpanelEventForDesignatedDriverRequiredSent(
                    compObj,
                    if (orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour) "時時駕" else "酒後代駕"
                )
            }
            else -> {}
        }
        
        if (mCallCarType == CallCarType.BOOKING_TAXI) {
            checkReservationData(compObj)
        } else {
            if(!checkShouldShowExpiredDialog()){
                (findFragment<CallCarMapFragment>().presenter as CallCarMapContract.Presenter)
                    .callCar(
                        mCallCarType,
                        compObj,
                        mEstimatedFaresObj?.fee,
                        mEstimatedFaresObj?.increaseUnit,
                        mCommonBean?.callCarAction
                    )
            }
        }
        setBebitEventForBookingConfirm(mCallCarType, compObj)
    }

    /**
     * Taxi reads the ex flag, DiversifiedComfort without quotation reads the taxi flag, and
     * anything else gives null; a missing stored object gives false.
     */
    private fun checkAcceptOtherCar(orderInfoSvcType: OrderInfoSvcType?): Boolean? {
        // 直接取的parse 出來的object
        val type: Type = object : TypeToken<AutoDispatchObj>() {}.type
        val value = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.AUTO_DISPATCH_TYPE,
            PreferenceDataStoreType.LOCAL
        )
        val obj: AutoDispatchObj? = Gson().fromJson<AutoDispatchObj>(value, type)
        
        return when (orderInfoSvcType) {
            OrderInfoSvcType.Taxi -> obj?.ex == true
            OrderInfoSvcType.DiversifiedComfort -> {
                if (!mIsQuotationSelected) {
                    obj?.taxi == true
                } else null
            }
            else -> null
        }
    }

    /**
     * The reservation manager picks one of three outcomes for the order; only the first sends it,
     * through the presenter's order request.
     */
    private fun checkReservationData(orderCompObj: OrderCompObj) {
        reservationManager.checkReservationData(orderCompObj, {
            //立即叫車
            findFragment<CallCarMapFragment>().presenter.postCOMPApi(orderCompObj)
        }, {
            //綁定付款有優惠
            setMixpanelEventForPaymentLimitedAlert()
            showDialog(context.getString(R.string.call_car_reservation_alert_title_only_for_bound),
                context.getString(R.string.call_car_reservation_alert_content_only_for_bound),
                confirmString = context.getString(R.string.call_car_reservation_alert_btn_content),
                confirmCallback = {
                    launchPaymentDiscount()
                })
        }
        ,{
            //已綁定付款無優惠
            showBoundPaymentExpiredDialog()
        })
    }

    /**
     * Forwards to the host's hint dialog. A null content becomes an empty message, and the cancel
     * callback stays null unless one is given.
     */
    private fun showDialog(title: String, content: String?,
                           isCancel: Boolean = true,
                           confirmString: String,
                           confirmCallback: () -> Unit = {},
                           cancelCallback: (() -> Unit)? = null,) {
        findFragment<CallCarMapFragment>().showHintDialog(content ?: "", isCancel, title, confirmString, confirmCallback, cancelCallback)
    }

    /**
     * Replaces the shared paymentInfo, which order building, preference saving and the payment
     * page all read.
     */
    private fun updatePaymentInfo(paymentInfo: PaymentInfo?) {
        mCommonBean?.rideSettingModel?.paymentInfo = paymentInfo
    }
    //存到pref
    
    private fun saveSelectPaymentTypeToPref() {
        if (mCallCarType == CallCarType.ASSIST)
            return

        val paymentInfo = mCommonBean?.rideSettingModel?.paymentInfo
        
        paymentInfo?.let { info ->
            if (info.paymentId != PaymentType.CASH.paymentId) {
                PreferenceDataStoreManager.put(
                    PreferenceDataStoreKey.PAYMENT_INFO_V9_0_4,
                    info
                )
            }
            saveSelectedSubPayment(info)
        }
    }

    /**
     * Adds promotions only when the box is visible and ticked. The coupon flag adds a token and,
     * when tickets are checked, their ids. Each checked point of the three listed types copies its
     * info object from the point settings, and other types add nothing.
     */
    private fun applyPromotionIfChecked(orderCompObj: OrderCompObj) {
        if (binding.cbApplyPromotion.visibility == VISIBLE && binding.cbApplyPromotion.isChecked()) {
            if (mIsApplyCoupon) {
                orderCompObj.couponToken = CouponTokenObj()
                val tikUseInfoObj: java.util.ArrayList<TikUseInfoObj> = java.util.ArrayList<TikUseInfoObj>()
                if (mCurrentTicketCheckedObject != null) {
                    for (ticketObj in mCurrentTicketCheckedObject!!) {
                        tikUseInfoObj.add(TikUseInfoObj(ticketObj.aid, ticketObj.tid))
                    }
                }
                if (tikUseInfoObj.isNotEmpty()) {
                    orderCompObj.tikUseInfo = tikUseInfoObj
                }
            }
            if (mRewardPointsModelCheckedList != null) {
                for (obj in mRewardPointsModelCheckedList!!) {
                    val type = obj.pointSettingObj?.type
                    if (type != null) {
                        if (type == PointType.HAPPY_GO.value) {
                            orderCompObj.happyGoInfo = mPointSettingsInfoObj?.happyGoInfo
                        } else if (type == PointType.CTBC.value) {
                            orderCompObj.ctbcBankInfo = mPointSettingsInfoObj?.ctbcBankInfo
                        } else if (type == PointType.SinoPac.value) {
                            orderCompObj.tPointInfo = mPointSettingsInfoObj?.tPointInfo
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the app version is sent as caller info.
     */
    private fun applyCallerInfo(orderCompObj: OrderCompObj) {
        val callerInfoObj: CallerInfoObj = CallerInfoObj()
        callerInfoObj.appVersion = mCommonBean?.appVersion
        orderCompObj.caller = callerInfoObj
    }

    /**
     * The quotation id is sent only while a quotation is selected and the fare carries one.
     */
    private fun applyQuotationIfSelected(orderCompObj: OrderCompObj) {
        if (mIsQuotationSelected) {
            orderCompObj.qid = if (mEstimatedFaresObj != null && mEstimatedFaresObj!!.quotationObj != null) mEstimatedFaresObj!!.quotationObj!!.qid else null
        }
    }

    /**
     * Pickup and drop-off come from the shared order. FastPriority is removed here, before the
     * service-type keys are added.
     */
    private fun applyFromToAndResetSpecOrderFlags(orderCompObj: OrderCompObj) {
        orderCompObj.from = mCommonBean?.getOrderCompObj()?.from
        orderCompObj.to = mCommonBean?.getOrderCompObj()?.to
        if (orderCompObj.specOrder != null) {
            orderCompObj.mutableSpecOrder().remove("FastPriority")
        }
    }

    /**
     * Adds the service-type keys and sets the vehicle class: comfort for the comfort and baby
     * modes, and luxury or business for their own modes. Fast priority and green energy send the
     * fare fee as the normal fee.
     */
    private fun applyOrderInfoSvcTypeSettings(orderCompObj: OrderCompObj) {
        val specOrder = orderCompObj.mutableSpecOrder()
        specOrder.putAll(SpecOrderKey.serviceTypeToSpecOrder(orderInfoSvcType.value))
        orderCompObj.specOrder = specOrder
        when (orderInfoSvcType) {
            OrderInfoSvcType.DiversifiedComfort, OrderInfoSvcType.AirportDiversifiedComfort -> orderCompObj.carType = DiversifiedVehicleType.COMFORT.value

            OrderInfoSvcType.DiversifiedLuxury, OrderInfoSvcType.AirportDiversifiedLuxury -> orderCompObj.carType = DiversifiedVehicleType.LUXURY.value

            OrderInfoSvcType.DiversifiedBusiness, OrderInfoSvcType.AirportDiversifiedBusiness -> orderCompObj.carType = DiversifiedVehicleType.BUSINESS.value

            OrderInfoSvcType.DiversifiedBaby -> orderCompObj.carType = DiversifiedVehicleType.COMFORT.value
            OrderInfoSvcType.FastPriority -> orderCompObj.normalFee = if (mEstimatedFaresObj != null) mEstimatedFaresObj!!.fee else null
            OrderInfoSvcType.GreenEnergy -> orderCompObj.normalFee = if (mEstimatedFaresObj != null) mEstimatedFaresObj!!.fee else null
            else -> {}
        }
    }

    /**
     * Copies the fare's rate; null when no fare is known.
     */
    private fun applyRate(orderCompObj: OrderCompObj) {
        orderCompObj.rate = if (mEstimatedFaresObj != null) mEstimatedFaresObj!!.rate else null
    }

    /**
     * Adds the call-type fields last, so they can override earlier steps.
     */
    private fun applyCallCarTypeSettings(orderCompObj: OrderCompObj) {
        when (mCallCarType) {
            CallCarType.AIRPORT_TAXI -> {
                orderCompObj.jobSvc = JobSvcType.AIRPORT.value
                // A positive sp is copied alone; otherwise both fares are copied. Either way the
                // values stay on mAirportInfoObj after the order is built.
                val sp = mEstimatedFaresObj?.sp ?: 0
                if (sp > 0) {
                    mAirportInfoObj!!.SP = mEstimatedFaresObj?.sp
                } else {
                    mAirportInfoObj!!.fareA = mEstimatedFaresObj?.fareA
                    mAirportInfoObj!!.fareB = mEstimatedFaresObj?.fareB
                }
                // The airport name is resolved from the drop-off point and is null when nothing
                // matches.
                val airportLocationInfo =
                    orderCompObj.to?.let { AirportLocationInfo.resolveAirport(it) }
                mAirportInfoObj!!.airportName = if (airportLocationInfo != null) airportLocationInfo.value else null
                orderCompObj.airportInfo = mAirportInfoObj
                val specOrder = orderCompObj.mutableSpecOrder()
                specOrder.put("AirportDropOff", true)
                orderCompObj.specOrder = specOrder
            }

            // Taxi-like modes get the taxi job code and others the diversified one, with green
            // energy forced to taxi. Booking orders then replace any normal fee with the stored
            // reservation fee.
            CallCarType.BOOKING_TAXI, CallCarType.TAXI -> {
                if (JobSvcType.isRideOptionChoseTaxi(orderInfoSvcType)) {
                    orderCompObj.jobSvc = JobSvcType.TAXI.value
                } else {
                    orderCompObj.jobSvc = JobSvcType.DIVERSIFIED_TAXI.value
                }
                if (orderInfoSvcType == OrderInfoSvcType.GreenEnergy) {
                    orderCompObj.jobSvc = JobSvcType.TAXI.value
                }
                if (mCallCarType == CallCarType.BOOKING_TAXI) {
                    orderCompObj.normalFee = if (reservationPoolSettingObj != null) reservationPoolSettingObj!!.reservationFee else null
                }
            }

            // The order is placed for the assist contact, titled with the name prefix and the
            // passenger suffix, instead of the account holder's details.
            CallCarType.ASSIST -> {
                orderCompObj.jobSvc = JobSvcType.ASSIST.value
                orderCompObj.custPhone = mAssistPhone
                orderCompObj.custName = mAssistName
                orderCompObj.custTitle = String.format(
                        Locale.getDefault(),
                        "%s%s",
                        this.getPassengerTitle(orderCompObj.custName),
                        getContext().getString(R.string.passenger)
                    )
            }

            // Moving and jump start use the taxi job code and add their own spec keys; jump start
            // also attaches the engine displacement.
            CallCarType.MOVING -> {
                orderCompObj.jobSvc = JobSvcType.TAXI.value
                val specOrder = orderCompObj.mutableSpecOrder()
                specOrder.putAll(SpecOrderKey.serviceTypeToSpecOrder(OrderInfoSvcType.Moving.value))
                orderCompObj.specOrder = specOrder
            }

            CallCarType.JUMP_START -> {
                orderCompObj.jobSvc = JobSvcType.TAXI.value
                val specOrder = orderCompObj.mutableSpecOrder()
                specOrder.putAll(SpecOrderKey.serviceTypeToSpecOrder(OrderInfoSvcType.JumpStart.value))
                orderCompObj.specOrder = specOrder
                orderCompObj.powerInfo = mPowerInfoObj
            }

            // Hourly orders send the contact and slot times as hourly info. Others send the
            // contact with fareA as the estimate, plus the DriveAgent key.
            CallCarType.DESIGNATED_DRIVER -> {
                val isHourlyDriver = orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour
                val jobSvcType: Int
                if (isHourlyDriver) {
                    jobSvcType = JobSvcType.DESIGNATED_DRIVER_FOR_HOUR.value
                } else {
                    jobSvcType = JobSvcType.DESIGNATED_DRIVER.value
                }

                if (isHourlyDriver) {
                    orderCompObj.hourlyDriverInfo = HourlyDriverInfoObj().apply {
                            this.contact = mAgentInfoObj!!.contact
                            this.contactPhone = mAgentInfoObj!!.contactPhone
                            this.startTime = mSelectHourlyTimeStartTime
                            this.endTime = mSelectHourlyTimeEndTime
                        }
                } else {
                    mAgentInfoObj!!.estimatedFare = mEstimatedFaresObj?.fareA
                    orderCompObj.agentInfo = mAgentInfoObj
                    val specOrder = orderCompObj.mutableSpecOrder()
                    specOrder.put("DriveAgent", true)
                    orderCompObj.specOrder = specOrder
                }
                orderCompObj.jobSvc = jobSvcType
            }

            else -> {}
        }
    }

    /**
     * Returns the presenter's verdict for this time and the stored counts, with unset counts as
     * zero. When true, it also navigates back to the airport entrance, so callers must stop.
     */
    private fun handleAirportWebsiteGuideIfNeeded(bookingTimeString: String): Boolean {
        val callCarMapFragment = findFragment<CallCarMapFragment>()
        val callCarMapPresenter: CallCarMapPresenter =
            callCarMapFragment.presenter
        return callCarMapPresenter.isAirportWebsiteGuideNeeded(
            bookingTimeString,
            mAirportInfoObj!!.people ?: 0,
            mAirportInfoObj!!.baggage ?: 0
        )
            .also {
                if (it) {
                    callCarMapFragment.backToAirportEntranceWithNineSeatWebInfo(bookingTimeString)
                }
            }
    }
}
