/*
 * Confirm-call handler; requireContext throws if the fragment is not attached when the click
 * arrives.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal class RideSettingFragmentConfirmCallCarAction(
    private val fragment: RideSettingFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.onConfirmCallCarClicked(fragment.requireContext())
    }
}
