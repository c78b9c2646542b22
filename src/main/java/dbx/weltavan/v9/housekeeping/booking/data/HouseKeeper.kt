/*
 * Data for one housekeeper card. The defaults leave it unnamed, without a photo, and unavailable.
 */
package dbx.weltavan.v9.housekeeping.booking.data

data class HouseKeeper (
    val name: String? = null,
    val imgUrl: String? = null,
    val available: Boolean = false
)
