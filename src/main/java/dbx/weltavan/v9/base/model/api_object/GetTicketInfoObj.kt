/*
 * Carries ticket data mapped by Gson from capitalised JSON keys; every field is nullable with a
 * null default, so missing keys stay null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetTicketInfoObj(
        @SerializedName("UserId")
        var userId:String? =null,

        @SerializedName("IsPercent")
        var isPercent:Boolean?=null,

        @SerializedName("Discount")
        var discount:Int?=null,

        @SerializedName("PayableFares")
        var payableFares:Int?=null

): Serializable
