/*
 * Holds one arrears job as parsed by Gson; every field is nullable and defaults to null, so absent
 * JSON keys stay null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ArrearsDetailsObj(
    @SerializedName("JobId")
    val jobId: String? = null,

    @SerializedName("ServiceType")
    val serviceType: Int? = null,

    @SerializedName("ServiceName")
    val serviceName: String? = null,

    @SerializedName("From")
    val from: GISGeocodeObj? = null,

    @SerializedName("To")
    val to: GISGeocodeObj? = null,

    @SerializedName("JobTime")
    val jobTime: Long? = null,

    @SerializedName("Amount")
    val amount: Int? = null,

    @SerializedName("DriverSerialNumber")
    val driverSerialNumber: Int? = null,

    /**
     * Payment type.
     */
    @SerializedName("TranType")
    val tranType: Int? = null,

    /**
     * Schedule type.
     */
    @SerializedName("SvcType")
    val svcType: String? = null

):Serializable
