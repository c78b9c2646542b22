/*
 * Declares a contract for posting a location-sharing status, reporting success with the BaseResult
 * and failure as a message string.
 */
package dbx.weltavan.v9.base.network.helper.locationshare

import dbx.weltavan.v9.base.model.api_request.SetSharingStatusRequest
import dbx.weltavan.v9.base.model.base.BaseResult

interface LocationShareApiContract {
    fun postSetSharingStatusApi(
        request: SetSharingStatusRequest,
        onSuccess: (data: BaseResult) -> Unit,
        onError: (error: String) -> Unit,
    )

    fun dispose()
}
