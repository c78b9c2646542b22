/*
 * Names of navigation arguments. RoutesWithArgs wraps each one it uses in braces to form a
 * placeholder segment of a route pattern, so changing a value here changes that placeholder.
 */
package com.business.globalexpress.ui.navigation

/**
 * Argument names for navigation.
 */
object NavigationArgs {
    const val URL = "url"
    const val WEB_VIEW_USE_CASE = "webViewUseCase"
    /**
     * This one placeholder is shared by six route patterns in RoutesWithArgs.
     */
    const val REQUEST_ID = "requestId"
    const val SET_LOCATE_TYPE = "setLocateType"
    const val IS_RESERVE = "isReserve"
    const val CONTENT_MINUTE = "contentMinute"
    const val ORDER_DETAIL_ENTER_TYPE = "orderDetailEnterType"
    const val RATING_LIST_OBJ = "ratingListObj"
    const val INVOICE_DETAIL_BUNDLE = "invoiceDetailBundle"
    const val ISSUE_REPORT_OBJ = "issueReportObj"
    const val QUESTION_DATA_OBJ_LIST = "questionDataObjList"
    const val QUESTION_DATA = "questionData"
    const val ORDER_STATUS = "orderStatus"
    const val IS_NAVIGATE_TO_MAIN = "isNavigateToMain"
    const val RATING = "rating"
}
