/*
 * The listener set by setOTPListener stays until it is replaced or set to null. onReceive silently
 * drops other actions, broadcasts without message text and messages without a code.
 */
package dbx.weltavan.v9.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.phone.SmsRetriever

/**
 * Receives the verification SMS that the SMS Retriever hands over and passes its code (the first
 * run of four to six digits in it) to the listener.
 */
class SMSReceiver : BroadcastReceiver() {

    interface OTPReceiveListener {
        fun onOTPReceived(otp: String?)
    }

    private var otpListener: OTPReceiveListener? = null

    fun setOTPListener(listener: OTPReceiveListener?) {
        otpListener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val message = intent.extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
        // Only the first match counts: "code 482913 ref 77" yields 482913, and a run of eight
        // digits yields its first six.
        Regex("\\d{4,6}").find(message)?.let { otpListener?.onOTPReceived(it.value) }
    }
}
