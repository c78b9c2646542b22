/*
 * Request for the arrears list keyed by CAliasId, which may be null. Each instance signs itself as
 * a QUERY dispatch when built.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest
import dbx.weltavan.v9.base.model.enums.DispatchType

/**
 * 欠資列表
 */
data class ArrearsListRequest(
    //CaliasId
    @SerializedName("CAliasId")
    var cAliasId: Long? = null,

    ) :BaseRequest(){
    init {
        // An init block runs on every construction, including copy(), so each instance is signed.
        this.setSignature(DispatchType.QUERY)
    }
}
