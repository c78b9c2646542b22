/*
 * Maps the JSON "Data" key to a list of CountryObj that is declared non-null and has no default.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.CountryObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetCountryCodeResult(
    @SerializedName("Data")
    val data : List<CountryObj>
) : BaseResult()
