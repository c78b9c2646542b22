/*
 * A serializable option entry that Gson maps from OPID, OPVAL and IconUrl; each field is nullable
 * and defaults to null.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class OptionObj(
  @SerializedName("OPID")
  val opid: String? = null,
  @SerializedName("OPVAL")
  val opval: String? = null,
  @SerializedName("IconUrl")
  val iconUrl: String? = null
) : Serializable
