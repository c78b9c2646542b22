/*
 * Carries a transaction id under the TransactionId key and, unlike the key-token requests, adds no
 * init step.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

data class NCPMLinePayConfirmRequest(
    @SerializedName("TransactionId")
    var transactionId: String? = null
) : BaseRequest()
