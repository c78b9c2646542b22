/*
 * Holds one advertisement entry that Gson fills from JSON, each property bound to its capitalized
 * key; absent keys leave it null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AdDetailObj (@SerializedName("GALabel") var gaLabel : String? = null,
                        @SerializedName("ContentUrl") var contentUrl : String? = null,
                        @SerializedName("ImageUrl") var imageUrl : String? = null,
                        @SerializedName("ActionType") var actionType : Int? = null
): Serializable
