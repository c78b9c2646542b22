/*
 * Bundles the three ride-card use cases so callers can pass them together.
 */
package dbx.weltavan.v9.car.new_ride_setting.usecase

data class RideCardUseCaseGroup(
    val rideCard: RideCardUseCase,
    val selection: RideCardSelectionUseCase,
    val acceptOtherCar: RideCardAcceptOtherCarUseCase
)
