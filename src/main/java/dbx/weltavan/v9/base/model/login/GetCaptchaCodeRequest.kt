package dbx.weltavan.v9.base.model.login

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseRequest

/**
 * type takes a CaptchaType value, 1 for register or 2 for forgot password. companyId and
 * serviceToken come from a login response.
 */
class GetCaptchaCodeRequest : BaseRequest() {
    /**
     * # var companyId: Int?
     * 請呼叫通訊登入(重登入) 或 驗證登入(重登入)並將其回傳值中的 CompanyId 做為 Request 請求API
     */
    @SerializedName("CompanyId")
    var companyId: Int? = null

    /**
     * # var serviceToken: String?
     * 請呼叫通訊登入(重登入) 或 驗證登入(重登入)並將其回傳值中的 ServiceToken 做為 Request 請求 API
     */
    @SerializedName("ServiceToken")
    var serviceToken: String? = null

    /**
     * # var type: Int?
     * 取得驗證碼的種類 [dbx.weltavan.v9.base.model.enums.CaptchaType]
     */
    @SerializedName("Type")
    var type: Int? = null
}
