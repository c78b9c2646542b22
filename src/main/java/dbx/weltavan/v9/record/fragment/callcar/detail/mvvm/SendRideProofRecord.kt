/*
 * One cached send: its elapsedRealtime timestamp and the email it went to.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

data class SendRideProofRecord(
    val sentAtMillis: Long,
    val email: String
)
