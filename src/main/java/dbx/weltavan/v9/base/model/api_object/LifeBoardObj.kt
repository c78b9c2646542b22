/*
 * Describes one board item by screen location, image URL, action type, gaLabel and content URL;
 * every field is a nullable var filled by Gson from its JSON key.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LifeBoardObj(
    @SerializedName("ScreenLocation")
    var screenLocation: Int? = null,

    @SerializedName("ImageUrl")
    var imageUrl: String? = null,

    @SerializedName("ActionType")
    var actionType: Int? = null,

    @SerializedName("GALabel")
    var gaLabel: String? = null,

    @SerializedName("ContentUrl")
    var contentUrl: String? = null
) : Serializable
