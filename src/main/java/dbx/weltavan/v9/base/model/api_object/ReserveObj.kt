/*
 * Carries one reservation as read from JSON, with Gson mapping each capitalised key onto a
 * nullable property, so a key missing from the payload leaves its property null. Nested driver,
 * ride, payment and partner-status objects are kept whole. The extension checks in ReserveObjKt
 * read only the ride and payment parts to decide which sections have content to show.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReserveObj(
    @SerializedName("JobId")
    val jobId: String? = null,

    @SerializedName("ServiceName")
    val serviceName: String? = null,

    @SerializedName("Status")
    val status: Int? = null,

    @SerializedName("BookTime")
    val bookTime: Long? = null,

    @SerializedName("From")
    val from: String? = null,

    @SerializedName("To")
    val to: String? = null,

    @SerializedName("Flag")
    val flag: Int? = null,

    @SerializedName("DriverBody")
    val driverBody: DriverDetailObj? = null,

    @SerializedName("RideReserve")
    val rideReserve: RideReserveObj? = null,

    @SerializedName("PaymentReserve")
    val paymentReserve: PaymentReserveObj? = null,

    @SerializedName("ServiceType")
    val serviceType: Int? = null,

    @SerializedName("DriverArrivalTime")
    val driverArrivalTime: Long? = null,

    @SerializedName("PartnerJobStatusInfo")
    val partnerJobStatusInfo: PartnerJobStatusInfoObj? = null,

    @SerializedName("DataSource")
    val dataSource: Int? = null,
) : Serializable
