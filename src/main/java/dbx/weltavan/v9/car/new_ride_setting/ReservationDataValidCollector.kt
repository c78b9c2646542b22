/*
 * Collects reservationDataValid, handing each emission to a RideSettingOrderCompCollector for this
 * fragment.
 */
package dbx.weltavan.v9.car.new_ride_setting

internal suspend fun RideSettingFragment.collectReservationDataValid() {
    viewModel.reservationDataValid.collect(RideSettingOrderCompCollector(this))
}
