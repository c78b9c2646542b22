/*
 * Builds an OrderCompObj ride-order payload from a Snapshot of the ride-setting inputs. build
 * creates a base object holding the customer's identity, then runs a fixed sequence of apply steps
 * that each write fields onto that same mutable object, so a later step can overwrite an earlier
 * one (custTitle for ASSIST, normalFee for BOOKING_TAXI). The nested data classes carry
 * per-CallCarType extras that only the matching step reads. The class keeps no fields of its own,
 * so one instance can build any number of orders.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

import android.content.Context
import dbx.weltavan.R
import dbx.weltavan.v9.base.model.api_object.AgentInfoObj
import dbx.weltavan.v9.base.model.api_object.AirportInfoObj
import dbx.weltavan.v9.base.model.api_object.CallerInfoObj
import dbx.weltavan.v9.base.model.api_object.CouponTokenObj
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.api_object.HourlyDriverInfoObj
import dbx.weltavan.v9.base.model.api_object.OrderCompObj
import dbx.weltavan.v9.base.model.api_object.PointSettingsInfoObj
import dbx.weltavan.v9.base.model.api_object.PowerInfoObj
import dbx.weltavan.v9.base.model.api_object.SpecOrderKey
import dbx.weltavan.v9.base.model.api_object.TicketObj
import dbx.weltavan.v9.base.model.api_object.TikUseInfoObj
import dbx.weltavan.v9.base.model.enums.AirportLocationInfo
import dbx.weltavan.v9.base.model.enums.DiversifiedVehicleType
import dbx.weltavan.v9.base.model.enums.JobSvcType
import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.base.model.enums.PaymentType
import dbx.weltavan.v9.base.model.enums.PointType
import dbx.weltavan.v9.base.model.enums.SvcType
import dbx.weltavan.v9.base.util.CustInfoUtil
import dbx.weltavan.v9.base.util.DateUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.base.widget.switchRecyclerview.model.CallCarType
import dbx.weltavan.v9.callcar.model.NameTableConstant
import dbx.weltavan.v9.ride_settings.promotion.model.RewardPointsModel
import java.util.Locale

/**
 * 建立叫車訂單組合物件的邏輯
 */
class BuildOrderCompObjUseCase {

    /**
     * Read only by applyTaxiSettings when callCarType is BOOKING_TAXI, where reservationFee
     * replaces normalFee even when it is null.
     */
    data class BookingTaxiData(
        val reservationFee: Int?
    )

    /**
     * If sp is above 0 it is sent as SP and both fares are ignored; otherwise fareA and fareB are
     * sent. A supplied airportInfoObj is mutated in place, not copied.
     */
    data class AirportData(
        val airportInfoObj: AirportInfoObj? = null,
        val sp: Int? = null,
        val fareA: Int? = null,
        val fareB: Int? = null
    )

    /**
     * -1L marks an unset time. hourlyStartTime also becomes the booking time for
     * DesignatedDriverForHour, and agentInfoObj is mutated when estimatedFare is written onto it.
     */
    data class DesignatedDriverData(
        val hourlyStartTime: Long = -1L,
        val hourlyEndTime: Long = -1L,
        val agentInfoObj: AgentInfoObj? = null,
        val estimatedFare: Int? = null
    )

    /**
     * powerInfoObj is copied unchanged onto the order, and only for JUMP_START.
     */
    data class JumpStartData(
        val powerInfoObj: PowerInfoObj?
    )

