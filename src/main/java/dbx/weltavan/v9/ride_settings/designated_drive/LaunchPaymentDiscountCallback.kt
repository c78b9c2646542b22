/*
 * A function object that asks the presenter to launch the payment discount.
 */
package dbx.weltavan.v9.ride_settings.designated_drive

class LaunchPaymentDiscountCallback(private val presenter: DesignatedDrivePresenter) : () -> Unit {
    override fun invoke() {
        presenter.launchPaymentDiscount()
    }
}
