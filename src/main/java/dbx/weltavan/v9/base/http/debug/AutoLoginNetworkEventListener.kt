/*
 * Records the response phases of one OkHttp call. Each callback passes the current elapsed time or
 * response details to the shared timing accumulator, and most of them also write a debug log line
 * for the trace.
 */
package dbx.weltavan.v9.base.http.debug

import okhttp3.Call
import okhttp3.Request
import okhttp3.Response

/**
 * OkHttp per-request timing recorder.
 *
 * It is created by [AutoLoginNetworkEventListenerFactory] only when a call trace is available.
 */
internal class AutoLoginNetworkEventListener(
    trace: AutoLoginNetworkCallTrace,
    request: Request
) : AutoLoginRequestEventListener(trace, request) {
    override fun responseHeadersStart(call: Call) {
        timing.onResponseHeadersStart(now())
        AutoLoginNetworkTimingReporter.logPhase(trace, "response_headers_start")
    }

    /**
     * This hook reads no clock. It stores only the HTTP code, the protocol and the parsed
     * server-timing value, so the accumulator's response wait must be measured between the other
     * phase timestamps.
     */
    override fun responseHeadersEnd(call: Call, response: Response) {
        timing.onResponseHeadersEnd(
            response.code,
            response.protocol.toString(),
            AutoLoginServerTimingParser.parse(response)
        )
        AutoLoginNetworkTimingReporter.logPhase(
            trace,
            "response_headers_end",
            "httpCode=${response.code}"
        )
    }

    override fun responseBodyStart(call: Call) {
        timing.onResponseBodyStart(now())
    }

    /**
     * byteCount is ignored. Only the elapsed time between body start and body end counts as
     * download time.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        timing.onResponseBodyEnd(now())
        AutoLoginNetworkTimingReporter.logPhase(trace, "response_body_end")
    }
}
