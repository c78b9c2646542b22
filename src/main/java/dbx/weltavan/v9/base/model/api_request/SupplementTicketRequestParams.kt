/*
 * Plain holder of ticket inputs; unlike the request classes, it has no serialized names and no
 * BaseRequest parent.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj

data class SupplementTicketRequestParams(
    val customerAccount: String?,
    val serviceType: Int?,
    val svcType: String?,
    val jobId: String?,
    val from: GISGeocodeObj?,
    val to: GISGeocodeObj?,
)
