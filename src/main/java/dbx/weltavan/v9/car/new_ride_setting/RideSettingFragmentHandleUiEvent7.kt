/*
 * Casts the receiver to RideSettingViewModel, throwing ClassCastException for any other type, then
 * reloads service cards.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal class RideSettingFragmentHandleUiEvent7(private val receiver: Any) : Function0<Unit> {
    override fun invoke() = (receiver as RideSettingViewModel).reloadServiceCards()
}
