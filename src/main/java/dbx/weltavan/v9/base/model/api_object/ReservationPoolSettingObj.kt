package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The rules of booking a ride ahead: its fee, how far ahead it may be (minutes), the fee ceiling,
 * how long the order waits for a driver, and the lateness and waiting allowances (minutes).
 */
data class ReservationPoolSettingObj(
    @SerializedName("ReservationFee") var reservationFee: Int? = null,
    @SerializedName("MaxMinute") var maxMinute: Int? = null,
    @SerializedName("MinMinute") var minMinute: Int? = null,
    @SerializedName("FeeLimit") var feeLimit: Int? = null,
    @SerializedName("JobExpiredTime") var jobExpiredTime: Int? = null,
    @SerializedName("BeLateBufferTime") var beLateBufferTime: Int? = null,
    @SerializedName("DriverWaitTimeInMinutes") var driverWaitTimeInMinutes: Int? = null
) : Serializable
