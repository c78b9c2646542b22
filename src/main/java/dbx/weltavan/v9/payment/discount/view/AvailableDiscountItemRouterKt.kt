@file:JvmName("AvailableDiscountItemRouterKt")

package dbx.weltavan.v9.payment.discount.view

/* Receiver from Dialog Fragment 的結果回傳的參數 start */
// 點數、優惠方案結束後 response
internal const val REQUEST_KEY_DISCOUNT_ITEM_FINISH = "DISCOUNT_ITEM_FINISH_RESULT_KEY"

// 刷卡設定結束後 response
internal const val REQUEST_KEY_DIALOG_FINISH_CREDIT_CARD_SETTING =
    "DIALOG_FINISH_CREDIT_CARD_SETTING_RESULT_KEY"

// 點數、優惠方案(優惠券 + 點數) bundle key
internal const val BUNDLE_KEY_CHECKED_DISCOUNT_POINTITEMS = "BUNDLE_CHECKED_DISCOUNT_POINTITEMS"
/**
 * These keys must match those the dialog uses when setting its result bundle, or the values read
 * back as missing.
 */
internal const val BUNDLE_KEY_CHECKED_TICKET_OBJ = "BUNDLE_CHECKED_TICKET_OBJ"
/* Receiver from Dialog Fragment 的結果回傳的參數 end */
