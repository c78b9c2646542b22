/*
 * Receives the payment option a user tapped and its row index.
 */
package dbx.weltavan.v9.payment_discount.payment_method

import dbx.weltavan.v9.base.model.api_object.PayOptInfoObj

interface OtherPaymentClickListener {
    fun otherPaymentSelected(payOptInfoObj: PayOptInfoObj, selectedPosition: Int)
}
