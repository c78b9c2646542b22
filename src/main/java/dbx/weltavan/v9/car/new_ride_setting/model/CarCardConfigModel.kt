/*
 * Pairs a card key and service mode with its fare type and base settings, starting as taxi,
 * metered and defaults.
 */
package dbx.weltavan.v9.car.new_ride_setting.model

import dbx.weltavan.v9.base.model.enums.OrderInfoSvcType
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType

class CarCardConfigModel {
    var key: String = ""
    var svcMode: Int = OrderInfoSvcType.Taxi.value
    var fareType: CarCardFareType = CarCardFareType.METERED
    var baseConfig: CarCardBaseConfigModel = CarCardBaseConfigModel()
}
