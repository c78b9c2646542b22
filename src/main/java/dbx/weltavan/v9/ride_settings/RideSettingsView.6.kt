package dbx.weltavan.v9.ride_settings

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import androidx.fragment.app.setFragmentResultListener
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.airport.AirportUtmType
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderOptObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.base.wrapper.dialogfragment.AlertPatternDialogFragment
import dbx.weltavan.v9.base.wrapper.dialogfragment.SetPickupTimeDialogFragment
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.call_car_chose.CallCarChoseBackStack
import dbx.weltavan.v9.car.new_ride_setting.mapper.SpecOrderMapper
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.PromotionFragment
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.ride_option.RideOptionFragment
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel

class RideSettingsView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attr, defStyleAttr) {

    private var listener: PaymentDiscountListener? = null
    private var airportBookingTime: String? = null
    private var mCallCarType: CallCarType? = null
    var mCommonBean: CommonBean? = null
    val binding: FragmentRideSettingsBottomSheetBinding =
        FragmentRideSettingsBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    val mSpecOrdMap: MutableMap<String, Boolean> = mutableMapOf()
    var mSpecOrderOptObjList: ArrayList<SpecOrderOptObj>? = null
    private var orderInfoSvcType: OrderInfoSvcType = OrderInfoSvcType.Taxi
    private var mBookingTime: String = ""
    private var mAirportInfoObj: AirportInfoObj = AirportInfoObj()
    private val mToastUtil: WeltaVanV9Toast = WeltaVanV9Toast()
    /**
     * -1L means no hourly start time has been chosen. isHourlyDriverTimeSetting compares against
     * it.
     */
    private var mSelectHourlyTimeStartTime: Long = -1L
    /**
     * 紀錄計算過費率的
     */
    var mCarAmount = 0

    interface PaymentDiscountListener {
        fun onLaunchPaymentDiscount(
            callCarType: CallCarType?,
            orderInfoSvcType: OrderInfoSvcType,
            svcType: SvcType,
            selectedPayment: PaymentOptionType?,
            showInCarPayments: Boolean,
            isApplyPromotion: Boolean?,
            isEnableDiscount: Boolean?,
            selectedTicketObj: TicketObj?,
            selectPointDiscount: ArrayList<RewardPointsModel>?,
        )
    }

    /**
     * A positive count shows the blue "already set" text. Zero or less shows the grey prompt.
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

    private var mRemark: String? = null
    private var mIsApplyCoupon: Boolean = false
    private var mTicketObject: ArrayList<TicketObj>? = null
    private var mCurrentTicketCheckedObject: ArrayList<TicketObj>? = null
    private var mRewardPointsModelList: ArrayList<RewardPointsModel>? = null
    private var mRewardPointsModelCheckedList: ArrayList<RewardPointsModel>? = null
    private var mPointSettingsInfoObj: PointSettingsInfoObj? = null

    private fun showPromotionDialogFragment() {
        val promotionFragment = PromotionFragment().apply {
            val bundle = Bundle().apply {
                // Lists go in only when non-empty, so the fragment sees a missing key instead of
                // an empty list. The previous coupon below is put even when null.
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
                // Qualified so that inside the fragment's apply block this names the view's
                // binding.
                putBoolean("EXTRA_KEY_IS_APPLY_PROMOTION", this@RideSettingsView.binding.cbApplyPromotion.isChecked)
            }
            arguments = bundle
            isCancelable = false
        }

        // findFragment throws if this view is not hosted inside a CallCarMapFragment.
        val fragmentManager = findFragment<CallCarMapFragment>().requireActivity().supportFragmentManager
        promotionFragment.show(fragmentManager, "PromotionFragment")

        promotionFragment.setOnPromotionClickListener(object : PromotionFragment.OnPromotionClickListener {
            override fun onConfirmClicked(
                rewardPointsModelList: ArrayList<RewardPointsModel>,
                rewardPointsModelCheckedList: ArrayList<RewardPointsModel>?,
                applyCouponPairInfo: Pair<Boolean, ArrayList<TicketObj>?>,
                isNeedReloadPayment: Boolean,
                pointSettingsInfoObj: PointSettingsInfoObj?,
            ) {
                mIsApplyCoupon = applyCouponPairInfo.first
                mCurrentTicketCheckedObject = applyCouponPairInfo.second
                mRewardPointsModelList = rewardPointsModelList
                mRewardPointsModelCheckedList = rewardPointsModelCheckedList

                // A null settings object keeps the previous value.
                pointSettingsInfoObj?.let {
                    mPointSettingsInfoObj = it
                }
                // Checked if any reward points are selected, otherwise it follows the coupon flag.
                // The text below follows the coupon flag only.
                binding.cbApplyPromotion.isChecked = when {
                    !rewardPointsModelCheckedList.isNullOrEmpty() -> true
                    else -> mIsApplyCoupon
                }
                setPromotionCheckboxText(mIsApplyCoupon)
                resetFareForRideOption()
                // The payment list is reloaded only when the promotion page asks for it.
                if (isNeedReloadPayment) {
                    findFragment<CallCarMapFragment>().getPresenter().getNCPMApi()
                }
            }

            override fun onCloseClicked(
                rewardPointsModelList: ArrayList<RewardPointsModel>?,
                rewardPointsModelCheckedList: ArrayList<RewardPointsModel>?,
                isNeedReloadPayment: Boolean,
                pointSettingsInfoObj: PointSettingsInfoObj?,
            ) {
                // Closing still keeps point-list changes, but the coupon state is left as it was.
                mRewardPointsModelList = rewardPointsModelList
                mRewardPointsModelCheckedList = rewardPointsModelCheckedList
                pointSettingsInfoObj?.let {
                    mPointSettingsInfoObj = it
                }
                if (isNeedReloadPayment) {
                    findFragment<CallCarMapFragment>().getPresenter().getNCPMApi()
                }
            }
        })
    }

    fun setPaymentDiscountListener(listener: PaymentDiscountListener) {
        this.listener = listener
    }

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
        // True when either a ticket or at least one point discount is chosen, so the checkbox
        // below follows the same rule.
        mIsApplyCoupon = (selectedTicketObj != null) || (!selectPointDiscount.isNullOrEmpty())
        // The coupon list later passed to PromotionFragment becomes just the chosen ticket, or
        // null when none is chosen.
        mTicketObject = selectedTicketObj?.let { arrayListOf(it) }
        // Copied into a new ArrayList because the field type is ArrayList and the argument may be
        // any List.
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
        // Copied into a local because inside the fragment's apply block `context` would refer to
        // the fragment's own context, which is null before it is attached.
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
                findFragment<CallCarMapFragment>().toEnterDestination(from = CallCarChoseBackStack.RIDE_SETTING)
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
        // Counts as a booking when a pickup time is set and is not the "go now" label, or when an
        // hourly designated-driver start time has been chosen. An empty mBookingTime or the "go
        // now" label counts as an immediate call.
        return if ((mBookingTime.isNotEmpty() && mBookingTime != context.getString(R.string.call_car_appointment_alert_content_go)) || isHourlyDriverTimeSetting()) {
            SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE
        } else {
            SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE
        }
    }

    /**
     * All three must hold: designated driver, hourly mode, and a chosen start time.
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
        // Copied into a local because inside the fragment's apply block `context` would refer to
        // the fragment's own context, which is null before it is attached.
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
        // Without a call-car type the picker does not open.
        currentCallCarType ?: return
        // If the fragment has no activity, nothing is shown.
        findFragment<CallCarMapFragment>().activity?.supportFragmentManager?.let { fragmentManager ->
            val utmEventType = when {
                isFromBookingTimeExpiredDialog -> AirportUtmType.UL5.code
                isCallCarNow() -> AirportUtmType.UL6.code
                else -> AirportUtmType.UL4.code
            }
            val setPickupTimeDialogFragment = SetPickupTimeDialogFragment.newInstance(
                currentCallCarType = currentCallCarType,
                oldBookingTime = oldBookingTime,
                isMenuAirportSupportedByWebsite = mCommonBean?.isAirportSupportedByWebsite() ?: true,
                utmEventType = utmEventType,
            ).apply {
                show(fragmentManager, tag)
            }
            // A missing or blank result falls back to the "go now" label, which getSvcType treats
            // as an immediate call rather than a booking.
            setPickupTimeDialogFragment.setFragmentResultListener("REQUEST_PICKUP_TIME") { _, bundle ->
                /**
                 * 儲存使用者設定的時間
                 */
                val newBookingTime = bundle.getString("BUNDLE_PICKUP_TIME")
                    ?.takeUnless { str -> str.isBlank() }
                    ?: setPickupTimeDialogFragment.getString(R.string.call_car_appointment_alert_content_go)

