/*
 * Integer codes that tell month header rows (0) apart from order rows (1).
 */
package dbx.weltavan.v9.housekeeping.order

enum class OrderListViewType(val value: Int) {
    VIEW_TYPE_MONTH(0),
    VIEW_TYPE_ORDER(1)
}
