/*
 * Casts the receiver to RideSettingViewModel, throwing ClassCastException otherwise, then reloads
 * its service cards.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal class RideSettingFragmentHandleUiEvent8(private val receiver: Any) : Function0<Unit> {
    override fun invoke() = (receiver as RideSettingViewModel).reloadServiceCards()
}
