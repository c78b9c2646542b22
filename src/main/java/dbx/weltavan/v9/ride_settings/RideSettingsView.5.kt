package dbx.weltavan.v9.ride_settings

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForChangeTimeClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForFareLimitedAlert
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.HourlyObj
import dbx.weltavan.v9.base.model.api_object.NCPMObj
import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.booking.BookingTimeDriverPickerDialogFragment
import dbx.weltavan.v9.ride_settings.booking.model.BookingTimeDriverModel
import dbx.weltavan.v9.ride_settings.extension.setExpiredPaymentVerification
import dbx.weltavan.v9.ride_settings.extension.setNormalPaymentTextViewStyle
import dbx.weltavan.v9.ride_settings.extension.setWarningPaymentTextViewStyle
import dbx.weltavan.v9.ride_settings.more_car.MoreCarFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.reservationpool.manager.ReservationManager

class RideSettingsView : ConstraintLayout {

    // 車輛數與訂車時間
    private var mCarAmount: Int = 1
    private var mBookingTime: String = ""

    // 呼車資料
    private var mCallCarType: CallCarType? = null
    private var mCommonBean: CommonBean? = null

    private val binding: FragmentRideSettingsBottomSheetBinding

    private var orderInfoSvcType: OrderInfoSvcType? = null
    private var mAirportInfoObj: AirportInfoObj
    private var mEstimatedFaresObj: EstimatedFaresObj? = null
    private var mCurrentTicketCheckedObject: ArrayList<TicketObj>? = null
    private var mRewardPointsModelCheckedList: ArrayList<RewardPointsModel>? = null
    private var mMobilePaymentInfo: NCPMObj? = null
    private val reservationManager: ReservationManager
    private var reservationPoolSettingObj: ReservationPoolSettingObj? = null

    // 訂單狀態
    private var mIsApplyCoupon: Boolean = false
    private var mLastPersonalPaymentId: Int? = null
    private var mIsIncompleteSettings: Boolean = false
    private var mIsNeedSetBookingTime: Boolean = false
    private var mSelectHourlyTimeStartTime: Long = 0L
    private var mSelectHourlyTimeEndTime: Long = 0L

