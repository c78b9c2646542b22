package dbx.weltavan.v9.base.util

object PhoneNumberUtil {
    /**
     * 取得最終的手機號碼
     * - 台灣（886）9 碼且以 9 開頭的號碼前面補 0（09xxxxxxxx）
     * - 其他國家號碼組合為國碼 + 號碼
     */
    fun getFinalPhoneNumber(currentCountryCode: Int, userPhone: String): String {
        // For example, 886 with "912345678" gives "0912345678", while 81 with "9012345678" gives
        // "819012345678" with no plus sign.
        return if (currentCountryCode.toString() == "886") {
            if (userPhone.length == 9 && userPhone.startsWith("9")) "0$userPhone" else userPhone
        } else {
            currentCountryCode.toString() + userPhone
        }
    }

    /**
     * 是否需要顯示驗證方式
     * - 台灣（886）以外的國碼才顯示
     */
    fun shouldShowVerificationMethod(countryCode: String?): Boolean {
        // A null country code also shows the verification method.
        return countryCode != "886"
    }

}
