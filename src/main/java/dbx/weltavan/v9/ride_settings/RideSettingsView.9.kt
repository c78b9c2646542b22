package dbx.weltavan.v9.ride_settings

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.findFragment
import dbx.weltavan.R
import dbx.weltavan.databinding.FragmentRideSettingsBottomSheetBinding
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.model.api_object.AgentInfoObj
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.CallerInfoObj
import dbx.weltavan.v9.base.model.api_object.CouponTokenObj
import dbx.weltavan.v9.base.model.api_object.EstimatedFaresObj
import dbx.weltavan.v9.base.model.api_object.HourlyDriverInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.PowerInfoObj
import dbx.weltavan.v9.base.model.api_object.ReservationPoolSettingObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderKey
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.enums.AirportLocationInfo
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.car.CallCarMapFragment
import dbx.weltavan.v9.car.CallCarMapPresenter
import dbx.weltavan.v9.payment_discount.data.model.PaymentOptionType
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import java.util.Locale

// Excerpt: this file holds the part of RideSettingsView that applies the selected
// ride options (promotions, points, caller, quotation, service type and car type)
// onto an order, plus the airport guide check and the payment discount listener.
// Members used here but declared in other parts:
//   private fun getPassengerTitle(name: String): String
class RideSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    interface PaymentDiscountListener {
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
    @JvmField
    var mCommonBean: CommonBean? = null
    lateinit var binding: FragmentRideSettingsBottomSheetBinding
    private var mAssistName: String? = null
    private var mAssistPhone: String? = null
    private var mCallCarType: CallCarType? = null
    private lateinit var orderInfoSvcType: OrderInfoSvcType
    private var mIsQuotationSelected = false
    private var mEstimatedFaresObj: EstimatedFaresObj? = null
    private var mAirportInfoObj: AirportInfoObj? = null
    private var mAgentInfoObj: AgentInfoObj? = null
    private var mPowerInfoObj: PowerInfoObj? = null
    private var mCurrentTicketCheckedObject: java.util.ArrayList<TicketObj>? = null
    private var mRewardPointsModelCheckedList: java.util.ArrayList<RewardPointsModel>? = null
    private var mPointSettingsInfoObj: PointSettingsInfoObj? = null
    private var mSelectHourlyTimeStartTime: Long = 0
    private var mSelectHourlyTimeEndTime: Long = 0
    private var mIsApplyCoupon = false
    private var reservationPoolSettingObj: ReservationPoolSettingObj? = null

    private fun applyPromotionIfChecked(orderCompObj: OrderCompObj) {
        // Both checks are needed: a hidden checkbox that is still checked applies nothing.
        if (binding.cbApplyPromotion.visibility == VISIBLE && binding.cbApplyPromotion.isChecked()) {
            // Coupons set an empty token; ticket use info is attached only when at least one
            // ticket is checked.
            if (mIsApplyCoupon) {
                orderCompObj.setCouponToken(CouponTokenObj())
                val tikUseInfoObj: java.util.ArrayList<TikUseInfoObj> = java.util.ArrayList<TikUseInfoObj>()
                if (mCurrentTicketCheckedObject != null) {
                    for (ticketObj in mCurrentTicketCheckedObject!!) {
                        tikUseInfoObj.add(TikUseInfoObj(ticketObj.aid, ticketObj.tid))
                    }
                }
                if (tikUseInfoObj.isNotEmpty()) {
                    orderCompObj.setTikUseInfo(tikUseInfoObj)
                }
            }
            // Reward points apply even without a coupon. Types other than HAPPY_GO, CTBC and
            // SinoPac are skipped, and repeated types set the same info again.
            if (mRewardPointsModelCheckedList != null) {
                for (obj in mRewardPointsModelCheckedList!!) {
                    val type = obj.getPointSettingObj()?.getType()
                    if (type != null) {
                        if (type == PointType.HAPPY_GO.getValue()) {
                            orderCompObj.setHappyGoInfo(mPointSettingsInfoObj?.getHappyGoInfo())
                        } else if (type == PointType.CTBC.getValue()) {
                            orderCompObj.setCtbcBankInfo(mPointSettingsInfoObj?.getCtbcBankInfo())
                        } else if (type == PointType.SinoPac.getValue()) {
                            orderCompObj.setTPointInfo(mPointSettingsInfoObj?.getTPointInfo())
                        }
                    }
                }
            }
        }
    }

    private fun applyCallerInfo(orderCompObj: OrderCompObj) {
        val callerInfoObj: CallerInfoObj = CallerInfoObj()
        // The app version is null when mCommonBean is not set.
        callerInfoObj.setAppVersion(mCommonBean?.getAppVersion())
        orderCompObj.setCaller(callerInfoObj)
    }

