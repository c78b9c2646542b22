package dbx.weltavan.v9.login.verification

import android.util.Base64
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLogin
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForCodeVerified
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRegisterComplete
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForAccountRegistered
import dbx.weltavan.v9.analytics.mixpanel.RegisterMethod
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.getNullableArgumentFromRoute
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_request.MemberRegisterRequest
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.ValidateOTPRequest
import dbx.weltavan.v9.base.model.enums.OtpChannel
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPApiContract
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPType
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiBody
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

// International calling code for Taiwan
const val TW_COUNTRY_CODE = 886

class OTPVerificationViewModel(
    private val baseCommonBean: CommonBean,
    private val memberApiHelper: MemberApiContract.Helper,
    private val devOTPApiHelper: DevOTPApiContract,
    private val loginApi: UserLoginApiContract.Helper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * The route stores the enum ordinal, so reordering PhoneVerifyType changes meaning. A missing
     * value falls back to the first entry, and an out-of-range index throws.
     */
    val verifyType: PhoneVerifyType = PhoneVerifyType.values()[savedStateHandle.get<Int>("phoneVerifyType") ?: 0]
    private val finalPhoneNumber: String = savedStateHandle.get<String>("phoneNumber") ?: ""
    private val otpRemain: String? = savedStateHandle.getNullableArgumentFromRoute("remainOtpCount")
    var verifyCode: String? = savedStateHandle.getNullableArgumentFromRoute("verifyCode")
        private set
    private val encodedPassword: String? = savedStateHandle.getNullableArgumentFromRoute("password")
    val password = encodedPassword?.let {
        // The password arrives as URL-safe Base64 and is decoded to UTF-8 text. Malformed input
        // makes Base64.decode throw while the ViewModel is being built.
        val decodedBytes = Base64.decode(it, Base64.URL_SAFE)
        String(decodedBytes, Charsets.UTF_8)
    }
    private val routeOtpChannel = savedStateHandle.getNullableArgumentFromRoute<String>("otpChannel")?.toIntOrNull()
    private val routeOtpEmail: String? = savedStateHandle.getNullableArgumentFromRoute("otpEmail")

    private val currentCountryCode = baseCommonBean.currentCountryCode
    // Outside Taiwan the country code prefix is stripped for display
    private val formattedPhoneNumber = if (currentCountryCode != TW_COUNTRY_CODE) {
        finalPhoneNumber.removePrefix(currentCountryCode.toString())
    } else {
        finalPhoneNumber
    }

    val issueUrl: String = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.SMS_ISSUE_KEY)

    private val _uiState = MutableStateFlow(OTPVerificationUiState())
    val uiState: StateFlow<OTPVerificationUiState> = _uiState.asStateFlow()

    private val _loadApiState = MutableStateFlow<OTPApiLoadingState?>(null)
    val loadApiState: StateFlow<OTPApiLoadingState?> = _loadApiState.asStateFlow()

    var otp by mutableStateOf("")
        private set

    var timeState by mutableStateOf(61L)
        private set

    private var source: String = ""

    private var timerJob: Job? = null

    fun getFormattedPhoneNumber() = this.formattedPhoneNumber

    fun getCurrentCountryCode() = this.currentCountryCode

    fun getVerificationEmail(): String? = baseCommonBean.googleSignInAccount?.email

    /**
     * sendOTP and startTimer read _uiState and _loadApiState, so this block must stay below their
     * declarations.
     */
    init {
        _uiState.update {
            it.copy(
                otpRemainCount = this.otpRemain,
                otpType = getInitialOtpType(),
                canSwitchOtpType = canSwitchOtpType()
            )
        }
        // A verifyCode passed in the route means a code was already sent before this screen, so
        // only the countdown restarts.
        if (this.verifyCode.isNullOrEmpty()) sendOTP() else startTimer()
        // The identity check (!==) reports when the injected bean is a different instance from the
        // application's own.
        if (baseCommonBean !== WeltaVanApplication.commonBean) setMixpanelForAndroidDebug("OTP koin !== dagger")
    }

    fun setSource(source: String) {
        this.source = source
    }

    fun updateOTP(value: String) {
        this.otp = value
        _uiState.update { it.copy(isOTPError = false) }
    }

    fun verifyOTP() {
        // A non-null loadApiState acts as a busy flag. No new request starts until
        // resetLoadingState clears it.
        if (checkOTP() && loadApiState.value == null) {
            val validateOTPRequest = ValidateOTPRequest().apply {
                userId = finalPhoneNumber
                otp = this@OTPVerificationViewModel.otp
                verifyCode = this@OTPVerificationViewModel.verifyCode
                type = verifyType.requestOTPCode
                otpChannel = currentOtpChannel
                email = currentOtpEmail
                // The signature is the SHA-1 of the service token followed by the phone number.
                // sendOTP and memberRegister build it the same way.
                signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + finalPhoneNumber)
            }
            _loadApiState.update { OTPApiLoadingState.Loading }

            memberApiHelper.postValidateOTP(
                validateOTPRequest,
                {
                    setMixpanelEventForCodeVerified(true, verifyType)
                    handleValidateOTPResult()
                },
                {
                    setMixpanelEventForCodeVerified(false, verifyType)
                    // Only a missing or expired code is shown inline on the input. Every other
                    // failure becomes ApiError.
                    if (it.code == State.FAIL_VERIFICATION_CODE_NOT_EXIST.value ||
                        it.code == State.FAIL_VERIFICATION_CODE_EXPIRED.value
                    ) {
                        _uiState.update { state ->
                            state.copy(
                                isOTPError = true,
                                otpErrorMsg = it.msg
                            )
                        }
                        _loadApiState.update { OTPApiLoadingState.VerifyFailed }
                    } else {
                        _loadApiState.update { _ -> OTPApiLoadingState.ApiError(it) }
                    }

                })
        }
    }

    private fun checkOTP(): Boolean {
        // An entry shorter than otpLength marks an error and returns false. Either way the old
        // error message is cleared.
        return (otp.length < uiState.value.otpLength).also { isError ->
            _uiState.update {
                it.copy(
                    isOTPError = isError,
                    otpErrorMsg = null
                )
            }
        }.not()
    }

    fun startTimer() {
        _uiState.update { it.copy(canResendOTP = false) }
        // The loop decrements before its first delay, so the display shows 60 at once and reaches
        // 0 after 61 seconds.
        timeState = 61L
        val remainOtpCount = _uiState.value.otpRemainCount

        // Resend is enabled only when a remaining count exists and is not zero: "3" enables it,
        // "0" or null does not. A non-numeric string throws here.
        if (!remainOtpCount.isNullOrEmpty() && remainOtpCount?.toInt() != 0) {
            _uiState.update { it.copy(canResendOTP = true) }
        }
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            while (isActive) {
                if (timeState < 1L) break
                timeState -= 1L
                delay(1000L)
            }
        }
    }

    fun updateApiErrorMsg(errorMsg: String) {
        _uiState.update { it.copy(apiErrorMsg = errorMsg) }
    }

    fun switchOtpTypeAndResend() {
        if (!_uiState.value.canSwitchOtpType) return
        if (loadApiState.value != null) return
        val nextOtpType = if (_uiState.value.otpType == OTPType.PHONE_VERIFY) {
            OTPType.EMAIL_VERIFY
        } else {
            OTPType.PHONE_VERIFY
        }
        // The old entry belongs to the other channel, so it is cleared before the new code is
        // requested.
        otp = ""
        _uiState.update {
            it.copy(
                isOTPError = false,
                otpErrorMsg = null,
                otpType = nextOtpType
            )
        }
        sendOTP()
    }

    fun sendOTP() {

        if (loadApiState.value != null) return

        val messageOTPRequest = MessageOTPRequest()

        messageOTPRequest.apply {
            userId = finalPhoneNumber
            type = verifyType.requestOTPCode
            signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + finalPhoneNumber)
            countryCode = currentCountryCode.toString()
            otpChannel = currentOtpChannel
            email = currentOtpEmail
            udid = baseCommonBean.uuid
            // Stored third-party token info is JSON text parsed with Gson. If nothing is stored,
            // the field stays null.
            thirdPartyAppTokenInfo = PreferenceDataStoreManager.getValue(
                PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO,
                PreferenceDataStoreType.LOCAL
            )?.let { value ->
                val type = object : TypeToken<ThirdPartyAppTokenInfoObj>() {}.type
                Gson().fromJson<ThirdPartyAppTokenInfoObj?>(value, type)
            }

        }
        _loadApiState.update { OTPApiLoadingState.Loading }

        memberApiHelper.postMessageOTP(messageOTPRequest, {
            _uiState.update { state ->
                state.copy(
                    otpRemainCount = (it.data?.remainingUsage ?: 0).toString()
                )
            }
            // The server's verifyCode replaces the route value. Validation, registration and login
            // all send this one.
            verifyCode = it.data?.verifyCode
            startTimer()

            // Outside release the state stays Loading until the dev OTP arrives. It then becomes
            // DevOTP with that code.
            if (Constants.Http.isReleaseEnv()) {
                _loadApiState.update { OTPApiLoadingState.SendSuccess }
            } else {
                getDevOtp()
            }
        }, {

            // These two codes are shown inline as a send failure. All others go to ApiError.
            if (it.code == State.FAIL_9999.value || it.code == State.FAIL_OTP_SEND_LIMIT_REACHED_CONTACT_CS.value) {
                _uiState.update { state ->
                    state.copy(
                        isOTPError = true,
                        otpErrorMsg = it.msg
                    )
                }
                _loadApiState.update { OTPApiLoadingState.SendFailed }
            } else {
                _loadApiState.update { _ -> OTPApiLoadingState.ApiError(it) }
            }
        })
    }

    private fun getDevOtp() {
        devOTPApiHelper.getDevOTP(
            DevOTPType.getDevOTPType(verifyType.requestOTPCode),
            finalPhoneNumber,
            onSuccess = {
                verifyCode = it.data?.verifyCode
                _loadApiState.update { _ -> OTPApiLoadingState.DevOTP(it.data?.otp) }
            },
            onError = {
                _loadApiState.update { _ -> OTPApiLoadingState.ApiError(it) }
            })
    }

    private fun handleValidateOTPResult() {
        when (verifyType) {
            PhoneVerifyType.FORGOT_PWD -> {
                _loadApiState.update {
                    OTPApiLoadingState.NavToForgetPassword(finalPhoneNumber, otp, currentOtpChannel, currentOtpEmail)
                }
            }

            PhoneVerifyType.REGISTER -> {
                _loadApiState.update {
                    // If verifyCode is null, the state becomes null instead of a navigation, which
                    // also releases the busy flag.
                    verifyCode?.let { verifyCode ->
                        return@let OTPApiLoadingState.NavToRegister(finalPhoneNumber, otp, verifyCode, currentOtpChannel, currentOtpEmail)
                    }
                }
            }

            // THIRD_REGISTER and NEW_LOGIN stay Loading until their own request finishes.
            PhoneVerifyType.THIRD_REGISTER -> {
                memberRegister()
            }

            PhoneVerifyType.NEW_LOGIN -> {
                login()
            }

            PhoneVerifyType.CHANGE_PHONE -> {
                _loadApiState.update {
                    verifyCode?.let { verifyCode ->
                        return@let OTPApiLoadingState.NavToSetPassword(finalPhoneNumber, otp, verifyCode)
                    }
                }
            }
        }
    }

    private fun memberRegister() {
        val googleSignInAccount = baseCommonBean.googleSignInAccount
        // The token info is read once, so the request and the success analytics use the same
        // object.
        val thirdPartyAppTokenInfoObj = thirdPartyAppTokenInfo
        val memberRegisterRequest = MemberRegisterRequest().apply {
            userId = finalPhoneNumber
            verifyCode = this@OTPVerificationViewModel.verifyCode
            otp = this@OTPVerificationViewModel.otp
            udid = baseCommonBean.uuid
            source = this@OTPVerificationViewModel.source.toIntOrNull()
            email = googleSignInAccount?.email
            otpChannel = currentOtpChannel
            // For email delivery (channel 2), the OTP email overrides the Google account email set
            // above.
            if (otpChannel == OtpChannel.EMAIL) {
                email = currentOtpEmail
            }
            thirdPartyAppTokenInfo = thirdPartyAppTokenInfoObj
            signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + finalPhoneNumber)
            countryCode = baseCommonBean.currentCountryCode.toString()

            name = googleSignInAccount?.displayName
            // First and last names are filled only when the Google account has a family name.
            if (!googleSignInAccount?.familyName.isNullOrEmpty()) {
                lastName = googleSignInAccount?.familyName ?: ""
                firstName = googleSignInAccount?.givenName ?: ""
            }
        }

        memberApiHelper.postMemberRegister(memberRegisterRequest,
            onSuccess = {
                setMixpanelEventForRegisterComplete(
                    RegisterMethod.THIRD_PARTY.value,
                    TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss")
                )
                BebitManager.apply {
                    setUid(baseCommonBean.customerInfo.cAliasId)
                    completeRegistration()
                }
                setAnalyticsEventForLogin(
                    thirdPartyAppTokenInfoObj,
                    baseCommonBean.isUpdateRecommended == true
                )
                setMixpanelEventForAccountRegistered(thirdPartyAppTokenInfoObj)
                BebitManager.setLoginEvent(baseCommonBean.customerInfo.cAliasId)
                _loadApiState.update { OTPApiLoadingState.RegisterSuccess }
            },
            onError = {
                _loadApiState.update { _ -> OTPApiLoadingState.ApiError(it) }
            })
    }

    fun login() {
        // This is a snapshot, so the analytics in onSuccess reports the token info that was sent.
        val thirdPartyAppTokenInfo = this.thirdPartyAppTokenInfo
        val param = UserLoginApiBody.AppLoginRequestParam(
            account = this.finalPhoneNumber,
            password = this.password,
            thirdPartyAppTokenInfoObj = thirdPartyAppTokenInfo,
            verifyCode = this.verifyCode,
            otp = this.otp,
            countryCode = baseCommonBean.currentCountryCode.toString()
        )
        loginApi.userLoginApi(
            param = param,
            onSuccess = {
                setAnalyticsEventForLogin(
                    thirdPartyAppTokenInfo,
                    baseCommonBean.isUpdateRecommended == true
                )
                _loadApiState.update { OTPApiLoadingState.LoginSuccess }
                //登入成功
                BebitManager.setLoginEventWithSetUid(baseCommonBean.customerInfo.cAliasId)
            },
            onError = { errorMsg, result ->
                updateApiErrorMsg(errorMsg)
                _loadApiState.update { OTPApiLoadingState.ApiError() }
            }
        )
    }

    /**
     * There is no backing field, so every access reads the store again.
     */
    private val thirdPartyAppTokenInfo
        get() = PreferenceDataStoreManager.get(
            PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO,
            ThirdPartyAppTokenInfoObj::class.java
        )


    fun resetLoadingState() {
        _loadApiState.update { null }
    }

    fun handleWebViewOnClose() {
        setAnalyticsEventForCloseClicked()
    }

    private fun getInitialOtpType(): OTPType {
        // Channel 2 means email and any other number means phone. An absent or non-numeric value
        // falls back to the default.
        return when (routeOtpChannel) {
            null -> getDefaultOtpType()
            OtpChannel.EMAIL -> OTPType.EMAIL_VERIFY
            else -> OTPType.PHONE_VERIFY
        }
    }

    private fun getDefaultOtpType(): OTPType {
        // Email is the default only outside code 886, and only for NEW_LOGIN when third-party
        // token info is stored.
        val isOperation = currentCountryCode == TW_COUNTRY_CODE
        val canEmailOtp = verifyType == PhoneVerifyType.NEW_LOGIN && thirdPartyAppTokenInfo != null
        return if (!isOperation && canEmailOtp) OTPType.EMAIL_VERIFY else OTPType.PHONE_VERIFY
    }

    private val currentOtpChannel: Int
        get() = if (_uiState.value.otpType == OTPType.EMAIL_VERIFY) OtpChannel.EMAIL else OtpChannel.SMS

    private val currentOtpEmail: String?
        get() = if (currentOtpChannel == OtpChannel.EMAIL) (routeOtpEmail ?: getVerificationEmail()) else null

    private fun canSwitchOtpType(): Boolean {
        // Switching requires a country code other than 886 and a non-blank Google account email.
        return currentCountryCode != TW_COUNTRY_CODE && !getVerificationEmail().isNullOrBlank()
    }
}