                // For airport rides the time is stored before the website-guide check. When the
                // guide handles it, the early return skips setBookingTime and the rate update, but
                // airportBookingTime still keeps the new value.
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
                // Null people or baggage counts as 0. With 4 people and 3 bags the total is 7, so
                // any mode other than AirportDiversifiedBusiness gets the toast. The return comes
                // before dismiss, so the option page stays open for another choice.
                val total = (mAirportInfoObj.people ?: 0) + (mAirportInfoObj.baggage ?: 0)
                if (total > 6 && orderInfoSvcType != OrderInfoSvcType.AirportDiversifiedBusiness) {
                    mToastUtil.showToast(rideOptionFragment.context, rideOptionFragment.getString(R.string.call_car_airport_toast_title_business), Toast.LENGTH_LONG)
                    return
                }
                // Dismissed only after the passenger-and-baggage check passes.
                rideOptionFragment.dismiss()
                processRideOptionConfirmClicked(
                    orderInfoSvcType = orderInfoSvcType,
                    rideOptionUiModelList = rideOptionUiModelList,
                    estimatedFaresObj = obj,
                    isQuotation = isQuotation,
                )
                // Runs after processRideOptionConfirmClicked, so the filter uses orderInfoSvcType
                // as it stands after that call.
                updateSpecOrderMapSelection()
            }
        })
        // The listener is attached before show. If there is no activity, the page is never shown.
        rideOptionFragment.show(findFragment<CallCarMapFragment>().activity?.supportFragmentManager ?: return, "RideOptionFragment")
    }

    /**
     * 點到按鈕時，依照目前mSpecOrderOptObjList選擇來更新對應的Map值
     */
    private fun updateSpecOrderMapSelection() {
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

        // Cleared first so options that are no longer selected do not stay in the map.
        mSpecOrdMap.clear()
        mSpecOrdMap.putAll(SpecOrderMapper.resolveSpecOrder(selectedSpecOrdOptObjList, null))

        // Unchecked and unmatched options are dropped from the list, not just marked.
        mSpecOrderOptObjList = selectedSpecOrdOptObjList
        // The remark counts as one extra item. With 2 checked options and a non-empty remark the
        // count is 3, which shows the "already set" text.
        setSpecialRequirementText(selectedSpecOrdOptObjList.size + if (mRemark.isNullOrEmpty().not()) 1 else 0)
    }
}
