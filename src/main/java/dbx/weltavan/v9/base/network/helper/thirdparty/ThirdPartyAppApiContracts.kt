/*
 * Declares a member query that delivers a QueryMemberResult, or an error message with its
 * exception, through callbacks, plus dispose to tear down the implementer's subscriptions.
 */
package dbx.weltavan.v9.base.network.helper.thirdparty

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.QueryMemberRequest
import dbx.weltavan.v9.base.model.api_result.QueryMemberResult

interface ThirdPartyAppApiContracts {
    fun callQueryMemberApi(
        request: QueryMemberRequest,
        onSuccess: (data: QueryMemberResult) -> Unit,
        onError: (errorRetrofitResultExceptionUIMessage: String, e: BaseObserver.RetrofitResultException) -> Unit
    )

    fun dispose()
}
