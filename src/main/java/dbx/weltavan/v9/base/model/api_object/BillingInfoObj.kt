/*
 * Holds billing description, info and photo strings read from the capitalized JSON keys, plus an
 * optional Life55688Result block that defaults to null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class BillingInfoObj(
    @SerializedName("BillingDesc")
    val billingDesc: String,
    @SerializedName("BillingInfo")
    val billingInfo: String,
    @SerializedName("BillingPhoto")
    val billingPhoto: String,
    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null
)
