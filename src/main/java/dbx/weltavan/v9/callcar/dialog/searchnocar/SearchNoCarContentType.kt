/*
 * Maps each variant of the no-car dialog to three string resource ids (the body text, the confirm
 * button label and the cancel button label), so one enum value picks all the text the dialog
 * shows.
 */
package dbx.weltavan.v9.callcar.dialog.searchnocar

import dbx.weltavan.R

enum class SearchNoCarContentType(
    val contentStringId: Int,
    val ctaBtnTextId: Int,
    val cancelBtnTextId: Int
) {
    DESIGNATED_DRIVER_NO_FEE_CANNOT_ADD(
        contentStringId = R.string.searching_car_alert_desc_no_help_driver_no_fee_can_not_add,
        ctaBtnTextId = R.string.searching_car_alert_button_search_help_driver,
        cancelBtnTextId = R.string.common_title_cancel_help_drive
    ),
    NO_CAR_NO_FEE_CANNOT_ADD(
        contentStringId = R.string.searching_car_alert_desc_no_car_no_fee_can_not_add,
        ctaBtnTextId = R.string.searching_car_alert_button_search,
        cancelBtnTextId = R.string.common_title_cancelToSearch
    ),
    /**
     * NO_CAR_NO_FEE_CANNOT_ADD and NO_CAR_NO_FEE_CAN_ADD share both button labels and differ only
     * in body text, while this case alone uses the keep-fee search label.
     */
    NO_CAR_HAS_FEE_CAN_ADD(
        contentStringId = R.string.searching_car_alert_desc_no_car_has_fee_can_add,
        ctaBtnTextId = R.string.searching_car_alert_button_keep_fee_search,
        cancelBtnTextId = R.string.common_title_cancelToSearch
    ),
    NO_CAR_NO_FEE_CAN_ADD(
        contentStringId = R.string.searching_car_alert_desc_no_car_no_fee_can_add,
        ctaBtnTextId = R.string.searching_car_alert_button_search,
        cancelBtnTextId = R.string.common_title_cancelToSearch
    )
}
