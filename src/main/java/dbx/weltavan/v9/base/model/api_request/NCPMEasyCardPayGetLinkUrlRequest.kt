/*
 * Carries one callback URL under the CallbackUrl key, and with no init block only BaseRequest's
 * own construction applies.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class NCPMEasyCardPayGetLinkUrlRequest(
    @SerializedName("CallbackUrl")
    var callbackUrl: String? = null
) : BaseRequest()
