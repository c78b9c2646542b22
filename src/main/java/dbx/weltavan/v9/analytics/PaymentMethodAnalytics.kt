/*
 * Logs a payment-method switch as "paidtype_<old>_to_<new>" under "payment"; for example, ids 1
 * then 3 give "paidtype_1_to_3".
 */
package dbx.weltavan.v9.analytics

import dbx.weltavan.v9.analytics.base.FirebaseAnalyticsManager

fun logGAEventForPaymentMethodChange(lastPaidId: Int, afterPaidId: Int) {
    val gaTag = String.format("paidtype_%d_to_%d", lastPaidId, afterPaidId)
    FirebaseAnalyticsManager.logClickEvent(
        id = gaTag,
        className = "payment"
    )
}
