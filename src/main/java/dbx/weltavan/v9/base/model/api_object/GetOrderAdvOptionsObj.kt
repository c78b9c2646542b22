/*
 * Wraps the AdvOptions array of a Gson-parsed reply in a list that is typed non-null and has no
 * default.
 */
package dbx.weltavan.v9.base.model.api_object

import com.google.gson.annotations.SerializedName

data class GetOrderAdvOptionsObj(
        @SerializedName("AdvOptions")
        val optionsObjs:List<OptionsObj>
)