    /**
     * Input read by every step. context supplies string resources and server time, and
     * specOrderFlags holds caller-chosen flags that are merged with system flags.
     * isApplyPromotionChecked defaults to true, so promotions apply unless it is turned off.
     */
    data class Snapshot(
        val context: Context,
        val callCarType: CallCarType?,
        val orderInfoSvcType: OrderInfoSvcType,
        val pilotId: Int?,
        val bookingTime: String?,
        val carAmount: Int,
        val remark: String?,
        val paymentType: Int?,
        val isApplyPromotionChecked: Boolean = true,
        val isApplyPoints: Boolean,
        val isApplyCoupon: Boolean,
        val currentTicketCheckedObject: List<TicketObj>?,
        val rewardPointsCheckedList: ArrayList<RewardPointsModel>?,
        val pointSettingsInfoObj: PointSettingsInfoObj?,
        val qid: String?,
        val isQuotationSelected: Boolean,
        val from: GISGeocodeObj?,
        val to: GISGeocodeObj?,
        val normalFee: Int?,
        val carType: Int?,
        val rate: Double?,
        val account: String?,
        val custName: String?,
        val custSex: String?,
        val appVersion: String?,
        val specOrderFlags: Map<String, Boolean>,
        val jobSvc: Int?,
        val bookingTaxiData: BookingTaxiData? = null,
        val airportData: AirportData? = null,
        val designatedDriverData: DesignatedDriverData? = null,
        val jumpStartData: JumpStartData? = null,
        val rideRequestedAt: Long?
    )

    /**
     * Step order matters. applyOrderInfoSvcTypeSettings must precede applyCallCarTypeSettings so
     * the booking-taxi reservation fee wins over normalFee. applyFromTo must precede it so the
     * airport name can be resolved from the destination. createBaseOrderCompObj must come first
     * because ASSIST overwrites the custTitle it sets.
     */
    fun build(snapshot: Snapshot): OrderCompObj {
        val orderCompObj = createBaseOrderCompObj(snapshot)

        applyBookingTimeAndSvcType(orderCompObj, snapshot)
        applyAmountMemoPaymentAndSpecOrder(orderCompObj, snapshot)
        applyPromotionIfChecked(orderCompObj, snapshot)
        applyCallerInfo(orderCompObj, snapshot)
        applyQuotationIfSelected(orderCompObj, snapshot)
        applyServiceType(orderCompObj, snapshot)
        applyFromToAndResetSpecOrderFlags(orderCompObj, snapshot)
        applyOrderInfoSvcTypeSettings(orderCompObj, snapshot)
        applyRate(orderCompObj, snapshot)
        applyCallCarTypeSettings(orderCompObj, snapshot)
        applyRideRequestedAtSettings(orderCompObj, snapshot)

        return orderCompObj
    }

    /**
     * Returns the first NAME entry that name starts with, so table order decides the result when
     * one entry is a prefix of another. A null name or no match gives "".
     */
    fun getPassengerTitle(name: String?): String {
        for (i in 0 until NameTableConstant.NAME.size) {
            if (name?.startsWith(NameTableConstant.NAME[i]) == true) {
                return NameTableConstant.NAME[i]
            }
        }
        return ""
    }

    private fun createBaseOrderCompObj(snapshot: Snapshot): OrderCompObj {
        val orderCompObj = OrderCompObj()
        orderCompObj.pilotId = snapshot.pilotId
        orderCompObj.custPhone = snapshot.account
        orderCompObj.custName = snapshot.custName
        // Title prefix plus the sex-based form of address from CustInfoUtil. With "%s%s" this is
        // plain concatenation; ASSIST orders later replace the second part.
        orderCompObj.custTitle = String.format(
            Locale.getDefault(),
            "%s%s",
            getPassengerTitle(orderCompObj.custName),
            CustInfoUtil.calledSex(snapshot.context, snapshot.custSex)
        )
        return orderCompObj
    }

    private fun applyBookingTimeAndSvcType(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        orderCompObj.bookTime = snapshot.bookingTime
        // For hourly designated-driver orders the typed booking time is discarded and the hourly
        // start time is formatted instead. A missing start falls back to -1L, and a null result
        // becomes "", which makes the check below treat the order as immediate.
        if (snapshot.orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour) {
            val hourlyTime = TimeUtil.timeStampToDate(
                snapshot.designatedDriverData?.hourlyStartTime ?: -1L,
                "yyyy/MM/dd HH:mm"
            )
            orderCompObj.bookTime = hourlyTime ?: ""
        }

        // An empty booking time, or one equal to the call_car_appointment_alert_content_go string,
        // makes the order immediate, stamped with the current server time including seconds. Any
        // other string is kept as given and marks a booking.
        if (orderCompObj.bookTime.isNullOrEmpty() ||
            orderCompObj.bookTime == snapshot.context.getString(R.string.call_car_appointment_alert_content_go)
        ) {
            orderCompObj.svcType = SvcType.SVCTYPE_IMMEDIATECALLCAR_TYPE.value
            orderCompObj.bookTime = DateUtil.formatDate(
                "yyyy/MM/dd HH:mm:ss",
                DateUtil.getServerTime(snapshot.context)
            )
        } else {
            orderCompObj.svcType = SvcType.SVCTYPE_BOOKINGCALLCAR_TYPE.value
        }
    }

