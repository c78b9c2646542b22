/*
 * Holds a reply parsed by Gson, where the "Data" JSON object becomes data and stays null when that
 * key is absent.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.LifeInfoObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class GetLifeInfoResult(
    @SerializedName("Data")
    val data: LifeInfoObj? = null
) : BaseResult()
