/*
 * Gson request body extending BaseRequest; callers set the ServiceToken, UDID and RefreshToken
 * fields after construction, and unset ones stay null.
 */
package com.weltavan.appapi.data.models.login.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.request.BaseRequest

class GetTokenByLoginRequest : BaseRequest() {
    /**
     * Declared val with initializer 1, so Kotlin code cannot change it and each new instance
     * carries CompanyId 1.
     */
    @SerializedName("CompanyId")
    val companyId: Int? = 1

    @SerializedName("ServiceToken")
    var serviceToken: String? = null

    @SerializedName("UDID")
    var uDID: String? = null

    @SerializedName("RefreshToken")
    var refreshToken: String? = null
}
