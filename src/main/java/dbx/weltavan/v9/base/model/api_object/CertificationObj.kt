/*
 * Holds a mobile number and redirect URL, both mutable and nullable; the class is Serializable so
 * it can pass as one object.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CertificationObj(
        @SerializedName("Mobile")
        var mobile: String? = null,
        @SerializedName("RedirectUrl")
        var redirectUrl: String? = null
) : Serializable
