/*
 * A click callback that opens the payment choice dialog with the fragment's current card item
 * info.
 */
package dbx.weltavan.v9.ride

internal class SetMainViewClickAction(private val taxiFragment: RideCarFragment) : () -> Unit {
    override fun invoke() {
        taxiFragment.showChoosePaymentDialog(taxiFragment.creditCardItemUiInfo)
    }
}
