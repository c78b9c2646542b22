/*
 * Declares an empty class with no members, state or behaviour.
 */
package dbx.weltavan.v9.payment.result.failed

class PaymentFailedInteractor
