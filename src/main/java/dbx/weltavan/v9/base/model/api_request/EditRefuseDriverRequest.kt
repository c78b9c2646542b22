/*
 * Builds an APPAPI-signed request that acts on one job with a numeric action, a cause id and a
 * free-text memo, each defaulting to null.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

data class EditRefuseDriverRequest(
    @SerializedName("IVENO")
    var IVENO: String? = null,

    @SerializedName("JobId")
    var jobId: String? = null,

    @SerializedName("Act")
    var act: Int? = null,

    @SerializedName("CauseId")
    var causeId: Int? = null,

    @SerializedName("Memo")
    var memo: String? = null

) : BaseRequest() {
    /**
     * The signature is set in init, after the constructor has assigned the properties, so
     * instances made with copy() get it too.
     */
    init {
        setSignature(DispatchType.APPAPI)
    }
}
