/*
 * Holds one service statement as Gson decodes it from JSON keyed by the capitalized names in the
 * @SerializedName annotations, nesting route stations, ride trace, driver, ride, customer, payment
 * and partner job objects. Every property is nullable with a null default, so a key missing from
 * the payload leaves its property null, and callers must null-check each one before use.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Being Serializable lets the whole statement go through java.io serialization, which also
 * requires any non-null nested object to be serializable; properties are var so they can change
 * after decoding.
 */
data class ServiceStatementObj(
    @SerializedName("RouteStation")
    var routeStation: List<RouteStationObj>? = null,
    @SerializedName("RideTrace")
    var rideTrace: RideTraceObj? = null,
    @SerializedName("ServiceType")
    var serviceType: Int? = null,
    @SerializedName("ServiceName")
    var serviceName: String? = null,
    @SerializedName("BookTime")
    var bookTime: Long? = null,
    @SerializedName("ActualAmount")
    var actualAmount: Int? = null,
    @SerializedName("SpecialDemand")
    var specialDemand: List<String>? = null,
    @SerializedName("Remark")
    var remark: String? = null,
    @SerializedName("DriverBody")
    var driverBody: DriverDetailObj? = null,
    @SerializedName("RideBody")
    var rideBody: RideBodyObj? = null,
    @SerializedName("CustomerBody")
    var customerBody: CustomerBodyObj? = null,
    @SerializedName("PaymentBody")
    var paymentBody: PaymentBodyObj? = null,
    @SerializedName("Rate")
    var rate: Int? = null,
    @SerializedName("CanRate")
    var canRate: Boolean? = null,
    @SerializedName("IsReserve")
    var isReserve: Boolean? = null,
    @SerializedName("StatusText")
    var statusText: String? = null,
    @SerializedName("IsSuccess")
    var isSuccess: Boolean? = null,
    @SerializedName("FailStatusText")
    var failStatusText: String? = null,
    @SerializedName("DataSource")
    var dataSource: Int? = null,
    @SerializedName("PartnerJobStatusInfo")
    var partnerJobStatusInfo: PartnerJobStatusInfoObj? = null,
    @SerializedName("PartnerJobTitle")
    var partnerJobTitle:String? = null
) : Serializable
