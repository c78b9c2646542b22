/*
 * Declares how to post an IsCustGetIn request with success and error callbacks, and disposable()
 * to cancel pending calls.
 */
package dbx.weltavan.v9.base.network.helper.is_cust_get_in

import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult

interface IsCustGetInContract {
    fun postIsCustGetInApi(
        request: IsCustGetInRequest,
        onSuccess: (result: IsCustGetInResult) -> Unit,
        onError: (errorMsg: String?) -> Unit
    )

    fun disposable()
}
