/*
 * Builds three relative paths under AppApi/SinoPac for sending and verifying a one-time password
 * and for a CAID transfer. The prefix has no leading slash and each segment starts with one.
 */
package dbx.weltavan.v9.base.network.path

class SinoPacApiPath {
    companion object {
        private const val SINOPAC = "AppApi/SinoPac"
        private const val SEND_OTP = "/SendOTP"
        private const val VERIFY_OTP = "/VerifyOTP"
        private const val CAID_TRANSFER = "/CAIDTransfer"

        const val APP_API_SINOPAC_SEND_OTP = "$SINOPAC$SEND_OTP"
        const val APP_API_SINOPAC_VERIFY_OTP = "$SINOPAC$VERIFY_OTP"
        const val APP_API_SINOPAC_CAID_TRANSFER = "$SINOPAC$CAID_TRANSFER"
    }
}
