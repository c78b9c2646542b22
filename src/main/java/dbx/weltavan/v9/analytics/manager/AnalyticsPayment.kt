/*
 * Sends click events with no properties for the enterprise payment screens through
 * AnalyticsManager.sendEvent, with one fixed event name per helper.
 */
package dbx.weltavan.v9.analytics.manager

/**
 * 點擊付款＿企業付款：  付款＿企業付款
 */
fun setAnalyticsEventForPaymentEnterpriseClicked() {
    AnalyticsManager.sendEvent("payment_enterprise_clicked")
}


/**
 * 點擊「看更多」按鈕： 付款＿企業付款＿看更多
 */
fun setAnalyticsEventForEnterpriseSeemoreClicked() {
    AnalyticsManager.sendEvent("enterprise_seemore_clicked")
}


/**
 * 點擊點數管理： 付款＿企業付款＿點數管理
 */
fun setAnalyticsEventForPointManagementClicked() {
    AnalyticsManager.sendEvent("point_management_clicked")
}
