/*
 * Callback through which the housekeeper list reports a tapped, available housekeeper.
 */
package dbx.weltavan.v9.housekeeping.booking

import dbx.weltavan.v9.housekeeping.booking.data.HouseKeeper

interface HouseKeeperSelected {
    fun houseKeeperSelected(houseKeeper: HouseKeeper)
}
