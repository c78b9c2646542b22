/*
 * Gives each constant a fixed integer code, from one to eight.
 */
package dbx.weltavan.v9.base.model.enums

enum class LinkCreditCardType(
    val value: Int,
) {
    VISA(1),
    MASTER(2),
    JCB(3),
    AMEX(4),
    UNION_PAY(5),
    LINE_PAY(6),
    EASY_CARD_PAY(7),
    SINO_PAC(8),
}
