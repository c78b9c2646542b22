package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.IsFavoriteDriversObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * FavoriteDriverGet 結果物件
 */
data class FavoriteDriverGetResult(
    @SerializedName("Data")
    var data: IsFavoriteDriversObj? = null
) : BaseResult()
