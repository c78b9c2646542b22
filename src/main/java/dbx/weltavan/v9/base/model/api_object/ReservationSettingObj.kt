/*
 * Holds a nullable lower and upper minute bound, read by Gson from the MinMinute and MaxMinute
 * keys.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ReservationSettingObj(
    @SerializedName("MinMinute")
    val minMinute: Int? = null,

    @SerializedName("MaxMinute")
    val maxMinute: Int? = null,
) : Serializable
