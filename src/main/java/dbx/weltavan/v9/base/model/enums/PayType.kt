/*
 * Holds string codes for payment methods rather than integers; for example, CREDIT_CARD carries
 * "Credit".
 */
package dbx.weltavan.v9.base.model.enums

enum class PayType(val value: String) {
    CREDIT_CARD("Credit"),
    LINE_PAY("LinePay"),
    EASY_CARD_PAY("EasyCardPay"),
}
