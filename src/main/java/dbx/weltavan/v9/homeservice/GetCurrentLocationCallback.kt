/*
 * Resumes the waiting coroutine with the geocoded location it receives, passing a null location
 * through unchanged.
 */
package dbx.weltavan.v9.homeservice

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetCurrentLocationCallback(private val continuation: Continuation<GISGeocodeObj?>) : (GISGeocodeObj?) -> Unit {

    override fun invoke(obj: GISGeocodeObj?) { continuation.resume(obj) }
}
