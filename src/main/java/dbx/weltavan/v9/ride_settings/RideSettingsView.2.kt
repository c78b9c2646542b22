package dbx.weltavan.v9.ride_settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.BankCodeType
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.PointSettingObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.enums.JobService
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.widget.WeltaVanV9Toast
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.payment.main.data.ValidCreditCardDataSingleton
import dbx.weltavan.v9.payment.views.setAvailableDiscountCheckboxText
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import dbx.weltavan.v9.ride_settings.ride_option.adapter.RideOptionAdapter
import dbx.weltavan.v9.ride_settings.ride_option.model.RideOptionUiModel

class RideSettingsView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val binding = FragmentRideSettingsBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    private var orderInfoSvcType: OrderInfoSvcType = OrderInfoSvcType.Taxi

    private var mCommonBean: CommonBean? = null

    private val mToastUtil: WeltaVanV9Toast = WeltaVanV9Toast()
    private var mTicketObject: ArrayList<TicketObj>? = null // 使用中的折價券物件(含初始化)
    private var mCurrentTicketCheckedObject: ArrayList<TicketObj>? = null  // 有勾選的折價券物件
    private var mIsApplyCoupon = false  // 是否使用折價券
    private var mPointSettingsInfoObj: PointSettingsInfoObj? = null // 紅利設定資訊
    private var mRewardPointsModelList: ArrayList<RewardPointsModel>? = null // 使用中的點數物件(含初始化)
    private var mRewardPointsModelCheckedList: ArrayList<RewardPointsModel>? = null // 點數物件有勾選的状態
    private var mRideOptionUiModelList: ArrayList<RideOptionUiModel>? = null
    private lateinit var rideOptionAdapter: RideOptionAdapter

    // 目前選中車種的估價資料
    private var mEstimatedFaresObj: EstimatedFaresObj? = null
    private var mCallCarType: CallCarType? = null
    private var lastChosenOrderInfoSvcType: OrderInfoSvcType? = null

    fun setDefaultChosenRideOption(
        estimatedFaresObjList: List<EstimatedFaresObj>?,
        jobService: Int?
    ) {
        setDefaultRideOption(estimatedFaresObjList)
        // The type falls back in order: the last chosen type, then the one derived from
        // mCallCarType and jobService, then Taxi.
        val chosen = lastChosenOrderInfoSvcType
            ?: OrderInfoSvcType.convertFrom(
                mCallCarType,
                jobService?.let { JobService.valueOf(it) }
            ) ?: OrderInfoSvcType.Taxi

        // 找不到可顯示的對應選項時使用預設車種
        val returnFastPriority = mRideOptionUiModelList?.find {
            it.estimatedFaresObj?.isDisplay == true && it.estimatedFaresObj?.mode == chosen.value
        }
        val chosenType = returnFastPriority?.estimatedFaresObj?.mode ?: chosen.value
        setRideOptionData(OrderInfoSvcType.valueOf(chosenType))
        // 選項顯示說明的部分
        when (mCallCarType) {
            CallCarType.AIRPORT_TAXI,
            CallCarType.BOOK_CAR_NOW,
            CallCarType.METER,
            -> {
                setAutoDispatchType()
                // 機場車或快速優先不提供其它車種
                if (mCallCarType == CallCarType.AIRPORT_TAXI || orderInfoSvcType == OrderInfoSvcType.FastPriority) {
                    binding.cbAcceptOtherCarType.isVisible = false
                }
            }

            // 隱藏「接受類似車種服務」，並顯示估價文字
            CallCarType.SCHEDULE_TAXI,
            CallCarType.AIRPORT_SCHEDULE,
            CallCarType.JUMP_START,
            -> {
                binding.cbAcceptOtherCarType.isVisible = false
                val stringBuilder = StringBuilder()
                estimatedFaresObjList?.forEach { estimatedFaresObj ->
                    val fareA = estimatedFaresObj.fareA
                    val fareB = estimatedFaresObj.fareB
                    val stringFareA = StringFormatUtil.getFareNumberString(fareA)
                    val stringFareB = StringFormatUtil.getFareNumberString(fareB)

                    // A fare is shown only when both bounds are positive. The night surcharge note
                    // below is still appended when they are not, and each fare object's text is
                    // joined with no separator.
                    if (fareA != null && fareA > 0 && fareB != null && fareB > 0) {
                        when {
                            fareA == fareB -> {
                                stringBuilder.append(context?.getString(R.string.call_car_cost)
                                    ?.let { String.format(it, stringFareA) })
                            }

                            // For JUMP_START only fareA is shown, even when the bounds differ. For
                            // example, fareA 200 and fareB 250 give a single 200 here but a
                            // 200–250 range for the schedule types.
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

    private fun setRideOptionData(input: OrderInfoSvcType) {
        // 機場多元化業務的車種不被覆寫
        if (orderInfoSvcType != OrderInfoSvcType.AirportDiversifiedBusiness) {
            // This runs before the lookup below, so the stored fare data follows the kept type
            // rather than the input when they differ.
            orderInfoSvcType = input
        }

        // 有快速優先選項時捲動到該選項
        val returnFastPriority = mRideOptionUiModelList?.find {
            it.estimatedFaresObj?.mode == OrderInfoSvcType.FastPriority.value
        }

        // This is deferred with post so the adapter check runs later. If the adapter is still
        // uninitialised by then, nothing is scrolled or selected. A FastPriority option wins the
        // scroll position, but the selection stays orderInfoSvcType.
        binding.rideOptions.post {
            if (::rideOptionAdapter.isInitialized) {
                binding.rideOptions.scrollToPosition(rideOptionAdapter.getIndex(if (returnFastPriority == null) orderInfoSvcType else OrderInfoSvcType.FastPriority))
                rideOptionAdapter.setPreviousSelect(orderInfoSvcType)
            }
        }

        // The last entry whose mode matches wins. If the list has entries but none match,
        // mEstimatedFaresObj keeps its previous value.
        if (mRideOptionUiModelList.isNullOrEmpty().not()) {
            mRideOptionUiModelList?.forEach {
                if (it.estimatedFaresObj?.mode != null
                    && it.estimatedFaresObj?.mode == this.orderInfoSvcType.value
                ) {
                    mEstimatedFaresObj = it.estimatedFaresObj
                }
            }
        } else {
            // With no options loaded, a placeholder holding only the mode stands in for the fare
            // data.
            mEstimatedFaresObj = EstimatedFaresObj(
                mode = this.orderInfoSvcType.value)
        }
    }

    private fun setRideOptionViewFare(fare: String) {
        val selectedTextView = binding.singleRideOption.tvMeterFare
        when (mCallCarType) {
            CallCarType.SCHEDULE_TAXI -> {
                // When fare is empty, SCHEDULE_TAXI falls back to the meter title, while
                // AIRPORT_SCHEDULE and JUMP_START leave the current text unchanged.
                if (fare.isNotEmpty()) {
                    val generateStr =
                        "${context.getString(R.string.schedule_description_meter_and_estimate)}${fare}"
                    selectedTextView.text = generateStr
                } else {
                    selectedTextView.text =
                        context.getString(R.string.callCarIconBtndata_title_meter)
                }
            }

            CallCarType.AIRPORT_SCHEDULE -> {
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

            CallCarType.HEAD_START -> {
                // HEAD_START text depends on whether a destination is set, not on whether fare is
                // empty.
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

        // The promotion box is checked if either a coupon or points apply, but its text reflects
        // only the coupon state.
        binding.cbApplyPromotion.isChecked = currentTicketChecked || isRewardPointsChecked
        setPromotionCheckboxText(isApplyCoupon)
    }

    /**
     * Returns all models, the pre-checked subset, and whether any were pre-checked. Entries with
     * isDiscount null or false stay unchecked but are still listed.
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
                        // CTBC and SinoPac points are pre-checked only when the default mobile
                        // payment uses the same bank code. Every other discounted type is always
                        // pre-checked.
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

    private fun resetTicketObject(newTicketObject: List<TicketObj>?) {
        refreshCurrentTicketCheckedObject(newTicketObject)
        setTicketObjList(newTicketObject)
    }

    private fun setTicketObjList(newTicketObject: List<TicketObj>?) {
        // The list is copied, and null or empty input gives an empty list, so mTicketObject is
        // never null after this.
        mTicketObject =
            if (newTicketObject.isNullOrEmpty()) ArrayList() else ArrayList(newTicketObject)
    }

    /**
     * The checked set changes only when a checked ticket is now disabled, meaning ticketEnable is
     * null or false. In that case a toast is shown, the still-enabled checked tickets are kept,
     * and the first ticket is used if it is enabled and nothing else remains. Membership depends
     * on TicketObj equality. A null new list changes nothing.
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
            // With nothing checked, this applies the same first-ticket default as the initial
            // load.
            checkAvailableTicketListAndSetFirstTicket(newTicketObject)
        }
    }

    private fun checkAvailableTicketListAndSetFirstTicket(ticketList: List<TicketObj>?) {
        if (getIsApplyCouponInfo(ticketList)) {
            // 第一張折價券可用時預設勾選
            if (!ticketList.isNullOrEmpty() && ticketList.first().ticketEnable == true) {
                mCurrentTicketCheckedObject = ArrayList<TicketObj>(arrayListOf(ticketList.first()))
            }
        }
    }
}
