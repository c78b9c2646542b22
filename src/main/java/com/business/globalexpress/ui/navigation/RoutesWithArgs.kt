/*
 * Builds route patterns by appending one /{name} segment per argument to a screen's route, in a
 * fixed order. A caller fills a pattern by passing values to withArgs in that same order, because
 * segments are matched by position.
 */
package com.business.globalexpress.ui.navigation

/**
 * Navigation route patterns with argument placeholders.
 */
object RoutesWithArgs {
    val WEB_VIEW = "${GlobalExpressScreen.WEB_VIEW.route}/{${NavigationArgs.URL}}/{${NavigationArgs.WEB_VIEW_USE_CASE}}"
    val ORDER_DETAIL = "${GlobalExpressScreen.ORDER_DETAIL.route}/{${NavigationArgs.REQUEST_ID}}/{${NavigationArgs.ORDER_DETAIL_ENTER_TYPE}}"
    val SET_LOCATE = "${GlobalExpressScreen.SET_LOCATE.route}/{${NavigationArgs.SET_LOCATE_TYPE}}"
    val ORDER_COMPLETE = "${GlobalExpressScreen.ORDER_COMPLETE.route}/{${NavigationArgs.RATING_LIST_OBJ}}"
    /**
     * Expands to "orderSuccess/{contentMinute}/{requestId}/{isReserve}", so withArgs("15", id,
     * "true") supplies the minutes, the request id and the reserve flag in that order.
     */
    val ORDER_SUCCESS = "${GlobalExpressScreen.ORDER_SUCCESS.route}/{${NavigationArgs.CONTENT_MINUTE}}/{${NavigationArgs.REQUEST_ID}}/{${NavigationArgs.IS_RESERVE}}"
    val INVOICE_DETAIL = "${GlobalExpressScreen.INVOICE_DETAIL.route}/{${NavigationArgs.INVOICE_DETAIL_BUNDLE}}"
    val REPORT_PROBLEM = "${GlobalExpressScreen.REPORT_PROBLEM.route}/{${NavigationArgs.REQUEST_ID}}"
    val ISSUE_REPORT = "${GlobalExpressScreen.ISSUE_REPORT.route}/{${NavigationArgs.ISSUE_REPORT_OBJ}}"
    val REPORTED_ISSUE = "${GlobalExpressScreen.REPORTED_ISSUE.route}/{${NavigationArgs.REQUEST_ID}}"
    val REPORTED_ISSUE_DETAIL = "${GlobalExpressScreen.REPORTED_ISSUE_DETAIL.route}/{${NavigationArgs.REQUEST_ID}}/{${NavigationArgs.QUESTION_DATA}}/{${NavigationArgs.ORDER_STATUS}}"
    /**
     * Three segments in order: the request id, the rating, then the navigate-to-main flag.
     */
    val ORDER_DETAIL_RATING = "${GlobalExpressScreen.ORDER_DETAIL_RATING.route}/{${NavigationArgs.REQUEST_ID}}/{${NavigationArgs.RATING}}/{${NavigationArgs.IS_NAVIGATE_TO_MAIN}}"
}
