/*
 * Holds three fee settings that Gson fills from the same-named JSON fields; a field missing from
 * the JSON stays null.
 */
package dbx.weltavan.v9.callcar.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FeeGlobalConfigModel(
    @SerializedName("increaseUnit")
    val increaseUnit: Int? = null,

    @SerializedName("maxFeeAmount")
    val maxFeeAmount: Int? = null,

    @SerializedName("phase1WaitingTime")
    val phase1WaitingTime: Int? = null
) : Serializable
