/*
 * Keeps the signed-in session in a preferences DataStore as one Gson JSON string under the
 * login-data key, and also writes the refresh token under its own key. getDefault calls the login
 * repository through appApiCall. On success it reads the stored login data, replaces its preload
 * parameters and writes the data back. Customer info is held in a shared global rather than the
 * store, and getCustomerInfo asks LoginHelper to refresh it when that global is empty.
 */
package com.weltavan.appapi.utils.helper

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.google.gson.Gson
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey
import com.weltavan.appapi.data.models.base.LoginData
import com.weltavan.appapi.data.models.base.obj.CustomerInfo
import com.weltavan.appapi.data.models.base.obj.Signature
import com.weltavan.appapi.data.models.login.result.GetDefaultResult
import com.weltavan.appapi.data.repostory.LoginRepository
import com.weltavan.appapi.di.appVersion
import com.weltavan.appapi.di.globalCustomerInfo
import com.weltavan.appapi.di.is55688Release
import com.weltavan.appapi.utils.Resource
import com.weltavan.appapi.utils.appApiCall
import kotlinx.coroutines.flow.first
import org.koin.java.KoinJavaComponent.inject

object BasicHelper {

    /**
     * Always the opposite of isReleaseVersion, since both read the same shared flag.
     */
    val isDebugVersion: Boolean
        get() {
            return ! is55688Release
        }

    val isReleaseVersion: Boolean
        get() {
            return is55688Release
        }

    fun getAppVersion(): String {
        return appVersion
    }


    suspend fun getDefault(): Resource<GetDefaultResult> {
        val loginRepository by inject<LoginRepository>(LoginRepository::class.java)
        val response = appApiCall {
            loginRepository.getDefault()
        }
        // Only a successful call touches the store; otherwise the response is returned as is and
        // the saved login data is left unchanged.
        if (response.apiResultType == Resource.ApiResultType.SUCCESS) {
            val loginData = getLoginData()
            // A null response body sets preloadParamObj to null, which erases any earlier value.
            loginData.preloadParamObj = response.response?.preloadParamObj
            setLoginData(loginData)
        }
        return response

    }

    suspend fun getLoginData(): LoginData {
        val dataStore by inject<DataStore<Preferences>>(DataStore::class.java)

        val loginDataStr = dataStore.data.first()[DataStorePreferencesKey.LOGIN_DATA]

        // With no stored string a fresh LoginData is returned rather than null.
        return if (loginDataStr == null) {
            LoginData()
        } else {
            Gson().fromJson(loginDataStr, LoginData::class.java)!!
        }

    }

    suspend fun getSignature(): Signature {
        // Falls back to an empty Signature when the stored data has none.
        return getLoginData().signature ?: Signature()
    }

    fun setCustomerInfo(customerInfo: CustomerInfo?){
        globalCustomerInfo = customerInfo
    }

    suspend fun getCustomerInfo(): CustomerInfo? {
        if(globalCustomerInfo == null){
            // The global may still be null after the refresh, and then null is returned.
            LoginHelper.refreshLoginData()
        }
        return globalCustomerInfo
    }

    suspend fun clearLoginData() {
        val dataStore by inject<DataStore<Preferences>>(DataStore::class.java)
        // Only the login-data key is removed here, so the refresh token key written by
        // setLoginData stays in the store.
        dataStore.edit {
            it.remove(DataStorePreferencesKey.LOGIN_DATA)
        }
    }

    suspend fun setLoginData(loginData: LoginData) {
        val dataStore by inject<DataStore<Preferences>>(DataStore::class.java)

        // A null refresh token leaves any previously stored token in place.
        loginData.refreshToken?.let { refreshToken ->
            dataStore.edit {
                it[DataStorePreferencesKey.REFRESH_TOKEN] = refreshToken
            }
        }

        // This is a separate edit, so the token above is committed before the JSON, and the
        // serialized object holds the token as well.
        dataStore.edit {
            it[DataStorePreferencesKey.LOGIN_DATA] =
                Gson().toJson(loginData)
        }
    }


}
