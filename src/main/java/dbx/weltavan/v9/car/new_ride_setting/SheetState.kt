/*
 * Three sheet sizes, declared smallest to largest, so ordinal follows size.
 */
package dbx.weltavan.v9.car.new_ride_setting

enum class SheetState {
    SMALL,
    MEDIUM,
    LARGE
}