    /**
     * Opens the car-count sheet seeded with the current count; it cannot be dismissed without
     * confirming, so the count changes only through the confirm callback.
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
        moreCarModalDialog.setOnConfirmClickedListener(object :
            MoreCarFragment.OnConfirmClickedListener {
            override fun onConfirmClicked(previousAmount: Int, currentAmount: Int) {
                mCarAmount = currentAmount
                binding.tvCarAmount.text = context.getString(
                    R.string.call_car_ride_setting_car_amount, mCarAmount.toString()
                )
                // 計車費邏輯
                if (previousAmount > currentAmount) { // 數量變少
                    resetFareForRideOption()
                } else if (previousAmount < currentAmount) { // 數量變多
                    resetFareForRideOption()
                }
                // 切換支付方式
                checkPaymentOption()
            }
        })
    }

    private fun onApplyPromotionChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Checking the box with no coupon and no reward points applied unticks it again and
            // opens the picker, so it stays unchecked until something is chosen there.
            if (!mIsApplyCoupon && mRewardPointsModelCheckedList.isNullOrEmpty()) {
                binding.cbApplyPromotion.isChecked = false
                showPromotionDialogFragment()
            }
        } else {
            // Unchecking drops every applied promotion at once: reward points, tickets and the
            // coupon flag.
            mRewardPointsModelCheckedList = null
            mCurrentTicketCheckedObject = null
            mIsApplyCoupon = false
            setPromotionCheckboxText(false)
        }
    }

    private fun onPromotionClicked(view: View) {
        showPromotionDialogFragment()
    }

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

    private fun onConfirmClicked(context: Context?, view: View) {
        // Analytics
        setMixpanelEventOrderSent()

        // The order-sent event above is logged even when incomplete settings stop the order here.
        if (mIsIncompleteSettings) return

        val title = OrderInfoSvcType.getTitle(context!!, orderInfoSvcType)
        // When no order info page result is loaded, the service counts as available.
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
                // An empty booking time either opens the pickup time picker or, when no time is
                // required, orders right away.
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

    private fun getSelectedPaymentOption(): PaymentOptionType? {
        val paymentId = mCommonBean?.rideSettingModel?.paymentInfo?.paymentId
        val paymentType = PaymentType.fromPaymentId(paymentId)
        // A bound payment with no stored mobile payment info yields null rather than an in-car
        // option.
        return when (paymentType) {
            PaymentType.BOUND -> {
                mMobilePaymentInfo?.let {
                    PaymentOptionType.Bound(it)
                }
            }
            else -> {
                val payOptInfoObj = PayOptInfoObj(
                    type = mCommonBean?.rideSettingModel?.paymentInfo?.type,
                    name = mCommonBean?.rideSettingModel?.paymentInfo?.name,
                    paymentId = paymentId
                )
                PaymentOptionType.InCar(payOptInfoObj)
            }
        }
    }

    fun onChangePaymentOption(selectedPayment: PaymentOptionType?) {
        var mobilePaymentInfo: NCPMObj? = null
        var payOptInfoObj: PayOptInfoObj? = null
        when (selectedPayment) {
            is PaymentOptionType.Bound -> mobilePaymentInfo = selectedPayment.data
            is PaymentOptionType.InCar -> payOptInfoObj = selectedPayment.data
            // A null selection passes nulls on, which clears both the stored mobile payment and
            // the in-car option.
            null -> Unit
        }
        handlePaymentSelected(mobilePaymentInfo, payOptInfoObj)
    }

    private fun handlePaymentSelected(mobilePaymentInfo: NCPMObj?, payOptInfoObj: PayOptInfoObj?) {
        // Captured before setMobilePaymentInfo overwrites it, so the coupon refresh below compares
        // against the old card.
        val previousPaymentInfo = mMobilePaymentInfo
        setMobilePaymentInfo(mobilePaymentInfo)
        setPayOptInfo(payOptInfoObj)

        // Mobile payment takes precedence when both are given; with neither, only the promotion
        // and fare steps run.
        when {
            mobilePaymentInfo != null -> {
                applyBoundPayment(mobilePaymentInfo)
                updateCouponApiWhenChangePaymentInfo(previousPaymentInfo, mobilePaymentInfo)
            }
            payOptInfoObj != null -> applyInCarPayment(payOptInfoObj.paymentId)
        }

        setApplyPromotion()
        resetFareForRideOption()

        if (!isQuotationAvailable()) {
            findFragment<CallCarMapFragment>().removePolyLine()
        }

        // checkCardInfo runs once for each CTBC or SinoPac entry, so two such points trigger it
        // twice.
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
        val supportFragmentManager = findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager
        val bookingTimeDriverPickerDialogFragment = BookingTimeDriverPickerDialogFragment.newInstance(
            BookingTimeDriverModel(lastStartTime, lastEndTime)
        ).apply {
            show(
                supportFragmentManager,
                BookingTimeDriverPickerDialogFragment::class.simpleName
            )
        }

        // The listener stores the range in the hourly model and in this view, then refreshes the
        // confirm button and fetches the fare estimate again.
        bookingTimeDriverPickerDialogFragment.setBookingTimeListener { startTime, endTime ->
            mCommonBean?.hourlyDriverModel?.apply {
                hourly = HourlyObj(startTime, endTime)
                defaultHourlyPageLoading = false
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

    private fun checkPaymentOption() {
        // Business identity always uses taxi ticket; for personal, more than one car forces cash,
        // otherwise the last personal payment is restored.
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
        when (paymentId) {
            PaymentType.BOUND.paymentId -> {
                applyBoundPayment()
            }
            else -> {
                selectPaymentAvailableByRideOption()
            }
        }
    }

    private fun applyBoundPayment() {
        // Without stored mobile payment info, the default mobile payment is loaded instead.
        mMobilePaymentInfo?.let {
            applyBoundPayment(it)
        } ?: run {
            processDefaultMobilePayment(PaymentType.BOUND.paymentId)
        }
    }

    private fun applyBoundPayment(mobilePaymentInfo: NCPMObj) {
        setSelectedPayment(PaymentType.BOUND.paymentId)
        setExpiredPaymentVerification(binding, mobilePaymentInfo)
    }

    private fun applyInCarPayment(paymentId: Int?) {
        // Booking taxis ignore the given paymentId, fall back to the default payment and show the
        // warning style.
        when (mCallCarType) {
            CallCarType.BOOKING_TAXI -> {
                // 預約單，change payment option
                setSelectedPayment(PaymentType.DEFAULT.paymentId)

                // warning notice
                setWarningPaymentTextViewStyle(binding)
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

    private fun adjustPaymentMethodDropdownIcon(isBusiness: Boolean) {
        // The dropdown icon shows only for a single-car personal order; business and multi-car
        // payment cannot be changed here.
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

        // Any warning style set by applyInCarPayment is cleared here.
        setNormalPaymentTextViewStyle(binding)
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
        // Cards are compared by customName only: a first card after none reloads coupons, while
        // two cards with the same name do not.
        if (lastMobilePaymentInfo?.customName != mobilePaymentInfo.customName) {
            reloadCouponApi()
        }
    }

    /**
     * 刷新Coupon update api
     */
    private fun reloadCouponApi() {
        findFragment<CallCarMapFragment>().presenter.getCouponApi(
            true,
            orderInfoSvcType,
            getSvcType()
        )
    }
}
