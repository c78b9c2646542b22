/*
 * On a payment-setting error, hides any progress hint and applies ride settings with no payment
 * methods.
 */
package dbx.weltavan.v9.ride

internal class SetMobilePaymentErrorCallback private constructor(
    private val isShowProgress: Boolean,
    private val presenter: RideCarPresenter
) : (String) -> Unit {
    override fun invoke(it: String) {
        if (isShowProgress) {
            presenter.contractView?.hideProgressHint()
        }
        // The error text is ignored, and currentVehicleObj must be non-null when this runs.
        presenter.setRideSettingInfo(null, presenter.currentVehicleObj!!)
    }

    companion object {
        fun getInstance(
            isShowProgress: Boolean,
            presenter: RideCarPresenter
        ): SetMobilePaymentErrorCallback = SetMobilePaymentErrorCallback(
            isShowProgress, presenter
        )
    }

}
