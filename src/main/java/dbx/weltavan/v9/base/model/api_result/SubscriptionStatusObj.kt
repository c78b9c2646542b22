/*
 * Gson maps the SubscriptionStatus integer here, and it stays null when that key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

data class SubscriptionStatusObj(
    @SerializedName("SubscriptionStatus")
    val subscriptionStatus: Int? = null,
)
