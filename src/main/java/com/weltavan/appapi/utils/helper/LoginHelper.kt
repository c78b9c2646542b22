/*
 * Runs the app's sign-in lifecycle: password login with optional OTP, OTP requests, token refresh,
 * token-based login and logout, each sent through appApiCall to the login or member repository.
 * Each request is signed with a SHA-1 hash built from the service token and request fields.
 * Successful replies flow into one of three private setters, which overwrite the BasicHelper login
 * data and sometimes the customer info. The refresh token is persisted in DataStore by password
 * login and removed by logout, and checkIsAutoLogin, autoLogin and two of the setters read it back
 * from there.
 */
package com.weltavan.appapi.utils.helper

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import com.weltavan.appapi.data.constant.TokenConstants
import com.weltavan.appapi.data.data_store.DataStorePreferencesKey
import com.weltavan.appapi.data.models.base.enum_.State
import com.weltavan.appapi.data.models.base.obj.getState
import com.weltavan.appapi.data.models.base.request.BaseRequest
import com.weltavan.appapi.data.models.base.result.BaseResult
import com.weltavan.appapi.data.models.login.request.AppLoginRequest
import com.weltavan.appapi.data.models.login.request.GetTokenByLoginRequest
import com.weltavan.appapi.data.models.login.request.RefreshTokenRequest
import com.weltavan.appapi.data.models.login.result.GetTokenByLoginResult
import com.weltavan.appapi.data.models.login.result.LoginResult
import com.weltavan.appapi.data.models.login.result.RefreshTokenResult
import com.weltavan.appapi.data.models.member.request.MessageOTPRequest
import com.weltavan.appapi.data.models.member.request.OTPVerifyType
import com.weltavan.appapi.data.models.member.result.DevOTPResult
import com.weltavan.appapi.data.models.member.result.MessageOTPResult
import com.weltavan.appapi.data.models.ncpm.NcpmType
import com.weltavan.appapi.data.repostory.LoginRepository
import com.weltavan.appapi.data.repostory.MemberRepository
import com.weltavan.appapi.utils.Resource
import com.weltavan.appapi.utils.SHAUtil
import com.weltavan.appapi.utils.UuidUtil
import com.weltavan.appapi.utils.appApiCall
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import org.koin.java.KoinJavaComponent.inject

object LoginHelper {

    /**
     * Sends a password login and returns the repository resource unchanged. Whenever that resource
     * carries a response, the session is first updated from it through
     * setLoginDataFromLoginResult.
     */
    suspend fun login55688(
        account: String,
        password: String,
        otp: String? = null,
        verifyCode: String? = null
    ): Resource<LoginResult> {
        // Koin's inject is a lazy delegate, so the repository is resolved only when the call below
        // first reads it.
        val loginRepository: LoginRepository by inject(LoginRepository::class.java)
        val uuidUtil: UuidUtil by inject(UuidUtil::class.java)

        val appLoginRequest = AppLoginRequest().also {
            it.userId = account
            it.custpin = password
            it.serviceToken = TokenConstants.serviceToken
            it.ncpmType = NcpmType.C_L_U_E_SINOPAC.value
            it.carID = "1"
            it.appVersion = BasicHelper.getAppVersion()
            // The signature is the hash of serviceToken, account and password joined in that
            // order, so any change to these fields must keep that order.
            it.signature = SHAUtil.sha1Hash(TokenConstants.serviceToken + account + password)
            // Suspends until the UuidUtil flow emits its first value, which is then sent as the
            // device id.
            it.uuid = uuidUtil.getUUID().first()
            it.thirdPartyAppTokenInfo = null
        }
        // The OTP and verify code are set only when given, so a first attempt without them leaves
        // the request's defaults in place.
        otp?.also { appLoginRequest.otp = it }
        verifyCode?.also { appLoginRequest.verifyCode = it }

        appApiCall {
            loginRepository.login(appLoginRequest)
        }.also { resource ->
            resource.response?.also { setLoginDataFromLoginResult(it) }
            return resource
        }
    }

    /**
     * Asks the member service to send a login-type OTP message, signed over serviceToken plus
     * account, and stores nothing locally.
     */
    suspend fun postMessageOTPForLogin(
        account: String
    ): Resource<MessageOTPResult> {
        val memberRepository: MemberRepository by inject(MemberRepository::class.java)

        val messageOTPRequest = MessageOTPRequest().also {
            it.userId = account
            it.serviceToken = TokenConstants.serviceToken
            it.signature = SHAUtil.sha1Hash(TokenConstants.serviceToken + account)
            it.type = OTPVerifyType.LOGIN.value
        }

        return appApiCall {
            memberRepository.postMessageOTP(messageOTPRequest)
        }
    }

