/*
 * Contract for submitting an AddSplittingTrafficListRequest with plain success and error
 * callbacks, plus dispose() to cancel calls still running.
 */
package dbx.weltavan.v9.base.network.helper.superapp

import dbx.weltavan.v9.base.model.api_request.AddSplittingTrafficListRequest
import dbx.weltavan.v9.base.model.api_result.AddSplittingTrafficListResult

interface SuperAppApiContract {
    fun callAddSplittingTrafficList(
        request: AddSplittingTrafficListRequest,
        onSuccess: (AddSplittingTrafficListResult) -> Unit,
        onError: (errorMsg: String) -> Unit
    )
    fun dispose()
}
