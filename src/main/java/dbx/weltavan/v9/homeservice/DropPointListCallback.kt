/*
 * Resumes the waiting coroutine with the result's drop-point list, or with null when the result
 * itself is null.
 */
package dbx.weltavan.v9.homeservice

import dbx.weltavan.v9.base.model.api_object.DropPointObj
import dbx.weltavan.v9.base.model.api_result.DropPointResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class DropPointListCallback(private val continuation: Continuation<List<DropPointObj>?>) : (DropPointResult?) -> Unit {

    override fun invoke(result: DropPointResult?) = continuation.resume(result?.data)
}
