/*
 * Resumes the waiting coroutine with null when a RetrofitResultException arrives, so the caller
 * gets a null drop-point list instead of an exception.
 */
package dbx.weltavan.v9.homeservice

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_object.DropPointObj
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DropPointListErrorCallback(private val continuation: Continuation<List<DropPointObj>?>) : (BaseObserver.RetrofitResultException) -> Unit {

    override fun invoke(e: BaseObserver.RetrofitResultException) = continuation.resume(null)
}
