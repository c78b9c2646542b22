package dbx.weltavan.v9.base.model.enums

import android.content.Context

import dbx.weltavan.R

/**
 * The codes have gaps (4–6, 10–31) and are matched by number, so keep each value unchanged.
 * paymentId is the id of a payment option (the server's PaymentId); it is the code itself but for
 * DEFAULT, which pays as cash and stands for "no option chosen".
 */
enum class PaymentType(val value: Int, val paymentId: Int = value) {
    CASH(0),
    CREDIT_CARD(1),
    TAXI_TICKET(2),
    EASY_CARD(3),
    LINE_PAY(7),
    JKO_PAY(8),
    GAMA_PAY(9),
    BOUND(32),
    PHYSICAL_CREDIT_CARD(33),
    SENIOR_EASY_CARD_TC(41),
    SENIOR_EASY_CARD_TP(42),
    SENIOR_EASY_CARD_TY(43),
    SENIOR_EASY_CARD_TD(44),
    TAIWAN_PAY(10),
    SENIOR_EASY_CARD(40),
    PREGNANCY_CAR(45),
    DEFAULT(0, -2),
    OTHER(-1);

    companion object {
        /**
         * An unknown code gives null, not OTHER. For example, fromInt(5) is null.
         */
        fun fromInt(value: Int) = PaymentType.values().firstOrNull { it.value == value }

        fun fromPaidType(paidType: Int?) = paidType?.let { fromInt(it) }

        fun fromPaymentId(paymentId: Int?) = PaymentType.values().firstOrNull { it.paymentId == paymentId }

        /** The option id of a payment kept from before ids existed: its code, and its name where codes share one. */
        fun findPaymentIdByType(type: Int?, name: String?, context: Context): Int? {
            val sameCode = PaymentType.values().filter { it.value == type && it != DEFAULT }
            return (sameCode.firstOrNull { getPaymentName(it, context) == name } ?: sameCode.firstOrNull())?.paymentId
        }

        /**
         * CREDIT_CARD and BOUND share one label. OTHER reaches else and shows the cash title.
         */
        fun getPaymentName(paymentType: PaymentType, context: Context): String {
            return when (paymentType) {
                CASH -> context.getString(R.string.common_title_cash)
                CREDIT_CARD -> "綁定付款"
                TAXI_TICKET -> context.getString(R.string.common_title_companyPay)
                EASY_CARD -> "悠遊卡"
                LINE_PAY -> "LINE Pay"
                JKO_PAY -> "街口支付"
                GAMA_PAY -> "橘子支付"
                BOUND -> "綁定付款"
                PHYSICAL_CREDIT_CARD -> "實體信用卡"
                SENIOR_EASY_CARD_TC -> "台中市敬老愛心卡"
                SENIOR_EASY_CARD_TP -> "台北市敬老愛心卡"
                SENIOR_EASY_CARD_TY -> "桃園市敬老愛心卡"
                SENIOR_EASY_CARD_TD -> "台東敬老愛心卡"
                else -> context.getString(R.string.common_title_cash)
            }
        }
    }
}
