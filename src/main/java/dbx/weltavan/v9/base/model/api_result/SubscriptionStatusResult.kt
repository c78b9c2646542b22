/*
 * Response model that adds a SubscriptionStatusObj, read from the Data key, to the fields
 * BaseResult supplies.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.base.BaseResult

data class SubscriptionStatusResult(
    @SerializedName("Data")

    val data: SubscriptionStatusObj? = null,
): BaseResult()
