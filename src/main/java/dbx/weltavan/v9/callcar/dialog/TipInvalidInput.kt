/*
 * Maps each kind of rejected tip input to the string resource describing it.
 */
package dbx.weltavan.v9.callcar.dialog

import dbx.weltavan.R

enum class TipInvalidInput(val stringRes: Int) {
    TOO_LOW(R.string.searching_car_bottom_price_adjust_tip),
    TOO_MUCH(R.string.searching_car_top_price_adjust_tip),
    WRONG_FORMAT(R.string.searching_car_wrong_format_adjust_tip);
}
