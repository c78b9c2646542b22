/*
 * Declares the order-info page query, which reports its result through callbacks, and dispose,
 * which tears down the implementer's subscriptions.
 */
package dbx.weltavan.v9.base.network.helper.specialrequirement

import dbx.weltavan.v9.base.http.observer.BaseObserver
import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult

interface SpecialRequirementApiContract  {

    /**
     * onError receives a display message together with the raw exception.
     */
    fun callQuerySpecialRequirement(
        request: OrderInfoPageRequest,
        onSuccess: (OrderInfoPageResult) -> Unit,
        onError: (errorRetrofitResultExceptionUIMessage: String, e: BaseObserver.RetrofitResultException) -> Unit
    )

    fun dispose()
}
