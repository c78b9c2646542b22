/*
 * Four ways to present a block: toast, tooltip, bottom sheet or none.
 */
package dbx.weltavan.v9.car.constants.enum_

enum class AreaBlockMode {
    SHOW_TOAST,
    SHOW_TOOLTIP,
    SHOW_BOTTOM_SHEET,
    NONE
}
