/*
 * Names seven POP_ error-handling cases, followed by a final NOT_HANDLE entry.
 */
package com.business.globalexpress.data.local

enum class ApiErrorHandleType {
    POP_DISTANCE_FAR,
    POP_NEAR_BOOK_TIME,
    POP_OVERDUE_BOOK_TIME,
    POP_NOT_SERVICE_TIME,
    POP_TIMEOUT,
    POP_CREDIT_CARD_OVERDUE,
    POP_COUPON_NOT_AVAILABLE,
    NOT_HANDLE
}
