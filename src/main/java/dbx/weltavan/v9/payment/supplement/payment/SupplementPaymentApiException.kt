package dbx.weltavan.v9.payment.supplement.payment

/**
 * Internal, so the view model can throw and catch it by type.
 */
internal class SupplementPaymentApiException(message: String?) : RuntimeException(message)
