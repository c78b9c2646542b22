/*
 * Defines the navigation destinations as a sealed class. Each object holds its route pattern and
 * the argument list for its destination, and those with arguments offer createRoute to fill in the
 * pattern. The companion builds both sides from the same keys: query writes "{key}" placeholders
 * into the pattern, values writes the actual encoded values, and the argument helpers declare the
 * matching types. A pattern and its createRoute must use the same keys in the same path order, or
 * the built route will not match.
 */
package dbx.weltavan.v9.base.compose.navigation

import android.net.Uri

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument

import dbx.weltavan.v9.base.compose.navigation.NavArgumentKeys.OTP_CHANNEL_INT
import dbx.weltavan.v9.base.compose.navigation.NavArgumentKeys.OTP_EMAIL_STRING
import dbx.weltavan.v9.base.compose.navigation.NavArgumentKeys.OTP_STRING
import dbx.weltavan.v9.base.compose.navigation.NavArgumentKeys.PASSWORD_STRING
import dbx.weltavan.v9.base.compose.navigation.NavArgumentKeys.PHONE_NUMBER_STRING
import dbx.weltavan.v9.base.compose.navigation.NavArgumentKeys.PHONE_VERIFY_TYPE_INT
import dbx.weltavan.v9.base.compose.navigation.NavArgumentKeys.REMAIN_OTP_COUNT_INT
import dbx.weltavan.v9.base.compose.navigation.NavArgumentKeys.SEND_PROOF_EMAIL_STRING
import dbx.weltavan.v9.base.compose.navigation.NavArgumentKeys.VERIFY_CODE_STRING

/**
 * The destinations of the Compose screens. A destination with arguments carries them in its route:
 * the required ones as path segments, the optional ones as query parameters (absent when null);
 * every value is text, except the phone verify type.
 */
sealed class Screen(val route: String, val navArguments: List<NamedNavArgument> = emptyList()) {

    /** The optional values of the one-time-code steps. */
    data class OtpRouteOptions(
        val verifyCode: String? = null,
        val password: String? = null,
        val remainOtpCount: String? = null,
        val otpChannel: Int? = null,
        val otpEmail: String? = null,
    )

    // Login
    object UserLogin : Screen("userLogin")
    object International : Screen("international")
    object RegisterPromoCode : Screen("registerPromoCode")

    /**
     * The verify type is the only Int argument. It is declared IntType so the destination reads a
     * number, and it needs no encoding.
     */
    object PhoneVerification : Screen(
        "phoneVerification/{$PHONE_VERIFY_TYPE_INT}",
        listOf(navArgument(PHONE_VERIFY_TYPE_INT) { type = NavType.IntType })
    ) {
        fun createRoute(phoneVerifyType: Int) = "phoneVerification/$phoneVerifyType"
    }

    /**
     * Both OTP steps share one pattern shape and one argument list and differ only in name. For
     * example, createRoute(1, "12 34", OtpRouteOptions(otpChannel = 2)) gives
     * "verificationMethod/1/12%2034?" followed by the OTP_CHANNEL_INT key and "=2", and the four
     * null options leave no trace.
     */
    object VerificationMethod : Screen(otpRoute("verificationMethod"), otpArguments()) {
        fun createRoute(phoneVerifyType: Int, phone: String, options: OtpRouteOptions = OtpRouteOptions()) =
            otpRoute("verificationMethod", phoneVerifyType, phone, options)
    }

    object OtpVerification : Screen(otpRoute("otpVerification"), otpArguments()) {
        fun createRoute(phoneVerifyType: Int, phone: String, options: OtpRouteOptions = OtpRouteOptions()) =
            otpRoute("otpVerification", phoneVerifyType, phone, options)
    }

    object BoundPhone : Screen(
        "boundPhone/{$PHONE_NUMBER_STRING}",
        listOf(navArgument(PHONE_NUMBER_STRING) { type = NavType.StringType })
    ) {
        // Uri.encode keeps a slash or a space in the phone from splitting or breaking the path
        // segment.
        fun createRoute(phone: String) = "boundPhone/${Uri.encode(phone)}"
    }

    /**
     * Phone and otp are required path segments, while channel and email follow as optional query
     * parameters, so the route matches with or without them.
     */
    object ForgotPassword : Screen(
        "forgotPassword/{$PHONE_NUMBER_STRING}/{$OTP_STRING}" + query(OTP_CHANNEL_INT, OTP_EMAIL_STRING),
        stringArguments(PHONE_NUMBER_STRING, OTP_STRING) + optionalArguments(OTP_CHANNEL_INT, OTP_EMAIL_STRING)
    ) {
        /**
         * otpChannel is turned into text because every optional argument is declared as a string;
         * a null channel or email is left out of the query.
         */
        fun createRoute(phone: String, otp: String, otpChannel: Int?, otpEmail: String?) =
            "forgotPassword/${Uri.encode(phone)}/${Uri.encode(otp)}" +
                values(OTP_CHANNEL_INT to otpChannel?.toString(), OTP_EMAIL_STRING to otpEmail)
    }

