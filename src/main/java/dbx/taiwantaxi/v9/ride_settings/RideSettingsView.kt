package dbx.weltavan.v9.ride_settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.analytics.logGAEventForPaymentMethodChange
import dbx.weltavan.v9.analytics.mixpanel.OrderSentParams
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForChangeTimeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForDepartNowClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForOrderSent
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentExpiredPopupViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPaymentSettingEntryClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForReserveTimeNearPopupViewed
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.dialog.AlertDialogBuilder
import dbx.weltavan.v9.base.extension.toHtmlBold
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_result.SubscriptionStatusEnum
import dbx.weltavan.v9.base.model.base.PaymentInfo
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.CustInfoUtil
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment_discount.extensions.findParentPaymentId
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationTimeLimitManager
import java.lang.reflect.Type
import java.util.Locale

class RideSettingsView : ConstraintLayout {
    private var airportBookingTime: String? = null
    private var mCallCarType: CallCarType? = null
    internal var mCommonBean: CommonBean? = null
    private var mEstimatedFaresObj: EstimatedFaresObj? = null
    private var mIsQuotationSelected = false
    internal lateinit var binding: FragmentRideSettingsBottomSheetBinding
    private var mMobilePaymentInfo: NCPMObj? = null
    private var mPayOptInfoObj: PayOptInfoObj? = null
    internal var mRemark: String? = null
    private var mSelectedPaymentId: Int? = null
    private var mRewardPointsModelCheckedList: ArrayList<RewardPointsModel>? = null
    internal lateinit var mSpecOrdMap: MutableMap<String, Boolean>
    internal var mCarAmount = 0
    private var subscriptionStatus: Int? = null
    /**
     * Must be set before any payment, dispatch or order step reads it, or access throws.
     */
    private lateinit var orderInfoSvcType: OrderInfoSvcType
    private lateinit var mPaymentOptionMap: Map<Int, List<PayOptInfoObj>>
    private var mBookingTime: String? = null
    private var mSelectHourlyTimeStartTime: Long = 0

    // Remembers the chosen sub-payment id under its parent payment id
    private fun saveSelectedSubPayment(paymentInfo: PaymentInfo) {
        // A TypeToken is needed because Gson cannot see generic arguments at runtime. Without it
        // the map would come back with non-Int keys and values.
        val mapType: Type = object : TypeToken<MutableMap<Int, Int>>() {}.type
        val storedValue = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.SELECTED_SUB_PAYMENT_MAP,
            PreferenceDataStoreType.LOCAL
        )
        // Gson returns null when nothing is stored yet, so the first save starts from an empty
        // map.
        val paymentIdMap: MutableMap<Int, Int> = Gson().fromJson<MutableMap<Int, Int>>(storedValue, mapType) ?: mutableMapOf()
        // Options are grouped by the numeric value of the order service type.
        val paymentOptions = mPaymentOptionMap[orderInfoSvcType.value]
        // An explicit parent id on the payment wins. Otherwise the parent is looked up among the
        // options for the current service type. If neither resolves, nothing is added.
        val selectedPaymentCategory = paymentInfo.parentPaymentId ?: paymentOptions?.findParentPaymentId(paymentInfo.paymentId)
        // Each parent keeps one sub-payment id, so a newer choice under the same parent overwrites
        // the older one.
        if (selectedPaymentCategory != null && paymentInfo.paymentId != null) paymentIdMap[selectedPaymentCategory] = paymentInfo.paymentId!!

