/*
 * Builds the credential fields shared by API requests, filling them from stored login and customer
 * data each time an instance is created.
 */
package com.weltavan.appapi.data.models.base.request

import com.google.gson.annotations.SerializedName
import com.weltavan.appapi.data.models.base.LoginData
import com.weltavan.appapi.data.models.base.obj.CustomerInfo
import com.weltavan.appapi.utils.helper.BasicHelper
import java.io.Serializable
import kotlinx.coroutines.runBlocking

open class BaseRequest(
    @SerializedName("UserId")
    var userId: String? = null,
    @SerializedName("AccessToken")
    var accessToken: String? = null,
    @SerializedName("Signature")
    var signature: String? = null,
    @SerializedName("KeyToken")
    var keyToken: String? = null,
    @SerializedName("Caller")
    var caller: String? = "APP55688-Android",
) : Serializable {

    /**
     * Runs after the constructor's property assignments, so any userId, accessToken or keyToken
     * passed in is overwritten; signature and caller keep the passed or default values.
     */
    init {
        initBaseRequest()
    }

    // Fills the credentials from the stored login data and customer info.
    private fun initBaseRequest(): BaseRequest {
        // runBlocking holds the constructing thread until both lookups finish.
        runBlocking {
            val loginData: LoginData = BasicHelper.getLoginData()
            val customerInfo: CustomerInfo? = BasicHelper.getCustomerInfo()
            this@BaseRequest.accessToken = loginData.accessToken
            // Without stored customer info, userId becomes null.
            this@BaseRequest.userId = customerInfo?.customerAccount
            this@BaseRequest.keyToken = loginData.keyToken
        }
        return this
    }
}
