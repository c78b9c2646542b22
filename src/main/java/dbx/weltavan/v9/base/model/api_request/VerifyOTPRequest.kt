/*
 * Carries an id and a one-time code to verify, serialized by Gson as ID and OTP.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * VERIFY VERIFICATION CODE REQUEST
 */
class VerifyOTPRequest : BaseRequest(){

    @SerializedName("ID")
    var id: String? = null

    @SerializedName("OTP")
    var otp: String? = null


}
