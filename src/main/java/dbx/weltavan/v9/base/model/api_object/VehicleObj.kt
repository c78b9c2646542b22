package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

// info 車輌資訊
data class VehicleObj(
    @SerializedName("SrvType")
    val srvType: Int? = null,

    @SerializedName("OrderId")
    val orderId: String? = null,

    @SerializedName("JobId")
    val jobId: String? = null,

    @SerializedName("CustPayType")
    val custPayType: Int? = null,

    @SerializedName("BookTimeUTCT")
    val bookTimeUTCT: Long? = null,

    @SerializedName("SvcType")
    val svcType: String? = null,

    @SerializedName("TraState")
    var traState: Int? = null,

    @SerializedName("BookState")
    val bookState: String? = null,

    @SerializedName("CarNo")
    val carNo: String? = null,

    @SerializedName("ConfirmRuleId")
    val confirmRuleId: Int? = null,

    @SerializedName("SrvTypeExt")
    val srvTypeExt: Map<Int, String>? = null,

    @SerializedName("JobSvc")
    val jobSvc: Int? = null,

    @SerializedName("OrderSvc")
    val orderSvc: Int? = null,

    @SerializedName("SpecOrder")
    val specOrder: Map<String, Boolean>? = null,

    @SerializedName("BookTime")
    val bookTime: String? = null,

    @SerializedName("DriverInfo")
    val driverInfo: DriverInfoObj? = null,

    @SerializedName("ETA")
    val eta: Int? = null,

    @SerializedName("PushCust")
    val pushCust: String? = null,

    @SerializedName("CustGetIn")
    val custGetIn: Boolean? = null,

    @SerializedName("FleetId")
    val fleetId: Int? = null,

    @SerializedName("UnionNa")
    val unionNa: String? = null,

    @SerializedName("IsUnion")
    val isUnion: Boolean? = null,

    @SerializedName("Lat")
    val lat: Double? = null,

    @SerializedName("Lng")
    val lng: Double? = null,

    @SerializedName("Memo")
    var memo: String? = null,

    @SerializedName("Address")
    val address: AddressObj? = null,

    @SerializedName("OffAddr")
    val offAddr: AddressObj? = null,

    @SerializedName("GisFrom")
    val gisFrom: GISGeocodeObj? = null,

    @SerializedName("GisTo")
    val gisTo: GISGeocodeObj? = null,

    @SerializedName("OnTime")
    val onTime: String? = null,

    @SerializedName("OffTime")
    val offTime: String? = null,

    @SerializedName("MeterOff_Lat")
    val meterOff_Lat: Double? = null,

    @SerializedName("MeterOff_Lng")
    val meterOff_Lng: Double? = null,

    @SerializedName("OrdExInfo")
    val ordExInfo: OrdExInfoObj? = null,

    @SerializedName("AirportInfo")
    val airportInfo: AirportInfoObj? = null,

    @SerializedName("AgentInfo")
    val agentInfo: AgentInfoObj? = null,

    @SerializedName("PaymentStatus")
    val paymentStatus: PaymentStatusObj? = null,

    @SerializedName("CouponToken")
    val couponToken: CouponTokenObj? = null,

    @SerializedName("NormalFee")
    val normalFee: Int? = null,

    @SerializedName("DropIn")
    val dropIn: Number? = null,

    @SerializedName("HappyGoInfo")
    val happyGoInfo: HappyGoInfoObj? = null,

    @SerializedName("CtbcBankInfo")
    val ctbcBankInfo: CtbcBankInfoObj? = null,

    @SerializedName("DynamicExt")
    val dynamicExt: DynamicExtObj? = null,

    @SerializedName("JobQuotation")
    val jobQuotation: JobQuotationObj? = null,

    @SerializedName("PreQuotaJob")
    val preQuotaJob: PreQuotaJobObj? = null,

    @SerializedName("TikUseInfo")
    val tikUseInfo: List<TikUseInfoObj>? = null,

    @SerializedName("AlertMessage")
    val alertMessage: AlertMessageObj? = null,

    @SerializedName("HourlyDriverInfo")
    val hourlyDriverInfo: HourlyDriverInfoObj? = null,

    @SerializedName("TPointInfo")
    val tPointInfo: TPointInfoObj? = null,

    @SerializedName("IsSupportChat")
    val isSupportChat: Boolean? = null,

    @SerializedName("CurrentTaskName")
    val currentTaskName: String? = null,

    @SerializedName("CurrentCarStatusType")
    val currentCarStatusType: Int? = null,

    @SerializedName("CurrentCarType")
    val currentCarType: String? = null,

    @SerializedName("ArrivalMinutes")
    val arrivalMinutes: Int? = null,

    @SerializedName("TravelMinutes")
    val travelMinutes: Int? = null,

    @SerializedName("CarTypeIconUrl")
    val carTypeIconUrl: String? = null,

    @SerializedName("SpecialServiceTypeIconUrl")
    val specialServiceTypeIconUrl: String? = null,

    @SerializedName("DriverWaitLimitedTime")
    val driverWaitLimitedTime: Long? = null,

    @SerializedName("DiscountInfo")
    val discountInfo: String? = null,

    @SerializedName("MonkeyBranching")
    val monkeyBranching: MonkeyBranching? = null,

    @SerializedName("IsReservationPoolJob")
    val isReservationPoolJob: Boolean? = null,

    @SerializedName("InsuranceEnabled")
    val insuranceEnabled: Boolean? = null,

    @SerializedName("SearchFeeInfo")
    val searchFeeInfo: SearchFeeInfo? = null,

    @SerializedName("PersonalSetting")
    val personalSetting: PersonalSetting? = null,

    @SerializedName("SpecialDemand")
    val specialDemand: List<String>? = null,

    @SerializedName("RedispatchObj")
    val redispatchObj: RedispatchObj? = null,

    @SerializedName("ETATimeUTCT")
    val etaTimeUTCT: Long? = null,

    @SerializedName("MeitetsucomTakeCarInfo")
    val meitetsucomTakeCarInfo: MeitetsucomTakeCarInfoObj? = null
) : Serializable
