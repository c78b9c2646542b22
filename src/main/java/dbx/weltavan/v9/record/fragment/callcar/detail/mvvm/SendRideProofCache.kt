/*
 * Remembers, for each job ID, when and to which email a ride proof was last sent, and hands that
 * back only for three minutes.
 */
package dbx.weltavan.v9.record.fragment.callcar.detail.mvvm

import android.os.SystemClock

class SendRideProofCache {

    private companion object {
        const val LIMIT_MILLIS = 180_000L
    }

    private val sendRecords = mutableMapOf<String, SendRideProofRecord>()

    fun markSent(jobId: String, email: String) {
        sendRecords[jobId] = SendRideProofRecord(
            sentAtMillis = SystemClock.elapsedRealtime(),
            email = email
        )
    }

    fun getRecentSendRecord(jobId: String): SendRideProofRecord? {
        val record = sendRecords[jobId] ?: return null
        // Uses elapsedRealtime, so clock changes don't matter. A record sent at 1,000,000 ms is
        // returned at 1,179,999 and is null at 1,180,000, though it stays in the map.
        return record.takeIf { SystemClock.elapsedRealtime() - it.sentAtMillis < LIMIT_MILLIS }
    }
}
