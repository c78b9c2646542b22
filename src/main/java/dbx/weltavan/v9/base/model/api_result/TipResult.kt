/*
 * Response model whose Data key holds a list of TipsObj. data is a var and stays null if Data is
 * missing.
 */
package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName

import dbx.weltavan.v9.base.model.api_object.TipsObj
import dbx.weltavan.v9.base.model.base.BaseResult

data class TipResult(

    @SerializedName("Data")
    var data: List<TipsObj>? = null
): BaseResult()