    /** 系統自動帶入的 specOrder（例如 DriveAgent、ElectricalConn 等） */
    private fun buildSystemSpecFlags(snapshot: Snapshot): MutableMap<String, Boolean> {
        // Empty whenever carType is set, so no system flags are added then. Only true entries from
        // serviceTypeToSpecOrder are kept, so the map never holds false. DESIGNATED_DRIVER adds
        // DriveAgent only for non-hourly orders.
        val flags = mutableMapOf<String, Boolean>()
        if (snapshot.carType != null) {
            return flags
        }
        val typeToSpecOrder = SpecOrderKey.serviceTypeToSpecOrder(
            snapshot.orderInfoSvcType.value
        )
        for ((key, value) in typeToSpecOrder) {
            if (value == true) flags[key] = true
        }
        when (snapshot.callCarType) {
            CallCarType.AIRPORT_TAXI -> flags["AirportDropOff"] = true
            CallCarType.DESIGNATED_DRIVER -> {
                if (snapshot.orderInfoSvcType != OrderInfoSvcType.DesignatedDriverForHour) {
                    flags["DriveAgent"] = true
                }
            }
            CallCarType.MOVING -> flags["MoveHouse"] = true
            CallCarType.JUMP_START -> flags["ElectricalConn"] = true
            else -> { }
        }
        return flags
    }

    private fun applyAmountMemoPaymentAndSpecOrder(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        orderCompObj.amount = snapshot.carAmount
        orderCompObj.memo = snapshot.remark
        // A null paymentType falls back to PaymentType.DEFAULT.
        orderCompObj.paidType = if (snapshot.paymentType != null) {
            snapshot.paymentType
        } else {
            PaymentType.DEFAULT.value
        }
        // With Map plus, the right-hand map wins on duplicate keys. A user flag set to false for a
        // key the system sets becomes true. The result is a new mutable map.
        orderCompObj.specOrder = (snapshot.specOrderFlags + buildSystemSpecFlags(snapshot)).toMutableMap()
    }

    private fun applyPromotionIfChecked(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        // Master switch: when it is off, neither coupons nor points are applied.
        if (!snapshot.isApplyPromotionChecked) {
            return
        }

        if (snapshot.isApplyCoupon) {
            // couponToken is set to an empty object whenever coupons apply, even with no tickets.
            // tikUseInfo is only assigned when at least one ticket is checked, so otherwise it
            // keeps OrderCompObj's default.
            orderCompObj.couponToken = CouponTokenObj()
            val currentTicketList = ArrayList<TikUseInfoObj>()
            snapshot.currentTicketCheckedObject?.forEach {
                currentTicketList.add(
                    TikUseInfoObj(
                        it.aid,
                        it.tid
                    )
                )
            }
            if (currentTicketList.isNotEmpty()) {
                orderCompObj.tikUseInfo = currentTicketList
            }
        }

        if (snapshot.isApplyPoints) {
            // Each checked item's type picks which block of pointSettingsInfoObj is copied.
            // Repeated types reassign the same value, and unknown types or a null pointSettingObj
            // change nothing.
            snapshot.rewardPointsCheckedList?.forEach { value ->
                when (value.pointSettingObj?.type) {
                    PointType.HAPPY_GO.value -> orderCompObj.happyGoInfo = snapshot.pointSettingsInfoObj?.happyGoInfo
                    PointType.CTBC.value -> orderCompObj.ctbcBankInfo = snapshot.pointSettingsInfoObj?.ctbcBankInfo
                    PointType.SinoPac.value -> orderCompObj.tPointInfo = snapshot.pointSettingsInfoObj?.tPointInfo
                }
            }
        }
    }

