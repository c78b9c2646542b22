/*
 * Carries the callback URL for a link-URL call, serialized by Gson under the key CallbackUrl.
 */
package com.weltavan.appapi.data.models.ncpm.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

data class NCPMEasyCardPayGetLinkUrlRequest(
    @field:SerializedName("CallbackUrl")
    var callbackUrl: String? = null,
) : BaseRequest()
