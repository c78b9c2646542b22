/*
 * Plain parameter holder for a new ride ticket, with no SerializedName keys and no BaseRequest
 * parent; fareType defaults to the value of CarCardFareType.METERED.
 */
package dbx.weltavan.v9.base.model.api_request

import androidx.annotation.Keep

import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.car.new_ride_setting.CarCardFareType

@Keep
data class NewRideTicketRequestParams(
    val customerAccount: String?,
    val serviceType: Int,
    val svcType: String?,
    val jobSvc: Int?,
    val driverType: Int?,
    val from: GISGeocodeObj?,
    val to: GISGeocodeObj?,
    val fareType: Int = CarCardFareType.METERED.value
)
