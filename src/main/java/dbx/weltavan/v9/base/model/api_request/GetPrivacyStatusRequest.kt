/*
 * Requires a non-null Long, sent as "CAID"; as a plain class it has no data-class equality or
 * copy.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

class GetPrivacyStatusRequest (

    @SerializedName("CAID")
    val caid: Long
) :BaseRequest()
