/*
 * Enumerates every screen of GlobalExpress, each with the route string that identifies it. Routes
 * alone name destinations without arguments; withArgs appends path segments to a route, and
 * RoutesWithArgs builds placeholder patterns from the routes of screens that take arguments.
 */
package com.business.globalexpress.ui.navigation

/**
 * All screen routes for GlobalExpress.
 */
enum class GlobalExpressScreen(val route: String) {
    MAIN("main"),
    FIRST_OPEN("firstOpen"),
    ORDER_LIST("orderList"),
    DELIVERY_INFO("deliveryInfo"),
    ORDER_CONFIRM("orderConfirm"),
    SET_LOCATE("setLocate"),
    DONATE_LIST("donateList"),
    ORDER_SUCCESS("orderSuccess"),
    ORDER_DETAIL("orderDetail"),
    PAYMENT_METHOD("paymentMethod"),
    ADD_PAYMENT("addPayment"),
    COUPON("coupon"),
    WEB_VIEW("webView"),
    BIND_CARD_RESULT("bindCardResult"),
    INVOICE("invoice"),
    QR_CODE("qrcode"),
    ORDER_COMPLETE("orderComplete"),
    ORDER_DETAIL_RATING("orderDetailRating"),
    INVOICE_DETAIL("invoiceDetail"),
    REPORT_PROBLEM("reportProblem"),
    ISSUE_REPORT("issueReport"),
    REPORTED_ISSUE("reportedIssue"),
    REPORTED_ISSUE_DETAIL("reportedIssueDetail"),
}
