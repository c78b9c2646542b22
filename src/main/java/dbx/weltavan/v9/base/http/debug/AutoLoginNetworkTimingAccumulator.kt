/*
 * Gathers the response-side timings of one call on top of the inherited connection and request
 * totals, then turns everything into one snapshot. Listener callbacks feed it in phase order.
 * snapshot() closes any phase still open at the end time and turns empty totals into nulls.
 */
package dbx.weltavan.v9.base.http.debug

class AutoLoginNetworkTimingAccumulator : AutoLoginRequestTimingAccumulator() {
    private var responseBodyStartElapsedMs: Long? = null
    private var httpCode: Int? = null
    private var serverProcessingMs: Double? = null
    private var responseDownloadTotalMs: Long = 0L

    fun onResponseHeadersEnd(
        httpCode: Int,
        protocol: String?,
        serverProcessingMs: Double?
    ) {
        this.httpCode = httpCode
        // A null protocol or server-timing value keeps the one stored earlier, so a later response
        // without that data does not erase it.
        this.protocol = protocol ?: this.protocol
        this.serverProcessingMs = serverProcessingMs ?: this.serverProcessingMs
    }

    fun onResponseBodyStart(elapsedMs: Long) {
        responseBodyStartElapsedMs = elapsedMs
        lastPhase = "response"
    }

    /**
     * The time from body start to body end is added to the total. For example, start 120 and end
     * 150 add 30 ms. Without a matching start, nothing is added.
     */
    fun onResponseBodyEnd(elapsedMs: Long) {
        responseBodyStartElapsedMs?.let { start ->
            responseDownloadTotalMs += elapsedMs - start
        }
        responseBodyStartElapsedMs = null
    }

    fun snapshot(
        endElapsedMs: Long,
        errorType: String? = null
    ): AutoLoginNetworkTimingSnapshot {
        // These calls close open phases at endElapsedMs before the totals are read. A failure
        // during download therefore still counts time up to the end.
        finishConnectionTiming(endElapsedMs)
        finishResponseTiming(endElapsedMs)
        finishRequestTiming()

        // If the call start was never recorded (0 or less), the end time is used as the start, so
        // networkTotalMs becomes 0.
        val start = callStartElapsedMs.takeIf { it > 0L } ?: endElapsedMs
        return AutoLoginNetworkTimingSnapshot(
            callStartElapsedMs = start,
            dnsMs = if (dnsAttemptCount > 0) dnsTotalMs else null,
            tcpConnectMs = if (connectAttemptCount > 0) tcpConnectTotalMs else null,
            tlsMs = if (tlsTotalMs > 0L) tlsTotalMs else null,
            connectTotalMs = if (connectAttemptCount > 0) connectTotalMs else null,
            requestSendMs = if (requestAttemptCount > 0) requestSendTotalMs else null,
            responseWaitMs = if (responseWaitTotalMs > 0L) responseWaitTotalMs else null,
            serverProcessingMs = serverProcessingMs,
            responseDownloadMs = if (responseDownloadTotalMs > 0L) responseDownloadTotalMs else null,
            networkTotalMs = endElapsedMs - start,
            connectionReused = connectionReused,
            dnsAttemptCount = dnsAttemptCount,
            connectAttemptCount = connectAttemptCount,
            requestAttemptCount = requestAttemptCount,
            protocol = protocol,
            httpCode = httpCode,
            failurePhase = if (errorType != null) lastPhase ?: "call" else null,
            errorType = errorType
        )
    }

    private fun finishResponseTiming(elapsedMs: Long) {
        responseBodyStartElapsedMs?.let { start ->
            responseDownloadTotalMs += elapsedMs - start
            responseBodyStartElapsedMs = null
        }
    }
}
