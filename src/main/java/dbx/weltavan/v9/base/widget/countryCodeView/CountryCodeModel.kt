/*
 * A Gson-mapped pair: OPID holds a dialing code and OPVAL its display label.
 */
package dbx.weltavan.v9.base.widget.countryCodeView

import com.google.gson.annotations.SerializedName

data class CountryCodeModel(
  @SerializedName("OPID") var OPID: String? = null, // +886
  @SerializedName("OPVAL") var OPVAL: String? = null // 台灣(+886)
)
