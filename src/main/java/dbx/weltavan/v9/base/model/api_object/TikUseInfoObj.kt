/*
 * Gson-mapped aid and tid, read from the keys Aid and Tid rather than the AID and TID keys that
 * TicketObj uses.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TikUseInfoObj(
    @SerializedName("Aid")
    var aid : String? = null,
    @SerializedName("Tid")
    var tid : String? = null,
) : Serializable
