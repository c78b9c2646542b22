/*
 * Holds request fields, each nullable and defaulting to null, so an instance can start empty and
 * be filled field by field.
 */
package dbx.weltavan.v9.base.model.api_request

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import java.io.Serializable

/**
 * Java serialization of an instance also serializes both GISGeocodeObj values.
 */
data class SupplementBuildTicketRequestData (
    var customerAccount: String? = null,
    var serviceType: Int? = null,
    var svcType: String? = null,
    var jobId: String? = null,
    var from: GISGeocodeObj? = null,
    var to: GISGeocodeObj? = null
) : Serializable
