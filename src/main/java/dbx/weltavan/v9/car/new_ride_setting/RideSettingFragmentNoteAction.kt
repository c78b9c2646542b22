/*
 * Shows the travel remark first, then reports the note click to the view model.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal class RideSettingFragmentNoteAction(
    private val fragment: RideSettingFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.showTravelRemark()
        fragment.viewModel.onNoteClicked()
    }
}
