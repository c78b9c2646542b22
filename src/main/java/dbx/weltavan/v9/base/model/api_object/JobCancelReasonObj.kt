/*
 * Pairs the numeric CID with its CVAL text, both read from JSON and both possibly null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JobCancelReasonObj(
    @SerializedName("CID") var cid: Int? = null,
    @SerializedName("CVAL") var cval: String? = null
) : Serializable
