/*
 * Resumes the waiting coroutine with null when a RetrofitResultException arrives, so a failed
 * location lookup looks the same as a null location.
 */
package dbx.weltavan.v9.homeservice

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetCurrentLocationErrorCallback(private val continuation: Continuation<GISGeocodeObj?>) : (BaseObserver.RetrofitResultException) -> Unit {

    override fun invoke(e: BaseObserver.RetrofitResultException) { continuation.resume(null) }
}
