/*
 * Mutable payment details held as nullable values, plus two visibility flags that stay false
 * unless set.
 */
package dbx.weltavan.v9.base.widget.rideCar.superApp

data class PaymentDetailInfo(
    var discountDetail: String? = null,
    var pointDetail: String? = null,
    var estimateFare: String? = null,
    var tip: String? = null,
    var fare: String? = null,
    var rate: Double? = null,
    var extraFee: Int? = null,

    var changePaymentVisibility: Boolean = false,
    var paymentCautionVisibility: Boolean = false,
)
