/*
 * Names the two OTP verification kinds: phone and email.
 */
package dbx.weltavan.v9.login.verification

enum class OTPType { PHONE_VERIFY, EMAIL_VERIFY }
