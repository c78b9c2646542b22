/*
 * Holds a driver evaluation as a Gson request body. Each @SerializedName fixes the JSON key, so
 * renaming a Kotlin property leaves the wire format unchanged, and every field starts as null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class EvaluateDriverRequest(
    @SerializedName("CarID") var carId: String? = null,
    @SerializedName("IVENO") var iveNo: String? = null,
    @SerializedName("TakenDate") var takenDate: String? = null,
    @SerializedName("JobID") var jobId: String? = null,
    @SerializedName("Rate") var rate: Int? = null,
    @SerializedName("Reasons") var reasons: List<Int>? = null,
    @SerializedName("Note") var note: String? = null,
) : BaseRequest()
