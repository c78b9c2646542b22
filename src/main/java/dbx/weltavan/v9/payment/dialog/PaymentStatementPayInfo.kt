/*
 * Models the chosen pay method as a closed set of kinds, each answering two questions: is this
 * business signing, and should a discount caution show?
 */
package dbx.weltavan.v9.payment.dialog

import java.io.Serializable

sealed class PaymentStatementPayInfo : Serializable {
    data class CreditCard(
        val defaultCardName: String,
        private val hasSelectedDiscount: Boolean
    ) : PaymentStatementPayInfo() {
        override fun shouldShowDiscountCaution(): Boolean = hasSelectedDiscount
    }

    /**
     * Keeps both base defaults, so both answers are false.
     */
    class Default : PaymentStatementPayInfo()

    class BusinessSigning : PaymentStatementPayInfo() {
        override fun isBusinessSigning(): Boolean = true
    }

    open fun isBusinessSigning(): Boolean = false

    open fun shouldShowDiscountCaution(): Boolean = false
}
