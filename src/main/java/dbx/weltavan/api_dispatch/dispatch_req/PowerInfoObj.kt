/*
 * Carries a single integer CcOption and supports Java serialization.
 */
package dbx.weltavan.api_dispatch.dispatch_req

import java.io.Serializable

data class PowerInfoObj(
    val CcOption: Int
) : Serializable
