/*
 * Holds an optional redirect name and URL mapped from JSON; ErrorMessageObjKt converts into this
 * type.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorMessageObj(
    @SerializedName("RedirectName")
    val redirectName: String? = null,
    @SerializedName("RedirectUrl")
    val redirectUrl: String? = null
) : Serializable
