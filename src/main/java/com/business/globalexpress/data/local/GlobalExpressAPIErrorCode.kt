/*
 * Pairs each numeric error code from the express API with an ApiErrorHandleType that tells the UI
 * how to react to it. Most entries use NOT_HANDLE. Only the distance, service-time, booking-time,
 * quote-timeout, card-expiry and coupon codes name a POP_ type. All values are distinct, so a code
 * matches at most one entry.
 */
package com.business.globalexpress.data.local

/** 全球快捷 API 错误码与 UI 处理方式的对照 */
enum class GlobalExpressAPIErrorCode(val value: Int, val handleType: ApiErrorHandleType) {
    SUCCESS(0, ApiErrorHandleType.NOT_HANDLE),
    SENDER_NAME_INVALID(6, ApiErrorHandleType.NOT_HANDLE),
    SENDER_PHONE_INVALID(7, ApiErrorHandleType.NOT_HANDLE),
    GETTER_NAME_INVALID(11, ApiErrorHandleType.NOT_HANDLE),
    GETTER_PHONE_INVALID(12, ApiErrorHandleType.NOT_HANDLE),
    DEST_ADDRESS_CANNOT_EMPTY(15, ApiErrorHandleType.NOT_HANDLE),
    ORIGINAL_ADDRESS_CANNOT_EMPTY(20, ApiErrorHandleType.NOT_HANDLE),
    /**
     * Codes 102 and 103 share POP_DISTANCE_FAR, so anything keyed on handleType treats them the
     * same.
     */
    DISTANCE_FAR_102(102, ApiErrorHandleType.POP_DISTANCE_FAR),
    DISTANCE_FAR_103(103, ApiErrorHandleType.POP_DISTANCE_FAR),
    NOT_SERVICE_TIME_60(60, ApiErrorHandleType.POP_NOT_SERVICE_TIME),
    /**
     * The two time codes split: 148 gives POP_NEAR_BOOK_TIME, while 161 gives
     * POP_OVERDUE_BOOK_TIME.
     */
    PICKUP_TIME_OVERDUE(148, ApiErrorHandleType.POP_NEAR_BOOK_TIME),
    DELIVERY_TIME_OVERDUE(161, ApiErrorHandleType.POP_OVERDUE_BOOK_TIME),
    ADDRESS_NOT_FOUND(62, ApiErrorHandleType.NOT_HANDLE),
    NOT_SERVICE_ADDRESS(146, ApiErrorHandleType.NOT_HANDLE),
    QUOTE_OVERDUE(93, ApiErrorHandleType.POP_TIMEOUT),
    QUOTE_ALREADY_CREATED(92, ApiErrorHandleType.NOT_HANDLE),
    UNIFORM_NUMBER_CANNOT_EMPTY(98, ApiErrorHandleType.NOT_HANDLE),
    MOBILE_CARRIER_CANNOT_EMPTY(100, ApiErrorHandleType.NOT_HANDLE),
    PERSONAL_INVOICE_EMAIL_CANNOT_EMPTY(126, ApiErrorHandleType.NOT_HANDLE),
    DELIVERED_CANNOT_CANCEL(133, ApiErrorHandleType.NOT_HANDLE),
    CANCELLED_CANNOT_CANCEL(134, ApiErrorHandleType.NOT_HANDLE),
    RETURNED_CANNOT_CANCEL(135, ApiErrorHandleType.NOT_HANDLE),
    DELIVERY_TERMINATED_CANNOT_CANCEL(136, ApiErrorHandleType.NOT_HANDLE),
    PICKED_CANNOT_CANCEL(137, ApiErrorHandleType.NOT_HANDLE),
    /**
     * Entries are grouped by meaning, not by number, so codes 22 to 24 come after 137.
     */
    CANCELLED_CANNOT_RETURN(22, ApiErrorHandleType.NOT_HANDLE),
    DELIVERY_TERMINATED_CANNOT_RETURN(23, ApiErrorHandleType.NOT_HANDLE),
    DELIVERED_CANNOT_RETURN(24, ApiErrorHandleType.NOT_HANDLE),
    RETURNED_CANNOT_RETURN(128, ApiErrorHandleType.NOT_HANDLE),
    CREDIT_CARD_OVERDUE(152, ApiErrorHandleType.POP_CREDIT_CARD_OVERDUE),
    /**
     * Codes 115 and 116 share the coupon popup, but 117 (COUPON_GET_FAILED) stays NOT_HANDLE.
     */
    COUPON_NOT_AVAILABLE(115, ApiErrorHandleType.POP_COUPON_NOT_AVAILABLE),
    COUPON_EXPIRED(116, ApiErrorHandleType.POP_COUPON_NOT_AVAILABLE),
    INVOICE_EMAIL_FORMAT_INVALID(164, ApiErrorHandleType.NOT_HANDLE),
    UNIFORM_NUMBER_INVALID(165, ApiErrorHandleType.NOT_HANDLE),
    MOBILE_CARRIER_FORMAT_INVALID(166, ApiErrorHandleType.NOT_HANDLE),
    NATURAL_PERSON_CERTIFICATE_FORMAT_INVALID(167, ApiErrorHandleType.NOT_HANDLE),
    COMPANY_TITLE_FORMAT_INVALID(169, ApiErrorHandleType.NOT_HANDLE),
    COMPANY_INVOICE_EMAIL_CANNOT_EMPTY(170, ApiErrorHandleType.NOT_HANDLE),
    UNIFORM_NUMBER_CANNOT_BE_24721773(171, ApiErrorHandleType.NOT_HANDLE),
    NATURAL_PERSON_CERTIFICATE_CANNOT_EMPTY(172, ApiErrorHandleType.NOT_HANDLE),
    COUPON_GET_FAILED(117, ApiErrorHandleType.NOT_HANDLE),
}
