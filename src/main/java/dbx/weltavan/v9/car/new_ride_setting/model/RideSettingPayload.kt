package dbx.weltavan.v9.car.new_ride_setting.model

import dbx.weltavan.v9.base.model.api_object.ServiceCardItemObj

/**
 * Service-specific data for a ride setting item:
 * the ServiceCardItemObj together with its CarCardConfigModel.
 */
data class RideSettingPayload(
    val serviceCardItem: ServiceCardItemObj,
    val carCardConfig: CarCardConfigModel,
)
