/*
 * Times one OkHttp call for an auto-login trace. At construction it records the sanitized path,
 * the host and the method. callStart opens the shared timing accumulator. callEnd or callFailed
 * takes a snapshot and passes it, with that metadata, to the reporter for a log line and a
 * completion event. Subclasses reuse trace, timing and now() to record other phases on the same
 * accumulator and clock.
 */
package dbx.weltavan.v9.base.http.debug

import android.os.SystemClock
import java.io.IOException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Request

open class AutoLoginCallEventListener(
    protected val trace: AutoLoginNetworkCallTrace,
    request: Request
) : EventListener() {
    /**
     * Captured once from the request given at construction, so one listener instance describes
     * exactly one request.
     */
    private val requestMetadata = AutoLoginNetworkRequestMetadata(
        route = AutoLoginRouteSanitizer.sanitize(request.url.encodedPath),
        host = request.url.host,
        method = request.method
    )

    protected val timing = AutoLoginNetworkTimingAccumulator()

    override fun callStart(call: Call) {
        timing.onCallStart(now())
        AutoLoginNetworkTimingReporter.logPhase(
            trace = trace,
            phase = "call_start",
            detail = "route=${requestMetadata.route}"
        )
    }

    override fun callEnd(call: Call) {
        val snapshot = timing.snapshot(now())
        // The result depends only on the snapshot's HTTP code, over the inclusive range 200..299:
        // 204 gives success, while 304 or 500 give http_error.
        val status = if (snapshot.httpCode in MIN_SUCCESS_HTTP_CODE..MAX_SUCCESS_HTTP_CODE) "success" else "http_error"
        AutoLoginNetworkTimingReporter.logPhase(
            trace = trace,
            phase = "call_end",
            detail = "networkTotalMs=${snapshot.networkTotalMs}"
        )
        AutoLoginNetworkTimingReporter.trackNetworkCompleted(
            trace = trace,
            requestMetadata = requestMetadata,
            status = status,
            snapshot = snapshot
        )
    }

    override fun callFailed(call: Call, ioe: IOException) {
        val errorType = ioe.javaClass.simpleName
        // The exception's simple class name becomes the snapshot's error type, and the status is
        // always failure, whatever HTTP code was seen.
        val snapshot = timing.snapshot(now(), errorType)
        AutoLoginNetworkTimingReporter.logPhase(
            trace = trace,
            phase = "call_failed",
            detail = "phase=${snapshot.failurePhase} errorType=${snapshot.errorType}"
        )
        AutoLoginNetworkTimingReporter.trackNetworkCompleted(
            trace = trace,
            requestMetadata = requestMetadata,
            status = "failure",
            snapshot = snapshot
        )
    }

    /**
     * Uses SystemClock.elapsedRealtime, a monotonic millisecond clock, so differences between
     * marks are not affected by wall-clock changes.
     */
    protected fun now(): Long = SystemClock.elapsedRealtime()

    private companion object {
        const val MIN_SUCCESS_HTTP_CODE = 200
        const val MAX_SUCCESS_HTTP_CODE = 299
    }
}
