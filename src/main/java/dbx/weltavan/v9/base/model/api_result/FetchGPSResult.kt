package dbx.weltavan.v9.base.model.api_result

import com.google.gson.annotations.SerializedName
import dbx.weltavan.v9.base.model.api_object.GISGeocodeObj
import dbx.weltavan.v9.base.model.base.BaseResult

/**
 * 座標反查地址 API 回傳結果資料
 */
data class FetchGPSResult(

    @SerializedName("Data")
    val data: List<GISGeocodeObj>? = null
) : BaseResult()
