/*
 * Inputs gathered from CommonBean to build one airport link's UTM suffix; null people or baggage
 * counts become zero.
 */
package dbx.weltavan.v9.airport.mvvm

import dbx.weltavan.v9.airport.AirportUtmType

data class AirportUtmParameter(
    val utmType: AirportUtmType,
    val transferDateTime: String,
    val addressId: String,
    val peopleCount: Int?,
    val baggageCount: Int?,
    val airportAddressId: String
)
