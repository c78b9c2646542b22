package dbx.weltavan.v9.ride_settings

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.findFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.AgentInfoObj
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.PowerInfoObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.request_ride_services.EngineDisplacementDialogFragment
import dbx.weltavan.v9.request_ride_services.PassengerContactInfoDialogFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel

class RideSettingsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) : ConstraintLayout(context, attrs, defStyle) {

    internal val binding: FragmentRideSettingsBottomSheetBinding =
        FragmentRideSettingsBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When set, this replaces any booking time passed to setBookingTime for AIRPORT_TAXI.
     */
    private var airportBookingTime: String? = null
    private var lastChosenOrderInfoSvcType: OrderInfoSvcType? = null
    private var mAssistName: String? = null
    private var mAssistPhone: String? = null

    /**
     * Starts as an empty string, and resetViewSettings sets it back to "" rather than null.
     */
    internal var mRemark: String? = ""

    internal var mSpecOrderOptObjList: ArrayList<SpecOrderOptObj>? = null
    internal var mUpdatedSpecOrderOptObjList: ArrayList<SpecOrderOptObj>? = null
    internal val mSpecOrdMap: MutableMap<String, Boolean> = mutableMapOf()
    internal var mCarAmount: Int = 1

    internal var mCommonBean: CommonBean? = null
    private var mCallCarType: CallCarType? = null

    // 車趟服務是否需設定上車時間
    private var mIsNeedSetBookingTime: Boolean = false

    private var mEstimatedFaresObj: EstimatedFaresObj? = null

    private var mRideOptionUiModelList: ArrayList<RideOptionUiModel>? = null
    private var mRewardPointsModelList: ArrayList<RewardPointsModel>? = null
    private var mRewardPointsModelCheckedList: ArrayList<RewardPointsModel>? = null

    private var mCurrentTicketCheckedObject: ArrayList<TicketObj>? = null

    private var mIsApplyCoupon: Boolean = false
    private var mIsIncompleteSettings: Boolean = false

    /**
     * 車趟服務
     */
    private var orderInfoSvcType: OrderInfoSvcType? = null

    private var mBookingTime: String = ""

    private var mAirportInfoObj: AirportInfoObj = AirportInfoObj()
    private var mAgentInfoObj: AgentInfoObj? = null
    private var mPowerInfoObj: PowerInfoObj? = null

    private lateinit var mToastUtil: WeltaVanV9Toast

    /**
     * -1 means no hourly time has been chosen. resetViewSettings restores this value.
     */
    private var mSelectHourlyTimeStartTime: Long = -1L
    private var mSelectHourlyTimeEndTime: Long = -1L

    /**
     * 是否有可使用的優惠券
     */
    private fun getIsApplyCouponInfo(ticketObject: List<TicketObj>?): Boolean {
        if (ticketObject.isNullOrEmpty()) {
            return false
        }
        // A ticket with a null ticketEnable counts as not usable.
        return !ticketObject.filter { it.ticketEnable ?: false }.isEmpty()
    }

    /**
     * 重設優惠券資訊
     */
    fun resetCouponData(ticketObject: List<TicketObj>?) {
        resetTicketObject(ticketObject)
        mIsApplyCoupon = !(mCurrentTicketCheckedObject.isNullOrEmpty())

        // Stays checked when reward points are chosen, even if no coupon is.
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
            airportBookingTime ?: ""
        } else {
            bookingTime
        }

        // A non-empty time always ends here, so the per-type branches below only apply when no
        // time is set yet.
        if (mBookingTime.isNotEmpty()) {
            // Matching the "go now" resource text means an immediate ride rather than a scheduled
            // one.
            val isBookingTime = mBookingTime != context.getString(R.string.call_car_appointment_alert_content_go)
            val bookingTextId = if (currentCallCarType == CallCarType.DESIGNATED_DRIVER) R.string.book_a_driving else R.string.confirm_appointment
            val rideTextId = if (currentCallCarType == CallCarType.DESIGNATED_DRIVER) R.string.call_car_detail_btn_title_call_designated_driver else R.string.call_car_order_detail_button_title_call_car

            updateRideConfirmButtonBookingTimeText(isBookingTime, mBookingTime, bookingTextId, rideTextId)
            binding.tvModifyBookingTime.isVisible = true
            binding.tvModifyBookingTime.text = context.getString(R.string.call_car_order_detail_button_title_change_time)
            return
        }

