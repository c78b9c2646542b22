/*
 * Holds one donation organization's name and id as read by Gson, and is Serializable so it can be
 * passed around whole.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DonationOrgObj(
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("DonationId")
    val donationId: String? = null
) : Serializable
