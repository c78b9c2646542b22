package dbx.weltavan.v9.base.signalr.model.enums

/**
 * 對應 J02S0 PayloadObj.JsonObj.JobStatusEXT 保留位元
 */
enum class ReservationStatusFlag(val value: Long) {

    /**
     * A single-bit mask. Other bits in jobStatusExt do not affect the check.
     */
    RESERVATION_DRIVER_CANCEL(65536L)
}