    suspend fun getDevOtp(
        account: String
    ): Resource<DevOTPResult> {
        // The repository takes the verify type as a string, so the LOGIN enum value is converted
        // here.
        val type = OTPVerifyType.LOGIN.value.toString()
        val memberRepository: MemberRepository by inject(MemberRepository::class.java)

        return appApiCall {
            memberRepository.getDevOtp(type, account)
        }
    }

    suspend fun checkIsAutoLogin(): Boolean {
        val dataStore: DataStore<Preferences> by inject(DataStore::class.java)

        // Auto login is possible once a refresh token has been stored
        return dataStore.data.map { pref ->
            !pref[DataStorePreferencesKey.REFRESH_TOKEN].isNullOrEmpty()
        }.first()
    }

    /**
     * Refreshes the session from the refresh token persisted in DataStore, unlike
     * refreshLoginData, which reads it from the in-memory login data.
     */
    suspend fun autoLogin(): Resource<RefreshTokenResult> {
        val dataStore: DataStore<Preferences> by inject(DataStore::class.java)
        val uuidUtil: UuidUtil by inject(UuidUtil::class.java)
        val refreshToken = dataStore.data.map { pref ->
            pref[DataStorePreferencesKey.REFRESH_TOKEN]
        }.first()
        val refreshTokenRequest = RefreshTokenRequest().also {
            it.serviceToken = TokenConstants.serviceToken
            // This may be null when nothing was stored; checkIsAutoLogin is the check for that
            // case.
            it.refreshToken = refreshToken
            it.uDID = uuidUtil.getUUID().first()
            it.appversion = BasicHelper.getAppVersion()
            // The hash covers serviceToken, then uDID, then refreshToken, the same order that
            // refreshLoginData and loginByToken use.
            it.signature =
                SHAUtil.sha1Hash(TokenConstants.serviceToken + it.uDID + it.refreshToken)
        }
        val loginRepository: LoginRepository by inject(LoginRepository::class.java)

        appApiCall {
            loginRepository.refreshToken(refreshTokenRequest)
        }.also { resource ->
            resource.response?.also { refreshTokenResult ->
                setLoginDataFromRefreshTokenResult(refreshTokenResult = refreshTokenResult)
            }
            return resource
        }
    }

    /**
     * Same refresh call as autoLogin, but both the token and the device id come from the current
     * BasicHelper login data rather than from storage.
     */
    suspend fun refreshLoginData(): Resource<RefreshTokenResult> {
        val lastLoginData = BasicHelper.getLoginData()

        val refreshTokenRequest = RefreshTokenRequest().also {
            it.serviceToken = TokenConstants.serviceToken
            it.refreshToken = lastLoginData.refreshToken
            it.uDID = lastLoginData.uDID
            it.appversion = BasicHelper.getAppVersion()
            it.signature =
                SHAUtil.sha1Hash(TokenConstants.serviceToken + it.uDID + it.refreshToken)
        }
        val loginRepository: LoginRepository by inject(LoginRepository::class.java)

        appApiCall {
            loginRepository.refreshToken(refreshTokenRequest)
        }.also { resource ->
            resource.response?.also { setLoginDataFromRefreshTokenResult(it) }
            return resource
        }
    }

    /**
     * Signs the logout with the appApi part of the stored signature and clears local state only
     * after the server reports success.
     */
    suspend fun logout(): Resource<BaseResult> {
        val loginRepository: LoginRepository by inject(LoginRepository::class.java)
        val dataStore: DataStore<Preferences> by inject(DataStore::class.java)
        val loginData = BasicHelper.getLoginData()
        val logoutRequest = BaseRequest().also { it.signature = loginData.signature?.appApi }

        return appApiCall {
            loginRepository.logout(logoutRequest)
        }.also {
            // A failed or missing result leaves the stored refresh token in place, so
            // checkIsAutoLogin still returns true afterwards.
            if(it.response?.result?.getState() == State.SUCCESS) {
                dataStore.edit { pref -> pref.remove(DataStorePreferencesKey.REFRESH_TOKEN) }
                BasicHelper.clearLoginData()
                BasicHelper.setCustomerInfo(null)
            }
        }
    }

