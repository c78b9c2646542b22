/*
 * The two row kinds in the order list: a month header or a single wrapped order.
 */
package dbx.weltavan.v9.housekeeping.order.data

sealed class OrderSeal {
    data class MonthItem(val month: String) : OrderSeal()

    data class OrderITem(val order: HouseObj) : OrderSeal()
}
