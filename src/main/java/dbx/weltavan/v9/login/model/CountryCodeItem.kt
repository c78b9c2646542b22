/*
 * Country code entry read by Gson from the OPID and OPVAL keys; it is Serializable, so it can go
 * in Intent extras.
 */
package dbx.weltavan.v9.login.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CountryCodeItem(

	@SerializedName("OPID")
	val oPID: String? = null,

	@SerializedName("OPVAL")
	val oPVAL: String? = null
) : Serializable