        // mIsNeedSetBookingTime is only ever set to true here. Just resetViewSettings clears it.
        when (currentCallCarType) {
            CallCarType.DAILY_DRIVER -> {
                mIsNeedSetBookingTime = true
                binding.btnRideConfirm.text = context.getString(R.string.enter_booking_time)
                binding.tvModifyBookingTime.isGone = true
            }
            CallCarType.CHARTER -> {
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
        when (currentCallCarType) {
            CallCarType.AIRPORT_TAXI,
            CallCarType.CHARTER,
            CallCarType.AGENC_PASSANGER,
            CallCarType.JUMP_START,
            CallCarType.DESIGNATED_DRIVER -> {
                // Only tvOtherInfo and the divider are shown here. The llTvOtherInfo container is
                // hidden just for DAILY_DRIVER and MOVING_CAR.
                binding.dividerRight.isVisible = true
                binding.tvOtherInfo.isVisible = true
            }
            CallCarType.DAILY_DRIVER,
            CallCarType.MOVING_CAR -> {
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
        // Either count at zero is treated as incomplete. For example, 2 people and 0 bags shows
        // the red prompt, and mAirportInfoObj keeps its earlier values.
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

        // The listener is replaced on each call. It reads mBookingTime and mAirportInfoObj when
        // clicked. findFragment throws if this view is not inside a CallCarMapFragment.
        binding.tvOtherInfo.setOnClickListener {
            (findFragment<CallCarMapFragment>())
                .showSetFlightInfoDialog(
                    mBookingTime, needAmount = true,
                    airportInfoObj = mAirportInfoObj)
        }
    }

    /**
     * set airport information
     */
    private fun setAirportInfo(number: Int, baggageQty: Int) {
        mAirportInfoObj.people = number
        mAirportInfoObj.baggage = baggageQty
    }

    /**
     * get airport information
     */
    fun getAirportInfo(): AirportInfoObj {
        // Returns the live instance, so a caller's changes affect this view. resetViewSettings
        // swaps in a new instance, which leaves earlier references detached.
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
        // If this returns true, nothing below runs: the sheet is not shown and the flight info and
        // booking time stay as they were.
        if (handleAirportWebsiteGuideIfNeeded(mBookingTime)) return

        val number = mAirportInfoObj.people ?: 0
        val baggageQty = mAirportInfoObj.baggage ?: 0
        // Read before the callback and setters run, so the check uses the service type as it was
        // on entry.
        val isAirportWebsiteGuide = (orderInfoSvcType == OrderInfoSvcType.AirportDiversifiedBusiness)
        showRideSettingsView()
        // Booking time is set after flight info. With AIRPORT_TAXI, a stored airportBookingTime
        // overrides the bookingTime passed in here.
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
        // Only DESIGNATED_DRIVER and AGENC_PASSANGER store the contact as mAgentInfoObj. Other
        // types only get the text update below.
        when (mCallCarType) {
            CallCarType.DESIGNATED_DRIVER -> {
                binding.btnRideConfirm.text =
                    context.getString(R.string.call_car_detail_btn_title_call_designated_driver)
                mAgentInfoObj = AgentInfoObj(passengerName, passengerPhone)
            }
            CallCarType.AGENC_PASSANGER -> {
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

        // A non-blank name or a non-blank phone counts as filled. If both are blank, the text,
        // colour and mIsIncompleteSettings are left unchanged.
        if (!passengerName.isNullOrBlank() || !passengerPhone.isNullOrBlank()) {
            binding.tvOtherInfo.text =
                context.getString(R.string.common_title_contactInformation)
            setTextColor(binding.tvOtherInfo, R.color.secondary_blue)
            mIsIncompleteSettings = false
        }
        // Captures this call's values. Confirming the dialog calls back into this method, which
        // registers a new listener with the new values.
        binding.tvOtherInfo.setOnClickListener {
            setPassengerContact(passengerName, passengerPhone)
        }
        binding.tvModifyBookingTime.isVisible = true
    }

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
        // The dialog can only be closed through its own buttons.
        dialog.isCancelable = false
        val fm = findFragment<CallCarMapFragment>()
            .requireActivity()
            .supportFragmentManager

        // show() commits its transaction asynchronously, so the listener below is attached before
        // the dialog can take a click.
        dialog.show(fm, "PassengerContactInfoDialogFragment")
        dialog.setOnButtonClickedListener(object :
            PassengerContactInfoDialogFragment.OnButtonClickedListener {
            override fun onConfirmClicked(contactName: String?, contactPhone: String?) {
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
        // Moving jobs hide the rgStatus options. resetViewSettings shows them again.
        binding.rgStatus.isVisible = false
        binding.tvModifyBookingTime.isVisible = true
        binding.btnRideConfirm.text =
            context.getString(R.string.call_car_order_detail_btn_title_hire_mover)
    }

    /**
     * 接電服務
     */
    fun setJumpStartCarServiceInfo(engineDisplacement: Int) {
        binding.rgStatus.isVisible = false
        // A displacement of zero or less means unset. It clears powerInfo on the order and marks
        // the settings incomplete.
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
            // Passes the current displacement so the dialog starts on it. The checkedId from
            // confirm becomes the next displacement.
            setEngineDisplacement(engineDisplacement)
        }
        binding.tvModifyBookingTime.isVisible = true
    }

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
        // mToastUtil is lateinit, so it must be initialised before this runs or cancelToast
        // throws.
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
        // The "1" shown here matches mCarAmount, which is reset to 1 below.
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
        // Agent and power info become fresh empty objects rather than null.
        mAgentInfoObj = AgentInfoObj()
        mAssistName = null
        mAssistPhone = null
        mPowerInfoObj = PowerInfoObj()

        mToastUtil.cancelToast()

        updateTextOtherInfoStatus(false)

        // -1 marks that no hourly start or end time has been chosen.
        mSelectHourlyTimeStartTime = -1
        mSelectHourlyTimeEndTime = -1
        mCommonBean?.hourlyDriverModel?.resetRideSettingData()

        lastChosenOrderInfoSvcType = null
    }

    private fun setDefaultSettings() {
        setRemarkInfoString()
        setOtherInfoVisible(mCallCarType)
    }
}
