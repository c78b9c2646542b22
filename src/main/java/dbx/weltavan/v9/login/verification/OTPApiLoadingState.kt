/*
 * Lists, as a sealed hierarchy, the outcomes an OTP verification request can report: loading,
 * errors, send and verify results, sheets to show and navigation targets. Since it is sealed, a
 * when over it can be exhaustive; objects carry no data.
 */
package dbx.weltavan.v9.login.verification

import dbx.weltavan.v9.base.compose.components.MemberCondition
import dbx.weltavan.v9.base.http.observer.BaseObserver

sealed class OTPApiLoadingState {
    object Loading : OTPApiLoadingState()
    /**
     * The exception defaults to null, so an error may arrive with no cause attached.
     */
    data class ApiError(val throwable: BaseObserver.RetrofitResultException? = null) : OTPApiLoadingState()

    data class NewLogin(val verifyType: Int, val account: String) : OTPApiLoadingState()
    object LoginSuccess : OTPApiLoadingState()
    /**
     * Unlike the set-password target, this and forget-password also carry a nullable channel and
     * email.
     */
    data class NavToRegister(
        val phone: String,
        val otp: String,
        val verifyCode: String,
        val otpChannel: Int?,
        val otpEmail: String?
    ) : OTPApiLoadingState()
    data class NavToSetPassword(val phone: String, val otp: String, val verifyCode: String) : OTPApiLoadingState()
    data class NavToForgetPassword(val phone: String, val otp: String, val otpChannel: Int?, val otpEmail: String?) : OTPApiLoadingState()
    object RegisterSuccess : OTPApiLoadingState()
    object SendFailed : OTPApiLoadingState()
    object SendSuccess : OTPApiLoadingState()
    object ShowForeignNumberSheet : OTPApiLoadingState()
    /**
     * The code is nullable, so this state may hold no OTP.
     */
    data class DevOTP(val otp: String?) : OTPApiLoadingState()
    data class ShowIsMemberSheet(val condition: MemberCondition) : OTPApiLoadingState()
    object VerifyFailed : OTPApiLoadingState()
}
