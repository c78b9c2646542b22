/*
 * Drives the verification-method screen: it reads the phone number and verify type from
 * SavedStateHandle, shows a formatted number through uiState, and sends one-shot UI actions
 * through the action flow. A Google sign-in is saved and then checked against the member query
 * API. If the bound phone exactly equals the entered number, an email OTP is requested, and
 * outside release a dev OTP is fetched before navigating. Every other outcome sets a bottom-sheet
 * action, which the UI clears with clearAction.
 */
package dbx.weltavan.v9.login.verification.method

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.http.constant.Constants
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.manager.PreferenceDataStoreManager
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppTokenInfoObj
import dbx.weltavan.v9.base.model.api_object.ThirdPartyAppType
import dbx.weltavan.v9.base.model.api_request.MessageOTPRequest
import dbx.weltavan.v9.base.model.api_request.QueryMemberRequest
import dbx.weltavan.v9.base.model.enums.OtpChannel
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreKey
import dbx.weltavan.v9.base.model.enums.PreferenceDataStoreType
import dbx.weltavan.v9.base.model.enums.State
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPApiContract
import dbx.weltavan.v9.base.network.helper.devotp.DevOTPType
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.network.helper.thirdparty.ThirdPartyAppApiContracts
import dbx.weltavan.v9.base.util.SHAUtil
import dbx.weltavan.v9.login.verification.PhoneVerifyType

import dbx.weltavan.v9.login.verification.TW_COUNTRY_CODE
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * 配對驗證方式頁 ViewModel
 *
 * 責任：
 * - 從 SavedStateHandle 取得 phoneNumber 與 phoneVerifyType
 * - 解析國碼，格式化顯示手機號碼
 * - 管理驗證碼發送 API 呼叫
 * - 管理第三方帳號綁定狀態查詢
 * - 透過 action StateFlow 通知 UI 層執行導航或顯示 Bottom Sheet
 */
