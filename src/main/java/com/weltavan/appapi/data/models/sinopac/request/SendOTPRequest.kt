/*
 * Same shape as CAIDTransferRequest: BaseRequest's fields plus one nullable "ID" string.
 */
package com.weltavan.appapi.data.models.sinopac.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

/**SinoPac send-OTP Request*/
class SendOTPRequest : BaseRequest() {
    @SerializedName("ID")
    var id: String? = null
}
