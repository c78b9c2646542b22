/*
 * Drives a phone-number verification screen: it keeps the typed digits and the selected country,
 * checks them, and decides which server checks to run before an SMS one-time password is sent. Two
 * outputs feed the UI: uiState holds form data and inline phone errors, while loadApiState carries
 * one-shot progress and outcome events that the screen clears with resetLoadingState. The
 * verification purpose is an ordinal read from the "phoneVerifyType" saved-state key, and it is
 * switched to THIRD_REGISTER when a country other than 886 is picked. Third-party sign-in data
 * travels through PreferenceDataStoreManager: checkUserBoundThirdPartyAccount stores it, and
 * requestOTP, sendOTPSMS and login read it back.
 */
package dbx.weltavan.v9.login.verification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLogin
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForLoginFailed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.compose.components.MemberCondition
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.CountryObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.model.api_object.MemberExistsType
import dbx.weltavan.v9.base.model.api_request.CheckRegisterConditionRequest
import dbx.weltavan.v9.base.model.api_request.IsExistsRequest
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.QueryMemberRequest
import dbx.weltavan.v9.base.model.api_result.CheckRegistrationTypeEnum
import dbx.weltavan.v9.base.model.enums.OtpChannel
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPApiContract
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPType
import dbx.weltavan.v9.base.network.helper.loading.LoadingApiContract
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiBody
import dbx.weltavan.v9.base.network.helper.member.UserLoginApiContract
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts
import dbx.weltavan.v9.base.util.PhoneNumberUtil
import dbx.weltavan.v9.base.util.SHAUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PhoneVerificationViewModel(
    private val baseCommonBean: CommonBean,
    private val memberApiHelper: MemberApiContract.Helper,
    private val devOTPApiHelper: DevOTPApiContract,
    private val thirdPartyAppApiHelper: ThirdPartyAppApiContracts,
    private val loginApi: UserLoginApiContract.Helper,
    private val savedStateHandle: SavedStateHandle,
    private val loadingApiHelper: LoadingApiContract,
) : ViewModel() {

    /**
     * Always holds digits only, because updatePhoneNumber strips everything else; a domestic
     * number may lack its leading zero, which getFinalPhoneNumber adds back.
     */
    var phoneNumber by mutableStateOf("")
        private set

    /**
     * Set by a successful OTP send and, outside release builds, overwritten by the value from
     * getDevOtp.
     */
    var verifyCode: String? = null
        private set

    /**
     * Copied from remainingUsage of the last OTP send response and kept as text.
     */
    var otpResendRemainingCount: String? = null
        private set

    /**
     * The current purpose, which updateVerifyType can change when the country changes; sendOTPSMS
     * sends its requestOTPCode, so it decides which OTP type the server is asked for.
     */
    var verifyType: PhoneVerifyType
        private set
    /**
     * The purpose as first read from saved state, never reassigned; shouldShowForeignSheet and
     * shouldShowVerificationMethodForForgotPassword compare against it to tell a switched purpose
     * from the original one.
     */
    val initialVerifyType: PhoneVerifyType

    /**
     * Starts on the 886 entry with an empty icon; getCountryCode fills in the icon later if the
     * country list loads.
     */
    private val _uiState = MutableStateFlow(
        PhoneVerificationUiState(
            countryObj = CountryObj(
                baseCommonBean.currentCountryName,
                "",
                "886",
                baseCommonBean.currentCountryName,
                "",
                0,
            )
        )
    )
    val uiState: StateFlow<PhoneVerificationUiState> = _uiState.asStateFlow()

    /**
     * Null means no pending event; because a StateFlow ignores a value equal to the current one,
     * resetLoadingState must run before the same event can be delivered again.
     */
    private val _loadApiState = MutableStateFlow<OTPApiLoadingState?>(null)
    val loadApiState: StateFlow<OTPApiLoadingState?> = _loadApiState.asStateFlow()

    /**
     * This block runs after the property initializers above, so both flows already exist when
     * getCountryCode's callback updates _uiState.
     */
    init {
        if (this.baseCommonBean !== WeltaVanApplication.commonBean) {
            setMixpanelForAndroidDebug("PhoneVerify koin !== dagger")
        }
        getCountryCode()
        verifyType = getPhoneVerifyTypeFromSavedState()
        initialVerifyType = getPhoneVerifyTypeFromSavedState()
    }

    /**
     * The key holds an enum ordinal, the same form that NewLogin later passes back; a missing key
     * falls back to entry 0.
     */
    private fun getPhoneVerifyTypeFromSavedState(): PhoneVerifyType {
        val phoneVerifyTypeOrdinal = savedStateHandle.get<Int>("phoneVerifyType") ?: 0
        return PhoneVerifyType.entries[phoneVerifyTypeOrdinal]
    }

    /**
     * Order matters: isInternationalNumber derives isForeignNumber from the new country, and
     * updateVerifyType reads that flag.
     */
    fun updateCountryObj(countryObj: CountryObj) {
        _uiState.update { it.copy(countryObj = countryObj) }
        isInternationalNumber()
        updateVerifyType()
    }

    /**
     * True only after a foreign country turned a non-third-party flow into THIRD_REGISTER, e.g.
     * initial REGISTER plus a non-886 country.
     */
    fun shouldShowForeignSheet(): Boolean {
        return initialVerifyType != PhoneVerifyType.THIRD_REGISTER && verifyType == PhoneVerifyType.THIRD_REGISTER
    }

    /**
     * login sends baseCommonBean.currentCountryCode, so the chosen country reaches the login
     * request only after this runs; a null country gives 886 and "TW".
     */
    fun updateCommonBeanCurrentCountryCode() {
        val countryCode = _uiState.value.countryObj?.code?.toInt() ?: CURRENT_COUNTRY_CODE
        baseCommonBean.currentCountryCode = countryCode
        baseCommonBean.currentCountryName = _uiState.value.countryObj?.regionCode ?: "TW"
    }

    /**
     * For example "+886 912-345" becomes "886912345"; only the error flag is cleared here, and
     * phoneErrorMsg is left as it was.
     */
    fun updatePhoneNumber(value: String) {
        phoneNumber = value.replace("[^0-9]".toRegex(), "")
        _uiState.update { it.copy(isPhoneError = false) }
    }

    fun updateApiErrorMsg(errorMsg: String) {
        _uiState.update { it.copy(apiErrorMsg = errorMsg) }
    }

    /**
     * The same-number check runs first, so when it fails checkPhoneNumber is skipped and its null
     * message cannot overwrite samePhoneErrorMsg.
     */
    fun checkChangePhoneNumber(
        originalPhoneNumber: String,
        samePhoneErrorMsg: String,
        phoneInvalidErrorMsg: String,
    ) {
        // Compared without a country code, so for a foreign number only the local digits must
        // match originalPhoneNumber.
        if (getFinalPhoneNumber(false) == originalPhoneNumber) {
            _uiState.update {
                it.copy(
                    isPhoneError = true,
                    phoneErrorMsg = samePhoneErrorMsg,
                )
            }
        } else if (!checkPhoneNumber()) {
            _uiState.update {
                it.copy(
                    isPhoneError = true,
                    phoneErrorMsg = phoneInvalidErrorMsg,
                )
            }
        }
        // A passing check here sends the SMS directly, with none of requestOTP's registration or
        // binding checks.
        if (!uiState.value.isPhoneError) {
            sendOTPSMS()
        }
    }

    /**
     * Domestic rule: 9 digits must start with 9, and 10 digits must start with "09"; "912345678"
     * and "0912345678" pass, while "812345678" or any other length fails. Foreign numbers are
     * never rejected here.
     */
    private fun checkPhoneNumber(): Boolean {
        val isError = if (!_uiState.value.isForeignNumber) {
            when (phoneNumber.length) {
                9 -> phoneNumber.take(1) != "9"
                10 -> phoneNumber.take(2) != "09"
                else -> true
            }
        } else {
            false
        }
        // The message is always reset to null, so a caller that wants its own text, such as
        // checkChangePhoneNumber, must set it afterwards.
        _uiState.update { it.copy(isPhoneError = isError, phoneErrorMsg = null) }
        return !isError
    }

    /**
     * A domestic number never gets a country code, whatever withCountryCode says; "912345678"
     * becomes "0912345678". A foreign number with code "81" and digits "9012345678" becomes
     * "819012345678" when withCountryCode is true.
     */
    fun getFinalPhoneNumber(withCountryCode: Boolean): String {
        return if (!_uiState.value.isForeignNumber) {
            if (phoneNumber.length == 9 && phoneNumber.startsWith("9")) "0$phoneNumber" else phoneNumber
        } else {
            if (withCountryCode) {
                "${_uiState.value.countryObj?.code ?: "886"}$phoneNumber"
            } else {
                phoneNumber
            }
        }
    }

    private fun isInternationalNumber() {
        // Elvis binds tighter than !=, so a null country counts as 886 and is therefore domestic.
        _uiState.update { it.copy(isForeignNumber = _uiState.value.countryObj?.code ?: "886" != "886") }
    }

    /**
     * FORGOT_PWD and CHANGE_PHONE keep their purpose for foreign numbers; any other purpose
     * becomes THIRD_REGISTER, and switching back to 886 restores the saved-state purpose instead
     * of the previous value.
     */
    private fun updateVerifyType() {
        verifyType = if (
            _uiState.value.isForeignNumber &&
            !listOf(PhoneVerifyType.FORGOT_PWD, PhoneVerifyType.CHANGE_PHONE).contains(verifyType)
        ) {
            PhoneVerifyType.THIRD_REGISTER
        } else {
            PhoneVerifyType.entries[savedStateHandle.get<Int>("phoneVerifyType") ?: 0]
        }
    }

    private fun getThirdPartyAppTokenInfo(): ThirdPartyAppTokenInfoObj? {
        return PreferenceDataStoreManager.get(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO, ThirdPartyAppTokenInfoObj::class.java)
    }

    fun saveGoogleSignInAccountInfo(googleAccount: GoogleSignInAccount?) {
        baseCommonBean.googleSignInAccount = googleAccount
    }

    fun showForeignSheet() {
        _loadApiState.update { OTPApiLoadingState.ShowForeignNumberSheet }
    }

    fun shouldShowVerificationMethodForForgotPassword(): Boolean {
        return initialVerifyType == PhoneVerifyType.FORGOT_PWD &&
            PhoneNumberUtil.shouldShowVerificationMethod(_uiState.value.countryObj?.code)
    }

    private fun saveThirdPartyAppTokenInfo(thirdPartyAppTokenInfoObj: ThirdPartyAppTokenInfoObj) {
        PreferenceDataStoreManager.put(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO, thirdPartyAppTokenInfoObj)
    }

    /**
     * The token info is saved before the call because requestOTP and login read it back from the
     * store rather than from this method's parameters.
     */
    fun checkUserBoundThirdPartyAccount(
        app: Int,
        userId: String?,
        idToken: String?,
    ) {
        _loadApiState.update { OTPApiLoadingState.Loading }
        val tokenInfo = ThirdPartyAppTokenInfoObj(app, userId, idToken)
        val request = QueryMemberRequest(
            appVersion = baseCommonBean.appVersion,
            thirdPartyAppTokenInfo = tokenInfo,
        ).apply {
            // The signature is the SHA-1 of serviceToken, app and userId joined as one string,
            // with app turned into text.
            signature = SHAUtil.sha1Hash(
                this.serviceToken + tokenInfo.app + tokenInfo.userId,
            )
        }
        saveThirdPartyAppTokenInfo(tokenInfo)
        thirdPartyAppApiHelper.callQueryMemberApi(
            request,
            { result ->
                result.data?.thirdPartyAppTokenInfo?.also {
                    saveThirdPartyAppTokenInfo(it)
                }
                // A bound phone equal to the entered number logs in with no password; for a
                // domestic number the comparison uses the number without a country code.
                if (getFinalPhoneNumber(true) == result.data?.phone) {
                    login(getFinalPhoneNumber(true), null)
                } else {
                    requestOTP()
                }
            },
            { _, error ->
                if (error.code == State.FAIL_CAN_NOT_GET_DATA.value) {
                    requestOTP()
                } else {
                    _loadApiState.update { OTPApiLoadingState.ApiError(error) }
                }
            },
        )
    }

    /**
     * Only the icon of the current 886 entry is filled from the country list; a failure is ignored
     * and the icon stays empty.
     */
    private fun getCountryCode() {
        loadingApiHelper.getCountryCode(
            { result ->
                _uiState.update {
                    it.copy(
                        countryObj = it.countryObj?.copy(
                            icon = result.data.find { country ->
                                country.code == "886"
                            }?.icon ?: "",
                        ),
                    )
                }
            },
            {},
        )
    }

    /**
     * The password is null on the third-party path from checkUserBoundThirdPartyAccount; the
     * stored token info is sent in every case.
     */
    fun login(account: String, password: String?) {
        val thirdPartyAppTokenInfo = getThirdPartyAppTokenInfo()
        val postData = UserLoginApiBody.AppLoginRequestParam(
            account = account,
            password = password,
            thirdPartyAppTokenInfoObj = thirdPartyAppTokenInfo,
            countryCode = baseCommonBean.currentCountryCode.toString(),
        )

        _loadApiState.update { OTPApiLoadingState.Loading }
        loginApi.userLoginApi(
            postData,
            {
                setAnalyticsEventForLogin(
                    thirdPartyAppTokenInfo,
                    baseCommonBean.isUpdateRecommended == true,
                )
                _loadApiState.update { OTPApiLoadingState.LoginSuccess }
            },
            { _, code ->
                when (code) {
                    // An OTP-verification failure is sent as a NewLogin event carrying the
                    // NEW_LOGIN ordinal and the account, in the same ordinal form the saved-state
                    // key uses.
                    State.FAIL_TO_VERIFY_OTP_CODE.value -> {
                        _loadApiState.update {
                            OTPApiLoadingState.NewLogin(
                                verifyType = PhoneVerifyType.NEW_LOGIN.ordinal,
                                account = account,
                            )
                        }
                    }
                    else -> {
                        setMixpanelEventForLoginFailed()
                        _loadApiState.update { OTPApiLoadingState.ApiError() }
                    }
                }
            },
        )
    }

    /**
     * An invalid number returns without any loadApiState event; the inline phone error set by
     * checkPhoneNumber is the only result.
     */
    fun requestOTP() {
        if (!checkPhoneNumber()) {
            return
        }
        when (verifyType) {
            // The combined REGISTER and LOGIN_PAGE case must be tested before LOGIN_PAGE alone, or
            // it would show the wrong sheet; a null list or a list with neither value leaves
            // loadApiState on Loading.
            PhoneVerifyType.REGISTER -> {
                _loadApiState.update { OTPApiLoadingState.Loading }
                val finalPhoneNumber = getFinalPhoneNumber(true)
                val request = CheckRegisterConditionRequest().apply {
                    userId = finalPhoneNumber
                    signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + finalPhoneNumber)
                }
                memberApiHelper.postCheckRegisterCondition(
                    request,
                    { response ->
                        val registrationTypeList =
                            response.data?.checkRegistrationTypeList
                        if (
                            registrationTypeList?.contains(CheckRegistrationTypeEnum.REGISTER.value) == true &&
                            registrationTypeList.contains(CheckRegistrationTypeEnum.LOGIN_PAGE.value)
                        ) {
                            _loadApiState.update {
                                OTPApiLoadingState.ShowIsMemberSheet(
                                    MemberCondition.REGISTER_NOT_ACTIVE,
                                )
                            }
                        } else if (registrationTypeList?.contains(CheckRegistrationTypeEnum.LOGIN_PAGE.value) == true) {
                            _loadApiState.update {
                                OTPApiLoadingState.ShowIsMemberSheet(
                                    MemberCondition.REGISTER_ACTIVE_WITHIN_YEAR,
                                )
                            }
                        } else if (registrationTypeList?.contains(CheckRegistrationTypeEnum.REGISTER.value) == true) {
                            sendOTPSMS()
                        }
                    },
                    { error, response ->
                        if (response?.result?.state != null) {
                            _loadApiState.update { OTPApiLoadingState.ApiError(error) }
                        } else {
                            sendOTPSMS()
                        }
                    },
                )
            }
            PhoneVerifyType.THIRD_REGISTER -> {
                _loadApiState.update { OTPApiLoadingState.Loading }
                val finalPhoneNumber = getFinalPhoneNumber(true)
                val thirdPartyAppTokenInfo = getThirdPartyAppTokenInfo()
                val request = IsExistsRequest().apply {
                    userId = finalPhoneNumber
                    app = thirdPartyAppTokenInfo?.app
                    signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + finalPhoneNumber)
                    this.thirdPartyAppTokenInfo = thirdPartyAppTokenInfo
                }
                // Sets one label when the stored token is for Google and another for any other app
                // or for no stored token.
                _uiState.update {
                    it.copy(
                        thirdPartyName = when (thirdPartyAppTokenInfo?.app) {
                            ThirdPartyAppType.GOOGLE.value -> "Google 帳戶"
                            else -> "第三方帳戶"
                        },
                    )
                }
                memberApiHelper.postIsExists(
                    request,
                    { result ->
                        when (result.data?.memberExistsType) {
                            MemberExistsType.MEMBER.value -> {
                                val checkRegisterConditionRequest =
                                    CheckRegisterConditionRequest().apply {
                                        isThirdParty = true
                                        userId = finalPhoneNumber
                                        signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + finalPhoneNumber)
                                    }
                                memberApiHelper.postCheckRegisterCondition(
                                    checkRegisterConditionRequest,
                                    { response ->
                                        val registrationTypeList =
                                            response.data?.checkRegistrationTypeList
                                        // Like the REGISTER path, the pair BIND and REGISTER is
                                        // tested before BIND alone.
                                        if (
                                            registrationTypeList?.contains(CheckRegistrationTypeEnum.BIND.value) == true &&
                                            registrationTypeList.contains(CheckRegistrationTypeEnum.REGISTER.value)
                                        ) {
                                            _loadApiState.update {
                                                OTPApiLoadingState.ShowIsMemberSheet(
                                                    MemberCondition.THIRD_PARTY_NOT_ACTIVE,
                                                )
                                            }
                                        } else if (registrationTypeList?.contains(CheckRegistrationTypeEnum.BIND.value) == true) {
                                            _loadApiState.update {
                                                OTPApiLoadingState.ShowIsMemberSheet(
                                                    MemberCondition.THIRD_PARTY_ACTIVE,
                                                )
                                            }
                                        } else if (registrationTypeList?.contains(CheckRegistrationTypeEnum.REGISTER.value) == true) {
                                            sendOTPSMS()
                                        }
                                    },
                                    { error, response ->
                                        if (response?.result?.state != null) {
                                            _loadApiState.update { OTPApiLoadingState.ApiError(error) }
                                        } else {
                                            sendOTPSMS()
                                        }
                                    },
                                )
                            }
                            MemberExistsType.MEMBER_BOUND.value -> {
                                _loadApiState.update {
                                    OTPApiLoadingState.ShowIsMemberSheet(
                                        MemberCondition.THIRD_PARTY_BONDED,
                                    )
                                }
                            }
                            MemberExistsType.NONMEMBER_BOUND.value -> {
                                _loadApiState.update {
                                    OTPApiLoadingState.ShowIsMemberSheet(
                                        MemberCondition.THIRD_PARTY_ALREADY_BOUND_OTHER,
                                    )
                                }
                            }
                            MemberExistsType.NONMEMBER.value -> {
                                sendOTPSMS()
                            }
                        }
                    },
                    { error ->
                        _loadApiState.update { OTPApiLoadingState.ApiError(error) }
                    },
                )
            }
            else -> sendOTPSMS()
        }
    }

    /**
     * Does no checking of its own, so callers validate the number first; the OTP type follows the
     * current verifyType, which may already be THIRD_REGISTER.
     */
    fun sendOTPSMS() {
        val finalPhoneNumber = getFinalPhoneNumber(true)
        val request = MessageOTPRequest().apply {
            userId = finalPhoneNumber
            type = verifyType.requestOTPCode
            countryCode = _uiState.value.countryObj?.code
            otpChannel = OtpChannel.SMS
            signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + finalPhoneNumber)
            udid = baseCommonBean.uuid
            // The token info is read as raw JSON and parsed with Gson here, whereas
            // getThirdPartyAppTokenInfo uses the typed getter.
            thirdPartyAppTokenInfo = Gson().fromJson(
                PreferenceDataStoreManager.getValue(PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO, PreferenceDataStoreType.LOCAL),
                object : TypeToken<ThirdPartyAppTokenInfoObj>() {}.type,
            )
        }
        _loadApiState.update { OTPApiLoadingState.Loading }
        memberApiHelper.postMessageOTP(
            request,
            { result ->
                verifyCode = result.data?.verifyCode
                otpResendRemainingCount = result.data?.remainingUsage.toString()
                // Outside release builds SendSuccess is never emitted; getDevOtp emits DevOTP in
                // its place.
                if (Constants.Http.isReleaseEnv()) {
                    _loadApiState.update { OTPApiLoadingState.SendSuccess }
                } else {
                    getDevOtp(verifyType, finalPhoneNumber)
                }
            },
            { error ->
                when (error.code) {
                    // These errors, like the phone-number error below, are shown inline under the
                    // phone field with the server's message, followed by SendFailed.
                    State.FAIL_9999.value, State.FAIL_OTP_SEND_LIMIT_REACHED_CONTACT_CS.value -> {
                        _uiState.update {
                            it.copy(
                                isPhoneError = true,
                                phoneErrorMsg = error.msg,
                            )
                        }
                        _loadApiState.update { OTPApiLoadingState.SendFailed }
                    }
                    State.FAIL_PHONE_NUMBER_ERROR.value -> {
                        _uiState.update {
                            it.copy(
                                isPhoneError = true,
                                phoneErrorMsg = error.msg,
                            )
                        }
                        _loadApiState.update { OTPApiLoadingState.SendFailed }
                    }
                    else -> {
                        _loadApiState.update { OTPApiLoadingState.ApiError(error) }
                    }
                }
            },
        )
    }

    /**
     * The dev OTP type comes from the same requestOTPCode used for the SMS request, and its
     * verifyCode replaces the one stored by sendOTPSMS.
     */
    private fun getDevOtp(verifyType: PhoneVerifyType, finalPhone: String) {
        devOTPApiHelper.getDevOTP(
            DevOTPType.getDevOTPType(verifyType.requestOTPCode),
            finalPhone,
            { result ->
                verifyCode = result.data?.verifyCode
                _loadApiState.update { OTPApiLoadingState.DevOTP(result.data?.otp) }
            },
            { error ->
                _loadApiState.update { OTPApiLoadingState.ApiError(error) }
            },
        )
    }

    fun resetLoadingState() {
        _loadApiState.update { null }
    }

    /**
     * Only the +886 prefix is removed, so "+886912345678" becomes "912345678", which
     * getFinalPhoneNumber later pads to "0912345678"; other prefixes keep their digits, such as
     * "+81..." becoming "81...".
     */
    fun handlePhoneNumberHint(phone: String) {
        updatePhoneNumber(
            if (phone.contains("+886")) {
                phone.substringAfter("+886")
            } else {
                phone
            },
        )
    }
}

/**
 * Taiwan's telephone country calling code, stored without the leading plus sign.
 */
const val CURRENT_COUNTRY_CODE = 886
