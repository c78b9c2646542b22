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

/** How long a step takes: the text to show and the value in seconds. */
data class DurationObj(@SerializedName("text") val text: String? = null, @SerializedName("value") val value: Int? = null)

/** How long a step is: the text to show and the value in metres. */
data class DistanceObj(@SerializedName("text") val text: String? = null, @SerializedName("value") val value: Int? = null)

/** Where a step starts. */
data class StartLocation(@SerializedName("lat") val lat: Double? = null, @SerializedName("lng") val lng: Double? = null)

/** Where a step ends. */
data class EndLocation(@SerializedName("lat") val lat: Double? = null, @SerializedName("lng") val lng: Double? = null)

/** A step's path as an encoded polyline. */
data class Polyline(@SerializedName("points") val points: String? = null)
