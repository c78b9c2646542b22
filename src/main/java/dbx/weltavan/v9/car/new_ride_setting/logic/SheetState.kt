/*
 * Three sheet sizes; neighborState steps through them in declaration order.
 */
package dbx.weltavan.v9.car.new_ride_setting.logic

enum class SheetState {
    SMALL,
    MEDIUM,
    LARGE;
}
