/*
 * Base body for Gson-serialized requests. Building an instance copies credentials from the
 * app-wide CommonBean. Callers may then chain setKeyToken or setSignature, which read the same
 * shared state.
 */
package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.extensions.getRefreshSignature
import dbx.weltavan.v9.base.model.enums.DispatchType
import java.io.Serializable

open class BaseRequest(
    @SerializedName("UserId") var userId: String? = null,
    @SerializedName("AccessToken") var accessToken: String? = null,
    @SerializedName("Signature") var signature: String? = null,
    @SerializedName("KeyToken") var keyToken: String? = null,
    @SerializedName("Caller") var caller: String? = "APP55688-Android"
) : Serializable {

    init {
        // This runs after the constructor properties are assigned, so any userId, accessToken or
        // signature passed to the constructor is overwritten here.
        initBaseRequest()
    }

    private fun initBaseRequest(): BaseRequest {
        val commonBeanData = getCommonBeanData()

        signature = commonBeanData.signature.appApi
        accessToken = commonBeanData.serverAccessToken.accessToken
        userId = commonBeanData.account

        // Report requests built without any credentials
        if (null == accessToken && null == signature && null == userId) {
            setMixpanelForAndroidDebug("base request", 1)
        }
        return this
    }

    /**
     * The key token stays null unless this is called, and the method returns this for chaining.
     */
    open fun setKeyToken(): BaseRequest {
        keyToken = getCommonBeanData().serverAccessToken.keyToken
        return this
    }

    /**
     * Replaces the signature taken at construction with one chosen for the given dispatch type.
     */
    open fun setSignature(dispatchType: DispatchType): BaseRequest {
        signature = getRefreshSignature(dispatchType)
        return this
    }

    private fun getCommonBeanData(): CommonBean = WeltaVanApplication.commonBean

}
