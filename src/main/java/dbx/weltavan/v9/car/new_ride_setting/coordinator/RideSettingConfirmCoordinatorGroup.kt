/*
 * Bundles the ride-setting and pickup-confirm coordinators into one value.
 */
package dbx.weltavan.v9.car.new_ride_setting.coordinator

data class RideSettingConfirmCoordinatorGroup(
    val rideSetting: RideSettingConfirmCoordinator,
    val pickupConfirm: PickupConfirmFlowCoordinator,
)
