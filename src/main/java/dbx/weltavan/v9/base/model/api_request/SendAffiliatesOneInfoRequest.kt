/*
 * Gson request body carrying ServerSubid and AdvUniqId, with no token setup.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

data class SendAffiliatesOneInfoRequest(
    @SerializedName("ServerSubid")
    var serverSubid : String? = null,
    @SerializedName("AdvUniqId")
    var advUniqId: String? = null
) : BaseRequest() {
    /**
     * Sets the inherited caller to null after BaseRequest's constructor has run.
     */
    init {
        caller = null
    }
}
