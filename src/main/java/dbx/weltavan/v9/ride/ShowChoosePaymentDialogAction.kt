/*
 * A callback that acts only while the shared flag is true: it enables mobile payment and then
 * clears the flag.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.payment.creditcard.adapter.CreditCardListAdapter
import kotlin.jvm.internal.Ref

internal class ShowChoosePaymentDialogAction(private val isToAddPaymentMethodPage: Ref.BooleanRef, private val taxiFragment: RideCarFragment, private val creditCardListAdapter: CreditCardListAdapter) : () -> Unit {
    override fun invoke() {
        if (isToAddPaymentMethodPage.element) {
            // The adapter refresh is passed to the presenter as its callback.
            taxiFragment.presenter.setMobilePayment(true, NotifyCardListAdapterAction(creditCardListAdapter, (taxiFragment)))
            // Clearing the flag makes repeat calls no-ops until the flag is set again.
            isToAddPaymentMethodPage.element = false
        }
    }
}
