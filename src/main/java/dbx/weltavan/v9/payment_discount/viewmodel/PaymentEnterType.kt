/*
 * Holds the two entry modes, DEFAULT and SUPPLEMENT, as plain constants.
 */
package dbx.weltavan.v9.payment_discount.viewmodel

/**
 * 支付與折扣頁的進入方式
 */
enum class PaymentEnterType {
    DEFAULT, SUPPLEMENT
}
