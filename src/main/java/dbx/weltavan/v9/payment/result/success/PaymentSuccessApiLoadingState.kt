package dbx.weltavan.v9.payment.result.success

/**
 * Paired with null for idle; SkipEvaluate ends a skip whether the request succeeded or not.
 */
sealed class PaymentSuccessApiLoadingState{
    object Loading : PaymentSuccessApiLoadingState()
    object SkipEvaluate : PaymentSuccessApiLoadingState()
}
