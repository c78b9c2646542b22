/*
 * Keeps at most one active auto-login trace per process and gives each HTTP call its own trace,
 * with fresh operation and request ids, tied to it; createCallTrace returns null while none is
 * active.
 */
package dbx.weltavan.v9.base.http.debug

import android.os.SystemClock
import java.util.UUID

object AutoLoginNetworkTraceRegistry {
    @Volatile
    private var activeTrace: ActiveTrace? = null

    fun start(traceId: String) {
        activeTrace = ActiveTrace(
            traceId = traceId,
            flowStartElapsedMs = SystemClock.elapsedRealtime()
        )
    }

    fun stop(traceId: String) {
        // A late stop for a trace already replaced by a newer start leaves the newer one running.
        if (activeTrace?.traceId == traceId) {
            activeTrace = null
        }
    }

    internal fun createCallTrace(apiName: String): AutoLoginNetworkCallTrace? {
        // Reading the volatile field once keeps id and start time from the same trace if another
        // thread swaps it.
        val trace = activeTrace ?: return null
        return AutoLoginNetworkCallTrace(
            traceId = trace.traceId,
            operationId = UUID.randomUUID().toString(),
            requestId = UUID.randomUUID().toString(),
            apiName = apiName,
            flowStartElapsedMs = trace.flowStartElapsedMs
        )
    }

    private data class ActiveTrace(
        val traceId: String,
        val flowStartElapsedMs: Long
    )
}
