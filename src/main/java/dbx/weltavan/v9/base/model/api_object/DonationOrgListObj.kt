/*
 * Gson maps a response's DonationOrg array and Life55688Result object onto this holder, and either
 * field stays null when its key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class DonationOrgListObj(
    @SerializedName("DonationOrg")
    val donationOrg: MutableList<DonationOrgObj>? = null,
    @SerializedName("Life55688Result")
    val life55688Result: Life55688ResultObj? = null
)
