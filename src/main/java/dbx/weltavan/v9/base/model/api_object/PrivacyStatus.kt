/*
 * Gson maps the JSON key IsAccepted here; a missing key leaves null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PrivacyStatus(

    @SerializedName("IsAccepted")
    val isAccepted: Boolean? = null

) : Serializable
