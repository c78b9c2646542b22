/*
 * Declares a customer-info suggestion post in two forms. One takes a raw result observer. The
 * other takes success and error callbacks, both receiving strings. A dispose method is also
 * declared.
 */
package dbx.weltavan.v9.base.network.helper.mine

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.CustInfoSuggestRequest
import dbx.weltavan.v9.base.model.api_result.CustInfoSuggestResult

interface CustInfoSuggestApiContract {
    fun postCustInfoSuggestApi(custInfoSuggestRequest: CustInfoSuggestRequest, result: RetrofitNoKeyResultObserver<CustInfoSuggestResult>)
    /**
     * The callback form gives onSuccess a String, not the CustInfoSuggestResult itself.
     */
    fun postCustInfoSuggestApi(custInfoSuggestRequest: CustInfoSuggestRequest,
                               onSuccess: (String) -> Unit,
                               onError: (String) -> Unit)
    fun dispose()
}
