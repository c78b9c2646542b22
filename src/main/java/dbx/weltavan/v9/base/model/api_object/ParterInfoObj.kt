/*
 * Holds two string identifiers read from JSON by Gson. Both may be null, and the class implements
 * Java Serializable.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ParterInfoObj(
        @SerializedName("CompanyId")
        val companyId: String? = null,
        @SerializedName("MemberId")
        val memberId: String? = null
) : Serializable
