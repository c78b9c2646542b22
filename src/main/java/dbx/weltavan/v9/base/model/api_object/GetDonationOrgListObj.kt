/*
 * Wraps the DonationOrg array of a Gson-parsed reply; the list is null when that key is absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class GetDonationOrgListObj(
        @SerializedName("DonationOrg")
        val donationOrgObj: List<DonationOrgObj>? = null
)
