/*
 * Holds extra order data from JSON: a job ID and a nullable flag and price under the
 * BindCardGenTik keys.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Properties are var, so they can be changed after parsing.
 */
data class OrderExInfoObj(
    @SerializedName("jobID") var jobID: String? = null,
    @SerializedName("BindCardGenTik") var bindCardGenTik: Boolean? = null,
    @SerializedName("BindCardGenTikPrice") var bindCardGenTikPrice: Int? = null
) : Serializable
