/*
 * Cancellation kinds for scheduled rides, split by paid or free and by whether the driver was
 * late.
 */
package dbx.weltavan.v9.base.model.enums

enum class ScheduleCancelType(val value: Int) {
    PAID_CANCEL(0),

    FREE_CANCEL(1),

    /**
     * 預付價 40%(出門前 30 分鐘內取消 客服會審查是否為司機因素)
     */
    PAID_CANCEL_FOR_DRIVER_LATE(2),

    /**
     * 免費
     */
    FREE_CANCEL_FOR_DRIVER_LATE(3),
}
