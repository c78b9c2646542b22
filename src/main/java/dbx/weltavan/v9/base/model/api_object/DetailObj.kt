/*
 * Holds one Key/Value text pair read from JSON, with SubDetail nesting more pairs of the same type
 * to any depth.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DetailObj(
    @SerializedName("Key")
    var key: String? = null,

    @SerializedName("Value")
    var value: String? = null,

    @SerializedName("SubDetail")
    var subDetail: List<DetailObj>? = null
) : Serializable
