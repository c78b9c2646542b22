/*
 * Contract for the estimated-fare discount request, whose outcome goes to a caller-supplied
 * RetrofitNoKeyResultObserver instead of lambdas, with dispose() declared beside it.
 */
package dbx.weltavan.v9.base.network.helper.EstimatedFare

import dbx.weltavan.v9.base.http.observer.RetrofitNoKeyResultObserver
import dbx.weltavan.v9.base.model.api_request.EstimatedFareDiscountRequest
import dbx.weltavan.v9.base.model.api_result.EstimatedFareDiscountResult

interface EstimatedFareApiContract {
    fun getEstimatedFareDiscount(
        request: EstimatedFareDiscountRequest,
        result: RetrofitNoKeyResultObserver<EstimatedFareDiscountResult>
    )

    fun dispose()
}
