/*
 * Holds AppApi/DevPage/QueryOtp; its private segment already spans two path levels.
 */
package dbx.weltavan.v9.base.network.path

class DevOTPApiPath {
    companion object {
        private const val DEV_OTP = "/DevPage/QueryOtp"
        const val APP_API_DEV_OTP = AppApiPath.APP_API + DEV_OTP
    }
}
