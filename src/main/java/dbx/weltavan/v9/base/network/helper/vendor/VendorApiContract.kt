/*
 * Declares posting one affiliates-info request, reporting a BaseResult or a Throwable through
 * callbacks, plus dispose() to cancel pending work.
 */
package dbx.weltavan.v9.base.network.helper.vendor

import dbx.weltavan.v9.base.model.api_request.SendAffiliatesOneInfoRequest
import dbx.weltavan.v9.base.model.base.BaseResult

interface VendorApiContract {
    fun dispose()

    fun postSendAffiliatesOneInfoApi(request: SendAffiliatesOneInfoRequest,
                                     onSuccess: (BaseResult) -> Unit,
                                     onError: (Throwable) -> Unit)
}
