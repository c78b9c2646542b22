package dbx.weltavan.v9.payment.payinfo.data

import dbx.weltavan.v9.base.model.api_object.NoteReasonType
import dbx.weltavan.v9.base.model.api_request.MeterPriceRequest
import dbx.weltavan.v9.base.model.api_result.CreateOrderResult
import dbx.weltavan.v9.payment.dialog.PaymentStatementModel

import java.io.Serializable

/**
 * Java serialization of this model succeeds only if NoteReasonType is serializable too.
 */
data class SigningPaymentModel(
    var reason: String?,
    var noteReasonType: NoteReasonType
): Serializable {
    // The trip being paid, filled in by the payment page that opens the signing data input.
    var carNo: String? = null
    var jobId: String? = null
    var oi: String? = null
    var createOrderResponse: CreateOrderResult? = null
    var meterPriceRequest: MeterPriceRequest? = null
    var paymentStatementModel: PaymentStatementModel? = null
}
