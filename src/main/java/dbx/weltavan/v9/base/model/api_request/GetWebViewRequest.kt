/*
 * Unlike the other requests here, this one does not extend BaseRequest; it implements
 * java.io.Serializable, so its state, including the ID list, can be Java-serialized.
 */
package dbx.weltavan.v9.base.model.api_request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * All four properties are var and null by default, and Gson leaves null ones out, so an unset
 * Signature or AccessToken is absent from the JSON.
 */
data class GetWebViewRequest(

    @SerializedName("CurrentIDs")
    var currentIDs: ArrayList<Int>? = null,

    @SerializedName("UserId")
    var userId: String? = null,

    @SerializedName("Signature")
    var signature: String? = null,

    @SerializedName("AccessToken")
    var accessToken: String? = null
    ):Serializable