class VerificationMethodViewModel(
    private val baseCommonBean: CommonBean,
    private val thirdPartyAppApiHelper: ThirdPartyAppApiContracts,
    private val memberApiHelper: MemberApiContract.Helper,
    private val devOTPApiHelper: DevOTPApiContract,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * An empty string when the key is missing. It is used as the display source, the OTP userId,
     * part of the OTP signature and the value compared with the bound phone.
     */
    private val rawPhoneNumber: String =
        savedStateHandle["phoneNumber"] ?: ""

    /**
     * Captured once at construction, so the later update to baseCommonBean.currentCountryCode in
     * checkUserBoundThirdPartyAccount does not change the displayed format. The OTP request reads
     * the bean directly instead.
     */
    private val currentCountryCode: String = baseCommonBean.currentCountryCode.toString()

    /**
     * The saved Int is used as an ordinal into PhoneVerifyType.entries, and a missing value
     * selects the first entry.
     */
    private val verifyType: PhoneVerifyType = PhoneVerifyType.entries[
        savedStateHandle.get<Int>("phoneVerifyType") ?: 0
    ]

    private val _uiState = MutableStateFlow(VerificationMethodUiState())
    val uiState: StateFlow<VerificationMethodUiState> = _uiState.asStateFlow()

    /**
     * Holds at most one pending action. A StateFlow does not re-emit a value equal to its current
     * one, so the UI must call clearAction after handling an action before the same sheet can be
     * shown again.
     */
    private val _action = MutableStateFlow<VerificationMethodAction?>(null)
    val action: StateFlow<VerificationMethodAction?> = _action.asStateFlow()

    /**
     * 初始化時格式化手機號碼供 UI 層顯示：
     * 台灣號碼（886）僅去除國碼；其他國碼格式為「+國碼 號碼」。
     */
    init {
        updateDisplayPhoneNumber()
    }

    /** OTP 發送來源 ID。 */
    val methodOtpSource: Int get() = verifyType.requestOTPCode

    /**
     * removePrefix strips only a leading match. With code 886, "886912345678" shows as
     * "912345678". With code 852, "85212345678" shows as "+852 12345678". A number without the
     * prefix is left unchanged.
     */
    private fun updateDisplayPhoneNumber(phoneNumber: String = rawPhoneNumber) {
        val display = when {
            phoneNumber.isBlank() -> ""
            currentCountryCode == "886" -> {
                phoneNumber.removePrefix(currentCountryCode)
            }

            else -> {
                val number = phoneNumber.removePrefix(currentCountryCode)
                "+${currentCountryCode} $number".trim()
            }
        }

        // Only init calls this, so the display is fixed at creation.
        _uiState.value = _uiState.value.copy(phoneNumber = display)
    }

    /**
     * 處理 Google 帳號登入成功：儲存帳號並查詢第三方帳號綁定狀態。
     */
    fun saveGoogleSignInAccountInfo(account: GoogleSignInAccount) {
        // 將 account 存入 baseCommonBean
        baseCommonBean.googleSignInAccount = account
        // 不判斷 email 是否為 null，直接查詢綁定狀態
        checkUserBoundThirdPartyAccount(
            app = ThirdPartyAppType.GOOGLE.value,
            userId = account.id,
            idToken = account.idToken,
            email = account.email
        )
    }

    /** 顯示「取得信箱失敗」Bottom Sheet。 */
    fun onGoogleEmailUnavailable() {
        _action.value = VerificationMethodAction.ShowGetEmailFailSheet
    }

    /** 清除目前的 action。 */
    fun clearAction() {
        _action.value = null
    }

    /**
     * 發送 OTP 並導航至 OTP 輸入頁。
     *
     * - 透過 memberApiHelper.postMessageOTP() 發送 OTP 請求
     * - 成功後更新 verifyCode、remainingUsage 等狀態
     * - 正式環境直接導航至 OTP 頁，其他環境先取得 DevOTP 再導航
     * - 失敗時顯示「發送 OTP 失敗」Bottom Sheet
     *
     * [email] Google 取得的使用者信箱
     */
    private fun sendOtpAndNavigateToOtp(email: String? = null) {
        // isLoading is reset by either postMessageOTP callback.
        _uiState.update { it.copy(isLoading = true) }

        // The channel is always EMAIL, and the email comes from the Google account, possibly null.
        // The stored token info is parsed from the DataStore JSON with Gson.
        val requestData = MessageOTPRequest().apply {
            userId = rawPhoneNumber
            type = verifyType.requestOTPCode
            countryCode = baseCommonBean.currentCountryCode.toString()
            otpChannel = OtpChannel.EMAIL
            this.email = email
            // SHA-1 of the service token concatenated with the raw phone number.
            signature = SHAUtil.sha1Hash(ServiceConstants.serviceTkn + rawPhoneNumber)
            udid = baseCommonBean.UUID
            // 從 DataStore 讀取 thirdPartyAppTokenInfo
            thirdPartyAppTokenInfo = Gson().fromJson(
                PreferenceDataStoreManager.getValue(
                    PreferenceDataStoreKey.THIRD_PARTY_APP_TOKEN_INFO,
                    PreferenceDataStoreType.LOCAL
                ),
                object : TypeToken<ThirdPartyAppTokenInfoObj?>() {}.type
            )
        }
        // The success callback stores verifyCode, remainingUsage as text (null when absent), the
        // channel and the email before deciding how to navigate.
        memberApiHelper.postMessageOTP(requestData, onSuccess = { result ->
            val verifyCode = result.data?.verifyCode
            val remainingUsage = result.data?.remainingUsage?.toString()

            _uiState.update {
                it.copy(
                    isLoading = false, verifyCode = verifyCode, remainOtpCount = remainingUsage,
                    otpChannel = OtpChannel.EMAIL,
                    email = email
                )
            }

            if (Constants.Http.isReleaseEnv()) {
                // In release, navigation happens with no dev OTP attached.
                _action.value = VerificationMethodAction.NavigateToOtp()
            } else {
                // Outside release, navigation waits for the dev OTP. isLoading is already false at
                // this point.
                getDevOtp()
            }
        }, onError = { error ->
            _uiState.update { it.copy(isLoading = false, apiErrorMsg = error.msg) }
            _action.value = VerificationMethodAction.ShowSendOtpFailSheet
        })
    }

    private fun getDevOtp() {
        // The DevOTPType is derived from the same requestOTPCode used for the OTP request. On
        // success the otp, possibly null, is passed to NavigateToOtp. Errors produce the same fail
        // sheet as a failed send.
        devOTPApiHelper.getDevOTP(
            DevOTPType.getDevOTPType(verifyType.requestOTPCode),
            rawPhoneNumber,
            { result ->
                _action.value = VerificationMethodAction.NavigateToOtp(devOtp = result.data?.otp)
            },
            { error ->
                _uiState.update { it.copy(isLoading = false, apiErrorMsg = error.msg) }
                _action.value = VerificationMethodAction.ShowSendOtpFailSheet
            })
    }

    /**
     * 查詢第三方帳號是否已與本服務帳號綁定。
     *
     * - 呼叫 thirdPartyAppApiHelper.callQueryMemberApi() 查詢綁定狀態
     * - phone 為空 → 顯示「尚無綁定會員」Bottom Sheet
     * - phone 有值但與輸入號碼不同 → 顯示「尚無綁定會員」Bottom Sheet
     * - phone 與輸入號碼相同 → 發送 OTP
     * - 查詢失敗：找不到資料 → 「尚無綁定會員」；其他錯誤 → 「取得信箱失敗」
     */
    private fun checkUserBoundThirdPartyAccount(
        app: Int,
        userId: String?,
        idToken: String?,
        email: String?
    ) {
        // Built from the Google account fields, any of which may be null.
        val tokenInfo = ThirdPartyAppTokenInfoObj(app, userId, idToken)

        val request = QueryMemberRequest(
            appVersion = baseCommonBean.appVersion,
            thirdPartyAppTokenInfo = tokenInfo
        ).apply {
            // The signature is the SHA-1 of the string concatenation of serviceToken, the app
            // value and userId.
            signature = SHAUtil.sha1Hash(serviceToken + tokenInfo.app + tokenInfo.userId)
        }

        // The error lambda ignores its first argument and branches only on error.code.
        // FAIL_CAN_NOT_GET_DATA maps to the not-bound sheet, and any other code maps to the
        // email-failure sheet.
        thirdPartyAppApiHelper.callQueryMemberApi(request, { queryMemberObj ->
            val phone = queryMemberObj.data?.phone

            // A null or empty phone counts as unbound.
            if (!phone.isNullOrEmpty()) {
                // 依查詢結果更新 currentCountryCode，無法解析時使用 886
                baseCommonBean.currentCountryCode =
                    queryMemberObj.data?.countryCode?.toIntOrNull() ?: TW_COUNTRY_CODE

                // Plain string equality with no normalisation, so the same number written with a
                // different prefix counts as a mismatch. The country code has already been
                // overwritten even when this check fails.
                if (phone == rawPhoneNumber) {
                    // Google 帳號已綁定且與輸入號碼相符 → 發送 OTP
                    sendOtpAndNavigateToOtp(email = email)
                } else {
                    // 綁定號碼與輸入號碼不同 → 顯示「尚無綁定會員」Bottom Sheet
                    _action.value = VerificationMethodAction.ShowNotBoundMemberSheet
                }
            } else {
                // Reached when the query succeeds but returns no phone.
                _action.value = VerificationMethodAction.ShowNotBoundMemberSheet
            }
        }, { _, error ->
            _action.value = if (error.code == State.FAIL_CAN_NOT_GET_DATA.value) {
                // 找不到資料 → 「尚無綁定會員」Bottom Sheet
                VerificationMethodAction.ShowNotBoundMemberSheet
            } else {
                // 其他錯誤 → 「由此帳號取得信箱失敗」Bottom Sheet
                VerificationMethodAction.ShowGetEmailFailSheet
            }
        })
    }
}
