/*
 * Holds one suggestion record that Gson fills from JSON by the capitalized keys in each
 * @SerializedName, so Kotlin property names can differ from the wire names.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field defaults to null, so a key missing from the JSON leaves that property null.
 */
data class SuggestObj (
    @SerializedName("CarID")
    var carId: Int? = null,
    @SerializedName("MsgId")
    var msgId: Int? = null,
    @SerializedName("CustAcct")
    var custAcct: String? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Phone")
    var phone: String? = null,
    @SerializedName("Email")
    var email: String? = null,
    @SerializedName("CBTime")
    var CBTime: String? = null,
    @SerializedName("Context")
    var context: String? = null,
    @SerializedName("CreateOn")
    var createOn: String? = null,
    @SerializedName("ReplyType")
    var replyType: Int? = null,
    @SerializedName("PhotoData")
    var photoData: String? = null
) : Serializable {}
