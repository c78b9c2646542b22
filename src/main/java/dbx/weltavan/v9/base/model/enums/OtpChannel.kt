package dbx.weltavan.v9.base.model.enums

/**
 * These are plain Int constants, not an enum, so any Int compiles where a channel is expected.
 */
object OtpChannel {
    // Specifies OTP transferring channel; 1: sms, 2: email
    const val SMS = 1
    const val EMAIL = 2
}
