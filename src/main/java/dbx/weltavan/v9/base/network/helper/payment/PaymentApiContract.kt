/*
 * Declares one callback-style repayment request reporting either its result or a display-ready
 * error message.
 */
package dbx.weltavan.v9.base.network.helper.payment

import dbx.weltavan.v9.base.model.api_request.RePayRequest
import dbx.weltavan.v9.base.model.api_result.RePayResult

interface PaymentApiContract {
    fun postRePay(request: RePayRequest, onSuccess: (RePayResult) -> Unit, onError: (String) -> Unit)
}
