/*
 * Back handler: reports the click to the view model first, then leaves ride setting with the
 * fragment's own arguments.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal class RideSettingFragmentBackAction(
    private val fragment: RideSettingFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onBackClicked()
        fragment.exitRideSetting(fragment.rideSettingArgs)
    }
}
