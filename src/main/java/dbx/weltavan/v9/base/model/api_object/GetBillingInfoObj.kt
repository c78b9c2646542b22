/*
 * Billing details from a response, read by Gson into three String fields, each declared non-null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class GetBillingInfoObj(
    @SerializedName("BillingDesc") val billingDesc: String,
    @SerializedName("BillingInfo") val billingInfo: String,
    @SerializedName("BillingPhoto") val billingPhoto: String
)
