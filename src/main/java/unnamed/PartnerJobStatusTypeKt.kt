/*
 * Maps each order status to a reservation status in an exhaustive when, so a new
 * PartnerJobStatusType constant will not compile until it is mapped here. JvmName sets the class
 * name that Java callers use.
 */
@file:JvmName("PartnerJobStatusTypeKt")

package unnamed

import dbx.weltavan.v9.base.model.enums.AirportReservationStatus

fun PartnerJobStatusType.toAirportReservationStatus(): AirportReservationStatus {
    return when(this){
        PartnerJobStatusType.PAYMENT_PENDING,
        PartnerJobStatusType.PAYMENT_FAILED,
        PartnerJobStatusType.PAYMENT_ABNORMAL-> AirportReservationStatus.PENDING_PAYMENT
        // An overdue payment counts as a failed reservation, not as one still pending payment.
        PartnerJobStatusType.PAYMENT_OVERDUE-> AirportReservationStatus.RESERVATION_FAILED
        PartnerJobStatusType.DISPATCH_PENDING-> AirportReservationStatus.RESERVATION_SUCCESS_PENDING_DISPATCH
        PartnerJobStatusType.DISPATCH_COMPLETED-> AirportReservationStatus.RESERVATION_SUCCESS_WITH_DISPATCH
        // A partial refund maps to cancelled, the same as a full refund.
        PartnerJobStatusType.ORDER_CANCELLED,
        PartnerJobStatusType.REFUNDED_PARTIALLY,
        PartnerJobStatusType.REFUNDED_FULLY-> AirportReservationStatus.ORDER_CANCELLED
        PartnerJobStatusType.REFUND_FAILED,
        PartnerJobStatusType.REFUND_ABNORMAL-> AirportReservationStatus.REFUND_ABNORMAL
        // These three statuses all map to HIDDEN.
        PartnerJobStatusType.INVOICE_PENDING,
        PartnerJobStatusType.ORDER_COMPLETED,
        PartnerJobStatusType.ORDER_EXCEPTION-> AirportReservationStatus.HIDDEN
    }
}
