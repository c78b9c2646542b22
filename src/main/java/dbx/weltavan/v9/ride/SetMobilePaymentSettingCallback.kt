/*
 * Passes the fetched payment-method list, which may be null, into the presenter's ride settings
 * for its current vehicle.
 */
package dbx.weltavan.v9.ride

import dbx.weltavan.v9.base.model.api_object.NCPMObj

@Suppress("ConvertLambdaToReference")
internal class SetMobilePaymentSettingCallback private constructor(
    private val isShowProgress: Boolean,
    private val presenter: RideCarPresenter
) : (List<NCPMObj>?) -> Unit {
    override fun invoke(list: List<NCPMObj>?) {
        // Progress is hidden only if whoever created this callback asked for it.
        if (isShowProgress) {
            presenter.contractView?.hideProgressHint()
        }
        // A null list is forwarded unchanged, and currentVehicleObj must be non-null at this
        // point.
        presenter.setRideSettingInfo(list, presenter.currentVehicleObj!!)
    }

    companion object {
        fun getInstance(
            isShowProgress: Boolean, presenter: RideCarPresenter
        ): SetMobilePaymentSettingCallback = SetMobilePaymentSettingCallback(
            isShowProgress, presenter
        )
    }
}