    suspend fun loginByToken(): Resource<GetTokenByLoginResult> {
        val loginRepository: LoginRepository by inject(LoginRepository::class.java)
        val lastLoginData = BasicHelper.getLoginData()
        val uuidUtil: UuidUtil by inject(UuidUtil::class.java)

        val lastRefreshToken = lastLoginData.refreshToken
        // Fall back to a freshly generated device id when none is stored
        val lastUDID = lastLoginData.uDID ?: UUID.randomUUID().toString().uppercase()
        // The id is saved before it is read back, so currentUUID is the value UuidUtil now holds
        // and not necessarily the raw string just built.
        uuidUtil.saveUUID(lastUDID)
        val currentUUID = uuidUtil.getUUID().first()
        val getTokenByLoginRequest = GetTokenByLoginRequest().also {
            it.serviceToken = TokenConstants.serviceToken
            it.refreshToken = lastRefreshToken
            // No key token is sent on this path; only the refresh token and device id identify the
            // session.
            it.keyToken = null
            it.uDID = currentUUID
            it.signature =
                SHAUtil.sha1Hash(TokenConstants.serviceToken + it.uDID + it.refreshToken)
        }

        // Only a successful reply is saved; a failed one carries no tokens or signatures.
        return appApiCall {
            loginRepository.getTokenByLogin(getTokenByLoginRequest)
        }.also { resource ->
            if (resource.state == State.SUCCESS) {
                resource.response?.also { setLoginDataFromGetTokenFromLogin(it) }
            }
        }
    }

    /**
     * Updates the login data in place, because also returns the same object, so newLoginData and
     * lastLoginData are one instance.
     */
    private suspend fun setLoginDataFromRefreshTokenResult(
        refreshTokenResult: RefreshTokenResult
    ) {
        val lastLoginData = BasicHelper.getLoginData()
        val uuidUtil: UuidUtil by inject(UuidUtil::class.java)
        val dataStore: DataStore<Preferences> by inject(DataStore::class.java)

        val newLoginData = lastLoginData.also {
            it.accessToken = refreshTokenResult.accessToken
            // The refresh token is taken from DataStore and not from the refresh reply, so it
            // stays the one last saved by password login.
            it.refreshToken = dataStore.data.map { pref ->
                pref[DataStorePreferencesKey.REFRESH_TOKEN]
            }.first()
            it.keyToken = refreshTokenResult.keyToken
            // The signature comes from appSetting in the reply, so a reply without appSetting sets
            // it to null.
            it.signature = refreshTokenResult.appSetting?.signature
            it.expiredUTCT = refreshTokenResult.expiredUTCT
            it.serviceUTCT = refreshTokenResult.serverUTCT
            it.uDID = uuidUtil.getUUID().first()
        }

        // Customer info is set before the login data, so a reader that sees the new tokens already
        // sees the new customer info.
        BasicHelper.setCustomerInfo(refreshTokenResult.customerInfo)
        BasicHelper.setLoginData(newLoginData)
    }

    private suspend fun setLoginDataFromLoginResult(
        loginResult: LoginResult
    ) {
        // As in the refresh setter, every field below is written onto the existing login data
        // object.
        val lastLoginData = BasicHelper.getLoginData()
        val dataStore: DataStore<Preferences> by inject(DataStore::class.java)
        val uuidUtil: UuidUtil by inject(UuidUtil::class.java)

        val newLoginData = lastLoginData.also {
            it.accessToken = loginResult.accessToken
            it.keyToken = loginResult.keyToken
            it.refreshToken = loginResult.refreshToken
            it.signature = loginResult.appSetting?.signature
            it.expiredUTCT = loginResult.expiredUTCT
            it.serviceUTCT = loginResult.serverUTCT
            it.uDID = uuidUtil.getUUID().first()
        }
        // The token is persisted only when the server sent one, so a null token keeps the
        // previously stored token for auto login.
        loginResult.refreshToken?.also {
            dataStore.edit { pref -> pref[DataStorePreferencesKey.REFRESH_TOKEN] = it }
        }
        BasicHelper.setCustomerInfo(loginResult.customerInfo)
        BasicHelper.setLoginData(newLoginData)
    }

    /**
     * Unlike the other two setters, this one reads the signature directly from the reply and
     * leaves the customer info untouched.
     */
    private suspend fun setLoginDataFromGetTokenFromLogin(
        getTokenByLoginResult: GetTokenByLoginResult
    ) {
        val lastLoginData = BasicHelper.getLoginData()
        val uuidUtil: UuidUtil by inject(UuidUtil::class.java)
        val dataStore: DataStore<Preferences> by inject(DataStore::class.java)

        val newLoginData = lastLoginData.also {
            it.accessToken = getTokenByLoginResult.accessToken
            it.keyToken = getTokenByLoginResult.keyToken
            // As in the refresh path, the refresh token is reloaded from DataStore rather than
            // taken from the reply.
            it.refreshToken = dataStore.data.map { pref ->
                pref[DataStorePreferencesKey.REFRESH_TOKEN]
            }.first()
            it.signature = getTokenByLoginResult.signature
            it.expiredUTCT = getTokenByLoginResult.expiredUTCT
            it.serviceUTCT = getTokenByLoginResult.serverUTCT
            it.uDID = uuidUtil.getUUID().first()
        }

        BasicHelper.setLoginData(newLoginData)
    }
}
