/*
 * Wraps a reply parsed by Gson, where the "Data" object fills data, a mutable field that stays
 * null when the key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISItemListObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GooglePlaceAutocompleteResult(
    @SerializedName("Data")
    var data: GISItemListObj? =  null
) : BaseResult()
