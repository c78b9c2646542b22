/*
 * No-argument callback telling the view model the tutorial has been shown.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal class RideSettingFragmentMarkTutorialAction(
    private val fragment: RideSettingFragment,
) : Function0<Unit> {
    override fun invoke() = fragment.viewModel.markTutorialAsShown()
}
