/*
 * Gson-mapped reservation bounds in minutes; nothing here checks that the minimum stays below the
 * maximum.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WebReservationSettingObj(
    @SerializedName("MinMinute")
    val minMinute: Int? = null,
    @SerializedName("MaxMinute")
    val maxMinute: Int? = null
) : Serializable
