/*
 * Describes a request's route, host and method for reported events.
 */
package dbx.weltavan.v9.base.http.debug

data class AutoLoginNetworkRequestMetadata(
    val route: String,
    val host: String,
    val method: String
)
