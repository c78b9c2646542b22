/*
 * Request body that carries only the member ID for the CAID transfer.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/** Moves the bank's identity (CAID) of the verified member over to the co-brand account. */
class CAIDTransferRequest : BaseRequest() {
    /**
     * Sent under the key "ID".
     */
    @SerializedName("ID")
    var id: String? = null
}