    private fun applyCallerInfo(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        val callerInfoObj = CallerInfoObj()
        callerInfoObj.appVersion = snapshot.appVersion
        orderCompObj.caller = callerInfoObj
    }

    private fun applyQuotationIfSelected(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        // qid is sent only when the quotation is selected; otherwise it keeps its default even if
        // the snapshot holds one.
        if (snapshot.isQuotationSelected) {
            orderCompObj.qid = snapshot.qid
        }
    }

    private fun applyServiceType(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        orderCompObj.serviceType = snapshot.orderInfoSvcType.value
    }

    private fun applyFromToAndResetSpecOrderFlags(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        // Only from and to are copied; specOrder is left as set earlier.
        orderCompObj.from = snapshot.from
        orderCompObj.to = snapshot.to
    }

    private fun applyOrderInfoSvcTypeSettings(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        orderCompObj.carType = snapshot.carType

        // With an explicit carType, a normalFee of 0 is sent as null (0 gives null, 250 gives
        // 250). Without one, diversified service types derive carType (DiversifiedBaby maps to
        // COMFORT). normalFee is copied only for FastPriority and GreenEnergy, and other types
        // leave both fields as they are.
        if (snapshot.carType != null) {
            orderCompObj.normalFee = if (snapshot.normalFee == null || snapshot.normalFee == 0) null
            else snapshot.normalFee
        } else {
            when (snapshot.orderInfoSvcType) {
                OrderInfoSvcType.FastPriority -> {
                    orderCompObj.normalFee = snapshot.normalFee
                }
                OrderInfoSvcType.DiversifiedComfort, OrderInfoSvcType.AirportDiversifiedComfort -> {
                    orderCompObj.carType = DiversifiedVehicleType.COMFORT.value
                }
                OrderInfoSvcType.DiversifiedLuxury, OrderInfoSvcType.AirportDiversifiedLuxury -> {
                    orderCompObj.carType = DiversifiedVehicleType.LUXURY.value
                }
                OrderInfoSvcType.DiversifiedBusiness, OrderInfoSvcType.AirportDiversifiedBusiness -> {
                    orderCompObj.carType = DiversifiedVehicleType.BUSINESS.value
                }
                OrderInfoSvcType.DiversifiedBaby -> {
                    orderCompObj.carType = DiversifiedVehicleType.COMFORT.value
                }
                OrderInfoSvcType.GreenEnergy -> {
                    orderCompObj.normalFee = snapshot.normalFee
                }
                else -> { }
            }
        }
    }

    private fun applyRate(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        orderCompObj.rate = snapshot.rate
    }

    private fun applyCallCarTypeSettings(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        when (snapshot.callCarType) {
            CallCarType.JUMP_START -> {
                applyJumpStartSettings(orderCompObj, snapshot)
            }

            CallCarType.MOVING -> {
                applyMovingSettings(orderCompObj)
            }
            CallCarType.ASSIST -> {
                applyAssistSettings(orderCompObj, snapshot)
            }
            CallCarType.DESIGNATED_DRIVER -> {
                applyDesignatedDriverSettings(orderCompObj, snapshot)
            }
            CallCarType.AIRPORT_TAXI -> {
                applyAirportTaxiSettings(orderCompObj, snapshot)
            }
            CallCarType.TAXI, CallCarType.BOOKING_TAXI -> {
                applyTaxiSettings(orderCompObj, snapshot)
            }
            else -> { }
        }
    }

    private fun applyTaxiSettings(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        // A jobSvc given in the snapshot wins. Otherwise GreenEnergy or a service type for which
        // isRideOptionChoseTaxi is true gives TAXI, and anything else gives DIVERSIFIED_TAXI.
        orderCompObj.jobSvc = snapshot.jobSvc ?: if (snapshot.orderInfoSvcType == OrderInfoSvcType.GreenEnergy) {
            // 綠能任務將 jobSvc 設為 Taxi
            JobSvcType.TAXI.value
        } else if (JobSvcType.isRideOptionChoseTaxi(snapshot.orderInfoSvcType)) {
            JobSvcType.TAXI.value
        } else {
            JobSvcType.DIVERSIFIED_TAXI.value
        }
        // Replaces any normalFee set earlier, including with null when no reservation fee is
        // present.
        if (snapshot.callCarType == CallCarType.BOOKING_TAXI) {
            orderCompObj.normalFee = snapshot.bookingTaxiData?.reservationFee
        }
    }

