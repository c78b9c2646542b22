/*
 * Enum giving each card or payment type a fixed integer code from 1 through 8.
 */
package com.weltavan.appapi.data.models.credit.obj

enum class LinkCreditCardType(val value: Int) {
    VISA(1),
    MASTER(2),
    JCB(3),
    AMEX(4),
    UNION_PAY(5),
    LINE_PAY(6),
    EASY_CARD_PAY(7),
    SINO_PAC(8)
}
