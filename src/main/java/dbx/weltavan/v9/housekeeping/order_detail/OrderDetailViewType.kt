/*
 * Lists the five recycler row kinds, each with its integer view-type value.
 */
package dbx.weltavan.v9.housekeeping.order_detail

enum class OrderDetailViewType(val value: Int) {
    VIEW_TYPE_TITLE(0),
    VIEW_TYPE_CONTENT(1),
    VIEW_TYPE_DIVIDER(2),
    VIEW_TYPE_SERVICE_CONTENT(3),
    VIEW_TYPE_FINISH_HINT(4)
}
