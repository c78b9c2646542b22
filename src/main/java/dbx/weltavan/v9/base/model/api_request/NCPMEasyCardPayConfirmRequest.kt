/*
 * Carries an intent id under the IntentId key, and construction runs no setKeyToken call.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class NCPMEasyCardPayConfirmRequest(
    @SerializedName("IntentId")
    var intentId: String? = null
) : BaseRequest()
