/*
 * Returns the first entry flagged default, throwing on a null list or no match.
 */
package dbx.weltavan.v9.base.util

import dbx.weltavan.v9.base.model.api_object.NCPMObj

object PaymentUtil {

    fun parseDefaultDisplayText(data: List<NCPMObj>?): NCPMObj {
        return data?.first { it.content?.default!! }!!
    }
}
