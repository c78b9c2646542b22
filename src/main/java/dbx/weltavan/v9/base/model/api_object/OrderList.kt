/*
 * Holds one order record as Gson reads it from JSON, with each property bound to the exact key in
 * its SerializedName annotation; any key missing from the JSON leaves its property null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor for
 * Gson to build from. Only startAddr_Emp, endAddr_Emp, department, projects and remark are var and
 * can change after parsing. Data-class equality compares all twenty fields.
 */
data class OrderList(
    @SerializedName("OrderId")
    val orderId: String? = null,
    @SerializedName("CompanyName")
    val companyName: String? = null,
    @SerializedName("DriverID")
    val driverID: String? = null,
    @SerializedName("MissionDriverId")
    val missionDriverId: String? = null,
    @SerializedName("StartAddress")
    val startAddress: String? = null,
    @SerializedName("EndAddress")
    val endAddress: String? = null,
    @SerializedName("StartAddr_Emp")
    var startAddr_Emp: String? = null,
    @SerializedName("EndAddr_Emp")
    var endAddr_Emp: String? = null,
    @SerializedName("Department")
    var department: String? = null,
    @SerializedName("TaxiFee")
    val taxiFee: Int? = null,
    @SerializedName("Projects")
    var projects: String? = null,
    @SerializedName("Remark")
    var remark: String? = null,
    @SerializedName("PayStatus")
    val payStatus: String? = null,
    @SerializedName("GetInTime")
    val getInTime: Long? = null,
    @SerializedName("GetOffTime")
    val getOffTime: Long? = null,
    @SerializedName("StartLocLongi")
    val startLocLongi: Double? = null,
    @SerializedName("StartLocLati")
    val startLocLati: Double? = null,
    @SerializedName("EndLocLongi")
    val endLocLongi: Double? = null,
    @SerializedName("EndLocLati")
    val endLocLati: Double? = null,
    @SerializedName("PayDateTime")
    val payDateTime: String? = null
) : Serializable
