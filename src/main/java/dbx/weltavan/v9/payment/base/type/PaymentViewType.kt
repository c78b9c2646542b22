/*
 * Enumerates the two payment views a payment screen can show: credit-card payment and business
 * signing.
 */
package dbx.weltavan.v9.payment.base.type

enum class PaymentViewType {
    /**
     * 信用卡付款
     */
    CREDIT_CARD_PAY,
    /**
     * 企業簽帳
     */
    BUSINESS_SIGNING,
}
