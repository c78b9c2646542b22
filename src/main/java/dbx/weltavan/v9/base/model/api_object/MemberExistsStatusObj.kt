/*
 * Holds the integer code Gson maps from the MemberExistsType key, null when absent.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MemberExistsStatusObj (
    @SerializedName("MemberExistsType")
    var memberExistsType: Int? = null
  )  : Serializable
