/*
 * Runs a login screen that supports phone-and-password sign-in and third-party sign-in. Input
 * fields are Compose state, validation errors and the selected country live in uiState, and
 * request progress lives in loadApiState. Password login validates the input, clears any stored
 * third-party token, builds the final phone number and calls login. The third-party path stores
 * the token, queries the member and then calls login with the returned phone and a null password.
 * A non-null loadApiState marks a request in progress, so the UI must call resetLoadingState after
 * it handles each outcome.
 */
package dbx.weltavan.v9.login.userlogin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLogin
import dbx.weltavan.v9.analytics.mixpanel.MixpanelManager
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLoginFailed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPrivacyPolicyWebViewViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.CountryObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_request.QueryMemberRequest
import dbx.weltavan.v9.base.model.api_result.QueryMemberResult
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.loading.LoadingApiContract
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiBody
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts
import dbx.weltavan.v9.base.util.PhoneNumberUtil
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import dbx.weltavan.v9.login.verification.PhoneVerifyType
import dbx.weltavan.v9.login.verification.TW_COUNTRY_CODE
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Each helper is used through callbacks: country list, login, and third-party member query.
 */
class UserLoginViewModel(
    private val baseCommonBean: CommonBean,
    private val loginApi: UserLoginApiContract.Helper,
    private val thirdPartyAppApiHelper: ThirdPartyAppApiContracts,
    private val loadingApiHelper: LoadingApiContract
) : ViewModel() {

    /**
     * Built in init, not at declaration, because the password length bounds come from
     * baseCommonBean.
     */
    private val _uiState: MutableStateFlow<UserLoginUiState>
    val uiState: StateFlow<UserLoginUiState>

    var phoneNumber by mutableStateOf("")
        private set
    var password by mutableStateOf("")
        private set

    /**
     * Null means idle. Any other value, including a finished LoginSuccess or LoginError, makes
     * userLogin return early.
     */
    private val _loadApiState = MutableStateFlow<UserLoginApiLoadingState?>(null)
    val loadApiState: StateFlow<UserLoginApiLoadingState?> = _loadApiState.asStateFlow()

    private var googlePhoneNumber = ""
    /**
     * True on the password path and false on the third-party path;
     * shouldShowVerificationMethodForNewLogin reads it when a new-login result arrives.
     */
    private var isUserLogin = true

    init {
        // Without default parameters the bounds fall back to 6 and 11.
        val minPasswordLength = baseCommonBean.defaultParameter?.memPwdLenMin ?: 6
        val maxPasswordLength = baseCommonBean.defaultParameter?.memPwdLenMax ?: 11

        _uiState =
            MutableStateFlow(
                UserLoginUiState(
                    minPasswordLength = minPasswordLength,
                    maxPasswordLength = maxPasswordLength
                )
            )
        uiState = _uiState.asStateFlow()

        // The country list loads asynchronously, so countryObj stays null until the callback runs.
        MixpanelManager.clear()
        getCountryCode()

        // This is an identity check against the application-wide bean, not equality; a different
        // instance only records a debug event.
        if (baseCommonBean !== WeltaVanApplication.commonBean) {
            setMixpanelForAndroidDebug("UserLogin koin !== dagger")
        }
    }

    private fun getCountryCode() {
        // Picks the first country whose regionCode equals currentCountryName. If none matches,
        // countryObj becomes null. On error the previous countryObj is kept.
        loadingApiHelper.getCountryCode(
            onSuccess = { result ->
                val defaultCountryObj =
                    result.data.firstOrNull { it.regionCode == baseCommonBean.currentCountryName }
                _uiState.update { it.copy(countryObj = defaultCountryObj) }
            },
            onError = {
                // skip
            }
        )
    }

    fun updateCountryObj(countryObj: CountryObj) {
        _uiState.update { it.copy(countryObj = countryObj) }
    }

    /**
     * Copies the selection into the shared bean; for example, code "886" becomes 886. With no
     * selection it falls back to TW_COUNTRY_CODE and "TW".
     */
    fun updateCommonBeanCurrentCountryCode() {
        baseCommonBean.apply {
            currentCountryCode = uiState.value.countryObj?.code?.toInt() ?: TW_COUNTRY_CODE
            currentCountryName = uiState.value.countryObj?.regionCode ?: "TW"
        }
    }

    /**
     * Editing clears only this field's error flag, so a stale error disappears until the next
     * validation.
     */
    fun updatePhoneNumber(value: String) {
        phoneNumber = value
        _uiState.update { it.copy(isPhoneError = false) }
    }

    fun updatePassword(value: String) {
        password = value
        _uiState.update { it.copy(isPasswordError = false) }
    }

    /**
     * Phone format is enforced only when the selected code is "886". Any other code, or no
     * selection, accepts any non-empty number. For example, "0912345678" and "912345678" pass,
     * while "0812345678" and "09123" fail. A password passes at 6 or more characters. Both flags
     * are written in one update so the UI shows both errors at once.
     */
    private fun checkUserInput(): Boolean {
        val isPhoneNumberError = when {
            phoneNumber.isEmpty() -> {
                true
            }

            uiState.value.countryObj?.code != "886" -> { // Non-Taiwan
                false
            }

            phoneNumber.length == 10 &&
                    phoneNumber.take(2) == "09" -> { // Taiwan - 10 digits starting with "09"
                false
            }

            phoneNumber.length == 9 &&
                    phoneNumber.take(1) == "9" -> { // Taiwan - 9 digits starting with "9"
                false
            }

            else -> {
                true
            }
        }
        val isPasswordError = password.length < 6
        _uiState.update {
            it.copy(
                isPhoneError = isPhoneNumberError,
                isPasswordError = isPasswordError
            )
        }
        return !isPhoneNumberError && !isPasswordError
    }

    fun userLogin() {
        if (loadApiState.value != null) {
            return
        }
        isUserLogin = true
        // Runs before validation, so the following login reads no token left over from an earlier
        // third-party attempt.
        clearThirdPartyAppTokenInfo()
        if (!checkUserInput()) {
            setMixpanelEventForLoginFailed()
            return
        }
        // With no country selected, TW_COUNTRY_CODE is used.
        val countryCode = uiState.value.countryObj?.code?.toInt() ?: TW_COUNTRY_CODE
        val finalPhoneNum = PhoneNumberUtil.getFinalPhoneNumber(countryCode, phoneNumber)

        login(finalPhoneNum, password)
    }

    /**
     * Shared by both paths; password is null for third-party login. countryCode comes from
     * baseCommonBean.currentCountryCode, not from uiState. On the password path it reflects the
     * bean as last set, for example by updateCommonBeanCurrentCountryCode.
     */
    fun login(account: String, password: String?) {

        val thirdPartyAppTokenInfoObj = getThirdPartyAppTokenInfo()
        val requestParam = UserLoginApiBody.AppLoginRequestParam(
            account = account,
            password = password,
            thirdPartyAppTokenInfoObj = thirdPartyAppTokenInfoObj,
            countryCode = baseCommonBean.currentCountryCode.toString()
        )
        // Set before the call so a second userLogin is ignored while this one is pending.
        _loadApiState.update { UserLoginApiLoadingState.Loading }

        loginApi.userLoginApi(
            param = requestParam,
            onSuccess = {
                setAnalyticsEventForLogin(
                    thirdPartyAppTokenInfoObj,
                    baseCommonBean.isUpdateRecommended == true
                )
                // 設定使用者UID
                BebitManager.setLoginEventWithSetUid(baseCommonBean.customerInfo.cAliasId)

                _loadApiState.update { UserLoginApiLoadingState.LoginSuccess }
            },
            onError = { errorMsg, code ->
                if (code == State.FAIL_TO_VERIFY_OTP_CODE.value) {
                    // new login
                    _loadApiState.update {
                        // The account and password are carried along so the verification step can
                        // repeat the login after the code is confirmed.
                        UserLoginApiLoadingState.NewLogin(
                            verifyType = PhoneVerifyType.NEW_LOGIN.ordinal,
                            account = account,
                            password = password,
                            shouldShowVerificationMethod = shouldShowVerificationMethodForNewLogin()
                        )
                    }
                } else {
                    // Any other error code is reported to the UI as a plain failure with the
                    // server message.
                    setMixpanelEventForLoginFailed()
                    _loadApiState.update {
                        UserLoginApiLoadingState.LoginError(errorMsg)
                    }
                }
            })
    }

    /**
     * Returning to null re-enables userLogin. It is also the idle result when a third-party query
     * returns no phone.
     */
    fun resetLoadingState() {
        _loadApiState.update { null }
    }

    fun saveGoogleSignInAccountInfo(googleAccount: GoogleSignInAccount) {
        baseCommonBean.googleSignInAccount = googleAccount
    }

    /**
     * Reads the JSON stored under the token key and parses it with Gson; the result is nullable
     * and goes into the login request as is.
     */
    private fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj? {
        val objectType = object : TypeToken<ThirdPartyAppTokenInfoObj>() {}.type
        val tokenInfoObjString = PreferenceDataStoreManager.getValue(
            PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO,
            PreferenceDataStoreType.LOCAL
        )
        return Gson().fromJson(tokenInfoObjString, objectType)
    }

    private fun saveThirdPartyAppTokenInfo(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj) {
        PreferenceDataStoreManager.put(
            PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO,
            thirdPartyAppTokenInfoObj
        )
    }

    /**
     * The contain check avoids clearing a key that was never written.
     */
    private fun clearThirdPartyAppTokenInfo() {
        if (PreferenceDataStoreManager.contain(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO)) {
            PreferenceDataStoreManager.clearForKey(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO)
        }
    }

    /**
     * The input token is saved before the query so that login, if reached, sends it back through
     * getThirdPartyAppTokenInfo. The signature is the SHA-1 of the string concatenation
     * serviceToken + app + userId. For example, app 2 with userId "abc" hashes serviceToken
     * followed by "2abc"; a null userId concatenates as "null".
     */
    fun checkUserBoundThirdPartyAccount(app: Int, userId: String?, idToken: String?) {
        isUserLogin = false
        _loadApiState.update { UserLoginApiLoadingState.Loading }
        val inputThirdPartyAppTokenInfo = ThirdPartyAppTokenInfoObj(
            app = app,
            userId = userId,
            idToken = idToken
        )
        val queryMemberRequest =
            QueryMemberRequest(
                appVersion = baseCommonBean.appVersion,
                thirdPartyAppTokenInfo = inputThirdPartyAppTokenInfo
            )
        queryMemberRequest.signature = SHAUtil.sha1Hash(
            queryMemberRequest.serviceToken +
                    inputThirdPartyAppTokenInfo.app +
                    inputThirdPartyAppTokenInfo.userId
        )
        saveThirdPartyAppTokenInfo(inputThirdPartyAppTokenInfo)
        // A token returned by the server overwrites the saved input token. The country code falls
        // back to TW_COUNTRY_CODE when it is missing or not numeric. If a phone is returned, the
        // state stays Loading and login runs with it; otherwise the state goes back to idle.
        thirdPartyAppApiHelper.callQueryMemberApi(
            queryMemberRequest,
            onSuccess = { result: QueryMemberResult ->
                // Save returned thirdPartyAppTokenInfo
                result.data?.thirdPartyAppTokenInfo?.let { thirdPartyAppTokenInfoObj ->
                    saveThirdPartyAppTokenInfo(thirdPartyAppTokenInfoObj)
                }
                baseCommonBean.currentCountryCode =
                    result.data?.countryCode?.toIntOrNull() ?: TW_COUNTRY_CODE
                result.data?.phone?.let {
                    googlePhoneNumber = it
                    login(it, null)
                } ?: resetLoadingState()
            },
            onError = { errorMsg, resultException ->
                if (resultException.code == State.FAIL_CAN_NOT_GET_DATA.value) {
                    _loadApiState.update {
                        UserLoginApiLoadingState.ThirdRegister(PhoneVerifyType.THIRD_REGISTER.ordinal)
                    }
                } else {
                    _loadApiState.update { UserLoginApiLoadingState.LoginError(errorMsg) }
                }
            }
        )
    }

    /**
     * Only stores the message; it does not touch loadApiState.
     */
    fun updateLoginFailedMsg(msg: String) {
        _uiState.update {
            it.copy(loginFailedMsg = msg)
        }
    }

    /**
     * The URL is read on ioDispatcher, which callers can override. It is stored in uiState only
     * when it is not blank, but onResult receives it either way, blank included.
     */
    fun handlePrivacyClick(
        ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        onResult: (String) -> Unit
    ) {
        viewModelScope.launch {
            val url = withContext(ioDispatcher) {
                HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.PRIVACY_KEY)
            }

            if (url.isNotBlank()) {
                _uiState.update { it.copy(privacyUrl = url) }
            }
            onResult(url)
        }
    }

    fun handlePrivacyWebViewViewed() {
        setMixpanelEventForPrivacyPolicyWebViewViewed()
    }

    fun handleWebViewOnClose() {
        setAnalyticsEventForCloseClicked()
    }

    /**
     * Always false after a third-party query. Otherwise the result depends on the selected country
     * code, which may be null.
     */
    private fun shouldShowVerificationMethodForNewLogin(): Boolean {
        if (!isUserLogin) {
            return false
        }
        val currentCountryCode = _uiState.value.countryObj?.code
        return PhoneNumberUtil.shouldShowVerificationMethod(currentCountryCode)
    }
}
