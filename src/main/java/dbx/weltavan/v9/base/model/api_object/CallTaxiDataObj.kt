/*
 * Holds one taxi order record as read from JSON by Gson, with each property tied to its JSON key
 * through @SerializedName. Order times, trip state, pickup and drop-off addresses with geocodes,
 * payment and extra-info objects, service type and distance travel together in one mutable object.
 * Every constructor parameter has a default, so Kotlin generates a no-argument constructor, and a
 * key missing from the JSON keeps its default value.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.util.Collections
import java.util.HashMap

/**
 * All properties except rctID are nullable, so callers must null-check them, while rctID is 0 when
 * its key is missing. An explicit JSON null for SrvTypeExt replaces the synchronized default map
 * with null. As a data class, copy() is shallow, so copies share the same srvTypeExt map instance.
 */
data class CallTaxiDataObj(
        @SerializedName("RCTID")
        var rctID: Int = 0,
        @SerializedName("JobID")
        var jobID: String? = null,
        @SerializedName("OrderTime")
        var orderTime: String? = null,
        @SerializedName("OrderTimeUTCT")
        var orderTimeUTCT: Long? = null,
        @SerializedName("SvcTime")
        var svcTime: String? = null,
        @SerializedName("FinishTime")
        var finishTime: String? = null,
        @SerializedName("TraState")
        var traState: Int? = null,
        @SerializedName("TraStateDesc")
        var traStateDesc: String? = null,
        @SerializedName("OrderSource")
        var orderSource: String? = null,

        @SerializedName("CM")
        var cm: String? = null,
        @SerializedName("DN")
        var dn: String? = null,
        @SerializedName("CN")
        var cn: String? = null,

        @SerializedName("GIA")
        var gia: AddressObj? = null,
        @SerializedName("GisFrom")
        var gisFrom: GISGeocodeObj? = null,
        @SerializedName("GIARemark")
        var giaRemark: String? = null,

        @SerializedName("GOA")
        var goa: AddressObj? = null,
        @SerializedName("GisTo")
        var gisTo: GISGeocodeObj? = null,

        @SerializedName("MP")
        var mp: String? = null,
        @SerializedName("RF")
        var rf: String? = null,
        @SerializedName("PMID")
        var pmID: Int? = null,

        @SerializedName("PST")
        var pst: PaymentStatusObj? = null,
        @SerializedName("PTE")
        var pte: OrdExInfoObj? = null,
        @SerializedName("AIREXT")
        var airportInfo: AirportInfoObj? = null,
        @SerializedName("AGENTEXT")
        var agentInfo: AgentInfoObj? = null,
        @SerializedName("COUPONEXT")
        var couponToken: CouponTokenObj? = null,

        @SerializedName("SrvType")
        var srvType: Int? = null,
        @SerializedName("SrvTypeExt")
        var srvTypeExt: Map<Int, String>? = Collections.synchronizedMap(HashMap<Int, String>()),
        @SerializedName("SrvTypeDesc")
        var srvTypeDesc: String? = null,
        @SerializedName("SrvTypeExtInfo")
        var srvTypeExtInfo: String? = null,
        @SerializedName("Distance")
        var distance: Int? = null,
        @SerializedName("Duration")
        var duration: Int? = null
)
