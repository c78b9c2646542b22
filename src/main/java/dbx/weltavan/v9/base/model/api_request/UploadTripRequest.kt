/*
 * Carries a provider code and job id for a trip upload, keyed by Gson names.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class UploadTripRequest(

    @SerializedName("ProviderCode")
    var providerCode: String? = null,

    @SerializedName("JobId")
    var jobId: String? = null

) : BaseRequest()
