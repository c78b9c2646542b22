/*
 * Takes the sign-up step that follows phone and OTP verification: it gathers the password and
 * profile fields, validates them, posts one member-registration request and reports the outcome.
 * Two flows carry state to the screen. uiState holds the per-field error flags, the selected sex,
 * privacy consent and whether the password step is showing. loadApiState is null while idle and
 * otherwise Loading, Success, NavToPromo or Error. The expected order is toFillRegisterData to
 * store the password, then register, then resetLoadingState after the screen has handled the
 * result, which makes another submit possible.
 */
package dbx.weltavan.v9.login.register

import android.os.Build

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.bebit.BebitManager
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForLogin
import dbx.weltavan.v9.analytics.manager.setAnalyticsEventForCloseClicked
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForPrivacyPolicyWebViewViewed
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRegisterFail
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRegisterComplete
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRegisterCouponAdded
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelEventForRegisterLogin
import dbx.weltavan.v9.analytics.mixpanel.RegisterInformationType
import dbx.weltavan.v9.analytics.mixpanel.RegisterMethod
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.getNullableArgumentFromRoute
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.api_request.ConfirmReadPrivacyRequest
import dbx.weltavan.v9.base.model.api_request.MemberRegisterRequest
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.privacy.PrivacyApiContract
import dbx.weltavan.v9.base.util.CrashlyticsUtil
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.base.util.StringFormatUtil
import dbx.weltavan.v9.base.util.TimeUtil
import dbx.weltavan.v9.login.data.HelperPagePrefs
import dbx.weltavan.v9.login.data.HelperPagePrefsKey

