/*
 * Declares the customer get-in call as a request with success and error callbacks, plus
 * disposable() to release pending work.
 */
package dbx.weltavan.v9.base.network.helper.is_cust_get_in

import dbx.weltavan.v9.base.model.api_request.IsCustGetInRequest
import dbx.weltavan.v9.base.model.api_result.IsCustGetInResult

interface IsCustGetInApiContract {
    fun postIsCustGetInApi(
        request: IsCustGetInRequest,
        onSuccess: (IsCustGetInResult) -> Unit,
        onError: (String) -> Unit
    )

    fun disposable()
}
