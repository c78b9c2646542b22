/*
 * Immutable rating screen state whose defaults mean nothing is loaded: rating 0, an empty note
 * rather than null, unchecked, and no error.
 */
package dbx.weltavan.v9.payment.result.rating

import dbx.weltavan.v9.base.model.api_object.EvaluateRateObj
import dbx.weltavan.v9.base.model.api_object.EvaluateReasonObj
import dbx.weltavan.v9.payment.result.success.model.PaymentSuccessModel

/**
 * Nullable lists default to null, so readers must tell an absent list from an empty one.
 */
data class RatingUiState(
    val paymentSuccessModel: PaymentSuccessModel? = null,
    val rating: Int = 0,
    val evaluateReasons: List<EvaluateRateObj>? = null,
    val currentReasons: List<EvaluateReasonObj>? = null,
    val selectReason: List<Int>? = null,
    val note: String? = "",
    val isChecked: Boolean = false,
    val apiErrorMsg: String? = null
)