    private fun applyQuotationIfSelected(orderCompObj: OrderCompObj) {
        // If a quotation is selected but no estimate or quotation exists, the qid is set to null.
        if (mIsQuotationSelected) {
            orderCompObj.setQid(if (mEstimatedFaresObj != null && mEstimatedFaresObj!!.getQuotationObj() != null) mEstimatedFaresObj!!.getQuotationObj()!!.getQid() else null)
        }
    }

    /**
     * Drops any "FastPriority" key already on the spec order, so the flag is only present if
     * something puts it back afterwards.
     */
    private fun applyFromToAndResetSpecOrderFlags(orderCompObj: OrderCompObj) {
        orderCompObj.setFrom(mCommonBean?.getOrderCompObj()?.getFrom())
        orderCompObj.setTo(mCommonBean?.getOrderCompObj()?.getTo())
        if (orderCompObj.getSpecOrder() != null) {
            orderCompObj.getSpecOrder()!!.remove("FastPriority")
        }
    }

    private fun applyOrderInfoSvcTypeSettings(orderCompObj: OrderCompObj) {
        var specOrder = orderCompObj.getSpecOrder()
        if (specOrder == null) {
            specOrder = java.util.LinkedHashMap()
        }
        // Merges into the existing spec order: keys already there stay unless the service type
        // supplies the same key.
        specOrder.putAll(SpecOrderKey.serviceTypeToSpecOrder(orderInfoSvcType.getValue()))
        orderCompObj.setSpecOrder(specOrder)
        when (orderInfoSvcType) {
            OrderInfoSvcType.DiversifiedComfort, OrderInfoSvcType.AirportDiversifiedComfort -> orderCompObj.setCarType(
                DiversifiedVehicleType.COMFORT.getValue()
            )

            OrderInfoSvcType.DiversifiedLuxury, OrderInfoSvcType.AirportDiversifiedLuxury -> orderCompObj.setCarType(
                DiversifiedVehicleType.LUXURY.getValue()
            )

            OrderInfoSvcType.DiversifiedBusiness, OrderInfoSvcType.AirportDiversifiedBusiness -> orderCompObj.setCarType(
                DiversifiedVehicleType.BUSINESS.getValue()
            )

            // The baby seat option orders a comfort-class car.
            OrderInfoSvcType.DiversifiedBaby -> orderCompObj.setCarType(DiversifiedVehicleType.COMFORT.getValue())
            // FastPriority and GreenEnergy copy the estimated fee into the normal fee, which is
            // null without an estimate.
            OrderInfoSvcType.FastPriority -> orderCompObj.setNormalFee(if (mEstimatedFaresObj != null) mEstimatedFaresObj!!.getFee() else null)
            OrderInfoSvcType.GreenEnergy -> orderCompObj.setNormalFee(if (mEstimatedFaresObj != null) mEstimatedFaresObj!!.getFee() else null)
            else -> {}
        }
    }

    private fun applyRate(orderCompObj: OrderCompObj) {
        orderCompObj.setRate(if (mEstimatedFaresObj != null) mEstimatedFaresObj!!.getRate() else null)
    }

