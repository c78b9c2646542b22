/*
 * Carries one intent ID string for a confirm call, serialized by Gson under the key IntentId.
 */
package com.weltavan.appapi.data.models.ncpm.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

data class NCPMEasyCardPayConfirmRequest(
    @field:SerializedName("IntentId")
    var intentId: String? = null,
) : BaseRequest()
