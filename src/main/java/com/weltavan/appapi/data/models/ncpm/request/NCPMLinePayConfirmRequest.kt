/*
 * Carries one transaction ID string for a confirm call, serialized under the key TransactionId.
 */
package com.weltavan.appapi.data.models.ncpm.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

data class NCPMLinePayConfirmRequest(
    @field:SerializedName("TransactionId")
    var transactionId: String? = null,
) : BaseRequest()
