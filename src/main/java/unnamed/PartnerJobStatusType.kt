/*
 * Lists the order statuses and the string value of each.
 */
package unnamed

// 訂單狀態表
enum class PartnerJobStatusType (val value:String){
    PAYMENT_PENDING("PaymentPending"),
    PAYMENT_FAILED("PaymentFailed"),
    PAYMENT_ABNORMAL("PaymentAbnormal"),
    DISPATCH_PENDING("DispatchPending"),
    DISPATCH_COMPLETED("DispatchCompleted"),
    INVOICE_PENDING("InvoicePending"),
    ORDER_COMPLETED("OrderCompleted"),
    ORDER_CANCELLED("OrderCancelled"),
    REFUNDED_PARTIALLY("RefundedPartially"),
    REFUNDED_FULLY("RefundedFully"),
    REFUND_FAILED("RefundFailed"),
    REFUND_ABNORMAL("RefundAbnormal"),
    PAYMENT_OVERDUE("PaymentOverdue"),
    ORDER_EXCEPTION("OrderException");
    companion object {
        /**
         * Matches the exact, case-sensitive string and returns null for null or unknown input.
         */
        fun fromValue(value: String?): PartnerJobStatusType? {
            value?.let {
                return values().firstOrNull { it.value == value }
            } ?: run { return null }
        }
    }
}
