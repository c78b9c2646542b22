/*
 * Gson-mapped, serializable holder for a normal tip fee, null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TipInfoObj(
    @SerializedName("NormalFee")
    val normalFee: Int? = null
) : Serializable