import dbx.weltavan.v9.login.verification.TW_COUNTRY_CODE
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class RegisterViewModel(
    private val baseCommonBean: CommonBean,
    private val memberApiHelper: MemberApiContract.Helper,
    private val privacyApiHelper: PrivacyApiContract,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    init {
        // This compares references, not contents: a different bean instance only sends a debug
        // analytics event, and construction continues with the injected bean.
        if (baseCommonBean !== WeltaVanApplication.commonBean) {
            setMixpanelForAndroidDebug("Register koin !== dagger")
        }
    }

    /**
     * The privacy URL is read from prefs once, when the ViewModel is built, so later changes to
     * those prefs do not show here.
     */
    private val _uiState = MutableStateFlow(
        RegisterUiState(
            privacyUrl = HelperPagePrefs().getGetHelpPageObjURL(HelperPagePrefsKey.PRIVACY_KEY)
        )
    )
    val uiState: StateFlow<RegisterUiState> = _uiState.asStateFlow()

    /**
     * A null value means no request is in flight, and register only sends while it is null.
     */
    private val _loadApiState = MutableStateFlow<RegisterApiState?>(null)
    val loadApiState: StateFlow<RegisterApiState?> = _loadApiState.asStateFlow()

    /**
     * Missing route arguments become empty strings, so the request is still sent with "" rather
     * than failing here.
     */
    private val finalPhoneNumber: String = savedStateHandle.get<String>("phoneNumber") ?: ""
    private val otp: String = savedStateHandle.get<String>("otp") ?: ""
    private val verifyCode: String = savedStateHandle.get<String>("verifyCode") ?: ""
    /**
     * A missing or non-numeric otpChannel ends up as null.
     */
    private val otpChannel: Int? = savedStateHandle.getNullableArgumentFromRoute<String>("otpChannel")
        ?.toIntOrNull()
    /**
     * When present, this email takes priority over the typed email in the request.
     */
    private val otpEmail: String? = savedStateHandle.getNullableArgumentFromRoute<String>("otpEmail")

    /**
     * Read once at construction, for example code 852 with number 91234567 gives userId
     * "85291234567", while 886 keeps "91234567".
     */
    val countryCode: Int = baseCommonBean.currentCountryCode

    // Numbers outside Taiwan (886) are sent with the country code prefixed
    private val formattedPhoneNumber: String =
        if (countryCode != TW_COUNTRY_CODE)
            "$countryCode$finalPhoneNumber"
        else
            finalPhoneNumber

    /**
     * No form updater sets the password; only toFillRegisterData does.
     */
    var password: String by mutableStateOf("")
        private set
    var lastName: String by mutableStateOf("")
        private set
    var firstName: String by mutableStateOf("")
        private set
    var birthday: String by mutableStateOf("")
        private set
    var email: String by mutableStateOf("")
        private set

    /**
     * Each field updater clears only its own error flag, so the message disappears as the user
     * edits, and checkUserInput is the only place that sets the flags again.
     */
    fun updateLastName(value: String) {
        lastName = value
        _uiState.update { currentState ->
            currentState.copy(isLastNameError = false)
        }
    }

    fun updateFirstName(value: String) {
        firstName = value
        _uiState.update { currentState ->
            currentState.copy(isFirstNameError = false)
        }
    }

    fun updateBirthday(value: String) {
        birthday = value
        _uiState.update { currentState ->
            currentState.copy(isBirthdayError = false)
        }
    }

    fun updateEmail(value: String) {
        email = value
        _uiState.update { currentState ->
            currentState.copy(isEmailError = false)
        }
    }

    /**
     * The index follows Sex.values() order, and an index outside that range throws.
     */
    fun selectSex(index: Int) {
        _uiState.update { currentState ->
            currentState.copy(sex = Sex.values()[index])
        }
    }

    fun agreePrivacy(isAgreed: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isPrivacyAgreed = isAgreed)
        }
    }

    /**
     * Validates all four fields and overwrites all four error flags in one update. Email is
     * optional: an empty string counts as valid and skips the format check.
     */
    fun checkUserInput(): Boolean {
        val checkLastNameSyntax = StringFormatUtil.checkNameFormat(lastName)
        val isLastNameMalformed = !checkLastNameSyntax

        val checkFirstNameSyntax = StringFormatUtil.checkNameFormat(firstName)
        val isFirstNameMalformed = !checkFirstNameSyntax

        val isEmailMalformed = if (email.isNotEmpty()) {
            !StringFormatUtil.checkUserEmailFormat(email)
        } else {
            false
        }

        val validBirthday = TimeUtil.checkBirthdayValidity(birthday)
        val isBirthdayMalformed = !validBirthday

        _uiState.update {
            it.copy(
                isLastNameError = isLastNameMalformed,
                isEmailError = isEmailMalformed,
                isBirthdayError = isBirthdayMalformed,
                isFirstNameError = isFirstNameMalformed
            )
        }

        // Failure types are added in the order last name, first name, birthday, email, and the
        // fail event is sent only when at least one check failed.
        val failType = mutableListOf<String>()
        if (!checkLastNameSyntax) failType.add(RegisterInformationType.LAST_NAME.value)
        if (!checkFirstNameSyntax) failType.add(RegisterInformationType.FIRST_NAME.value)
        if (!validBirthday) failType.add(RegisterInformationType.BIRTHDAY.value)
        if (isEmailMalformed) failType.add(RegisterInformationType.EMAIL.value)
        if (failType.isNotEmpty()) setMixpanelEventForRegisterFail(failType)

        // True only when every check passes, including the email being empty or well formed.
        return checkLastNameSyntax && checkFirstNameSyntax && !isEmailMalformed && validBirthday
    }

    fun register(isNavToPromo: Boolean, source: String) {
        // Validation runs on every call, even while a request is pending, so the error flags
        // refresh before the in-flight guard is checked.
        if (checkUserInput()) {
            if (loadApiState.value == null) {
                // Records the raw birthday string in Crashlytics before it is converted, so a
                // conversion crash carries that input.
                CrashlyticsUtil.setCustomKey("39580", "date is $birthday before TimeUtil.dateToStamp")

                val r = MemberRegisterRequest()
                r.userId = formattedPhoneNumber
                r.verifyCode = verifyCode
                r.otp = otp
                r.udid = baseCommonBean.uuid
                r.source = source.toIntOrNull()
                // The full name is last name followed by first name with no separator, for example
                // "Lin" and "Mei" give "LinMei".
                r.name = "${lastName}${firstName}"
                r.password = password
                r.otpChannel = otpChannel
                r.sex = uiState.value.sex?.name
                // The birthday must parse with the yyyyMMdd pattern before it is turned into a
                // timestamp string.
                r.birthday = TimeUtil.dateToStamp(birthday, "yyyyMMdd").toString()
                r.email = otpEmail ?: email
                // The signature hashes the token, the phone number without the country prefix, and
                // the password. This differs from userId, which may carry the prefix.
                r.signature =
                    SHAUtil.sha1Hash(
                        "${ServiceConstants.serviceTkn}${finalPhoneNumber}${password}"
                    )
                r.countryCode = baseCommonBean.currentCountryCode.toString()
                r.lastName = lastName
                r.firstName = firstName
                // Loading is set before the call, so repeated taps fail the null check and send
                // nothing.
                _loadApiState.update { RegisterApiState.Loading }
                memberApiHelper.postMemberRegister(r, {
                    setMixpanelEventForRegisterComplete(
                        RegisterMethod.PHONE.value,
                        TimeUtil.getNowTime("yyyy-MM-dd HH:mm:ss")
                    )
                    BebitManager.setUid(baseCommonBean.customerInfo.cAliasId)
                    BebitManager.completeRegistration()
                    setAnalyticsEventForLogin(isRecommendVersion = baseCommonBean.isUpdateRecommended == true)
                    BebitManager.setLoginEvent(baseCommonBean.customerInfo.cAliasId)
                    // The privacy confirmation is sent after a successful registration and before
                    // the final state is set, and its result does not affect that state.
                    confirmReadPrivacy()
                    // The caller's flag chooses the final success state: NavToPromo, with the
                    // coupon event, or Success, with the login event.
                    if (isNavToPromo) {
                        setMixpanelEventForRegisterCouponAdded()
                        _loadApiState.update { RegisterApiState.NavToPromo }
                    } else {
                        setMixpanelEventForRegisterLogin()
                        _loadApiState.update { RegisterApiState.Success }
                    }
                }, {
                    setMixpanelEventForRegisterFail(listOf("API Fault"))
                    // The error value from the callback is wrapped in Error, and the state stays
                    // non-null until resetLoadingState, so register is blocked until then.
                    _loadApiState.update { _ -> RegisterApiState.Error(it) }
                })
            }
        }
    }

    /**
     * Leaves the password step for the profile step and keeps the chosen password for the request.
     */
    fun toFillRegisterData(pwd: String) {
        _uiState.update { currentState ->
            currentState.copy(isSettingPassword = false)
        }
        password = pwd
    }

    fun backToSetPassword() {
        _uiState.update { currentState ->
            currentState.copy(isSettingPassword = true)
        }
    }

    fun updateApiErrorMsg(errorMsg: String) {
        _uiState.update { currentState ->
            currentState.copy(apiErrorMsg = errorMsg)
        }
    }

    /**
     * Going back to null re-enables register, for example after an Error has been shown.
     */
    fun resetLoadingState() {
        _loadApiState.update { null }
    }

    /**
     * The device label is brand plus model, trimmed, and a null alias id is sent as 0. Success is
     * ignored, and a failure is only recorded to Crashlytics.
     */
    fun confirmReadPrivacy() {
        val request = ConfirmReadPrivacyRequest(
            deviceBrand = "${Build.BRAND} ${Build.MODEL}".trim(),
            caid = baseCommonBean.customerInfo.cAliasId ?: 0L
        )
        privacyApiHelper.confirmReadPrivacy(request, {}, {
            CrashlyticsUtil.recordException(Exception(it))
        })
    }

    fun handleWebViewOnClose() {
        setAnalyticsEventForCloseClicked()
    }

    fun handlePrivacyWebViewViewed() {
        setMixpanelEventForPrivacyPolicyWebViewViewed()
    }

    /**
     * Disposes the privacy helper before the ViewModel is torn down.
     */
    override fun onCleared() {
        privacyApiHelper.dispose()
        super.onCleared()
    }
}