    private fun applyCallCarTypeSettings(orderCompObj: OrderCompObj) {
        // A null call car type falls to the empty branch and leaves the order unchanged.
        when (mCallCarType) {
            CallCarType.AIRPORT_TAXI -> {
                orderCompObj.setJobSvc(JobSvcType.AIRPORT.getValue())
                // A missing special price counts as 0, so the order then carries fare A and fare B
                // instead of SP; the two are never both set here.
                val sp = mEstimatedFaresObj?.getSp() ?: 0
                if (sp > 0) {
                    // mAirportInfoObj must be non-null for every airport taxi order, or this
                    // throws.
                    mAirportInfoObj!!.setSP(mEstimatedFaresObj?.getSp())
                } else {
                    mAirportInfoObj!!.setFareA(mEstimatedFaresObj?.getFareA())
                    mAirportInfoObj!!.setFareB(mEstimatedFaresObj?.getFareB())
                }
                val airportLocationInfo =
                    orderCompObj.getTo()?.let { AirportLocationInfo.resolveAirport(it) }
                mAirportInfoObj!!.setAirportName(if (airportLocationInfo != null) airportLocationInfo.getValue() else null)
                orderCompObj.setAirportInfo(mAirportInfoObj)
                var specOrder = orderCompObj.getSpecOrder()
                if (specOrder == null) {
                    specOrder = java.util.LinkedHashMap()
                }
                specOrder.put("AirportDropOff", true)
                orderCompObj.setSpecOrder(specOrder)
            }

            CallCarType.BOOKING_TAXI, CallCarType.TAXI -> {
                if (JobSvcType.isRideOptionChoseTaxi(orderInfoSvcType)) {
                    orderCompObj.setJobSvc(JobSvcType.TAXI.getValue())
                } else {
                    orderCompObj.setJobSvc(JobSvcType.DIVERSIFIED_TAXI.getValue())
                }
                // GreenEnergy always ends up as a plain taxi job, overriding the diversified job
                // type chosen just above.
                if (orderInfoSvcType == OrderInfoSvcType.GreenEnergy) {
                    orderCompObj.setJobSvc(JobSvcType.TAXI.getValue())
                }
                if (mCallCarType == CallCarType.BOOKING_TAXI) {
                    // Booking orders take the reservation fee as the normal fee, or null when no
                    // pool setting is loaded.
                    orderCompObj.setNormalFee(if (reservationPoolSettingObj != null) reservationPoolSettingObj!!.getReservationFee() else null)
                }
            }

            CallCarType.ASSIST -> {
                orderCompObj.setJobSvc(JobSvcType.ASSIST.getValue())
                orderCompObj.setCustPhone(mAssistPhone)
                orderCompObj.setCustName(mAssistName)
                // The title is the passenger title for the stored name followed by the passenger
                // string, e.g. title "X" and string "Y" give "XY".
                orderCompObj.setCustTitle(
                    String.format(
                        Locale.getDefault(),
                        "%s%s",
                        this.getPassengerTitle(orderCompObj.getCustName()),
                        getContext().getString(R.string.passenger)
                    )
                )
            }

            CallCarType.MOVING -> {
                orderCompObj.setJobSvc(JobSvcType.TAXI.getValue())
                var specOrder = orderCompObj.getSpecOrder()
                if (specOrder == null) {
                    specOrder = java.util.LinkedHashMap()
                }
                specOrder.putAll(SpecOrderKey.serviceTypeToSpecOrder(OrderInfoSvcType.Moving.getValue()))
                orderCompObj.setSpecOrder(specOrder)
            }

            CallCarType.JUMP_START -> {
                orderCompObj.setJobSvc(JobSvcType.TAXI.getValue())
                var specOrder = orderCompObj.getSpecOrder()
                if (specOrder == null) {
                    specOrder = java.util.LinkedHashMap()
                }
                specOrder.putAll(SpecOrderKey.serviceTypeToSpecOrder(OrderInfoSvcType.JumpStart.getValue()))
                orderCompObj.setSpecOrder(specOrder)
                // Power info is attached as-is and may be null.
                orderCompObj.setPowerInfo(mPowerInfoObj)
            }

            CallCarType.DESIGNATED_DRIVER -> {
                val isHourlyDriver = orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour
                val jobSvcType: Int
                if (isHourlyDriver) {
                    jobSvcType = JobSvcType.DESIGNATED_DRIVER_FOR_HOUR.getValue()
                } else {
                    jobSvcType = JobSvcType.DESIGNATED_DRIVER.getValue()
                }

                // Hourly orders carry only contact, phone and the chosen time window: no agent
                // info and no "DriveAgent" flag. The times default to 0 if never picked.
                // mAgentInfoObj must be non-null in both branches.
                if (isHourlyDriver) {
                    orderCompObj.setHourlyDriverInfo(
                        HourlyDriverInfoObj().apply {
                            this.contact = mAgentInfoObj!!.contact
                            this.contactPhone = mAgentInfoObj!!.contactPhone
                            this.startTime = mSelectHourlyTimeStartTime
                            this.endTime = mSelectHourlyTimeEndTime
                        }
                    )
                } else {
                    // Writes fare A into the shared mAgentInfoObj, so the value stays on it after
                    // this call.
                    mAgentInfoObj!!.estimatedFare = mEstimatedFaresObj?.fareA
                    orderCompObj.setAgentInfo(mAgentInfoObj)
                    var specOrder = orderCompObj.getSpecOrder()
                    if (specOrder == null) {
                        specOrder = java.util.LinkedHashMap()
                    }
                    specOrder.put("DriveAgent", true)
                    orderCompObj.setSpecOrder(specOrder)
                }
                // The job type is applied last, after the hourly or agent details.
                orderCompObj.setJobSvc(jobSvcType)
            }

            else -> {}
        }
    }

    /**
     * Needs this view inside a CallCarMapFragment; findFragment throws if none hosts it. Returns
     * true when the guide is needed and has already navigated back to the airport entrance.
     */
    private fun handleAirportWebsiteGuideIfNeeded(bookingTimeString: String): Boolean {
        val callCarMapFragment = findFragment<CallCarMapFragment>()
        val callCarMapPresenter: CallCarMapPresenter =
            callCarMapFragment.getPresenter()
        return callCarMapPresenter.isAirportWebsiteGuideNeeded(
            bookingTimeString,
            mAirportInfoObj!!.getPeople() ?: 0,
            mAirportInfoObj!!.getBaggage() ?: 0
        )
            .also {
                if (it) {
                    callCarMapFragment.backToAirportEntranceWithNineSeatWebInfo(bookingTimeString)
                }
            }
    }
}