    private fun applyAirportTaxiSettings(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        orderCompObj.jobSvc = JobSvcType.AIRPORT.value
        // With no airport data, a fresh AirportInfoObj is used. A null or non-positive sp sends
        // the fares instead of SP.
        val airportInfoObj = snapshot.airportData?.airportInfoObj ?: AirportInfoObj()

        if ((snapshot.airportData?.sp ?: 0) > 0) {
            airportInfoObj.SP = snapshot.airportData?.sp
        } else {
            airportInfoObj.fareA = snapshot.airportData?.fareA
            airportInfoObj.fareB = snapshot.airportData?.fareB
        }
        // Resolved from the destination already set on the order. It is null when to is null or
        // resolveAirport finds no airport.
        airportInfoObj.airportName = orderCompObj.to?.let { geo ->
            AirportLocationInfo.resolveAirport(geo)?.value
        }
        orderCompObj.airportInfo = airportInfoObj
    }

    private fun applyDesignatedDriverSettings(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        val isDesignatedDriverForHour = snapshot.orderInfoSvcType == OrderInfoSvcType.DesignatedDriverForHour
        val jobSvcType = if (isDesignatedDriverForHour)
            JobSvcType.DESIGNATED_DRIVER_FOR_HOUR.value
        else
            JobSvcType.DESIGNATED_DRIVER.value
        val designatedDriverData = snapshot.designatedDriverData
        // Exactly one of hourlyDriverInfo or agentInfo is set. The hourly path copies contact
        // details and times (-1L when absent), and the other path writes estimatedFare onto the
        // supplied or a fresh AgentInfoObj.
        if (isDesignatedDriverForHour) {
            val hourlyDriverInfoObj = HourlyDriverInfoObj()
            hourlyDriverInfoObj.contact = designatedDriverData?.agentInfoObj?.contact
            hourlyDriverInfoObj.contactPhone = designatedDriverData?.agentInfoObj?.contactPhone
            hourlyDriverInfoObj.startTime = designatedDriverData?.hourlyStartTime ?: -1L
            hourlyDriverInfoObj.endTime = designatedDriverData?.hourlyEndTime ?: -1L
            orderCompObj.hourlyDriverInfo = hourlyDriverInfoObj
        } else {
            val agentInfoObj = designatedDriverData?.agentInfoObj ?: AgentInfoObj()
            agentInfoObj.estimatedFare = designatedDriverData?.estimatedFare
            orderCompObj.agentInfo = agentInfoObj
        }
        orderCompObj.jobSvc = jobSvcType
    }

    private fun applyAssistSettings(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        orderCompObj.jobSvc = JobSvcType.ASSIST.value
        // Rebuilds custTitle with the passenger string resource in place of the sex-based address
        // set in createBaseOrderCompObj.
        orderCompObj.custTitle = String.format(
            Locale.getDefault(),
            "%s%s",
            getPassengerTitle(orderCompObj.custName),
            snapshot.context.getString(R.string.passenger)
        )
    }

    private fun applyMovingSettings(
        orderCompObj: OrderCompObj
    ) {
        // Moving orders share the TAXI jobSvc. They differ only by the MoveHouse spec flag, which
        // is added only when carType is null.
        orderCompObj.jobSvc = JobSvcType.TAXI.value
    }

    private fun applyJumpStartSettings(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        // Jump-start shares the TAXI jobSvc and is marked by the ElectricalConn flag, added only
        // when carType is null, plus powerInfo.
        orderCompObj.jobSvc = JobSvcType.TAXI.value
        orderCompObj.powerInfo = snapshot.jumpStartData?.powerInfoObj
    }

    private fun applyRideRequestedAtSettings(
        orderCompObj: OrderCompObj,
        snapshot: Snapshot
    ) {
        // Copied as is; null is passed through.
        orderCompObj.rideRequestedAt = snapshot.rideRequestedAt
    }
}
