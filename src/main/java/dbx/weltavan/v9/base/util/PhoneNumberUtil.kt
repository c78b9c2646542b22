package dbx.weltavan.v9.base.util

import android.content.Context
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.Phonenumber
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil as LibPhoneNumberUtil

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

    /**
     * The country calling code of a number that starts with one, e.g. "819012345678" gives 81; null
     * when the number has none that can be read (a Taiwan number kept as "0912345678", say).
     */
    fun getCountryCode(context: Context, phoneNumber: String?): Int? =
        parseWithCountryCode(context, phoneNumber)?.countryCode

    /** The region of a country calling code, e.g. 886 gives "TW" ("ZZ" for an unknown code). */
    fun getRegionCodeForCountryCode(context: Context, countryCode: Int): String =
        phoneNumberUtil(context).getRegionCodeForCountryCode(countryCode)

    /**
     * The number without its country calling code, e.g. "819012345678" gives "9012345678"; a
     * number without a readable code comes back as it is (null as "").
     */
    fun getPhoneNumberWithoutCountryCode(context: Context, phoneNumber: String?): String =
        parseWithCountryCode(context, phoneNumber)?.nationalNumber?.toString() ?: phoneNumber.orEmpty()

    /** Whether the number is a valid number of the region, e.g. "0912345678" in "TW". */
    fun isPhoneNumberCorrect(context: Context, phoneNumber: String, regionCode: String?): Boolean =
        try {
            val util = phoneNumberUtil(context)
            util.isValidNumber(util.parse(phoneNumber, regionCode))
        } catch (e: NumberParseException) {
            false
        }

    private var libPhoneNumberUtil: LibPhoneNumberUtil? = null

    /** Loading the metadata is slow, so one instance serves every call. */
    private fun phoneNumberUtil(context: Context): LibPhoneNumberUtil =
        libPhoneNumberUtil ?: LibPhoneNumberUtil.createInstance(context.applicationContext).also { libPhoneNumberUtil = it }

    private fun parseWithCountryCode(context: Context, phoneNumber: String?): Phonenumber.PhoneNumber? {
        if (phoneNumber.isNullOrBlank() || phoneNumber.startsWith("0")) return null
        return try {
            phoneNumberUtil(context).parse("+" + phoneNumber.removePrefix("+"), null)
        } catch (e: NumberParseException) {
            null
        }
    }
}
