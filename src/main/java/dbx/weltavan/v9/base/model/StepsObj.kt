package dbx.weltavan.v9.base.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so Kotlin emits a no-arg constructor for Gson, and any JSON key
 * absent from a step stays null.
 */
data class StepsObj(
        @SerializedName("duration") val durationObj: DurationObj? = null,
        @SerializedName("start_location") val startLocation: StartLocation? = null,
        @SerializedName("distance") val distanceObj: DistanceObj? = null,
        @SerializedName("travel_mode") val travelMode: String? = null,
        @SerializedName("html_instructions") val htmlInstructions: String? = null,
        @SerializedName("end_location") val endLocation: EndLocation? = null,
        @SerializedName("maneuver") val maneuver: String? = null,
        @SerializedName("polyline") val polyline: Polyline? = null)
