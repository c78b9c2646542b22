/*
 * Opens the payment discount page first, then reports the payment setting click to the view model.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal class RideSettingFragmentPaymentAction(
    private val fragment: RideSettingFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.startPaymentDiscount()
        fragment.viewModel.onPaymentSettingClicked()
    }
}
