/*
 * Runs as a no-argument callback that reloads the card list adapter with the fragment's current
 * card item info.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.payment.creditcard.adapter.CreditCardListAdapter

internal class NotifyCardListAdapterAction(private val creditCardListAdapter: CreditCardListAdapter, private val taxiFragment: RideCarFragment) : () -> Unit {
    override fun invoke() {
        creditCardListAdapter.notifyData(taxiFragment.creditCardItemUiInfo)
    }
}
