package dbx.weltavan.v9.payment.supplement.payment

/**
 * Private to this file, so only code here can throw or catch it by type.
 */
private class SupplementPaymentApiException(message: String) : RuntimeException(message)
