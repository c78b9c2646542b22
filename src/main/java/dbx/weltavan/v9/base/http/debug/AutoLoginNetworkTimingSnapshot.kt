/*
 * Holds one call's measured network phases as plain values; nullable fields let a phase or result
 * be absent, while call start, total time and the three attempt counts are non-null.
 */
package dbx.weltavan.v9.base.http.debug

data class AutoLoginNetworkTimingSnapshot(
    val callStartElapsedMs: Long,
    val dnsMs: Long?,
    val tcpConnectMs: Long?,
    val tlsMs: Long?,
    val connectTotalMs: Long?,
    val requestSendMs: Long?,
    val responseWaitMs: Long?,
    val serverProcessingMs: Double?,
    val responseDownloadMs: Long?,
    val networkTotalMs: Long,
    val connectionReused: Boolean?,
    val dnsAttemptCount: Int,
    val connectAttemptCount: Int,
    val requestAttemptCount: Int,
    val protocol: String?,
    val httpCode: Int?,
    val failurePhase: String?,
    val errorType: String?,
)
