/*
 * No-argument callback that just shows the fragment's pick-time dialog.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal class RideSettingFragmentPickTimeDialogAction(
    private val fragment: RideSettingFragment,
) : Function0<Unit> {
    override fun invoke() = fragment.showPickTimeDialog()
}
