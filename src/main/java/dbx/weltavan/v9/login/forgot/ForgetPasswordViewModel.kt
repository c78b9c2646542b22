/*
 * Runs the reset-password step. It reads the phone number, OTP, OTP channel and email from saved
 * navigation state, builds a signed ForgetPasswordRequest with the new password and posts it
 * through the member API helper. Progress is exposed as loadApiState, which goes from null to
 * Loading and then to Success or Error, and resetLoadingState sets it back to null. apiErrorMsg is
 * a separate string flow that is set only through updateApiErrorMsg.
 */
package dbx.weltavan.v9.login.forgot

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dbx.weltavan.v9.WeltaVanApplication
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebug
import dbx.weltavan.v9.base.common.CommonBean
import dbx.weltavan.v9.base.extension.getNullableArgumentFromRoute
import dbx.weltavan.v9.base.http.constant.ServiceConstants
import dbx.weltavan.v9.base.model.api_request.ForgetPasswordRequest
import dbx.weltavan.v9.base.network.helper.member.MemberApiContract
import dbx.weltavan.v9.base.util.LoadApiState
import dbx.weltavan.v9.base.util.SHAUtil
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ForgetPasswordViewModel(
    private val baseCommonBean: CommonBean,
    private val memberApiHelper: MemberApiContract.Helper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    init {
        // This is an identity check, not equality: a debug event is reported when the injected
        // bean is a different instance, but the injected bean is still used.
        if (baseCommonBean !== WeltaVanApplication.commonBean) {
            setMixpanelForAndroidDebug("ForgetPW koin !== dagger")
        }
    }

    private val _loadApiState = MutableStateFlow<LoadApiState?>(null)
    val loadApiState: StateFlow<LoadApiState?> = _loadApiState.asStateFlow()

    /**
     * A missing phoneNumber or otp becomes an empty string, so the request is still built and sent
     * with empty fields.
     */
    val finalPhoneNumber = savedStateHandle.get<String>("phoneNumber") ?: ""
    private val otp = savedStateHandle.get<String>("otp") ?: ""
    /**
     * This is null when the argument is absent or not a whole number, for example "abc".
     */
    val otpChannel: Int? = savedStateHandle.getNullableArgumentFromRoute<String>("otpChannel")?.toIntOrNull()
    val otpEmail: String? = savedStateHandle.getNullableArgumentFromRoute<String>("otpEmail")

    fun resetPassword(password: String) {
        val request = ForgetPasswordRequest()
        request.userId = finalPhoneNumber
        request.otp = otp
        request.password = password
        // The SHA-1 input joins companyId, the service token, the phone number and the fixed
        // suffix in that order, so reordering the parts changes the hash.
        request.signature = SHAUtil.sha1Hash(request.companyId.toString() + ServiceConstants.serviceTkn + finalPhoneNumber + "AppApi")
        request.countryCode = baseCommonBean.currentCountryCode.toString()
        // 根據選擇的渠道設定 otpChannel 和 email
        request.otpChannel = otpChannel
        request.email = otpEmail

        // Loading is published before the request goes out, and the success or error callback then
        // replaces it.
        _loadApiState.update { LoadApiState.Loading }

        memberApiHelper.postForgotPassword(request, onSuccess = {
            _loadApiState.update { LoadApiState.Success }
        }, onError = { error ->
            _loadApiState.update { LoadApiState.Error(error) }
        })
    }

    fun updateApiErrorMsg(errorMsg: String) {
        _apiErrorMsg.update { errorMsg }
    }

    // 清除載入狀態
    fun resetLoadingState() {
        // A StateFlow skips a value equal to its current one, so clearing to null lets an equal
        // Success from a later attempt be emitted again.
        _loadApiState.update { null }
    }

    /**
     * It is declared below its use in updateApiErrorMsg but is still initialized during
     * construction, before any method can run.
     */
    private val _apiErrorMsg = MutableStateFlow("")
    val apiErrorMsg: StateFlow<String> = _apiErrorMsg.asStateFlow()
}
