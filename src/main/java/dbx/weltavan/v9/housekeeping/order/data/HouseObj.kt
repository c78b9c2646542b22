/*
 * Display fields for one order, all nullable and defaulting to null. The presenter uses month to
 * insert list headers.
 */
package dbx.weltavan.v9.housekeeping.order.data

data class HouseObj(
    val date: String? = null,
    val time: String? = null,
    val month: String? = null,
    val orderNumber: String? = null,
    val orderName: String? = null,
    val hint: String? = null,
    val orderStatus: String? = null,
    val isFinished: Boolean? = null
)
