/*
 * Sums request-send and response-wait durations across the request attempts of one call. Each
 * headers start resets the per-attempt marks. Send time runs from headers start, or body start if
 * needed, to body end, or to headers end when there is no body. It is added once per attempt, at
 * response headers start or through finishRequestTiming.
 */
package dbx.weltavan.v9.base.http.debug

open class AutoLoginRequestTimingAccumulator : AutoLoginConnectionTimingAccumulator() {
    protected var requestSendTotalMs = 0L
    protected var responseWaitTotalMs = 0L
    protected var requestAttemptCount = 0

    private var requestStartElapsedMs: Long? = null
    private var requestHeadersEndElapsedMs: Long? = null
    private var requestBodyEndElapsedMs: Long? = null
    private var requestTimingRecorded = false

    fun onRequestHeadersStart(elapsedMs: Long) {
        requestStartElapsedMs = elapsedMs
        requestHeadersEndElapsedMs = null
        requestBodyEndElapsedMs = null
        requestTimingRecorded = false
        requestAttemptCount += 1
        lastPhase = "request"
    }

    fun onRequestHeadersEnd(elapsedMs: Long) {
        requestHeadersEndElapsedMs = elapsedMs
    }

    fun onRequestBodyStart(elapsedMs: Long) {
        if (requestStartElapsedMs == null) {
            requestStartElapsedMs = elapsedMs
        }
        lastPhase = "request"
    }

    fun onRequestBodyEnd(elapsedMs: Long) {
        requestBodyEndElapsedMs = elapsedMs
    }

    /**
     * Example: headers start 100, body end 130, response headers 180 adds 30 ms of send time and
     * 50 ms of wait.
     */
    fun onResponseHeadersStart(elapsedMs: Long) {
        val sendEnd = recordRequestSendTiming()
        if (sendEnd != null) {
            responseWaitTotalMs += elapsedMs - sendEnd
        }
        lastPhase = "response"
    }

    protected fun finishRequestTiming() {
        recordRequestSendTiming()
    }

    private fun recordRequestSendTiming(): Long? {
        val sendEnd = requestBodyEndElapsedMs ?: requestHeadersEndElapsedMs
        // The flag stops a second call for the same attempt from adding its send time twice.
        if (!requestTimingRecorded && sendEnd != null) {
            val start = requestStartElapsedMs
            if (start != null) {
                requestSendTotalMs += sendEnd - start
            }
            requestTimingRecorded = true
        }
        return sendEnd
    }
}
