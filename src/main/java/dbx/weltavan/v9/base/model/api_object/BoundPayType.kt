/*
 * Lists three bound payment types, each paired with the exact string held in value.
 */
package dbx.weltavan.v9.base.model.api_object

enum class BoundPayType(val value: String) {
    CREDIT("Credit"),
    LINE_PAY("LinePay"),
    EASY_CARD_PAY("EasyCardPay");

    companion object {
        /**
         * Matches the raw string against each entry's value, so "LinePay" gives "Line Pay"; null
         * or any unmatched string gives "".
         */
        fun transferToMixpanelValue(value: String?): String = when (value) {
            CREDIT.value -> "信用卡"
            LINE_PAY.value -> "Line Pay"
            EASY_CARD_PAY.value -> "悠遊付"
            else -> ""
        }
    }
}
