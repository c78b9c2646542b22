/*
 * Gson fills two nullable strings from JSON fields enterpriseLogin and travelSolution; missing
 * fields stay null.
 */
package dbx.weltavan.v9.payment.signing.model

import com.google.gson.annotations.SerializedName

data class BusinessPaymentUrls(
    @SerializedName("enterpriseLogin")
    val enterpriseLogin: String? = null,
    @SerializedName("travelSolution")
    val travelSolution: String? = null,
)
