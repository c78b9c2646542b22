/*
 * Runs the password login for a phone number passed in through SavedStateHandle under
 * "phoneNumber", defaulting to an empty string. The screen feeds each edit to updatePassword and
 * calls login. login checks the length, builds a request from the stored third-party token info
 * and the current country code, and hands it to the login helper with a success callback and an
 * error callback. Results come out through two StateFlows: uiState for field errors and messages,
 * and loadApiState for the request lifecycle. loadApiState stays non-null after any result until
 * resetLoadingState is called, and login does nothing until then.
 */
package dbx.weltavan.v9.login.bound

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLogin
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountBounded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiBody
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract
import dbx.weltavan.v9.login.userlogin.UserLoginApiLoadingState
import dbx.weltavan.v9.login.verification.PhoneVerifyType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 *  帳號物件密碼登入
 */
class BoundPhoneViewModel(
    baseCommonBean: CommonBean,
    private val loginApi: UserLoginApiContract.Helper,
    savedStateHandle: SavedStateHandle
): ViewModel() {

    init {
        // Compares the injected bean with the application-wide one and only sends a debug event
        // when they differ; construction goes on either way.
        if (baseCommonBean != WeltaVanApplication.commonBean) {
            setMixpanelForAndroidDebug("BoundPhone koin !== dagger")
        }
    }

    /*  commonBean
     * -------------------------------------------------------------------------------------------
     */
    private val commonBean: CommonBean = baseCommonBean

    /*  傳入的電話號碼 */
    private val finalPhoneNumber = savedStateHandle.get<String>("phoneNumber") ?: ""

    /*  UI 畫面狀態 UiState , 透過 StateFlow/SharedFlow */
    private val _uiState = MutableStateFlow(BoundPhoneUiState())
    /**
     * Read-only view that the screen collects; only this class changes the state.
     */
    val uiState: StateFlow<BoundPhoneUiState> = _uiState.asStateFlow()

    /*  背景作業狀態 Api状态,, 僅限於 Api 事件相關的 StateFlow */
    private val _loadApiState = MutableStateFlow<UserLoginApiLoadingState?>(null)
    /**
     * A null value means idle. login starts a request only while this is null, so whoever handles
     * Loading, LoginSuccess, LoginError or NewLogin must call resetLoadingState before another
     * login can start.
     */
    val loadApiState: StateFlow<UserLoginApiLoadingState?> = _loadApiState.asStateFlow()

    /*  輸入密碼 */
    var password by mutableStateOf("")
        private set

    /**
     * Every edit clears the error flag, so the error shows only until the user types again.
     */
    fun updatePassword(value: String) {
        password = value
        _uiState.update { it.copy(isPasswordError = false) }
    }

    /**
     *  是否通過檢查密碼
     */
    private fun checkPasswordInput(): Boolean {
        val passwordLength = password.length
        // True when the password is under 6 characters. For example, "12345" has length 5, which
        // sets isPasswordError and makes login return without a request.
        val input = passwordLength < 6
        _uiState.update { it.copy(isPasswordError = input) }
        return !input
    }

    /* 第三方 App Token 資訊，從 PreferenceDataStore 取出。
     * -------------------------------------------------------------------------------------------
     */
    private fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj? =
        PreferenceDataStoreManager.get(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO, ThirdPartyAppTokenInfoObj::class.java)


    fun login() {
        // The length check runs first and updates the error flag even when a request is already
        // pending.
        if (checkPasswordInput() && loadApiState.value == null) {
            /* 第三方 App Token 資訊，從 PreferenceDataStore 取出。*/
            var info = getThirdPartyAppTokenInfo()
            var param = UserLoginApiBody.AppLoginRequestParam(
                account = finalPhoneNumber,
                password = password,
                thirdPartyAppTokenInfoObj = info,
                countryCode = commonBean.currentCountryCode.toString()
            )
            // Set before the call, so a second tap during the request fails the null check above.
            _loadApiState.update { UserLoginApiLoadingState.Loading }
            loginApi.userLoginApi (
                param,
                {
                    /* 埋設 */
                    setAnalyticsEventForLogin(info, commonBean.isUpdateRecommended == true)
                    setMixpanelEventForAccountBounded(info)

                    _loadApiState.update { UserLoginApiLoadingState.LoginSuccess }

                    // 埋設
                    BebitManager.setLoginEventWithSetUid(commonBean.customerInfo.cAliasId)
                },
                { error, iErrorCode ->
                    // iErrorCode 為 FAIL_TO_VERIFY_OTP_CODE --> 代表需要重新 call sms
                    val needVerify = iErrorCode != null && iErrorCode == State.FAIL_TO_VERIFY_OTP_CODE.value
                    // Only the OTP-verification error code leads to NewLogin. A null code or any
                    // other code becomes LoginError carrying the error.
                    if (!needVerify) {
                        _loadApiState.update { UserLoginApiLoadingState.LoginError(error) }
                    } else {
                        _loadApiState.update {
                            // Passes the phone number and typed password on with the NEW_LOGIN
                            // ordinal; shouldShowVerificationMethod is false.
                            UserLoginApiLoadingState.NewLogin(
                                PhoneVerifyType.NEW_LOGIN.ordinal,
                                finalPhoneNumber,
                                password,
                                shouldShowVerificationMethod = false,
                            )
                        }
                    }
                }
            )
        }
    }

    /**
     * Stores the message for the screen to show and leaves isPasswordError as it is.
     */
    fun updateLoginFailedMsg(msg: String) {
        _uiState.update { it.copy(loginFailedMsg = msg) }
    }

    /**
     * Returns the request state to idle so that login can run again.
     */
    fun resetLoadingState() = _loadApiState.update { null }
}
