/*
 * Bundles a ServiceHKObj list and a Life55688ResultObj from JSON as read-only properties, each
 * null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerTop5ServiceHKObj(
    @SerializedName("ServiceHouseKeepers")
    val serviceHouseKeepers: MutableList<ServiceHKObj>? = null,

    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null
) : Serializable
