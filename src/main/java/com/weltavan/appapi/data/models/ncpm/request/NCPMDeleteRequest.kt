/*
 * Sends one payment ID for a delete call, which Gson writes under the JSON key PaymentID.
 */
package com.weltavan.appapi.data.models.ncpm.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

/**
 * Equals and hashCode cover only paymentID and not any inherited state.
 */
data class NCPMDeleteRequest(
    @field:SerializedName("PaymentID")
    var paymentID: Int? = null,
) : BaseRequest()
