/*
 * Maps airport trip data from JSON through Gson, with each property bound to its SerializedName
 * key; being Serializable lets whole instances be passed along.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property defaults to null, so a key missing from the JSON leaves it null, and the var
 * properties can be changed after parsing.
 */
data class AirportInfoObj (
    @SerializedName("AirportName")
    var airportName: Int? = null,
    @SerializedName("People")
    var people: Int? = null,
    @SerializedName("Baggage")
    var baggage: Int? = null,
    @SerializedName("FlightNo")
    val flightNo: String? = null,
    @SerializedName("FlightTime")
    val flightTime: String? = null,
    @SerializedName("BigCar")
    val bigCar: Boolean? = null,
    @SerializedName("OneMsg")
    val OneMsg: String? = null,
    @SerializedName("FareA")
    var fareA: Int? = null,
    @SerializedName("FareB")
    var fareB: Int? = null,
    @SerializedName("SP")
    var SP: Int? = null
) : Serializable
