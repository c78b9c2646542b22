/*
 * Lists airport reservation states and offers yes/no checks that group them.
 */
package dbx.weltavan.v9.base.model.enums

/**
 * 機場預約狀態
 */
enum class AirportReservationStatus {
    /* 待付款 */
    PENDING_PAYMENT,

    /* 預約失敗 */
    RESERVATION_FAILED,

    /* 預約成功(待派遣) */
    RESERVATION_SUCCESS_PENDING_DISPATCH,

    /* 預約成功(已派遣) */
    RESERVATION_SUCCESS_WITH_DISPATCH,

    /* 訂單取消 */
    ORDER_CANCELLED,

    /* 退款異常 */
    REFUND_ABNORMAL,

    /* 隱藏 */
    HIDDEN;

    companion object {

        /**
         * Declared on a nullable receiver, so a null status is simply not equal to any entry and
         * yields false.
         */
        fun AirportReservationStatus?.isSuccessStatus() =
            this == RESERVATION_SUCCESS_PENDING_DISPATCH ||
                    this == RESERVATION_SUCCESS_WITH_DISPATCH

        fun AirportReservationStatus?.isCancelled() =
            this == ORDER_CANCELLED

        fun AirportReservationStatus?.isRefundAbnormal() =
            this == REFUND_ABNORMAL
    }
}
