/*
 * Carries one order's data between the app and a JSON API, covering customer contact details,
 * booking time, price fields, payment and partner details, and pickup and drop-off points given
 * both as nested address objects and as plain coordinates. Gson reads and writes it, mapping each
 * property to the capitalised key named in its annotation. A key missing from the JSON leaves its
 * property null, and a null property is left out when Gson writes the object with its default
 * settings. The class also implements Serializable, so an instance can travel through Java
 * serialization. That succeeds only if every non-null nested object and collection it holds can
 * also be serialized.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every constructor parameter defaults to null, so Kotlin also emits a no-argument constructor
 * that Gson can use to build instances. Because this is a data class, equals, hashCode, copy and
 * toString cover all of these properties, and copy makes a shallow copy. The copy therefore shares
 * the same specOrder map and nested objects as the original. Rate is declared as Number, so by
 * default Gson fills it with a lazily parsed number rather than an Int or a Double.
 */
data class OrderCompObj(
    @SerializedName("JobSvc")
    var jobSvc: Int? = null,
    @SerializedName("ActionType")
    var actionType: String? = null,
    @SerializedName("CustPhone")
    var custPhone: String? = null,
    @SerializedName("CustName")
    var custName: String? = null,
    @SerializedName("CustTitle")
    var custTitle: String? = null,
    @SerializedName("SvcType")
    var svcType: String? = null,
    @SerializedName("Amount")
    var amount: Int? = null,
    @SerializedName("BookTime")
    var bookTime: String? = null,
    @SerializedName("Memo")
    var memo: String? = null,
    @SerializedName("AppMemo")
    var appMemo: String? = null,
    @SerializedName("PaidType")
    var paidType: Int? = null,
    @SerializedName("SpecOrder")
    var specOrder: MutableMap<String, Boolean>? = null,
    @SerializedName("CouponToken")
    var couponToken: CouponTokenObj? = null,
    @SerializedName("NormalFee")
    var normalFee: Int? = null,
    @SerializedName("Concur")
    var concur: ConcurObj? = null,
    @SerializedName("SpecDispatch")
    var specDispatch: SpecIVEObj? = null,
    @SerializedName("PartnerInfo")
    var partnerInfo: ParterInfoObj? = null,
    @SerializedName("LinePayInfo")
    var linePayInfo: LinePayInfoObj? = null,
    @SerializedName("HappyGoInfo")
    var happyGoInfo: HappyGoInfoObj? = null,
    @SerializedName("CtbcBankInfo")
    var ctbcBankInfo: CtbcBankInfoObj? = null,
    @SerializedName("TPointInfo")
    var tPointInfo: TPointInfoObj? = null,
    @SerializedName("PilotId")
    var pilotId: Int? = null,
    @SerializedName("Caller")
    var caller: CallerInfoObj? = null,
    @SerializedName("ServiceType")
    var serviceType: Int? = null,
    @SerializedName("RideRequestedAt")
    var rideRequestedAt: Long? = null,
    @SerializedName("QID")
    var qid: String? = null,
    @SerializedName("Address")
    var address: AddressObj? = null,
    @SerializedName("TargetAddr")
    var targetAddr: AddressObj? = null,
    @SerializedName("From")
    var from: GISGeocodeObj? = null,
    @SerializedName("To")
    var to: GISGeocodeObj? = null,
    @SerializedName("CarType")
    var carType: Int? = null,
    @SerializedName("SoSweetRemind")
    var soSweetRemind: String? = null,
    @SerializedName("Rate")
    var rate: Number? = null,
    @SerializedName("Fee")
    var fee: Int? = null,
    @SerializedName("Discount")
    var discount: Int? = null,
    @SerializedName("AirportInfo")
    var airportInfo: AirportInfoObj? = null,
    @SerializedName("AgentInfo")
    var agentInfo: AgentInfoObj? = null,
    @SerializedName("PowerInfo")
    var powerInfo: PowerInfoObj? = null,
    @SerializedName("TikUseInfo")
    var tikUseInfo: List<TikUseInfoObj>? = null,
    @SerializedName("HourlyDriverInfo")
    var hourlyDriverInfo: HourlyDriverInfoObj? = null,
    @SerializedName("InsuranceEnabled")
    var insuranceEnabled: Boolean? = null,
    @SerializedName("SrvType")
    var srvType: String? = null,
    @SerializedName("MailAddress")
    var mailAddress: String? = null,
    @SerializedName("Sex")
    var sex: String? = null,
    @SerializedName("OnLat")
    var onLat: Double? = null,
    @SerializedName("OnLng")
    var onLng: Double? = null,
    @SerializedName("OnPremises")
    var onPremises: String? = null,
    @SerializedName("OffLat")
    var offLat: Double? = null,
    @SerializedName("OffLng")
    var offLng: Double? = null,
    @SerializedName("OffPremises")
    var offPremises: String? = null,
    @SerializedName("SubscriptionStatus")
    var subscriptionStatus: Int? = null,
):Serializable {

}