        // The map is written back even when nothing was added.
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.SELECTED_SUB_PAYMENT_MAP, paymentIdMap)
    }

    private fun logClickGAEventPaymentMethodChange(beforePaidId: Int?, afterPaidId: Int?) {
        // The change is logged only when both the old and the new payment ids are known.
        if (beforePaidId != null && afterPaidId != null) logGAEventForPaymentMethodChange(beforePaidId, afterPaidId)
    }

    private fun checkJointDispatchVehicleDisplaySet() {
        // Taxi always shows the joint-dispatch option. DiversifiedComfort shows it only while no
        // quotation is selected. Every other service type hides it.
        val isShow: Boolean = if (orderInfoSvcType == OrderInfoSvcType.Taxi
            || (orderInfoSvcType == OrderInfoSvcType.DiversifiedComfort && !mIsQuotationSelected)) {
            true
        } else false
        setAcceptOtherCarTypeVisible(isShow)
    }

    private fun setModifyBookingTimeBegetRate(bookingTime: String?) {
        var bookingTime = bookingTime
        // The "go now" label is display text, not a time. An empty booking time is passed instead
        // so the rules request treats it as an immediate call.
        bookingTime = if (bookingTime == context.getString(R.string.call_car_appointment_alert_content_go)) "" else bookingTime
        // findFragment throws if this view is not hosted inside a CallCarMapFragment.
        findFragment<CallCarMapFragment>().presenter.getCallRulesApi(bookingTime, true)
    }

    private fun setMobilePaymentInfo(payInfoObj: NCPMObj?) {
        mMobilePaymentInfo = payInfoObj
    }

    private fun setPayOptInfo(payInfoObj: PayOptInfoObj?) {
        mPayOptInfoObj = payInfoObj
    }

    private fun isBoundPayment(paymentId: Int?): Boolean {
        return paymentId == PaymentType.BOUND.paymentId
    }

    /**
     * Both conditions are required: an active subscription and a taxi or booking-taxi call type.
     */
    private fun hasInsuranceBasicEligibility(): Boolean {
        val isPricingMethodEligible: Boolean = mCallCarType == CallCarType.TAXI || mCallCarType == CallCarType.BOOKING_TAXI
        return subscriptionStatus == SubscriptionStatusEnum.ACTIVE.value && isPricingMethodEligible
    }

    /**
     * Any single factor disqualifies insurance: a non-bound payment, a non-individual status, or a
     * car amount other than exactly 1.
     */
    private fun hasInsuranceDisqualifyingFactors(): Boolean {
        return !isBoundPayment(mSelectedPaymentId)
            || binding.rgStatus.checkedRadioButtonId != R.id.rb_individual
            || mCarAmount != 1
    }

    fun showInsuranceView(isShow: Boolean) {
        // The insurance block stays hidden for any car type other than TAXI or BOOKING_TAXI, even
        // when isShow is true.
        val isAddroundTaxi = if (isShow && (mCallCarType == CallCarType.TAXI || mCallCarType == CallCarType.BOOKING_TAXI)) true else false
        binding.clInsurance.visibility = if (isAddroundTaxi) View.VISIBLE else View.GONE
    }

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
        // The dialog is attached to the map fragment's child manager, so its lifetime follows that
        // fragment.
        frag.show(findFragment<CallCarMapFragment>().childFragmentManager, "AlertPatternDialogFragment")
    }

    /**
     * Only the second value of the limit pair is used. The dialog message quotes the same value,
     * so the text matches the check.
     */
    private fun checkBookingTimeExpired(): Boolean {
        return TimeUtil.checkBookingTimeExpired(
            ReservationTimeLimitManager.getUpperAndLowerLimit(mCallCarType).second,
            mBookingTime
        )
    }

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
            // The dialog cannot be dismissed, so the user must pick one of the two actions.
            isCancelable = false
            show(findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager, "AlertPatternDialogFragment")
            setOnActionClickListener(object : AlertPatternDialogFragment.OnActionClickListener {
                override fun onConfirmClick() {
                    setMixpanelEventForDepartNowClicked()
                    // Confirming switches the order to "go now" and sends it at once. Both the
                    // airport time and the booking time are set to the label before callCar runs.
                    airportBookingTime = viewContext.getString(R.string.call_car_appointment_alert_content_go)
                    setBookingTime(
                        viewContext.getString(R.string.call_car_appointment_alert_content_go),
                        mCallCarType
                    )
                    callCar()
                }

                override fun onNegativeActionClick() {
                    setMixpanelEventForChangeTimeClicked()
                    // Reopens the time picker at the current booking time, flagged so it knows the
                    // request came from this dialog.
                    setPickUpTime(mBookingTime, mCallCarType, isFromBookingTimeExpiredDialog = true)
                }

                override fun onCloseClick() {}
                override fun onSubActionClick() {}
                override fun onMessageLinkUrlClick() {}
            })
        }
    }

    private fun showBoundPaymentExpiredDialog() {
        mCallCarType?.let {
            setMixpanelEventForPaymentExpiredPopupViewed(it.value)
        }
        val message = context.getString(
            R.string.payment_alert_content_method_expired,
            ValidCreditCardDataSingleton.getCardInfoString().toHtmlBold()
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
                // The button leads to payment settings so the user can replace the expired method.
                launchPaymentDiscount()
            }
        )
    }

    /**
     * This check also shows the dialog as a side effect. A true result tells the caller to stop
     * sending the order.
     */
    private fun checkShouldShowExpiredDialog(): Boolean {
        // Null payment info counts as not expired. The dialog applies only to the bound payment
        // type.
        val shouldShowExpiredDialog = mMobilePaymentInfo?.expired == true && isBoundPayment(mSelectedPaymentId)

        if (shouldShowExpiredDialog) {
            showBoundPaymentExpiredDialog()
        }
        return shouldShowExpiredDialog
    }

    private fun setMixpanelEventOrderSent() {
        val isAcceptOtherCar = checkAcceptOtherCar(orderInfoSvcType)
        // Only checked rewards with a non-null setting name are reported. A null list reports an
        // empty one.
        val discountSettings = mRewardPointsModelCheckedList?.filter { it.isChecked }?.mapNotNull { it.pointSettingObj?.name } ?: emptyList()

        val params = OrderSentParams(
            orderData = getOrderCompObj(),
            isAcceptOtherCar = isAcceptOtherCar,
            discountSettings = discountSettings,
            taxiOrderEvent = mEstimatedFaresObj,
            callCarType = mCallCarType,
            isPeakRate = mEstimatedFaresObj?.isPeakRate,
        )

        setMixpanelEventForOrderSent(params)
    }

    private fun isCallCarNow(): Boolean {
        // The "now" state is stored as the localized label text, so this comparison depends on the
        // same string resource.
        return mBookingTime == context.getString(R.string.call_car_appointment_alert_content_go)
    }

    /**
     * The steps run in this order on one object, so each step sees the fields set by the ones
     * before it.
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

    private fun createBaseOrderCompObj(): OrderCompObj {
        return OrderCompObj().apply {
            custPhone = mCommonBean?.account
            custName = mCommonBean?.customerInfo?.custName
            // The two parts are joined with no separator.
            custTitle = String.format(
                Locale.getDefault(),
                "%s%s",
                getPassengerTitle(custName),
                CustInfoUtil.calledSex(context, mCommonBean?.customerInfo?.sex)
            )
        }
    }

    private fun applyBookingTimeAndSvcType(orderCompObj: OrderCompObj) {
        // Hourly driver orders take the selected start timestamp, formatted to the minute. All
        // other orders use the stored booking time.
        val bookingTime = if (isHourlyDriverTimeSetting()) {
            TimeUtil.timeStampToDate(mSelectHourlyTimeStartTime, "yyyy/MM/dd HH:mm") ?: ""
        } else {
            mBookingTime ?: ""
        }

        // Both an empty time and the "go now" label mean an immediate call.
        val isImmediateCarCall = bookingTime.isEmpty() || bookingTime == context.getString(R.string.call_car_appointment_alert_content_go)

        if (isImmediateCarCall) {
            orderCompObj.svcType = SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value
            // Immediate calls are stamped with server time including seconds. Booking calls below
            // keep the stored string unchanged.
            orderCompObj.bookTime = DateUtil.formatDate("yyyy/MM/dd HH:mm:ss", DateUtil.getServerTime(context))
        } else {
            orderCompObj.svcType = SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
            orderCompObj.bookTime = bookingTime
        }
    }

    private fun applyAmountMemoPaymentAndSpecOrder(orderCompObj: OrderCompObj) {
        orderCompObj.amount = mCarAmount
        orderCompObj.memo = mRemark
        // Falls back to the default payment type when no payment info is set.
        orderCompObj.paidType = mCommonBean?.rideSettingModel?.paymentInfo?.type ?: PaymentType.DEFAULT.value
        // The map itself is assigned, not a copy, so later changes through either reference are
        // seen by both. It throws if mSpecOrdMap was never initialized.
        orderCompObj.specOrder = mSpecOrdMap
    }
}
