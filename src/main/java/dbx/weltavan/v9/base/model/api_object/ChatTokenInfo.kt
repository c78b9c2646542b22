/*
 * Gson maps the single ChatToken key here; it stays null when the key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ChatTokenInfo(

    @SerializedName("ChatToken")
    var chatToken: String? = null
) : Serializable
