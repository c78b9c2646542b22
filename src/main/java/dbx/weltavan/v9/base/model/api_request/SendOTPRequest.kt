/*
 * Adds one ID key to the inherited BaseRequest fields; id is null until the caller sets it.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/** Asks the bank to send a one-time code for the identity being verified. */
class SendOTPRequest : BaseRequest() {
    @SerializedName("ID")
    var id: String? = null
}
