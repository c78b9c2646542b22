/*
 * Gson-mapped deep link block of an Insider message, with every field an optional string.
 */
package dbx.weltavan.v9.notification.model.insider

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class DeepLinks(
    @SerializedName("category")
    var category: String? = null,
    @SerializedName("ins_dl_internal")
    var insDllInternal: String? = null,
    @SerializedName("mutable-content")
    var deepLinks: String? = null

) : Serializable
