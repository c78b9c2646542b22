/*
 * Builds the appapi module's login session from a CommonBean and hands it to BasicHelper. The
 * customer info, signature and default parameters are carried across by serializing each with Gson
 * and parsing the JSON back as the appapi module's own class, so fields are matched by their JSON
 * names. The token fields are copied directly from serverAccessToken.
 */
package dbx.weltavan.v9.base.util

import com.google.gson.Gson
import com.weltavan.appapi.data.models.base.LoginData
import com.weltavan.appapi.data.models.base.obj.CustomerInfo
import com.weltavan.appapi.data.models.base.obj.Signature
import com.weltavan.appapi.data.models.login.result.PreloadParamObj
import com.weltavan.appapi.utils.helper.BasicHelper
import dbx.weltavan.v9.base.common.CommonBean
import kotlinx.coroutines.runBlocking

object AppApiModuleManager {

    /**
     * 將 appapi module 的 json 轉換為 appapi module 的 Login 資訊.
     *
     */
    fun setAppAPIModuleLoginData(commonBean: CommonBean) {
        val loginData = LoginData()
        val gson = Gson()
        val customerInfoJson: String = gson.toJson(commonBean.customerInfo)
        // Converts java object to JSON
        val signatureJson: String = gson.toJson(commonBean.signature)
        val defaultParameterJson: String = gson.toJson(commonBean.defaultParameter)

        val signature = gson.fromJson<Signature?>(signatureJson, Signature::class.java)
        val customerInfo = gson.fromJson<CustomerInfo?>(customerInfoJson, CustomerInfo::class.java)
        // Fields missing from the source JSON keep the target class defaults; a null source
        // serializes to "null" and parses back as null.
        val defaultParameter = gson.fromJson<PreloadParamObj?>(defaultParameterJson, PreloadParamObj::class.java)

        loginData.uDID = commonBean.uuid
        loginData.accessToken = commonBean.serverAccessToken.accessToken
        loginData.expiredUTCT = commonBean.serverAccessToken.expiredUTCT
        loginData.serviceUTCT = commonBean.serverAccessToken.serverUTCT
        loginData.signature = signature
        loginData.keyToken = commonBean.serverAccessToken.keyToken
        loginData.refreshToken = commonBean.refreshToken
        loginData.preloadParamObj = defaultParameter
        // runBlocking holds the calling thread until both setters finish, with login data stored
        // before customer info.
        runBlocking {
            BasicHelper.setLoginData(loginData)
            BasicHelper.setCustomerInfo(customerInfo)
        }
    }
}
