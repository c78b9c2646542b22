/*
 * Adapts the SMS receiver's OTP callback into a caller-supplied lambda that takes the code.
 */
package dbx.weltavan.v9.login.verification

import dbx.weltavan.v9.base.receiver.SMSReceiver

class OTPReceiveListenerImpl(
    private val onOTPReceived: (String) -> Unit
) : SMSReceiver.OTPReceiveListener {

    override fun onOTPReceived(otp: String?) {
        // Null codes are dropped, so the lambda only ever receives a non-null string.
        otp?.let {
            onOTPReceived.invoke(it)
        }
    }
}
