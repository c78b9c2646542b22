/*
 * Describes one ride record parsed from JSON by Gson, pairing pickup and drop-off geocodes with
 * booking, payment and partner status fields, all of them nullable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * BookTime is a Long here but a String in RideContentObj, and ServiceType is a String here but an
 * Int there. Java serialization also needs GISGeocodeObj and PartnerJobStatusInfoObj to be
 * Serializable whenever those fields are set.
 */
data class RideRecordObj(
    @SerializedName("JobID")
    val jobID: String? = null,

    @SerializedName("From")
    val from: GISGeocodeObj? = null,

    @SerializedName("To")
    val to: GISGeocodeObj? = null,

    @SerializedName("BookTime")
    val bookTime: Long? = null,

    @SerializedName("Amount")
    val amount: String? = null,

    @SerializedName("ServiceType")
    val serviceType: String? = null,

    @SerializedName("DriverNumber")
    val driverNumber: String? = null,

    @SerializedName("IsSuccess")
    val isSuccess: Boolean? = null,

    @SerializedName("IsDiscount")
    val isDiscount: Boolean? = null,

    @SerializedName("PaidAmount")
    val paidAmount: String? = null,

    @SerializedName("OrderInfoSvcType")
    val orderInfoSvcType: Int? = null,

    @SerializedName("Status")
    val status: String? = null,

    @SerializedName("TradeStatus")
    val tradeStatus: String? = null,

    @SerializedName("PartnerJobStatusInfo")
    val partnerJobStatusInfo: PartnerJobStatusInfoObj? = null,

    @SerializedName("PartnerJobTitle")
    val partnerJobTitle: String? = null,

    @SerializedName("DataSource")
    val dataSource: Int? = null
) : Serializable