    object Register : Screen(
        "register/{$PHONE_NUMBER_STRING}/{$OTP_STRING}/{$VERIFY_CODE_STRING}" + query(OTP_CHANNEL_INT, OTP_EMAIL_STRING),
        stringArguments(PHONE_NUMBER_STRING, OTP_STRING, VERIFY_CODE_STRING) +
            optionalArguments(OTP_CHANNEL_INT, OTP_EMAIL_STRING)
    ) {
        fun createRoute(phone: String, otp: String, verifyCode: String, otpChannel: Int?, otpEmail: String?) =
            "register/${Uri.encode(phone)}/${Uri.encode(otp)}/${Uri.encode(verifyCode)}" +
                values(OTP_CHANNEL_INT to otpChannel?.toString(), OTP_EMAIL_STRING to otpEmail)
    }

    // Payment
    object PaymentDiscount : Screen("paymentDiscount")
    object Voucher : Screen("voucher")
    object PaymentSuccess : Screen("paymentSuccess")
    object PaymentFail : Screen("paymentFail")
    object Rating : Screen("rating")
    object Supplement : Screen("supplement")
    object RePaySuccess : Screen("rePaySuccess")
    object RePayFail : Screen("rePayFail")
    object BusinessSigningLogin : Screen("businessSigningLogin")
    object BusinessSigningChoose : Screen("businessSigningChoose")
    object BusinessDataInput : Screen("businessDataInput")

    // Mine and records
    object CouponQRCode : Screen("couponQRCode")
    object ExpenseReport : Screen("expenseReport")

    /**
     * With a null email, createRoute gives plain "sendProof", which still matches because the
     * pattern's only query argument is optional.
     */
    object SendProof : Screen("sendProof" + query(SEND_PROOF_EMAIL_STRING), optionalArguments(SEND_PROOF_EMAIL_STRING)) {
        fun createRoute(email: String?) = "sendProof" + values(SEND_PROOF_EMAIL_STRING to email)
    }

    private companion object {
        /**
         * Feeds both the OTP pattern and the OTP arguments. A key added here also needs a field in
         * OtpRouteOptions and a pair in otpRoute's values, or the route could match it but never
         * send it.
         */
        val OTP_OPTIONS = arrayOf(VERIFY_CODE_STRING, PASSWORD_STRING, REMAIN_OTP_COUNT_INT, OTP_CHANNEL_INT, OTP_EMAIL_STRING)

        /**
         * For example, query("a", "b") gives "?a={a}&b={b}".
         */
        fun query(vararg keys: String) = keys.joinToString("&", prefix = "?") { "$it={$it}" }

        /**
         * For example, values("a" to "x y", "b" to null) drops b and gives "?a=x%20y". When every
         * value is null the join leaves just "?", which takeIf turns into "", so no bare question
         * mark trails the route.
         */
        fun values(vararg pairs: Pair<String, String?>): String =
            pairs.filter { it.second != null }
                .joinToString("&", prefix = "?") { "${it.first}=${Uri.encode(it.second)}" }
                .takeIf { it != "?" } ?: ""

        fun stringArguments(vararg keys: String) = keys.map { navArgument(it) { type = NavType.StringType } }

        fun optionalArguments(vararg keys: String) = keys.map {
            navArgument(it) {
                type = NavType.StringType
                // A nullable argument with a null default is optional: a route that omits it still
                // matches, and the screen reads null.
                nullable = true
                defaultValue = null
            }
        }

        fun otpRoute(name: String) = "$name/{$PHONE_VERIFY_TYPE_INT}/{$PHONE_NUMBER_STRING}" + query(*OTP_OPTIONS)

        fun otpRoute(name: String, phoneVerifyType: Int, phone: String, options: OtpRouteOptions) =
            "$name/$phoneVerifyType/${Uri.encode(phone)}" + values(
                VERIFY_CODE_STRING to options.verifyCode,
                PASSWORD_STRING to options.password,
                REMAIN_OTP_COUNT_INT to options.remainOtpCount,
                OTP_CHANNEL_INT to options.otpChannel?.toString(),
                OTP_EMAIL_STRING to options.otpEmail,
            )

        /**
         * The placeholders that otpRoute(name) writes need these declarations: an Int verify type,
         * a required string phone, and every OTP option as an optional string.
         */
        fun otpArguments() = listOf(navArgument(PHONE_VERIFY_TYPE_INT) { type = NavType.IntType }) +
            stringArguments(PHONE_NUMBER_STRING) + optionalArguments(*OTP_OPTIONS)
    }
}
