/*
 * Feeds OkHttp request-phase callbacks into the shared timing accumulator with the current time,
 * and logs a named phase at headers start, headers end and body end.
 */
package dbx.weltavan.v9.base.http.debug

import okhttp3.Call
import okhttp3.Request

open class AutoLoginRequestEventListener(
    trace: AutoLoginNetworkCallTrace,
    request: Request
) : AutoLoginConnectionEventListener(trace, request) {

    override fun requestHeadersStart(call: Call) {
        timing.onRequestHeadersStart(now())
        AutoLoginNetworkTimingReporter.logPhase(trace, "request_headers_start")
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        timing.onRequestHeadersEnd(now())
        AutoLoginNetworkTimingReporter.logPhase(trace, "request_headers_end")
    }

    /**
     * Body start is timed but not logged; the accumulator only uses it as the send start when
     * headers start was not seen.
     */
    override fun requestBodyStart(call: Call) {
        timing.onRequestBodyStart(now())
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        timing.onRequestBodyEnd(now())
        AutoLoginNetworkTimingReporter.logPhase(trace, "request_body_end")
    }
}
