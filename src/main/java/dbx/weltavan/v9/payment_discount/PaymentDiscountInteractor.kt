/*
 * Implements the payment discount interactor; disposable does nothing.
 */
package dbx.weltavan.v9.payment_discount

import android.content.Context

class PaymentDiscountInteractor(
    private val appContext: Context
) : PaymentDiscountContract.Interactor {
    override fun disposable() {
    }

}
