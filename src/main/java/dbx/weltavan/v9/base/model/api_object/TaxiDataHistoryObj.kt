/*
 * Bundles the RideRecord and PayRecord JSON lists into one object; either list stays null when
 * absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TaxiDataHistoryObj(
    @SerializedName("RideRecord")
    val rideRecord: List<RideRecordObj>? = null,
    @SerializedName("PayRecord")
    val payRecord: List<PayRecordObj>? = null
): Serializable
