/*
 * Holds the optional text fields shown for one housekeeping order's service content.
 */
package dbx.weltavan.v9.housekeeping.order_detail.data

data class ServiceContentObj(
    var serviceTitle: String? = null,
    var customerInfo: String? = null,
    var serviceTime: String? = null,
    var houseKeeperName: String? = null,
    var memo: String? = null
)
