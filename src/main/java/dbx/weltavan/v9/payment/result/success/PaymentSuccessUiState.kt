package dbx.weltavan.v9.payment.result.success

import dbx.weltavan.v9.base.model.api_object.EvaluateRateObj
import dbx.weltavan.v9.base.model.api_object.ImmediateReceiptObj
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

/**
 * Every field defaults, so PaymentSuccessUiState() is the start state; signingTimeString stays
 * empty until setSigningNowTime sets it.
 */
data class PaymentSuccessUiState(
    val immediateReceiptObj: ImmediateReceiptObj? = null,
    val paymentSuccessModel: PaymentSuccessModel? = null,
    val evaluateReasons: List<EvaluateRateObj>? = null,
    val signingTimeString:String = "",
    val apiErrorMsg:String? = null,
)
