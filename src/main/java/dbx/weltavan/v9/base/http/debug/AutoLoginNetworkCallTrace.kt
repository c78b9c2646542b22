/*
 * Immutable identifiers that tie one network call to its trace, operation, request and API name,
 * plus a flow start time.
 */
package dbx.weltavan.v9.base.http.debug

data class AutoLoginNetworkCallTrace(
    val traceId: String,
    val operationId: String,
    val requestId: String,
    val apiName: String,
    val flowStartElapsedMs: Long
)
