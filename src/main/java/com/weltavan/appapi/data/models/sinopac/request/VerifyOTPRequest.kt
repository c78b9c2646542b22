/*
 * Request body for OTP verification; Gson writes id and otp under the JSON keys "ID" and "OTP".
 */
package com.weltavan.appapi.data.models.sinopac.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

/**永豐驗證 OTP Request*/
class VerifyOTPRequest : BaseRequest() {
    @SerializedName("ID")
    var id: String? = null

    @SerializedName("OTP")
    var otp: String? = null

}
