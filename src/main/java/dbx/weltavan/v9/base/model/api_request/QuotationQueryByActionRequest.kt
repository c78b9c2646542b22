/*
 * Request for a quotation query on a job, located by a geocoded point, with separate latitude,
 * longitude and stop number.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * Only lat, lng and stopNo are var, so they can be reassigned after construction; jobId and point
 * are fixed.
 */
data class QuotationQueryByActionRequest(
    @SerializedName("JobId") val jobId: String?,
    @SerializedName("Point") val point: GISGeocodeObj?,
    @SerializedName("Lat") var lat: Double?,
    @SerializedName("Lng") var lng: Double?,
    @SerializedName("StopNo") var stopNo: Int?
) : BaseRequest()
