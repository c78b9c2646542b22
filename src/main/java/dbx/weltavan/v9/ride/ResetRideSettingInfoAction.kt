/*
 * A no-argument callback that asks the fragment's presenter to reset its ride setting info list.
 */
package dbx.weltavan.v9.ride

internal class ResetRideSettingInfoAction(private val taxiFragment: RideCarFragment) : () -> Unit {
    override fun invoke() {
        taxiFragment.presenter.resetRideSettingInfoList()
    }
}
