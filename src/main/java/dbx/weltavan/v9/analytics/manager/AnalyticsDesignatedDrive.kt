/*
 * Sends the payment_detail_clicked event to all analytics providers.
 */
package dbx.weltavan.v9.analytics.manager

fun setAnalyticsEventForPaymentDetailClicked() {
    AnalyticsManager.sendEvent("payment_detail_clicked")
}
