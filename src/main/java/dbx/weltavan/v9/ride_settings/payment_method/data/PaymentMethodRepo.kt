/*
 * Implements the payment-method repository by handing order-info page requests straight to the
 * injected API and returning its Observable unchanged.
 */
package dbx.weltavan.v9.ride_settings.payment_method.data

import dbx.weltavan.v9.base.model.api_request.OrderInfoPageRequest
import dbx.weltavan.v9.base.model.api_result.OrderInfoPageResult
import dbx.weltavan.v9.base.network.api.PaymentMethodApi
import dbx.weltavan.v9.ride_settings.payment_method.PaymentMethodContract

import io.reactivex.Observable

class PaymentMethodRepo(private val api: PaymentMethodApi) : PaymentMethodContract.Repo {

    override fun getOrderInfoPageRepo(orderInfoPageRequest: OrderInfoPageRequest): Observable<OrderInfoPageResult> {
        // The first argument is always the fixed string "Settings". No threading or error handling
        // is added here, so subscribers get the API's stream as is.
        return api.getOrderInfoPage("Settings", orderInfoPageRequest)
    }

}
