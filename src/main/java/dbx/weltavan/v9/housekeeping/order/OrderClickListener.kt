/*
 * Callback that reports a tap on a single order, passing its HouseObj.
 */
package dbx.weltavan.v9.housekeeping.order

import dbx.weltavan.v9.housekeeping.order.data.HouseObj

interface OrderClickListener {
    fun onItemClick(order: HouseObj)
}
