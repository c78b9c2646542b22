/*
 * Groups a title with a mutable DetailObj list, which is null rather than empty when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerBodyObj(
    @SerializedName("Title")
    var title: String? = null,

    @SerializedName("CustomerDetails")
    var customerDetails: MutableList<DetailObj>? = null
) : Serializable
