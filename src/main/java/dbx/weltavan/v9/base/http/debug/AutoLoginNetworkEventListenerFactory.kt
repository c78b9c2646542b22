/*
 * Attaches a timing listener to each OkHttp call, using the API name taken from the request.
 */
package dbx.weltavan.v9.base.http.debug

import okhttp3.Call
import okhttp3.EventListener

object AutoLoginNetworkEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener {
        val request = call.request()
        val apiName = AutoLoginRouteSanitizer.toApiName(request)
        // When no trace is created, the call gets the no-op listener and nothing is timed or
        // logged.
        val trace = AutoLoginNetworkTraceRegistry.createCallTrace(apiName) ?: return EventListener.NONE

        return AutoLoginNetworkEventListener(trace, request)
    }
}
