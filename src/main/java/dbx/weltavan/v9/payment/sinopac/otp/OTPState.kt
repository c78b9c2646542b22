/*
 * Names the OTP flow's steps, each with a fixed integer value.
 */
package dbx.weltavan.v9.payment.sinopac.otp

enum class OTPState(val value: Int) {

    SEND(1),
    VERIFY(2),
    CAID_TRANSFER(3)
}
