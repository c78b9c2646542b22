/*
 * Turns call traces into a debug log line per phase and an analytics event per completed call.
 * Every event gets trace-wide fields and the flow duration up to the moment it is sent. The phase
 * logs and completion events share the trace's identifiers, so log lines and events can be
 * matched.
 */
package dbx.weltavan.v9.base.http.debug

import android.os.SystemClock
import dbx.weltavan.v9.analytics.mixpanel.setMixpanelForAndroidDebugLoginFlow
import dbx.weltavan.v9.base.logtool.LogTool

object AutoLoginNetworkTimingReporter {
    private const val LOG_PREFIX = "AutoLoginNetwork"

    fun trackNetworkCompleted(
        trace: AutoLoginNetworkCallTrace,
        requestMetadata: AutoLoginNetworkRequestMetadata,
        status: String,
        snapshot: AutoLoginNetworkTimingSnapshot
    ) {
        // The event name comes from status, so each status value produces its own event location.
        // Null snapshot fields are sent as null values.
        track(
            eventLocation = "auto_login_api_network_$status",
            trace = trace,
            properties = mapOf(
                "requestId" to trace.requestId,
                "route" to requestMetadata.route,
                "host" to requestMetadata.host,
                "method" to requestMetadata.method,
                "status" to status,
                "httpCode" to snapshot.httpCode,
                "dnsMs" to snapshot.dnsMs,
                "tcpConnectMs" to snapshot.tcpConnectMs,
                "tlsMs" to snapshot.tlsMs,
                "connectTotalMs" to snapshot.connectTotalMs,
                "requestSendMs" to snapshot.requestSendMs,
                "responseWaitMs" to snapshot.responseWaitMs,
                "serverProcessingMs" to snapshot.serverProcessingMs,
                "responseDownloadMs" to snapshot.responseDownloadMs,
                "networkTotalMs" to snapshot.networkTotalMs,
                "connectionReused" to snapshot.connectionReused,
                "dnsAttemptCount" to snapshot.dnsAttemptCount,
                "connectAttemptCount" to snapshot.connectAttemptCount,
                "requestAttemptCount" to snapshot.requestAttemptCount,
                "protocol" to snapshot.protocol,
                "failurePhase" to snapshot.failurePhase,
                "errorType" to snapshot.errorType
            )
        )
    }

    fun logPhase(
        trace: AutoLoginNetworkCallTrace,
        phase: String,
        detail: String? = null
    ) {
        // When detail is null the suffix is empty. Otherwise a space comes first, so a line ends
        // like "phase=response_headers_end httpCode=200".
        val suffix = detail?.let { " $it" }.orEmpty()
        LogTool.d(
            "$LOG_PREFIX traceId=${trace.traceId} requestId=${trace.requestId} " +
                "api=${trace.apiName} phase=$phase$suffix"
        )
    }

    private fun track(
        eventLocation: String,
        trace: AutoLoginNetworkCallTrace,
        properties: Map<String, Any?>
    ) {
        // The flow duration is measured when the event is sent, not when the call started.
        val flowDurationMs = SystemClock.elapsedRealtime() - trace.flowStartElapsedMs
        // With Map.plus, any key in properties that is also a trace key replaces the trace value.
        setMixpanelForAndroidDebugLoginFlow(
            eventLocation = eventLocation,
            properties = mapOf(
                "traceId" to trace.traceId,
                "operationId" to trace.operationId,
                "apiName" to trace.apiName,
                "flowDurationMs" to flowDurationMs
            ) + properties
        )
    }
}
