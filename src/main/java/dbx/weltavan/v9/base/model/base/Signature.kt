package dbx.weltavan.v9.base.model.base

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/** The request signatures that login hands out, one for each family of the server's APIs. */
data class Signature(
    @SerializedName("Order") var order: String? = null,
    @SerializedName("GetIn") var getIn: String? = null,
    @SerializedName("Query") var query: String? = null,
    @SerializedName("Cancel") var cancel: String? = null,
    @SerializedName("VoIP") var voIP: String? = null,
    @SerializedName("MsgAPP") var msgAPP: String? = null,
    @SerializedName("Quotation") var quotation: String? = null,
    @SerializedName("AppApi") var appApi: String? = null,
    @SerializedName("DriInfo") var driInfo: String? = null,
    @SerializedName("Paymnt") var paymnt: String? = null,
    @SerializedName("None") var none: String? = null,
    @SerializedName("EFare") var eFare: String? = null,
    @SerializedName("MsgIVE") var msgIVE: String? = null,
    @SerializedName("Settings") var settings: String? = null,
    @SerializedName("SuperApp") var superApp: String? = null,
    @SerializedName("Chat") var chat: String? = null
) : Serializable
